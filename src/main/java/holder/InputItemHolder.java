package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syronix.design.R;

/**
 * The views of a card's input button (its icon and its count), and how they show a state.
 */
public class InputItemHolder {
    public final ImageView iconView;
    public final TextView textView;

    public InputItemHolder(View rootView) {
        iconView = rootView.findViewById(R.id.uxc_card_input_icon);
        textView = rootView.findViewById(R.id.uxc_card_input_text);
    }

    /** Shows the icon [iconRes] and the count [text] in the colour [colorRes]. */
    public void setData(int iconRes, String text, int colorRes) {
        iconView.setImageResource(iconRes);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /** The button's new state, shown as [setData] shows it. */
    public void updateData(int iconRes, String text, int colorRes) {
        setData(iconRes, text, colorRes);
    }
}
