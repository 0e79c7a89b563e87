/*
 * Presents a bound NativeAd through the mediation framework's CustomNativeAd. The text getters
 * read the headline, body, call-to-action and icon URL from the ad. getAdMediaView and
 * getCustomAdContainer build fresh views around it, and prepare registers the framework's asset
 * views for interaction. bindNativeAd must come before the getters; until then they reach a null
 * ad, and their catch blocks return null or false. destroy releases the views and the ad
 * reference.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dravivan.sdk.ad.nativead.NativeAd;
import com.dravivan.sdk.ad.nativead.view.MediaView;
import com.dravivan.sdk.ad.nativead.view.NativeAdView;
import com.dravivan.sdk.utils.log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class ZDravivanNativeAd extends CustomNativeAd {

    private Context context;
    private NativeAd nativeAd;
    private MediaView mediaView;
    private NativeAdView nativeAdView;


    public ZDravivanNativeAd(Context context) {
        this.context = context;
    }

    /**
     * Replacing the ad does not change views already built from the previous one.
     */
    public void bindNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Clears the media content before dropping the media view and empties the container, then
     * hands off to the base class. Afterwards the getters fall into their catch blocks and return
     * null or false.
     */
    @Override
    public void destroy() {
        if (mediaView != null) {
            mediaView.setMediaContent(null);
            mediaView = null;
        }
        if (nativeAdView != null) {
            nativeAdView.removeAllViews();
            nativeAdView = null;
        }
        nativeAd = null;
        super.destroy();
    }

    /**
     * Each call builds a new MediaView and first clears the content of the previous one. The
     * newest view is kept in mediaView, and prepare later passes it to registerViewForInteraction.
     * Returns null when no ad is bound.
     */
    @Override
    public View getAdMediaView(Object... object) {
        try {
            if (mediaView != null) {
                mediaView.setMediaContent(null);
            }
            mediaView = new MediaView(context);
            mediaView.setMediaContent(nativeAd.getMediaContent());
            return mediaView;
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getAdMediaView, Exception = " + e);
        }
        return null;
    }

    @Override
    public String getCallToActionText() {
        try {
            return nativeAd.getCallToAction();
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getCallToActionText, Exception = " + e);
            return null;
        }
    }

    /**
     * Each call builds a new container and overwrites nativeAdView, so destroy clears only the
     * most recent one.
     */
    @Override
    public ViewGroup getCustomAdContainer() {
        try {
            nativeAdView = new NativeAdView(context);
            nativeAdView.setNativeAd(nativeAd);
            return nativeAdView;
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getCallToActionText, Exception = " + e);
            return null;
        }
    }

    @Override
    public String getDescriptionText() {
        try {
            return nativeAd.getBody();
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getBody, Exception = " + e);
        }
        return null;
    }

    @Override
    public String getIconImageUrl() {
        try {
            // If getIcon returns null, the resulting exception is caught and the method returns
            // null.
            return nativeAd.getIcon().getUrl();
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getIconImageUrl, Exception = " + e);
        }
        return null;
    }

    @Override
    public String getTitle() {
        try {
            return nativeAd.getHeadline();
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getTitle, Exception = " + e);
        }
        return null;
    }

    /**
     * The ad counts as express when it provides a template view; an unbound ad counts as
     * non-express.
     */
    @Override
    public boolean isNativeExpress() {
        try {
            return nativeAd.getTemplateView() != null;
        } catch (Exception e) {
            AdLog.getSingleton().LogE("getCallToActionText, Exception = " + e);
            return false;
        }
    }


    /**
     * Collects the non-null icon, title, description and call-to-action views as click views.
     * Registration happens only after getAdMediaView has produced a media view and while an ad is
     * bound; otherwise nothing is registered. ATNativePrepareInfo must be non-null whenever view
     * is non-null.
     */
    @Override
    public void prepare(View view, ATNativePrepareInfo ATNativePrepareInfo) {
        if (view == null) {
            return;
        }

        List<View> views = new ArrayList<>();
        if (ATNativePrepareInfo.getIconView() != null) {
            views.add(ATNativePrepareInfo.getIconView());
        }
        if (ATNativePrepareInfo.getTitleView() != null) {
            views.add(ATNativePrepareInfo.getTitleView());
        }
        if (ATNativePrepareInfo.getDescView() != null) {
            views.add(ATNativePrepareInfo.getDescView());
        }
        if (ATNativePrepareInfo.getCtaView() != null) {
            views.add(ATNativePrepareInfo.getCtaView());
        }
        if (mediaView != null && nativeAd != null) {
            nativeAd.registerViewForInteraction(view, mediaView, views);
        }
    }

    /**
     * Only delegates to the base class; click handling for this ad is set up in prepare.
     */
    @Override
    public void registerListener(View view, List<View> clickViews, FrameLayout.LayoutParams logoLayoutParam) {
        super.registerListener(view, clickViews, logoLayoutParam);
    }
}
