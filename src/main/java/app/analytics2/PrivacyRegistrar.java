package app.analytics2;

import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.iap.InAppPurchaseManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FeatureManager.Feature;

/**
 * PrivacyRegistrar - Registers a checker for each privacy restriction type.
 */
public final class PrivacyRegistrar {

  /**
   * Pairs each restriction type with its own checker, which turns its feature on once the
   * SDK's feature check says it is enabled; keep each pairing together when editing.
   */
  public static void registerRestrictions() {
    Feature aam = Feature.AAM;
    FeatureManager.checkFeature(aam, enabled -> { if (enabled) MetadataIndexer.enable(); });
    Feature restrictiveDataFiltering = Feature.RestrictiveDataFiltering;
    FeatureManager.checkFeature(restrictiveDataFiltering, enabled -> { if (enabled) RestrictiveDataManager.enable(); });
    Feature privacyProtection = Feature.PrivacyProtection;
    FeatureManager.checkFeature(privacyProtection, enabled -> { if (enabled) ModelManager.enable(); });
    Feature eventDeactivation = Feature.EventDeactivation;
    FeatureManager.checkFeature(eventDeactivation, enabled -> { if (enabled) EventDeactivationManager.enable(); });
    Feature iapLogging = Feature.IapLogging;
    FeatureManager.checkFeature(iapLogging, enabled -> { if (enabled) InAppPurchaseManager.enableAutoLogging(); });
  }
}
