/*
 * Sets up the image assets for a Lottie drawable. folder is made to end in '/', e.g. "images"
 * becomes "images/", while an empty or null folder is kept as is. If the callback is not a View, a
 * warning is logged and the instance gets a new empty map and a null context, leaving the passed
 * map unused.
 */
package lottie.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.utils.Logger;

public final class LottieImageAssets {
    public final Map imageAssets;
    public final String baseUrl;
    public final Context context;
    public static final Object lock = new Object();

    public LottieImageAssets(final Drawable.Callback callback, final String folder, final Map imageAssets) {
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            this.baseUrl = folder + '/';
        }
        else {
            this.baseUrl = folder;
        }
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View)callback).getContext();
        this.imageAssets = imageAssets;
    }
}
