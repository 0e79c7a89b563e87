/*
 * Binds a toast layout made of a RelativeLayout root and one required TextView child. The inflate
 * overloads create the tree and pass it to bind. bind looks up the message view by id among the
 * root's children and either returns a binding that holds both views or throws a
 * NullPointerException naming the missing view.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.api.R;

public final class CommonTransientToastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView commonToastMessage;

    private CommonTransientToastBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView commonToastMessage) {
        this.rootView = rootView;
        this.commonToastMessage = commonToastMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTransientToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTransientToastBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_transient_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTransientToastBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        // The labeled block sends a failed lookup to the shared error path after it; reaching the
        // return inside means the view was found.
        missingId:
        {
            id = R.id.common_toast_message;
            TextView commonToastMessage = ViewBindings.findChildViewById(rootView, id);
            if (commonToastMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root of the given view is not a
            // RelativeLayout.
            return new CommonTransientToastBinding((RelativeLayout) rootView, commonToastMessage);
        }
        // getResourceName converts the numeric id that failed into its readable resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
