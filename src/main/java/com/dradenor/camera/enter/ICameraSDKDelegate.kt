package com.dradenor.camera.enter

/**
 * 第三方接口回调
 */
interface ICameraSDKDelegate {

    /**
     * 保持拍照图片
     * @param path 图片路径
     * @param isInputImage 是否为原图 true 是原图 false 是缩略图
     * @param type 切边0 未切边1
     * @return Int
     */
    fun saveMultiplePic(path: String, isInputImage: Int, type: Int): Int {
        // Returns 0 by default, so callers get 0 when no SDK delegate saves anything.
        return 0
    }

    /**
     * Returns 0 by default, which callers see as an empty multi-shot cache.
     */
    fun getMultipleCacheCount(): Int {
        return 0
    }

    fun clearAllMultiple(){
        //直接使用 由子类实现
    }
}
