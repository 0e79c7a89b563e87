/*
 * Wraps the Matisse picker for the camera module. getFirstImage queries the local image album and
 * hands the URI at cursor row 0, or null, to a lambda. The two selectedImages methods open the
 * picker with identical settings from an activity or a fragment. The result Intent is read back
 * with getPathsForResult or getUrisForResult. The object's init registers a Pictures directory
 * type before any of these run.
 */
package com.dradenor.camera.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.NetImgEngine
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import com.dradenor.camera.R
import com.dradenor.permission.PermissionCheck
import directory.DirectoryUtil

object AlbumUtil {

    private val DIRECTORY_PICTURES = DirectoryUtil.DirectoryType("Pictures", -1)

    /**
     * A Kotlin object's init block runs once, on first access, so registration happens before the
     * first call to any method here.
     */
    init {
        DirectoryUtil.register(DIRECTORY_PICTURES);
    }

    /**
     * 获取本地相册第一张图片uri
     */
    @JvmStatic
    fun getFirstImage(context: FragmentActivity, callbacks: (t: Uri?) -> Unit) {
        // Without both storage permissions nothing is queried and the callback is never invoked.
        if (PermissionCheck.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // These writes set fields on the shared SelectionSpec instance, and they remain set
            // after this method returns.
            SelectionSpec.getInstance().mimeTypeSet = MimeType.ofImage();
            SelectionSpec.getInstance().mediaTypeExclusive = true
            SelectionSpec.getInstance().showSingleMediaType = true
            val mediaCollection = AlbumMediaCollection()
            val album = Album((-1).toString(), Uri.parse(""), "", 0)
            mediaCollection.onCreate(context, object : AlbumMediaCollection.AlbumMediaCallbacks {
                override fun onAlbumMediaLoad(cursor: Cursor?) {
                    // A null, empty or closed cursor gives the callback null instead of a URI.
                    if (cursor != null && cursor.count > 0 && !cursor.isClosed) {
                        // Only the row at position 0 is read, whatever the cursor's size.
                        cursor.moveToPosition(0)
                        val item = Item.valueOf(cursor)
                        val uri = item.contentUri
                        callbacks.invoke(uri)
                    } else {
                        callbacks.invoke(null)
                    }
                    // The collection is destroyed after the first load is delivered, in both
                    // branches.
                    mediaCollection.onDestroy();
                }

                override fun onAlbumMediaReset() {
                }

            })
            // Loading starts only after onCreate has registered the callbacks above.
            mediaCollection.load(album, false)
        }
    }

    /**
     * 获取选中的图片path
     *
     * @param data 回调Intent
     * @return 图片path
     */
    @JvmStatic
    fun getPathsForResult(data: Intent): List<String>? {
        // Returns null when the Intent has no extra under this key.
        return data.getStringArrayListExtra("extra_result_selection_path")
    }

    /**
     * 获取选中图片的Uri路径
     */
    @JvmStatic
    fun getUrisForResult(data: Intent): List<Uri> {
        return Matisse.obtainResult(data)
    }

    @JvmStatic
    @JvmOverloads
    fun selectedImagesActivity(activity: Activity, selectCount: Int ,requestCode: Int, hasCamera: Boolean = true, isSingle: Boolean = false
    , applyBtnText: String = "确认"){
        // applyBtnText is ignored here; isSingle is passed through as in the
        // fragment variant.
        Matisse.from(activity) //只选择图片
                .choose(MimeType.ofImage())
                .countable(true) //显示拍照按钮
                .capture(hasCamera) //是否单选
                .single(isSingle).autoHide(true).captureStrategy(CaptureStrategy(true, SHOP_IMAGE_FILE_PROVIDER)) //设置选择的最大数
                .maxSelectable(selectCount)
                .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .spanCount(1).imageEngine(NetImgEngine()) //跳转选择页面并等待结果
                .forResult(requestCode)
    }

    /**
     * Same settings as selectedImagesActivity, but the result is delivered to the fragment, and
     * the grid size is read from the fragment's resources.
     */
    @JvmStatic
    @JvmOverloads
    fun selectedImagesFragment(fragment: Fragment, selectCount: Int ,requestCode: Int, hasCamera: Boolean = true, isSingle: Boolean = false
                              , applyBtnText: String = "确认"){
        Matisse.from(fragment) //只选择图片
            .choose(MimeType.ofImage())
            .countable(true) //显示拍照按钮
            .capture(hasCamera) //是否单选
            .single(isSingle).autoHide(true).captureStrategy(CaptureStrategy(true, SHOP_IMAGE_FILE_PROVIDER)) //设置选择的最大数
            .maxSelectable(selectCount)
            .gridExpectedSize(fragment.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .spanCount(1).imageEngine(NetImgEngine()) //跳转选择页面并等待结果
            .forResult(requestCode)
    }
    /**
     * Authority given to CaptureStrategy in both picker methods for camera captures.
     */
    private const val SHOP_IMAGE_FILE_PROVIDER = "com.dradenor.parent.fileprovider"
}
