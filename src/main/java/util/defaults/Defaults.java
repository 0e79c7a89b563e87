/*
 * Abstract holder of one shared DefaultValue constructed with argument 0.
 */
package util.defaults;

import values.DefaultValue;

public abstract class Defaults {

    public static final DefaultValue DEFAULT = new DefaultValue(0);

}
