/*
 * Holds fixed integer IDs for five XML resources, which callers pass wherever a resource reference
 * is expected.
 */
package com.quadalio.aihomework;

public final class R$xml {
    public static final int backup_rules = 2132148226;

    public static final int data_extraction_rules = 2132148228;

    public static final int gma_ad_services_config = 2132148229;

    public static final int network_security_config = 2132148232;

    public static final int provider_paths = 2132148234;
}
