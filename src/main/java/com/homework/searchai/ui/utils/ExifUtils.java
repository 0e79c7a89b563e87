/*
 * Reads and writes EXIF metadata on image files and bakes the EXIF rotation into the pixels.
 * rotateImage90DegreeAndReplace drives most of the private helpers. It reads the Orientation tag
 * and measures the image without decoding it. It then decodes a downsampled bitmap sized to about
 * twice the screen, rotates it, encodes it as JPEG into a sibling ".tmp" file and renames that
 * over the original. The other public methods copy selected tags between files, convert between
 * tags and quarter turns, and store a Base64 JSON description; most failures are swallowed and
 * reported as null, false or no change.
 */
package com.homework.searchai.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileUriUtil;

import app.appinfo.AppGlobals;

public class ExifUtils {
    /**
     * Decodes the whole stream at the requested sample size. On OutOfMemoryError it retries with
     * options.inSampleSize doubled, at most twice more.
     */
    private static Bitmap createZoomOutBitmap(InputStream is, int sampleSize) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        is = makeInputBuffered(is);
        // A value of 1 or less leaves the option at its default, which BitmapFactory treats as no
        // subsampling.
        if (sampleSize > 1) {
            options.inSampleSize = sampleSize;
        }
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e0) {
            options.inSampleSize *= 2;
            try {
                bitmap = BitmapFactory.decodeStream(is, null, options);
            } catch (OutOfMemoryError e1) {
                options.inSampleSize *= 2;
                try {
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                } catch (Exception e2) {
                }
            }
        }
        // The stream is closed after decoding, and a failing close is ignored.
        try {
            is.close();
        } catch (IOException ioe) {
        }
        return bitmap;
    }

    /**
     * A file that cannot be opened yields null instead of an exception.
     */
    private static Bitmap createZoomOutBitmap(File file, int sampleSize) {
        Bitmap bitmap = null;
        try {
            bitmap = createZoomOutBitmap(new BufferedInputStream(new FileInputStream(file)), sampleSize);
        } catch (FileNotFoundException e) {
        }
        return bitmap;
    }

    /**
     * Takes the larger per-axis ratio for the image as given and for it turned a quarter turn,
     * then returns the smaller of the two, so the factor suits either orientation. Example: dest
     * 1080x1920, src 4000x3000 gives max(3,1)=3 and max(2,2)=2, so 2. A source smaller than the
     * target gives 0, which callers treat as no subsampling. A zero target returns 1 to avoid
     * dividing by zero.
     */
    private static int getSampleSizeAutoFitToScreen(int destW, int destH, int srcW, int srcH) {
        if (destH == 0 || destW == 0) {
            return 1;
        }
        return Math.min(Math.max(srcW / destW, srcH / destH), Math.max(srcH / destW, srcW / destH));
    }

    /**
     * Fills rect with the default display's pixel size, anchored at 0,0.
     */
    private static void getScreenRect(Context context, Rect rect) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        rect.set(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /**
     * Buffers the file stream before measuring; if the file cannot be opened, the null stream is
     * passed on.
     */
    private static boolean getZoomOutBitmapBound(File path, int scale, Rect bound) {
        InputStream is = null;
        try {
            is = makeInputBuffered(new FileInputStream(path));
        } catch (FileNotFoundException e) {
        }
        return getZoomOutBitmapBound(is, scale, bound);
    }

    /**
     * 524288 bytes is a 512 KiB buffer.
     */
    private static InputStream makeInputBuffered(InputStream inputStream) {
        return new BufferedInputStream(inputStream, 524288);
    }

    /**
     * Copies only the Orientation tag, using 1 when the source lacks it. Returns false only when
     * either file cannot be opened by ExifInterface; a failing save still returns true.
     */
    public static boolean copyExifOritation(String sourceFileName, String tempFileName) {
        try {
            ExifInterface sourceExif = new ExifInterface(sourceFileName);
            ExifInterface targetExif = new ExifInterface(tempFileName);
            targetExif.setAttribute("Orientation", sourceExif.getAttributeInt("Orientation", 1) + "");
            try {
                targetExif.saveAttributes();
                return true;
            } catch (IOException e2) {
                return true;
            }
        } catch (IOException e1) {
            return false;
        }
    }

    /**
     * Copies a fixed set of tags (date, flash, GPS position, camera make and model, white balance,
     * orientation) and saves. Does nothing if either path is empty or the file is missing, and
     * swallows any exception.
     */
    public static void copyExif(String oldPath, String newPath) {
        try {
            if (!(TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath) || !new File(oldPath).exists() || !new File(newPath).exists())) {
                ExifInterface oldExif = new ExifInterface(oldPath);
                ExifInterface newExif = new ExifInterface(newPath);
                newExif.setAttribute("DateTime", oldExif.getAttribute("DateTime"));
                newExif.setAttribute("Flash", oldExif.getAttribute("Flash"));
                newExif.setAttribute("GPSLatitudeRef", oldExif.getAttribute("GPSLatitudeRef"));
                newExif.setAttribute("GPSLongitudeRef", oldExif.getAttribute("GPSLongitudeRef"));
                newExif.setAttribute("Make", oldExif.getAttribute("Make"));
                newExif.setAttribute("Model", oldExif.getAttribute("Model"));
                newExif.setAttribute("WhiteBalance", oldExif.getAttribute("WhiteBalance"));
                newExif.setAttribute("GPSLatitude", oldExif.getAttribute("GPSLatitude"));
                newExif.setAttribute("GPSLongitude", oldExif.getAttribute("GPSLongitude"));
                newExif.setAttribute("Orientation", oldExif.getAttribute("Orientation"));
                newExif.saveAttributes();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the rotation stored in the EXIF orientation as clockwise quarter turns (0..3).
     */
    public static int getExifOrientation(String path) {
        // Stays 0 only if the file cannot be read; a missing tag reads as 1, and both map to 0
        // turns.
        int orientation = 0;
        try {
            orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
        } catch (Exception e) {
        }
        // Each mirrored tag is grouped with a rotated one and the mirroring is dropped. Example: 6
        // returns 1 and 8 returns 3.
        switch (orientation) {
            case 3:
            case 4:
                return 2;
            case 5:
            case 6:
                return 1;
            case 7:
            case 8:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Rotates with filtering. On OutOfMemoryError it retries up to three times, adding a further
     * 0.5 scale to the same matrix each time, so the output is 1/2, 1/4, then 1/8 size. It returns
     * null if every retry fails.
     */
    public static Bitmap rotationExifPic(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate((float) angle);
        Bitmap bm = null;
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e0) {
            try {
                matrix.postScale(0.5f, 0.5f);
                bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e1) {
                try {
                    matrix.postScale(0.5f, 0.5f);
                    bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e2) {
                    try {
                        matrix.postScale(0.5f, 0.5f);
                        bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e3) {
                    }
                }
            }
        }
        return bm;
    }

    /**
     * Only tags 6, 3 and 8 trigger a rewrite. Any other value, including the mirrored tags, leaves
     * the file untouched and returns null.
     */
    public static Uri rotateImage90DegreeAndReplace(Context context, String pic) {
        Uri uri = null;
        try {
            if (TextUtils.isEmpty(pic)) {
                return null;
            }
            ExifInterface exifInterface = new ExifInterface(pic);
            int degree = exifInterface.getAttributeInt("Orientation", 1);
            if (degree == 6 || degree == 3 || degree == 8) {
                File file = new File(pic);
                Bitmap bitmap = null;
                Rect rect = new Rect();
                getScreenRect(context, rect);
                Rect bound = new Rect();
                // Reads only the stored dimensions; the boolean result is ignored. On failure the
                // bound stays empty, which makes the sample size 0, meaning a full-size decode.
                getZoomOutBitmapBound(file, 1, bound);
                // The target is twice the screen on each axis. Example: a 1080x1920 screen and a
                // 4000x3000 photo give a 2160x3840 target and a sample size of 1.
                bitmap = createZoomOutBitmap(file, getSampleSizeAutoFitToScreen(rect.width() * 2, rect.height() * 2, bound.width(), bound.height()));
                if (degree == 6) {
                    bitmap = rotationExifPic(bitmap, 90);
                } else if (degree == 3) {
                    bitmap = rotationExifPic(bitmap, 180);
                } else if (degree == 8) {
                    bitmap = rotationExifPic(bitmap, 270);
                }
                // Reached as null when every scaled rotation attempt ran out of memory.
                if (bitmap == null) {
                    return null;
                }
                // The new pixels are written to a temporary file first, and the original file is
                // replaced only once encoding has succeeded.
                File tmp = new File(pic + ".tmp");
                FileOutputStream fos = null;
                boolean written = false;
                try {
                    fos = new FileOutputStream(tmp);
                    // Quality 100 is the highest JPEG setting; the result records whether encoding
                    // succeeded.
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e2) {
                    // a failed write leaves the original file in place
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
                // A failed rename is handled like a failed encode: the temp file is removed and
                // the original stays as it was.
                if (!written || !tmp.renameTo(file)) {
                    tmp.delete();
                    return null;
                }
                if (context != null) {
                    // The Uri uses the FileProvider authority from FileUriUtil.authority.
                    uri = FileProvider.getUriForFile(context, FileUriUtil.authority, file);
                }
            }
        } catch (Throwable t) {
        }
        // Null for an empty path, an unhandled tag, or anything thrown above, since Throwable is
        // caught.
        return uri;
    }

    /**
     * Fills bound with the image's dimensions without allocating pixels. Setting
     * inJustDecodeBounds makes BitmapFactory report only outWidth and outHeight. A sample size
     * above 1 shrinks the reported size accordingly.
     */
    private static boolean getZoomOutBitmapBound(InputStream is, int sampleSize, Rect bound) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        is = makeInputBuffered(is);
        opts.inJustDecodeBounds = true;
        if (sampleSize > 1) {
            opts.inSampleSize = sampleSize;
        }
        try {
            BitmapFactory.decodeStream(is, null, opts);
        } catch (OutOfMemoryError e0) {
            opts.inSampleSize *= 2;
            try {
                BitmapFactory.decodeStream(is, null, opts);
            } catch (OutOfMemoryError e1) {
                opts.inSampleSize *= 2;
                try {
                    BitmapFactory.decodeStream(is, null, opts);
                } catch (OutOfMemoryError e2) {
                }
            }
        }
        try {
            is.close();
        } catch (IOException ioe) {
        }
        // Non-positive sizes mean the header could not be read; bound is left unchanged.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return false;
        }
        bound.set(0, 0, opts.outWidth, opts.outHeight);
        return true;
    }

    /**
     * Takes the rotation in clockwise quarter turns and writes the matching non-mirrored tag.
     * Returns false only if the file cannot be opened; a failing save still returns true.
     */
    public static boolean setExifOrientation(String filepath, int degree) {
        try {
            ExifInterface exif = new ExifInterface(filepath);
            if (degree < 0) {
                // Negative turns are wrapped into range. Example: -1 gives (-1 % 4) + 4 = 3, which
                // writes tag 8, and 5 gives 1, which writes tag 6.
                degree = (degree % 4) + 4;
            } else {
                degree %= 4;
            }
            if (degree == 0) {
                exif.setAttribute("Orientation", "1");
            } else if (degree == 1) {
                exif.setAttribute("Orientation", "6");
            } else if (degree == 2) {
                exif.setAttribute("Orientation", "3");
            } else if (degree == 3) {
                exif.setAttribute("Orientation", "8");
            }
            try {
                exif.saveAttributes();
                return true;
            } catch (IOException e2) {
                return true;
            }
        } catch (IOException e1) {
            return false;
        }
    }

    /**
     * Stores the network name, device model and app version as Base64 JSON in ImageDescription. It
     * only sets the attribute, so the caller must still call saveAttributes on exif.
     */
    public static void setExifInfo(Context context, ExifInterface exif) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        String ssid;
        if (wifiManager != null) {
            ssid = wifiManager.getConnectionInfo().getSSID();
        } else {
            ssid = "";
        }
        // fall back to the active network's extra info when the wifi SSID is not available
        if (TextUtils.isEmpty(ssid) || ssid.contains("unknown")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // getExtraInfo may return null; the JSON step below writes "" in that case.
                    ssid = activeNetworkInfo.getExtraInfo();
                }
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("ssid", ssid != null ? ssid : "");
            info.put("phoneModel", Build.MODEL);
            info.put("appVersion", AppGlobals.versionName);
        } catch (JSONException e) {
        }
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output. getBytes uses the
        // platform charset, which is UTF-8 on Android.
        exif.setAttribute("ImageDescription", Base64.encodeToString(info.toString().getBytes(), 0));
    }
}
