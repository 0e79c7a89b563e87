/*
 * Takes a frame from the video activity and stores a blurred copy of it as the activity's blurred
 * background. A null frame leaves the field unchanged, and any throwable is swallowed, so the
 * field is set only when blurring succeeds.
 */
package com.tornerel.tax.listener;

import android.graphics.Bitmap;

import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.ui.TaxVideoActivity;
import com.tornerel.tax.util.CommonUtils;

public class TaxVideoBitmapLoader implements Runnable {

    public final TaxVideoActivity activity;

    public TaxVideoBitmapLoader(TaxVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap blurBitmap = activity.getVideoFrame();
            if (blurBitmap != null) {
                // The blur uses the SDK's stored context rather than the activity.
                activity.blurredBackground = CommonUtils.blurBitmap(TorneRelAds.getContext(), blurBitmap);
            }
        } catch (Throwable ignore) {

        }
    }
}
