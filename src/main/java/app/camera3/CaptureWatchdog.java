/*
 * Check run against a SearchSheetAnimatorListener's shared atomic counters. The value of what
 * selects the check, and attempt limits the black-frame check.
 */
package app.camera3;

public final class CaptureWatchdog implements Runnable {
    public final int attempt;
    public final int what;
    public final SearchSheetAnimatorListener watchdog;

    public CaptureWatchdog(SearchSheetAnimatorListener watchdog, int what, int attempt) {
        this.watchdog = watchdog;
        this.what = what;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // Once the watchdog's callback is cleared, every check is skipped.
        if (watchdog.callback != null) {
            switch (what) {
                case 0:
                    if (attempt <= 5) {
                        // The second black-frame hit reports failure 1, and the first reschedules
                        // message 0 after 3000 ms. Attempts above 5 do nothing.
                        if (watchdog.blackFrameCount.incrementAndGet() >= 2) {
                            watchdog.reportFailure(1, "black");
                        } else if (watchdog.callback != null) {
                            watchdog.handler.sendEmptyMessageDelayed(0, 3000);
                        }
                    }
                    break;
                case 3:
                    // No-data hits follow the same two-strike rule but report -3. Any other value
                    // of what reports its negation, e.g. 7 gives -7.
                    if (watchdog.noDataCount.incrementAndGet() >= 2) {
                        watchdog.reportFailure(-what, "no data");
                    } else if (watchdog.callback != null) {
                        watchdog.handler.sendEmptyMessageDelayed(0, 3000);
                    }
                    break;
                default:
                    watchdog.reportFailure(-what, "copy failed");
                    break;
            }
        }
    }
}
