/*
 * A runnable, posted to the main thread, that sets the bitmap on the view only if the view's tag
 * still equals the key it was loaded for. A view reused for another path therefore keeps its newer
 * image. The callback always receives the bitmap, even when that bitmap is null.
 */
package com.tornerel.tax.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

public class ImageDisplayTask implements Runnable {

    public final Bitmap bitmap;
    public final ImageView view;
    public final String key;
    public final ImageLoader2.Callback2 callback;

    public ImageDisplayTask(Bitmap bitmap, ImageView view, String key, ImageLoader2.Callback2 callback) {
        this.bitmap = bitmap;
        this.view = view;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (bitmap != null
                && view != null
                && TextUtils.equals((String) view.getTag(), key)) {
            view.setImageBitmap(bitmap);
        }

        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
