/*
 * Holds the video activity so it can be passed wherever EventReporter expects a report target.
 */
package com.tornerel.tax.listener;

import com.tornerel.tax.core.report.EventReporter;
import com.tornerel.tax.ui.TaxVideoActivity;

public class ActivityHolderListener implements EventReporter.ReportTarget {
    public final TaxVideoActivity activity;

    public ActivityHolderListener(TaxVideoActivity activity2) {
        this.activity = activity2;
    }
}
