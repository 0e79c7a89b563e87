package data.records;

import androidx.appcompat.app.c_2;

import java.util.ArrayList;

/**
 * Receives item changes and results from a fragment.
 */
public interface Callback2 {

    void onItemChanged(Logger2 searchResultBean, int index, ArrayList updated, Logger2 result);

    void onResult(c_2 fragment, Object result);

}
