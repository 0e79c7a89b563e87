/*
 * Reads the EXIF orientation of a photo, can bake that rotation into the file's pixels, and stamps
 * capture metadata into EXIF. Rewriting a photo runs in a fixed order: measure the display, read
 * the image bounds, derive a sample size, decode a downsampled bitmap, rotate it with a Matrix,
 * then encode JPEG to a .tmp file and rename it over the original. The decode and rotate steps
 * retry at a smaller scale after an OutOfMemoryError, and the rewrite methods return null on
 * failure. The metadata methods store network name, device model and app version as Base64 JSON in
 * the image description tag.
 */
package com.dradenor.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.appinfo.AppGlobals;

public class ExifUtils {

    /**
     * 从图像EXIF信息中提取旋转方向
     * <p>
     * EXIF方向值对应的顺时针旋转角度：
     * <p>
     * 1 = 0 2 = 0 3 = 180 4 = 180 5 = 90 6 = 90 7 = 270 8 = 270
     *
     * @param path 照片的路径
     * @return 顺时针旋转的90度步数（0~3），读取失败时为0
     */
    public static int getExifOrientation(final String path) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            // 读取Exif文件
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
        }
        // If the constructor throws either caught exception, exif stays null and the method
        // returns 0.
        if (exif != null) {
            // A missing tag defaults to 1 (normal), which reaches the default branch and gives 0.
            // Each mirrored value is grouped with a rotation and its mirroring is ignored: 5
            // (transpose) counts as 6, 4 (flip vertical) as 3, and 7 (transverse) as 8.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        // 旋转图像90度
                        degree = 1;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        // 旋转图像180度
                        degree = 2;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        // 将图像旋转270度
                        degree = 3;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
        }
        return degree;
    }

    /**
     * 计算适合铺满屏幕的采样率
     *
     * @param screenWidth
     * @param screenHeight
     * @param bitmapWidth
     * @param bitmapHeight
     * @return
     */
    private static int getSampleSizeAutoFitToScreen(int screenWidth, int screenHeight, int bitmapWidth,
                                                    int bitmapHeight) {
        // A zero screen dimension would divide by zero below, so no downsampling is requested.
        if (screenHeight == 0 || screenWidth == 0) {
            return 1;
        }

        int sampleSize = 1;
        int sampleSizeW = bitmapWidth / screenWidth;
        int sampleSizeH = bitmapHeight / screenHeight;
        int sampleSizeW2 = bitmapHeight / screenWidth;
        int sampleSizeH2 = bitmapWidth / screenHeight;

        // Each orientation uses the larger of its width and height quotients, and the smaller of
        // the two orientation results is kept, so the image is fitted whichever way it is held.
        // For a 1080x1920 screen and a 4000x3000 image: max(3,1)=3 and max(2,2)=2, giving 2.
        // Integer division gives 0 for images smaller than the screen; createZoomOutBitmap then
        // leaves the sample size unset.
        sampleSize = Math.min(Math.max(sampleSizeW, sampleSizeH), Math.max(sampleSizeW2, sampleSizeH2));
        return sampleSize;
    }

    /**
     * 获取屏幕的大小 为了定位， 长和宽
     */
    private static void getScreenRect(Context context, Rect rect) {

        // Fills rect with the default display's pixel width and height, anchored at 0,0; the
        // callers use only its width() and height().
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        rect.set(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /**
     * 把给出的输入流包装成一个 带缓冲区的输入流
     *
     * @param stream
     * @return
     */
    private static InputStream makeInputBuffered(InputStream stream) {
        return new BufferedInputStream(stream, 512 * 1024);
    }

    private static boolean getZoomOutBitmapBound(InputStream inputStream, int zoomOut, Rect rect) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream bufferedStream = makeInputBuffered(inputStream);

        options.inJustDecodeBounds = true; // 关键代码。因为下面采样用的是手动图像缩小， 所以要告诉 解码器 只用提供图像边界即可
        if (zoomOut > 1) {
            options.inSampleSize = zoomOut;
        }

        try {
            // Each OutOfMemoryError retries with inSampleSize doubled, up to three attempts in
            // total; a third failure is swallowed, and the dimension check below decides the
            // result.
            BitmapFactory.decodeStream(bufferedStream, null, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize *= 2;
            try {
                BitmapFactory.decodeStream(bufferedStream, null, options);
            } catch (OutOfMemoryError e1) {
                options.inSampleSize *= 2;
                try {
                    BitmapFactory.decodeStream(bufferedStream, null, options);
                } catch (OutOfMemoryError e2) {
                }
            }
        }

        // Closing the buffered wrapper also closes the stream it wraps, so the stream passed in
        // cannot be read again afterwards.
        try {
            bufferedStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The dimensions are not positive when decoding failed; false is then returned and rect
        // keeps its previous value.
        if (options.outWidth > 0 && options.outHeight > 0) {
            rect.set(0, 0, options.outWidth, options.outHeight);
            return true;
        }
        return false;
    }

    /**
     * Decodes pixels from the stream at 1/zoomOut scale per side; a zoomOut of 0 or 1 keeps the
     * options' default sample size. Like the bounds reader, it retries twice with the sample size
     * doubled and closes the stream, returning null if no attempt produced a bitmap.
     */
    private static Bitmap createZoomOutBitmap(final InputStream fis, final int zoomOut) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream bufferedStream = makeInputBuffered(fis);
        if (zoomOut > 1) {
            options.inSampleSize = zoomOut;
        }
        try {
            bitmap = BitmapFactory.decodeStream(bufferedStream, null, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize *= 2;
            try {
                bitmap = BitmapFactory.decodeStream(bufferedStream, null, options);
            } catch (OutOfMemoryError e1) {
                options.inSampleSize *= 2;
                try {
                    bitmap = BitmapFactory.decodeStream(bufferedStream, null, options);
                } catch (Exception e2) {
                }
            }
        }
        try {
            bufferedStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns null when the file cannot be opened; otherwise the stream overload closes the stream
     * it is given.
     */
    private static Bitmap createZoomOutBitmap(final File f, final int zoomOut) {
        try {
            return createZoomOutBitmap(new BufferedInputStream(new FileInputStream(f)), zoomOut);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A missing file is only logged, and the stream overload is still called with whatever stream
     * was opened.
     */
    private static boolean getZoomOutBitmapBound(File file, int zoomOut, Rect rect) {
        InputStream is = null;

        try {
            is = makeInputBuffered(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return getZoomOutBitmapBound(is, zoomOut, rect);
    }

    /**
     * Returns a new bitmap rotated clockwise by degree; createBitmap sizes the output to the
     * rotated bounds, so 90 or 270 swaps width and height. A null input gives null.
     */
    private static Bitmap rotationExifPic(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degree); // 旋转angle度
        Bitmap bitmap2 = null;

        try {
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // 旋转时，捕获oom转为缩小位图
            try {
                // postScale compounds, so the three retries draw at 0.5, 0.25 and 0.125 of each
                // side: 4000x3000 turned 90 degrees is 3000x4000, then 1500x2000, 750x1000 and
                // 375x500.
                matrix.postScale(0.5f, 0.5f);
                bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
                try {
                    matrix.postScale(0.5f, 0.5f);
                    bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e2) {
                    try {
                        matrix.postScale(0.5f, 0.5f);
                        bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                true);
                    } catch (OutOfMemoryError e3) {
                        e3.printStackTrace();
                    }
                }
            }

        }

        // bitmap2 is null only when all four attempts ran out of memory.
        return bitmap2;
    }

    /**
     * @param filePath
     * @return uri for filepath //旋转后替换
     */
    public static Uri rotateImage90DegreeAndReplace(Context context, String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }

            ExifInterface exif = null;
            exif = new ExifInterface(filePath);
            int orien = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation values rewrite the file; normal, mirrored or missing
            // orientations skip to the end and return null without touching it.
            if (orien == ExifInterface.ORIENTATION_ROTATE_270 || orien == ExifInterface.ORIENTATION_ROTATE_90
                    || orien == ExifInterface.ORIENTATION_ROTATE_180) {

                File file = new File(filePath);
                Rect screenRect = new Rect();
                ExifUtils.getScreenRect(context, screenRect);

                int sampleSize = 1;
                Rect imageRect = new Rect();
                // Bounds are read at full size. If they cannot be read, imageRect stays empty, the
                // sample size works out to 0, and the whole image is decoded unscaled.
                ExifUtils.getZoomOutBitmapBound(file, 1, imageRect);
                sampleSize = ExifUtils.getSampleSizeAutoFitToScreen(screenRect.width(), screenRect.height(),
                        imageRect.width(), imageRect.height());
                Bitmap bitmap = ExifUtils.createZoomOutBitmap(file, sampleSize);
                if (orien == ExifInterface.ORIENTATION_ROTATE_90) { // 顺时针旋转90
                    bitmap = ExifUtils.rotationExifPic(bitmap, 90);
                } else if (orien == ExifInterface.ORIENTATION_ROTATE_180) {// 顺时旋转180
                    bitmap = ExifUtils.rotationExifPic(bitmap, 180);
                } else if (orien == ExifInterface.ORIENTATION_ROTATE_270) { // 顺时针旋转270
                    bitmap = ExifUtils.rotationExifPic(bitmap, 270);
                }

                // A null here means decoding or every rotation attempt failed, and the original
                // file has not been touched.
                if (bitmap == null) {
                    return null;
                }
                // The new pixels are written to a temporary file first, and the original file is
                // replaced only once encoding has succeeded.
                File tmp = new File(filePath + ".tmp");
                FileOutputStream out = null;
                boolean written = false;
                try {
                    out = new FileOutputStream(tmp);
                    // Quality 100 keeps JPEG loss as low as the encoder allows; compress returns
                    // false if encoding fails, which leaves written false.
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
                // renameTo moves the temp file over the original. If encoding or the rename
                // failed, the temp file is deleted and the original file stays in place.
                if (!written || !tmp.renameTo(file)) {
                    tmp.delete();
                    return null;
                }
                return Uri.fromFile(file);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        } catch (IllegalArgumentException error) {
            error.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        // Each caught exception or Error, including an OutOfMemoryError from any step, ends here
        // with a null result.
        return null;
    }

    /**
     * Same pipeline as the two-argument overload, plus an extra clockwise rotation by degree after
     * the EXIF rotation: for orientation 6 and degree 90, the saved image ends up turned 180
     * degrees. The extra rotation is reached only when the tag is 3, 6 or 8; any other tag returns
     * null with the file unchanged.
     */
    public static Uri rotateImage90DegreeAndReplace(Context context, String filePath,int degree) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }

            ExifInterface exif = null;
            exif = new ExifInterface(filePath);
            int orien = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            if (orien == ExifInterface.ORIENTATION_ROTATE_270 || orien == ExifInterface.ORIENTATION_ROTATE_90
                    || orien == ExifInterface.ORIENTATION_ROTATE_180) {

                File file = new File(filePath);
                Rect screenRect = new Rect();
                ExifUtils.getScreenRect(context, screenRect);

                int sampleSize = 1;
                Rect imageRect = new Rect();
                ExifUtils.getZoomOutBitmapBound(file, 1, imageRect);
                sampleSize = ExifUtils.getSampleSizeAutoFitToScreen(screenRect.width(), screenRect.height(),
                        imageRect.width(), imageRect.height());
                Bitmap bitmap = ExifUtils.createZoomOutBitmap(file, sampleSize);
                if (orien == ExifInterface.ORIENTATION_ROTATE_90) { // 顺时针旋转90
                    bitmap = ExifUtils.rotationExifPic(bitmap, 90);
                } else if (orien == ExifInterface.ORIENTATION_ROTATE_180) {// 顺时旋转180
                    bitmap = ExifUtils.rotationExifPic(bitmap, 180);
                } else if (orien == ExifInterface.ORIENTATION_ROTATE_270) { // 顺时针旋转270
                    bitmap = ExifUtils.rotationExifPic(bitmap, 270);
                }

                // A degree of zero or below adds no rotation.
                if(degree > 0){
                    bitmap = ExifUtils.rotationExifPic(bitmap, degree);
                }

                if (bitmap == null) {
                    return null;
                }
                File tmp = new File(filePath + ".tmp");
                FileOutputStream out = null;
                boolean written = false;
                try {
                    out = new FileOutputStream(tmp);
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
                if (!written || !tmp.renameTo(file)) {
                    tmp.delete();
                    return null;
                }
                return Uri.fromFile(file);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        } catch (IllegalArgumentException error) {
            error.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the Base64 metadata and sets it on the given exif in memory only; the caller must
     * call saveAttributes for it to reach the file.
     */
    public static void setExifInfo(Context activity, ExifInterface exif) {

        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifiName = "";
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            wifiName = info.getSSID();
        }

        // When no SSID is available, or it contains "unknown", the active network's extra info is
        // used instead, but only while that network is connected. That value can be null, which
        // the JSON step maps to an empty string.
        if (TextUtils.isEmpty(wifiName) || wifiName.contains("unknown")) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    wifiName = info.getExtraInfo();
                }
            }

        }

         JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("ssid", wifiName != null ? wifiName : "");
            mJsonObject.put("phoneModel", Build.MODEL);
            mJsonObject.put("appVersion", String.valueOf(AppGlobals.getVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts a line break every 76 characters and at the end, so the stored
        // description is multi-line encoded text of the JSON with keys ssid, phoneModel and
        // appVersion.
        String mMetaData = Base64.encodeToString(mJsonObject.toString().getBytes(), Base64.DEFAULT);

        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, mMetaData);

    }

       /**
        * Unlike the two-argument overload, this opens the file itself, uses the application
        * context, also writes a capture time, and saves. A failure to open the file propagates as
        * IOException, while a failed save is only logged.
        */
       public static void setExifInfo(String filePath) throws IOException {

        Context context = AppGlobals.sApplication;
        ExifInterface exif = new ExifInterface(filePath);

        /** 拍照时间 */
        long captureTime = System.currentTimeMillis();
        // The capture time is written as decimal epoch milliseconds, not in the colon-separated
        // EXIF date form.
        exif.setAttribute(ExifInterface.TAG_DATETIME, String.valueOf(captureTime));

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifiName = "";
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            wifiName = info.getSSID();
        }

        if (TextUtils.isEmpty(wifiName) || wifiName.contains("unknown")) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    wifiName = info.getExtraInfo();
                }
            }

        }


        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("ssid", wifiName != null ? wifiName : "");
            mJsonObject.put("phoneModel", Build.MODEL);
            mJsonObject.put("appVersion", String.valueOf(AppGlobals.getVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String metaData = Base64.encodeToString(mJsonObject.toString().getBytes(), Base64.DEFAULT);

        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, metaData);

        try {
            // saveAttributes writes every attribute set above into the file; without it, both the
            // time and the description would stay in memory only.
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
