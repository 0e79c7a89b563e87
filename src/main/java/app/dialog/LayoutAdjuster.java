/*
 * Adjusts a dialog's inflated view, which it receives through onView, in the mode each builder
 * passes in. Modes 0 and 1 come from CustomViewDialogBuilder and mode 2 from TextDialogBuilder.
 * Each builder registers it by adding it to its UrlParams config before the dialog is created.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.R;

import app.net.DialogShowCallback;
import density.DensityUtils;

final
public class LayoutAdjuster implements DialogShowCallback {

    static final int ALTER_CUSTOM = 0;

    static final int ALTER_ID_CARD = 1;

    static final int ALTER_TEXT = 2;

    public final int type;
    /**
     * Read only in the default branch, where it must be a TextDialogBuilder.
     */
    public final DialogBuilder builder;

    public LayoutAdjuster(DialogBuilder code,int code2){
        this.type=code2;
        this.builder=code;
    }

    @Override
    public final void onView(View view) {
        // The literal cases match ALTER_CUSTOM and ALTER_ID_CARD; any other type, ALTER_TEXT
        // included, takes the default branch.
        switch(type){
        case 0: {
            // no side margins and no padding around the custom content
            ViewGroup.MarginLayoutParams marginLayoutParams=(ViewGroup.MarginLayoutParams)view.getLayoutParams();
            marginLayoutParams.rightMargin=0;
            marginLayoutParams.leftMargin=0;
            view.findViewById(R.id.iknow_alert_dialog_custom_content).setPadding(0,0,0,0);
            return;
        }
        case 1: {
            // no side margins, padded custom content
            ViewGroup.MarginLayoutParams marginLayoutParams2=(ViewGroup.MarginLayoutParams)view.getLayoutParams();
            marginLayoutParams2.rightMargin=0;
            marginLayoutParams2.leftMargin=0;
            view.findViewById(R.id.iknow_alert_dialog_custom_content)
                    .setPadding(DensityUtils.dp2px(20.0F),0,DensityUtils.dp2px(20.0F),DensityUtils.dp2px(28.0F));
            return;
        }
        default: {
            // without buttons, keep space below the message
            TextDialogBuilder textDialogBuilder=(TextDialogBuilder)builder;
            // Applies only when both button texts are empty; a single button leaves the margin
            // unchanged.
            if (TextUtils.isEmpty(textDialogBuilder.leftButtonText) && TextUtils.isEmpty(textDialogBuilder.rightButtonText)) {
                View view4=view.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
                ViewGroup.MarginLayoutParams marginLayoutParams3=(ViewGroup.MarginLayoutParams)view4.getLayoutParams();
                marginLayoutParams3.bottomMargin=DensityUtils.dp2px(28.0F);
                view4.setLayoutParams(marginLayoutParams3);
            }
            return;
        }
        }
    }
}
