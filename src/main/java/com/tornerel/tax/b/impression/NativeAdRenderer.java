/*
 * Turns a JSON ad payload into an AdData, decorates a host-supplied native layout with image, icon
 * and overlay badges, then tracks impressions, clicks and an OMID session for it. load() parses
 * the JSON held in adDetail.appId and tells the listener whether parsing worked. renderAd() must
 * then be called with that same AdData instance; it wires touch listeners and starts a
 * once-per-second visibility loop. The loop sets impressed and adContainer once its visibility
 * test passes, and the touch listener reports a click only after adContainer is set. When the view
 * stops being visible after an impression, the loop posts OmidSessionFinisher and stops.
 */
package com.tornerel.tax.b.impression;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerel.tax.R;
import com.tornerel.tax.api.MediaView;
import com.tornerel.tax.api.TorneRelAdError;
import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.adconfig.AdConfig;
import com.tornerel.tax.core.adconfig.AdData;
import com.tornerel.tax.report.EventData;
import com.tornerel.tax.report.EventTracker;
import com.tornerel.tax.report.TouchInfo;
import app.chat.LogUtil2;
import com.tornerel.tax.util.CommonUtils;
import com.tornerel.tax.util.HandlerUtil;
import com.tornerel.tax.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import codec.StringDecoder;

public class NativeAdRenderer extends AdViewBase {

    /**
     * Set by the visibility loop when the impression is recorded; from then on the loop only
     * watches for the view disappearing.
     */
    public boolean impressed;
    /**
     * Stays null until an impression is recorded, and the touch listener drops clicks while it is
     * null.
     */
    public ViewGroup adContainer;
    /**
     * Filled by load(); renderAd() refuses any AdData that is not this exact instance.
     */
    public AdData adData;
    /**
     * Reused for every gesture: ACTION_DOWN fills the press coordinates and ACTION_UP the release
     * point, view size and timestamp, so values from an earlier gesture stay until overwritten.
     */
    public EventData clickData = new EventData();
    public TouchInfo touchTiming = new TouchInfo();

    public NativeAdRenderer(String htmlData, AdConfig config) {
        super(htmlData, config);
    }

    /**
     * Static setter that returns the value it stored; the visibility Runnable calls it to mark the
     * impression.
     */
    public static boolean setImpressed(NativeAdRenderer renderer, boolean impressed) {
        renderer.impressed = impressed;
        return impressed;
    }

    @Override
    public void load() {
        try {
            // Malformed JSON throws here and reaches the catch below, which reports the same parse
            // error as a null result.
            JSONObject json = new JSONObject(adDetail.appId);
            adData = parseAdData(json);
            if (adData == null) {
                listener.onAdLoadFailed(TorneRelAdError.parseError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                listener.onAdLoaded();
            }
        } catch (Throwable e) {
            listener.onAdLoadFailed(TorneRelAdError.parseError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Copies only keys present in the JSON, so absent keys leave the AdData field at its default.
     * A call-to-action key that is present but empty gets the localized know-more string, while a
     * missing key leaves callToAction unset.
     */
    public final AdData parseAdData(JSONObject json) {
        AdData result = new AdData();
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result.description = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result.clickUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String cta = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(cta)) {
                result.callToAction = TorneRelAds.getContext().getString(R.string.tornerel_ads_know_more);
            } else {
                result.callToAction = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result.imageUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result.iconUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Nothing is drawn unless nativeAdDetail is the very object load() stored (identity, not
     * equality); a null adView or a mismatch reports status 3 and returns. mainView gets the large
     * image, and mediasView gets the icon plus overlay badges before listeners and the visibility
     * loop are set up.
     */
    public void renderAd(ViewGroup adView, ImageView mainView, MediaView mediasView, List<View> clickableViews, AdData nativeAdDetail) {
        // The tracker is created lazily from adConfig before the first report.
        if (eventTracker == null) {
            eventTracker = EventTracker.fromRequest(adConfig);
        }
        eventTracker.reportSession();
        if (adView == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            eventTracker.reportStatus(3);
            return;
        } else if (nativeAdDetail == null || adData == null || nativeAdDetail != adData) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            eventTracker.reportStatus(3);
            return;
        }
        Context context = adView.getContext();
        if (mainView != null) {
            ImageLoader2.load(mainView, adData.imageUrl);
        }
        // The icon fills the media view, centered, and is added ahead of the privacy, more and
        // sandbox badges.
        if (mediasView != null) {
            ImageView iconView = new ImageView(mediasView.getContext());
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconView.setAdjustViewBounds(true);

            ImageLoader2.load(iconView, adData.iconUrl);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            mediasView.addView(iconView, layoutParams);
        }

        if (mediasView != null) {
            // Privacy icon
            ImageView adLogoView = new ImageView(context);
            adLogoView.setImageResource(R.drawable.tornerel_ic_privacy);
            // A 14dp square privacy badge, placed with the same placement argument 2 that the
            // sandbox label uses.
            ViewGroup.LayoutParams adLogoLayoutParams =
                    CommonUtils.createLayoutParams(mediasView, CommonUtils.dipToPx(context, 14),
                            CommonUtils.dipToPx(context, 14),
                            2);
            adLogoView.setOnClickListener(new PrivacyClickListener(this));
            mediasView.addView(adLogoView, adLogoLayoutParams);
        }

        // The more button appears only with a non-empty tracking URL, a media view and a context
        // that is an Activity, which MoreClickListener receives.
        String trackingUrl = adDetail != null && adDetail.tracking != null ? adDetail.tracking.url : "";
        if (!TextUtils.isEmpty(trackingUrl)) {
            if (mediasView != null && context instanceof Activity) {
                ImageView ivMore = new ImageView(context);
                ivMore.setImageResource(R.drawable.tornerel_ic_more);
                ViewGroup.LayoutParams moreLayoutParams = CommonUtils.createLayoutParams(mediasView,
                        CommonUtils.dipToPx(context, 22),
                        CommonUtils.dipToPx(context, 22),
                        1);
                // The 4dp top and right inset applies only when createLayoutParams returned a
                // margin-capable type; otherwise the 22dp button has no inset.
                if (moreLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) moreLayoutParams).topMargin = CommonUtils.dipToPx(context, 4);
                    ((ViewGroup.MarginLayoutParams) moreLayoutParams).rightMargin = CommonUtils.dipToPx(context, 4);
                }
                ivMore.setOnClickListener(new MoreClickListener(this, context, trackingUrl));
                mediasView.addView(ivMore, moreLayoutParams);
            }
        }
        // The sandbox label is added only when the strategy config flags sandbox mode; each link
        // of the config chain is null-checked first.
        if (adConfig != null && adConfig.strategy != null && adConfig.strategy.config != null && adConfig.strategy.config.sandbox
                && mediasView != null) {
            TextView tvSandbox = new TextView(context);
            tvSandbox.setText(StringDecoder.decode(new byte[]{-28, -72}, new byte[]{}));
            tvSandbox.setTextSize(8F);
            tvSandbox.setGravity(Gravity.CENTER);
            tvSandbox.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ViewGroup.LayoutParams sandboxLayoutParams = CommonUtils.createLayoutParams(mediasView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    CommonUtils.dipToPx(context, 14),
                    2);
            if (sandboxLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) sandboxLayoutParams).leftMargin = CommonUtils.dipToPx(context, 16);
            }
            mediasView.addView(tvSandbox, sandboxLayoutParams);
        }

        try {
            // collectViews fills this list from the adView hierarchy, and it serves both as the
            // OMID friendly obstructions and as the set of views allowed to get the touch
            // listener.
            ArrayList<View> friendlyViews = new ArrayList<View>();
            collectViews(adView, friendlyViews);
            // Start omid session
            HandlerUtil.postToMain(new OmidSessionStarter(this, adView, friendlyViews));
            // Set up listeners for the ad view
            View.OnTouchListener onTouchListener = touchListener;
            // With a caller list, only views also found under adView get the listener and others
            // are skipped; an empty list wires none, and a null list wires every collected view.
            if (clickableViews != null) {
                for (View view : clickableViews) {
                    if (!friendlyViews.contains(view)) continue;
                    view.setOnTouchListener(onTouchListener);
                }
            } else {
                for (View friendlyView : friendlyViews) {
                    friendlyView.setOnTouchListener(onTouchListener);
                }
            }
        } catch (Exception e) {
            // Failures while collecting views or wiring listeners are swallowed so the visibility
            // loop below still starts.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.toString();
        }

        // Starts the 1 s polling that records the impression and later ends the OMID session.
        scheduleVisibilityCheck(adView);
    }

    /**
     * Shared by all clickable views; returning true consumes every touch, so the views' own click
     * handling does not run.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // ACTION_DOWN stores the press time and coordinates cut to whole pixels, e.g. x=123.7
            // is stored as "123".
            if (action == MotionEvent.ACTION_DOWN) {
                touchTiming.eventTime = System.currentTimeMillis();
                clickData.source = String.valueOf((int) event.getX());
                clickData.action = String.valueOf((int) event.getY());
            } else if (action == MotionEvent.ACTION_UP) {
                touchTiming.downTime = System.currentTimeMillis();
                touchTiming.upTime = event.getDownTime();
                touchTiming.duration = event.getEventTime();
                touchTiming.captureDevice(event);
                clickData.payload = String.valueOf((int) event.getX());
                clickData.network = String.valueOf((int) event.getY());
                clickData.extra = String.valueOf(view.getHeight());
                clickData.placement = String.valueOf(view.getWidth());
                clickData.unit = String.valueOf(System.currentTimeMillis());
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + clickData.toString());
                ViewGroup adContainer = NativeAdRenderer.this.adContainer;
                // A tap counts only after an impression has set adContainer and while that
                // container still passes isViewVisible, so taps on a hidden or not-yet-impressed
                // ad are dropped.
                if (adContainer != null && isViewVisible(NativeAdRenderer.this, adContainer)) {
                    try {
                        if (adData != null) {
                            handleClick(view.getContext(), adData.clickUrl);
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            // Click tracking goes to adDetail.impressionUrls; an exception from
                            // opening the URL, the listener or tracking is swallowed and the touch
                            // is still consumed.
                            trackClick(adDetail.impressionUrls, clickData, touchTiming);
                        }
                    } catch (Exception e) {
                        // Click handling failures are ignored
                    }
                }
            }
            return true;
        }
    };

    /**
     * Polls on the worker thread every 1000 ms by reposting itself; the only exit is the stopped
     * flag, checked before each repost.
     */
    public void scheduleVisibilityCheck(final ViewGroup adView) {
        if (stopped) {
            return;
        }
        HandlerUtil.postToWorkerDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + isViewVisible(NativeAdRenderer.this, adView)
                        + StringDecoder.decode(new byte[]{-104}, new byte[]{}) + adWidth
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adHeight
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + CommonUtils.isAdVisible(adView, adConfig, adWidth, adHeight));
                // Before the impression, a poll qualifies only when isViewVisible passes and
                // CommonUtils.isAdVisible returns false. retryCount is not reset by polls that
                // fail, so qualifying polls need not be consecutive; from a retryCount of 0 and
                // minSeconds 3, the third qualifying poll records the impression.
                if (!impressed) {
                    if (isViewVisible(NativeAdRenderer.this, adView)
                            && !CommonUtils.isAdVisible(adView, adConfig, adWidth, adHeight)) {
                        retryCount++;
                        int minSeconds = 0;
                        if (adConfig != null && adConfig.strategy != null && adConfig.strategy.limits != null) {
                            minSeconds = adConfig.strategy.limits.minSeconds;
                        }
                        if (retryCount >= minSeconds) {
                            // adContainer is set before trackImpression, and setting it is what
                            // enables click handling in touchListener.
                            NativeAdRenderer.this.adContainer = adView;
                            setImpressed(NativeAdRenderer.this, true);
                            trackImpression();
                            // Polling continues after the impression so the loop can see the ad
                            // leave the screen.
                            scheduleVisibilityCheck(adView);
                        } else {
                            scheduleVisibilityCheck(adView);
                        }
                    } else {
                        scheduleVisibilityCheck(adView);
                    }
                } else {
                    // After the impression, the first poll where the view fails isViewVisible
                    // finishes the OMID session on the main thread and sets stopped, ending the
                    // loop.
                    if (isViewVisible(NativeAdRenderer.this, adView)) {
                        scheduleVisibilityCheck(adView);
                    } else {
                        HandlerUtil.postToMain(new OmidSessionFinisher(NativeAdRenderer.this));
                        stopped = true;
                    }
                }
            }
        }, 1000L);
    }

    /**
     * A view passes only when it is VISIBLE, shown up its parent chain, larger than 100 px in both
     * dimensions and partly on screen; e.g. a 100x300 px view fails because the size checks are
     * strict.
     */
    public static boolean isViewVisible(NativeAdRenderer renderer, View view) {
        Rect clipRect = new Rect();
        return view.getVisibility() == View.VISIBLE
                && view.isShown()
                && view.getWidth() > 100
                && view.getHeight() > 100
                && view.getGlobalVisibleRect(clipRect);
    }
}
