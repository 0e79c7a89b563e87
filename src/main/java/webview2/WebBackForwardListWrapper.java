/*
 * Wraps a WebBackForwardList; wrap returns null for null input, otherwise a new wrapper holding
 * the same list.
 */
package webview2;

import android.webkit.WebBackForwardList;

public final class WebBackForwardListWrapper {

    public WebBackForwardList list;

    public static WebBackForwardListWrapper wrap(WebBackForwardList li) {
        if (li == null) {
            return null;
        } else {
            WebBackForwardListWrapper liWrapper = new WebBackForwardListWrapper();
            liWrapper.list = li;
            return liWrapper;
        }
    }
}
