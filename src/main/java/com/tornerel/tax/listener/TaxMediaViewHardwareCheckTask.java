/*
 * Reports a playback error to the media view's video listener when its video view is not hardware
 * accelerated. On Android that check reflects the window only once the view is attached.
 */
package com.tornerel.tax.listener;

import com.tornerel.tax.ui.TaxMediaView;

public class TaxMediaViewHardwareCheckTask implements Runnable {

    public final TaxMediaView view;

    public TaxMediaViewHardwareCheckTask(TaxMediaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.videoView.isHardwareAccelerated()) {
            if (view.videoListener != null) {
                view.videoListener.onError();
            }
        }
    }
}
