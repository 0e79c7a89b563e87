/*
 * A progress dialog with two layouts chosen by style. Until onCreate assigns progressBar, each
 * setter stores its value in a pending field instead. onCreate inflates the layout, then replays
 * those values through the same setters. With style 1, every change to progress or max posts a
 * message to a Handler that rewrites the count and the bold percentage text on the looper thread;
 * other styles show a message view instead.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.app.AlertDialog;
import com.dradenor.lib.R;

import java.text.NumberFormat;

/**
 * 圆形/条形进度框
 */
public class ProgressDialog extends AlertDialog {
    /**
     * A value of 1 picks the layout with number and percentage views and routes messages to the
     * AlertDialog's own message; any other value picks the layout with a message view. It is read
     * in onCreate, so it must be set before the dialog is created.
     */
    public int style;

    // 文案
    public CharSequence pendingMessage;

    // 条形进度框数值显示
    public String numberFormat;


    public ProgressBar progressBar;
    public int pendingProgress;
    public int pendingSecondaryProgress;
    /**
     * Increments made before creation accumulate: two calls of incrementProgress(5) leave 10,
     * which is added after the pending progress is set.
     */
    public int pendingIncrement;
    public int pendingSecondaryIncrement;

    public Drawable pendingProgressDrawable;
    public Drawable pendingIndeterminateDrawable;

    public int pendingMax;
    public boolean pendingIndeterminate;
    public boolean started;


    public TextView messageView;
    public TextView numberView;
    public TextView percentText;
    public NumberFormat percentFormat;
    public Handler handler;

    /**
     * 创建圆形进度框
     */
    protected ProgressDialog(Context context){
        super(context);
    }


    @Override
    public void setMessage(CharSequence message) {
        // A non-null progressBar means onCreate has run; the style 1 layout has no messageView, so
        // that style uses the AlertDialog message instead.
        if (progressBar != null) {
            if (style == 1) {
                super.setMessage(message);
            } else {
                messageView.setText(message);
            }
        } else {
            pendingMessage = message;
        }
    }

    public void incrementProgress(int diff) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
            notifyProgressChanged();
        } else {
            pendingIncrement += diff;
        }
    }

    public void incrementSecondaryProgress(int diff) {
        if (progressBar != null) {
            progressBar.incrementSecondaryProgressBy(diff);
            notifyProgressChanged();
        } else {
            pendingSecondaryIncrement += diff;
        }
    }

    /**
     * Only style 1 shows numbers, so other styles need no refresh. In style 1 the handler exists
     * only once onCreate has run.
     */
    public final void notifyProgressChanged() {
        if (style == 1) {
            handler.sendEmptyMessage(0);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            pendingIndeterminate = indeterminate;
        }
    }

    public void setIndeterminateDrawable(Drawable indeterminateDrawable) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        } else {
            pendingIndeterminateDrawable = indeterminateDrawable;
        }
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            notifyProgressChanged();
        } else {
            pendingMax = max;
        }
    }

    public void setProgress(int value) {
        if (progressBar != null) {
            progressBar.setProgress(value);
            notifyProgressChanged();
        } else {
            pendingProgress = value;
        }
    }

    public void setProgressDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        } else {
            pendingProgressDrawable = d;
        }
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondaryProgress);
            notifyProgressChanged();
        } else {
            pendingSecondaryProgress = secondaryProgress;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (style == 1) {

            // This is created ahead of the replay below, whose setters call notifyProgressChanged
            // and need it. The no-argument Handler binds to the looper of the thread running
            // onCreate, and the text updates run there.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // Example: progress 30 of max 120 shows 30/120 and, in an English locale, 25%,
                    // rounded to a whole percent by the zero fraction digits. The division is in
                    // double, so max 0 gives NaN or infinity instead of an exception.
                    int progress = progressBar.getProgress();
                    int max = progressBar.getMax();
                    numberView.setText(String.format(numberFormat, progress, max));

                    String tempStr = percentFormat.format((double) progress / (double) max);
                    SpannableString spanStr = new SpannableString(tempStr);
                    spanStr.setSpan(new StyleSpan(Typeface.BOLD),
                            0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    percentText.setText(spanStr);
                }
            };

            View view = inflater.inflate(R.layout.common_alert_dialog_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.iknow_alert_dialog_progress_bar);
            numberView = (TextView) view.findViewById(R.id.iknow_alert_dialog_progress_number);
            numberFormat = "%d/%d";
            percentText = (TextView) view.findViewById(R.id.iknow_alert_dialog_progress_percent);
            percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMaximumFractionDigits(0);

            setView(view);
        } else {
            View view = inflater.inflate(R.layout.common_progress_dialog, null);
            progressBar = (ProgressBar) view.findViewById(R.id.iknow_alert_dialog_progress_bar);
            messageView = (TextView) view.findViewById(R.id.iknow_alert_dialog_progress_message);

            setView(view);
        }
        // Max is replayed before progress so that a pending progress above ProgressBar's default
        // max of 100, say 300 of 500, is not clamped. Only positive numbers are replayed, so a
        // pending 0 is skipped.
        if (pendingMax > 0) {
            setMax(pendingMax);
        }
        if (pendingProgress > 0) {
            setProgress(pendingProgress);
        }
        if (pendingSecondaryProgress > 0) {
            setSecondaryProgress(pendingSecondaryProgress);
        }
        // Increments are replayed after the absolute values, so they add to the replayed progress
        // rather than being overwritten by it.
        if (pendingIncrement > 0) {
            incrementProgress(pendingIncrement);
        }
        if (pendingSecondaryIncrement > 0) {
            incrementSecondaryProgress(pendingSecondaryIncrement);
        }
        if (pendingProgressDrawable != null) {
            setProgressDrawable(pendingProgressDrawable);
        }
        if (pendingIndeterminateDrawable != null) {
            setIndeterminateDrawable(pendingIndeterminateDrawable);
        }
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        // This is replayed unconditionally because false is a meaningful choice; the final notify
        // refreshes the number text once after the whole replay.
        setIndeterminate(pendingIndeterminate);
        notifyProgressChanged();

        // Runs last, after the progress view and all pending values are in place.
        super.onCreate(savedInstanceState);
    }

    /**
     * Marks the dialog as started; onStop clears it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }
}
