/*
 * Preset crop configuration whose constructor turns rotation off and enables paper ratio, blur tip
 * and saving.
 */
package com.dradenor.camera.entity.cropconfig;

public final class PaperUploadCropConfig extends BaseCropConfig {
    public PaperUploadCropConfig() {
        setShowRotate(false);
        setPaperCropRatio(true);
        setShowPaperUploadBlurTip(true);
        setSavePicture(true);
    }
}
