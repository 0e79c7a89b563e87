/*
 * Singleton holding one shared SearchSheetAnimatorListener built with argument 20.
 */
package data.records;

import caching.SearchSheetAnimatorListener;

public final class Registry {

    public static final Registry INSTANCE = new Registry();

    public final SearchSheetAnimatorListener cache = new SearchSheetAnimatorListener(20);

}
