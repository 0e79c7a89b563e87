/*
 * Pairs a FlowLayoutView, fixed at construction, with a mutable child list and a row index.
 */
package app.flowlayout;

import com.quadalio.aihomework.views.flowlayout.FlowLayoutView;

import java.util.ArrayList;

public final class FlowLayoutHelper {

    public final ArrayList children = new ArrayList();
    public int rowIndex;
    public final FlowLayoutView view;

    public FlowLayoutHelper(FlowLayoutView flowLayoutView) {
        this.view = flowLayoutView;
    }
}
