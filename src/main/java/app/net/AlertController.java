package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.R;

/**
 * State of an AlertDialog: its texts, icon, buttons and custom view, and the views of the window
 * they are set onto. AlertDialog.onCreate lays the window out from it.
 */
public class AlertController {

    public final Context context;
    public final DialogInterface dialog;
    public final Window window;

    public CharSequence title;
    public CharSequence message;
    /** Above 0 the title icon shows this drawable; 0 hides the icon. */
    public int iconId;
    public View customView;
    public boolean hasCustomPadding;

    public CharSequence button1Text;
    public CharSequence button2Text;
    public CharSequence button3Text;
    public DialogInterface.OnClickListener button1Listener;
    public DialogInterface.OnClickListener button2Listener;
    public DialogInterface.OnClickListener button3Listener;

    public TextView titleView;
    public ImageView titleIcon;
    public ScrollView scrollView;
    public TextView messageView;
    public TextView button1;
    public TextView button2;
    public TextView button3;

    /** A view laid out apart from the window whose buttons refreshButtons updates instead. */
    public View pendingView;
    public boolean contentAdjusted;
    public boolean buttonsAdjusted;

    /**
     * Button 1 answers as the positive, button 2 as the negative and button 3 as the neutral
     * button; the dialog is dismissed after the listener has run.
     */
    public final View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == button1 && button1Listener != null) {
                button1Listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else if (v == button2 && button2Listener != null) {
                button2Listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            } else if (v == button3 && button3Listener != null) {
                button3Listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
            dialog.dismiss();
        }
    };

    public AlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    /** True when the view or one of its children is an editor that takes text. */
    public static boolean canTextInput(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (canTextInput(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets each button's text again and hides the ones without text, and the button panel when
     * none is left.
     */
    public void refreshButtons() {
        View root = pendingView != null ? pendingView : window.getDecorView();
        button1 = refreshButton(root, R.id.iknow_alert_dialog_button1, button1Text);
        button2 = refreshButton(root, R.id.iknow_alert_dialog_button2, button2Text);
        button3 = refreshButton(root, R.id.iknow_alert_dialog_button3, button3Text);
        View panel = root.findViewById(R.id.iknow_alert_dialog_button_panel);
        if (panel != null) {
            boolean any = !TextUtils.isEmpty(button1Text) || !TextUtils.isEmpty(button2Text)
                    || !TextUtils.isEmpty(button3Text);
            panel.setVisibility(any ? View.VISIBLE : View.GONE);
        }
    }

    private TextView refreshButton(View root, int id, CharSequence text) {
        TextView button = (TextView) root.findViewById(id);
        if (button != null) {
            button.setOnClickListener(buttonListener);
            button.setText(text);
            button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return button;
    }

    /** Sets the title icon: a drawable id above 0 shows it, 0 hides the icon. */
    public void applyTitle(int iconId, CharSequence title) {
        this.iconId = iconId;
        if (title != null) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        if (titleIcon != null) {
            if (iconId > 0) {
                titleIcon.setImageResource(iconId);
                titleIcon.setVisibility(View.VISIBLE);
            } else if (iconId == 0) {
                titleIcon.setVisibility(View.GONE);
            }
        }
    }
}
