/*
 * Every type casts target to a ReadingViewModel and clears its dialog whether or not the finish
 * succeeded. Only a success reports event HKE_004, with two parameters derived from summaryId and
 * source.
 */
package app.tools;

import android.content.Context;

import com.dradenor.nlog.statistics.Statistics;

import app.dialogs.DialogFinishListener;
import com.quadalio.aihomework.ui.reading.ReadingViewModel;
import kotlin.text.StringsKt;

/**
 * Sends the summary-dialog result to statistics, and lets the reading tab's view model know its link
 * prompt is gone.
 */
public final class StatisticsCallback implements DialogFinishListener {
    public final Object target;
    public final Context context;
    public final int source;
    public final String summaryId;
    public final int type;

    public StatisticsCallback(Object target, Context context, int source,
                              String summaryId, int type) {
        this.type = type;
        this.target = target;
        this.context = context;
        this.source = source;
        this.summaryId = summaryId;
    }

    @Override
    public void onFinished(boolean isSuccess) {
        String website = "website";
        String one = "1";
        switch (type) {
            case 0:
                ReadingViewModel target = (ReadingViewModel) this.target;
                // Cleared before the success check so that a failed finish also drops the dialog.
                target.setDialog(null);
                if (isSuccess) {
                    boolean isBlank = StringsKt.isBlank(summaryId);
                    // summarySourceID is 0 for a blank id and 1 otherwise, and functionCode is
                    // youtube only for source 1 and website otherwise. For example, source 2 with
                    // id abc gives 1 and website.
                    String id = isBlank ? "0" : one;
                    // This local named type hides the field only inside the branch, after the
                    // switch has already read the field.
                    String type = source == 1 ? "youtube" : website;
                    Statistics.INSTANCE.onNlogStatEvent("HKE_004", "summarySourceID", id, "functionCode", type);
                }
                break;
            default:
                ReadingViewModel target2 = (ReadingViewModel) this.target;
                // Same as case 0.
                target2.setDialog(null);
                if (isSuccess) {
                    boolean isBlank2 = StringsKt.isBlank(summaryId);
                    String id2 = isBlank2 ? "0" : one;
                    String type2 = source == 1 ? "youtube" : website;
                    Statistics.INSTANCE.onNlogStatEvent("HKE_004", "summarySourceID", id2, "functionCode", type2);
                }
        }
    }
}
