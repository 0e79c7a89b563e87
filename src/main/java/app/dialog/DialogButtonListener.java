package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;

import auth.ProfileManager;
import auth.TokenManager;
import doraemon.strings.CameraFragmentCompanion;

/**
 * Routes dialog button clicks by mode; modes 0 and 1 treat callback as a ButtonClickCallback, any
 * other mode treats it as a LoginManager. helper is stored but never read.
 */
final
public class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object helper;
    public final Object callback;

    public DialogButtonListener(int mode,Object helper,Object callback) {
        this.mode = mode;
        this.helper=helper;
        this.callback=callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonId) {
        int mode=this.mode;
        Object callback=this.callback;
        switch(mode){
        // Positive maps to the left callback and negative to the right one; any other button id,
        // and a null callback, do nothing.
        case 0:
            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnLeftButtonClick();
                }
            } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnRightButtonClick();
                }
            }
            return;
        case 1:
            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnLeftButtonClick();
                }
            } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                if (((ButtonClickCallback)callback) != null) {
                    ((ButtonClickCallback)callback).OnRightButtonClick();
                }
            }
            return;
        default:
            // Log out: clear the current tokens and profile and disable express login
            LoginManager loginManager=(LoginManager)callback;
            TokenManager.Companion.getInstance().setCurrentAccessToken(null,true);
            CameraFragmentCompanion.setCurrentToken(null);
            ProfileManager.Companion.getInstance().setCurrentProfile(null,true);
            SharedPreferences.Editor editor=loginManager.sharedPreferences.edit();
            editor.putBoolean("express_login_allowed",false);
            editor.apply();
            return;
        }
    }
}
