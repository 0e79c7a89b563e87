/*
 * Callbacks for an item change at an index and for a fragment result.
 */
package data.records;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface Callback2 {

    void onItemChanged(Logger2 searchResultBean, int index, ArrayList updated, Logger2 result);

    void onResult(Fragment fragment, Object result);

}
