/*
 * Wraps a possibly null RenderProcessGoneDetail, forwarding didCrash and rendererPriorityAtExit to
 * it, and answering false and 0 when it is null.
 */
package webview2;

import android.webkit.RenderProcessGoneDetail;

public final class RenderGoneDetail extends RenderProcessGoneDetail {
    public final RenderProcessGoneDetail detail;

    public RenderGoneDetail(RenderProcessGoneDetail detail) {
        this.detail = detail;
    }

    @Override
    public final boolean didCrash() {
        return this.detail != null && this.detail.didCrash();
    }

    @Override
    public final int rendererPriorityAtExit() {
        return this.detail != null ? this.detail.rendererPriorityAtExit() : 0;
    }
}
