/*
 * Stores image bytes in an Intent by wrapping them in an IntentTransmitBinder inside a Bundle, and
 * reads them back by the same pair of keys. setImageData and getImageData must be given the same
 * imageKey and tempBundleKey.
 */
package com.dradenor.camera.util

import android.content.Intent
import android.os.Bundle
import android.os.IBinder

import com.dradenor.camera.entity.IntentTransmitBinder

/**
 * 通过Bundle中的Binder在Intent里传递图片数据，读取时若Bundle中没有，再直接从Intent中读取。
 * **/
object IntentTransmitHelper {

    /**
     * 获取大图片数据
     * @param intent 源data
     * @param imageKey 要传递的key
     * @param tempBundleKey 暂存bundle的key
     * **/
    @JvmStatic
    fun getImageData(intent: Intent, imageKey: String?, tempBundleKey: String?): ByteArray? {
        //从新的bundle中获取
        val tempBundle = intent.getBundleExtra(tempBundleKey)
        var imageData: ByteArray? = null
        if (tempBundle != null) {
            // as? yields null when the key is missing or holds another binder type, which leads to
            // the plain extra fallback.
            val binder = tempBundle.getBinder(imageKey) as? IntentTransmitBinder
            if (binder != null && binder is IntentTransmitBinder) {
                imageData = binder.getByteArray()
            }
        }
        //如果新的没取到，再从老的里面试一下
        if (imageData == null) {
            imageData = intent.getByteArrayExtra(imageKey)
        }
        return imageData
    }

    /**
     * 设置大图片数据
     * @param imageData 图片数据
     * @param intent 目标data
     * @param imageKey 要传递的key
     * @param tempBundleKey 暂存bundle的key
     * **/
    @JvmStatic
    fun setImageData(
        imageData: ByteArray?,
        intent: Intent,
        imageKey: String?,
        tempBundleKey: String?
    ) {
        //放在新的bundle中
        val tempBundle = Bundle()
        val binder = IntentTransmitBinder()
        // imageData must not be null here; the !! throws on null.
        binder.setByteArray(imageData!!)
        tempBundle.putBinder(imageKey, binder)
        // A Bundle already stored under tempBundleKey is replaced, and no plain byte-array extra
        // is written.
        intent.putExtra(tempBundleKey, tempBundle)
    }
}
