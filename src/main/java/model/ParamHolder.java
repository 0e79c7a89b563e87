/*
 * Mutable holder that pairs a label string with an untyped HashMap of parameters.
 */
package model;

import java.util.HashMap;

public final class ParamHolder {
    public String label;
    public HashMap params;
}
