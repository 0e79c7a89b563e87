/*
 * Static helpers for the camera screens that work independently of each other. avoidFastClick
 * debounces clicks through one shared static timestamp. compressImage writes a bitmap as a JPEG of
 * at most about 200 KB into the photo directory. copyGalleryImage copies a content URI into a file
 * and then passes that file to ExifUtils. fullScreenAndSetContent makes an activity full screen
 * before inflating its layout.
 */
package com.dradenor.camera.util;


import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;

import com.syronix.baseutil.BaseUtilConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;


import app.util.StorageDirs;

public class CameraUtil {

    /**
     * One timestamp for the whole process, so an accepted click anywhere starts the one-second
     * window for every caller.
     */
    private static long lastClickTime= 0;
    private static final long PER_TIME=1000;

    /**
     * Accepts a click only when more than 1000 ms have passed since the last accepted one, and
     * rejected calls do not move the window: accepted at 5000, a call at 5800 returns false, and
     * one at 6001 returns true.
     */
    public static boolean avoidFastClick(){
        long now = System.currentTimeMillis();
        if(now-lastClickTime>PER_TIME){
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 压缩图片
     */
    public static File compressImage(Bitmap bitmap, String fileName) {
        // When a file with this name already exists, it is returned as it is and the bitmap is
        // ignored.
        String saveDir = new StringBuilder().append(StorageDirs.resolveDir(StorageDirs.PHOTO)
                .getAbsolutePath()).append(File.separator).append(fileName).toString();
        File file = new File(saveDir);
        if (file.exists()) {
            return file;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，把压缩后的数据存放到baos中
        } catch (Throwable e){
            return null;
        }
        // Quality starts at 100 and drops by 10 until the size in whole KB is 200 or less. For
        // example, 350 KB at 100 and 240 KB at 90 stops at 80 with 180 KB. If quality reaches 0,
        // that output is kept even if it is still larger.
        while (options > 0 && baos.toByteArray().length / 1024 > 200) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        FileOutputStream fos;
        // A failed write removes any partial file and returns null.
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());//写入到文件中
            fos.flush();
            fos.close();
        }catch (IOException e){
            file.delete();
            return null;
        }
        return file;
    }

    public static void copyGalleryImage(Context mContext, Uri input, File outputFile) {

        InputStream in = null;
        OutputStream out = null;
        // Set only after copyStream returns, so any exception during open or copy leaves it false.
        boolean copied = false;
        try {
            // Copy errors are only logged; the rotation below is skipped if the copy did not complete.
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            in = mContext.getContentResolver().openInputStream(input);
            out = new FileOutputStream(outputFile);
            BaseUtilConfig.Companion.copyStream(in, out);
            copied = true;
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (RuntimeException re) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioee) {
            }
        }
        // A failed copy deletes outputFile, even one that existed before this call.
        if (!copied) {
            outputFile.delete();
            return;
        }
        try {
            // ExifUtils runs only on a fully copied file, and any exception it throws is ignored.
            ExifUtils.rotateImage90DegreeAndReplace(mContext, outputFile.getAbsolutePath());
        } catch (Exception e) {

        }
    }

    /**
     * The cutout mode is set through reflection to 1, the platform's short-edges value, on API 28
     * and later. Any throwable is swallowed, so if the reflection fails, setContentView is never
     * reached and the activity gets no layout.
     */
    public static void fullScreenAndSetContent(Activity activity, int layoutId) {
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field layoutInDisplayCutoutMode = lp.getClass().getField("layoutInDisplayCutoutMode");
                layoutInDisplayCutoutMode.set(lp, 1);
                activity.getWindow().setAttributes(lp);
            }
            activity.setContentView(layoutId);
        }catch (Throwable e){

        }
    }


}
