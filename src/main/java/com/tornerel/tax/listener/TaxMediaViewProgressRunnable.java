/*
 * Polls the media view's player every 200 ms while progressRunning is set. When the view is not
 * released and the player is playing, it sends the current position in milliseconds to the
 * progress handler as the message's what value. Since it sleeps in a loop, it is meant to run on a
 * background thread.
 */
package com.tornerel.tax.listener;

import com.tornerel.tax.ui.TaxMediaView;

public class TaxMediaViewProgressRunnable implements Runnable {

    public final TaxMediaView view;

    public TaxMediaViewProgressRunnable(TaxMediaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The loop ends only when progressRunning is cleared; an interrupt is printed and polling
        // continues.
        while (view.progressRunning) {
            if (!view.isReleased && view.mediaPlayer != null && view.mediaPlayer.isPlaying()) {
                if (view.progressHandler != null) {
                    view.progressHandler.sendEmptyMessage(view.mediaPlayer.getCurrentPosition());
                }
            }
            // poll every 200 ms, also while not playing
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
