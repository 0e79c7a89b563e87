/*
 * Storage-gated image helpers. Both entry points first check read and write external storage
 * permissions through PermissionCheck. getFirstImage queries media through Matisse's
 * AlbumMediaCollection and hands the first row's content Uri, or null, to its callback.
 * startSelectedImagesActivity opens the selection screen through AlbumUtil when permission is
 * held; otherwise it shows noSDCardDialog and requests permission on confirm.
 */
package com.dradenor.camera.util

import dialog.BaseDialog

import android.Manifest
import android.app.Activity
import android.database.Cursor
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import storage.StorageDirProvider

import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import com.dradenor.camera.R
import com.dradenor.permission.CallBack
import com.dradenor.permission.PermissionCheck

import selectconfig.ImageSelectConfig

import dialogutil.DialogHelper

object GalleryUtil {

    /**
     * 相册中的第一张图片，没有存储权限或没有图片时回调null
     */
    @JvmStatic
    fun getFirstImage(context: FragmentActivity, callbacks: CallBack<Uri?>) {
        if (PermissionCheck.hasPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) {
            // These writes go to the shared ImageSelectConfig singleton, so they stay in effect
            // for any later code that reads it.
            ImageSelectConfig.getInstance().storageDir = StorageDirProvider.getStorageDir()
            ImageSelectConfig.getInstance().isRecommend = true
            ImageSelectConfig.getInstance().isCancelable = true
            val mAlbumCollection = AlbumMediaCollection()
            val album = Album(
                (-1).toString(),
                Uri.parse(""),
                "",
                0L
            )
            // Callbacks are registered here and the query only starts with load below, so onCreate
            // has to come first.
            mAlbumCollection.onCreate(context, object : AlbumMediaCollection.AlbumMediaCallbacks {
                override fun onAlbumMediaLoad(cursor: Cursor?) {
                    // A null, empty or already closed cursor is reported as null, the same as the
                    // no-permission case.
                    if (cursor != null && cursor.count > 0 && !cursor.isClosed) {
                        // Item.valueOf reads whichever row the cursor points at, so it is moved to
                        // row 0 first.
                        cursor.moveToPosition(0)
                        val item = Item.valueOf(cursor)
                        val img = item.contentUri
                        callbacks.call(img)
                    } else {
                        callbacks.call(null)
                    }
                    // The collection is destroyed after the first result, whichever branch ran.
                    mAlbumCollection.onDestroy()
                }

                override fun onAlbumMediaReset() {
                }
            })
            mAlbumCollection.load(album, false)
        } else {
            // Without both permissions nothing is queried and the callback gets null at once.
            callbacks.call(null)
        }
    }

    /**
     * Each button dismisses the dialog before calling back: cancel with false, confirm with true.
     */
    @JvmStatic
    fun noSDCardDialog(
        activity: Activity,
        callback: CallBack<Boolean?>
    ) {
        val dialogUtil = DialogHelper()
        dialogUtil.createDialog(activity)
            .setTitle("开启存储权限")
            .setMessage("如需选取照片用于搜索答疑，请开启存储权限")
            .setRightButton("确认").setLeftButton("取消")
            .setListener(object : BaseDialog.DialogClickListener {
                override fun OnLeftButtonClick() {
                    dialogUtil.dismissDialog()
                    callback.call(false)
                }

                override fun OnRightButtonClick() {
                    dialogUtil.dismissDialog()
                    callback.call(true)
                }

            }).show()
    }

    /**
     * When permission is already held, the callback is not called; on the dialog path it gets true
     * only once permission is granted and the screen opened, and false on cancel or denial.
     */
    @JvmStatic
    fun startSelectedImagesActivity(
        activity: Activity,
        size: Int,
        resultCode: Int,
        isSingle: Boolean = false,
        callback: CallBack<Boolean?>
    ) {
        if (PermissionCheck.hasPermissions(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {

            AlbumUtil.selectedImagesActivity(
                activity,
                size,
                resultCode,
                false,
                isSingle,
                "去检查"
            )
            // Passing 0 as the exit animation leaves the current screen without one.
            activity.overridePendingTransition(R.anim.fuse_gallery_anim_in, 0)
        } else {
            noSDCardDialog(activity, object : CallBack<Boolean?> {
                override fun call(b: Boolean?) {
                    if (b == true) {
                        // The first lambda runs once the permissions are granted, the second when
                        // they are denied.
                        PermissionCheck.checkPermission(activity, { permissions: List<String>? ->
                            AlbumUtil.selectedImagesActivity(
                                activity,
                                size,
                                resultCode,
                                false,
                                isSingle,
                                "去检查"
                            )
                            activity.overridePendingTransition(R.anim.fuse_gallery_anim_in, 0)
                            callback.call(true)
                        }, {
                            callback.call(false)
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        callback.call(false)
                    }
                }
            })
        }
    }

    /**
     * 未指定是否单选时，最多只能选一张即为单选
     */
    @JvmStatic
    fun startSelectedImagesActivity(
        activity: Activity,
        size: Int,
        resultCode: Int,
        callback: CallBack<Boolean?>
    ) {
        // Single selection follows from size: 1 or 0 gives true, 9 gives false. Kotlin calls with
        // these four arguments resolve here, since this overload needs no default value.
        startSelectedImagesActivity(activity, size, resultCode, size <= 1, callback)
    }
}
