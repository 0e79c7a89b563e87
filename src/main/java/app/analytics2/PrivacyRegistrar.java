package app.analytics2;

import com.applovin.impl.y8_2;

import compliance.ComplianceRegistry;
import compliance.RestrictionType;

/**
 * PrivacyRegistrar - Registers a checker for each privacy restriction type.
 */
public final class PrivacyRegistrar {

  /**
   * Pairs each restriction type with its own y8_2 checker. The indices 16 to 20 are matched
   * one-to-one with the types, so keep each pairing together when editing.
   */
  public static void registerRestrictions() {
    RestrictionType aam = RestrictionType.AAM;
    ComplianceRegistry.register(new y8_2(16), aam);
    RestrictionType restrictiveDataFiltering = RestrictionType.RestrictiveDataFiltering;
    ComplianceRegistry.register(new y8_2(17), restrictiveDataFiltering);
    RestrictionType privacyProtection = RestrictionType.PrivacyProtection;
    ComplianceRegistry.register(new y8_2(18), privacyProtection);
    RestrictionType eventDeactivation = RestrictionType.EventDeactivation;
    ComplianceRegistry.register(new y8_2(19), eventDeactivation);
    RestrictionType iapLogging = RestrictionType.IapLogging;
    ComplianceRegistry.register(new y8_2(20), iapLogging);
  }
}
