/*
 * Supplies a stateless fallback SDK delegate whose three overrides each return or run the
 * ICameraSDKDelegate default body through super.
 */
package com.dradenor.camera.enter

class EmptySDKDelegateImpl: ICameraSDKDelegate {

    override fun saveMultiplePic(path: String, cameraCount: Int, cameraExposured: Int): Int {
        return super.saveMultiplePic(path, cameraCount, cameraExposured)
    }

    override fun clearAllMultiple() {
        super.clearAllMultiple()
    }

    override fun getMultipleCacheCount(): Int {
        return super.getMultipleCacheCount()
    }

}
