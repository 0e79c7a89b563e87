package menubuilder;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import menubean.IconMenuBean;

/**
 * A menu of entries each with an icon before its text; a tap closes it.
 */
public class IconMenuBuilder extends MenuBuilder<IconMenuBuilder, IconMenuBean> {

    public IconMenuBuilder(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            IconMenuBean item = data.get(i);
            TextView row = new TextView(activity);
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            row.setCompoundDrawablePadding(16);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            row.setOnClickListener(v -> {
                onItemClick(v, position, position);
                dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}
