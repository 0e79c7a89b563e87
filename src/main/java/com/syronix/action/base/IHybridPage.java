package com.syronix.action.base;

/**
 * The web page host that a page action acts on.
 */
public interface IHybridPage {

    /** Closes this page and, for a count above one, the pages below it too. */
    void onBackWindow(int backWindow);
}
