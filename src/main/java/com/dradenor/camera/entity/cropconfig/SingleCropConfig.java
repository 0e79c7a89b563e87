/*
 * Preset crop configuration whose constructor sets just the single-interface request flag.
 */
package com.dradenor.camera.entity.cropconfig;

public final class SingleCropConfig extends BaseCropConfig {
    public SingleCropConfig() {
        setRequestSingleInterface(true);
    }
}
