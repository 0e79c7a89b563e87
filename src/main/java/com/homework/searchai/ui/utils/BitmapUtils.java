/*
 * Static helpers for decoding, clipping, rotating and saving Android bitmaps. Decoding reads only
 * the bounds first, sizes a target with getResizedDimension, then decodes with a power-of-two
 * sample size from findBestSampleSize. Shape cropping paints the path as a mask through clipPath
 * and draws the source over it with SRC_IN, then may rotate the result via getBitmapByMatrix.
 * Saving writes once and, if the file will not decode, writes again in a format from
 * getBitmapFormatWithPath.
 */
package com.homework.searchai.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Attempt budget handed to getBitmapByMatrix when rotating a cropped shape.
     */
    private static final int MAX_CROP_LOOP = 8;

    /**
     * Paints the path as a mask and leaves the paint in SRC_IN mode, so the next bitmap drawn with
     * this paint keeps only pixels where the mask was painted. Paint must not be null.
     */
    public static void clipPath(Canvas canvas, Path path, Paint paint, boolean isAdsorbFrame) {
        if (canvas == null || path == null) {
            return;
        }
        if (isAdsorbFrame) {
            // Inverse fill paints everything outside the path, so the later draw keeps the
            // surroundings instead of the interior.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }
        paint.setAntiAlias(true);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.drawPath(path, paint);
        // Set only after the mask is drawn; on an empty canvas SRC_IN would paint nothing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Leaves the caller's path at EVEN_ODD whatever fill type it had before.
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * Returns a new bitmap sized to the path's bounds, or to the whole source when the path is
     * null, holding the source pixels under the path and rotated by rotate degrees when non-zero;
     * null for a recycled or null source or empty bounds.
     */
    public static Bitmap clipPathShape(Bitmap srcBit, Path mClipPath, int rotate,
                                       boolean isClip, boolean isRestorePath, boolean isAdsorbFrame) {
        if (srcBit == null || srcBit.isRecycled()) {
            return null;
        }

        Bitmap retShapeBit = null;
        int srcBitWidth = srcBit.getWidth();
        int srcBitHeight = srcBit.getHeight();
        RectF rectF = new RectF();
        int borderWidth = srcBitWidth;
        int borderHeight = srcBitHeight;
        if (mClipPath != null) {
            mClipPath.computeBounds(rectF, true);
            borderWidth = (int) rectF.width();
            borderHeight = (int) rectF.height();
            if (isRestorePath) {
                // Moves the path to the origin to match the output canvas; the normal return moves
                // it back.
                mClipPath.offset(-rectF.left, -rectF.top);
            }
        }
        if (borderWidth <= 0 || borderHeight <= 0) {
            return retShapeBit;
        }
        //保存形状图
        retShapeBit = Bitmap.createBitmap(borderWidth, borderHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(retShapeBit);
        Rect src = new Rect();
        if (isClip) {
            // Centers the source window: a 400x300 source with 200x100 bounds gives the window
            // (100,100,300,200).
            int left = (srcBitWidth - borderWidth) / 2;
            int top = (srcBitHeight - borderHeight) / 2;
            src.set(left, top, left + borderWidth, top + borderHeight);
        } else {
            // With a null path rectF stays empty, so this window is the whole source.
            src.set((int) rectF.left, (int) rectF.top, (int) rectF.left + borderWidth, (int) rectF.top + borderHeight);
        }
        Rect dst = new Rect();
        dst.set(0, 0, borderWidth, borderHeight);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mClipPath != null) {
            clipPath(c, mClipPath, p, isAdsorbFrame);
        }
        if (!srcBit.isRecycled()) {
            c.drawBitmap(srcBit, src, dst, p);
        }
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            try {
                retShapeBit = getBitmapByMatrix(retShapeBit, matrix, MAX_CROP_LOOP);
            } catch (Exception e) {
                // If rotation fails, the unrotated shape is returned.
                return retShapeBit;
            }
        }
        if (mClipPath != null && isRestorePath) {
            mClipPath.offset(rectF.left, rectF.top);
        }
        return retShapeBit;
    }

    /**
     * Writes the bitmap, then decodes only the file's bounds; a non-positive width means the file
     * is not a readable image, so it is written again in the format getBitmapFormatWithPath picks
     * for format. Write errors are swallowed, giving callers no failure signal.
     */
    public static void compressBitmap(Bitmap bitmap, File dstFile, Bitmap.CompressFormat compressFormat,
                                      int quality, String format) {
        try (FileOutputStream out = new FileOutputStream(dstFile)) {
            bitmap.compress(compressFormat, quality, out);
        } catch (Throwable ignored) {
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dstFile.getAbsolutePath(), options);
        if (options.outWidth <= 0) {
            compressFormat = getBitmapFormatWithPath(format);
            try (FileOutputStream out = new FileOutputStream(dstFile)) {
                bitmap.compress(compressFormat, quality, out);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Both requested sizes zero decodes at full size in one pass; otherwise a bounds-only pass
     * feeds the sizing math before the real decode. config[0], if given, replaces ARGB_8888.
     */
    public static Bitmap decodeBitmap(Context context, byte[] byteArray, int reqWidth, int reqHeight,
                                      int imageViewType, Bitmap.Config... config) {
        if (byteArray == null) {
            return null;
        }
        Bitmap bitmap;
        BitmapFactory.Options options = getDefaultBitmapOptions(context);
        if (config != null && config.length > 0) {
            options.inPreferredConfig = config[0];
        }

        if ((reqWidth == 0) && (reqHeight == 0)) {
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        } else {
            // If we have to resize this image, first get the natural bounds.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = getResizedDimension(reqWidth, reqHeight, actualWidth, actualHeight);
            // Arguments are swapped to size the height: a 1000x1000 request for a 4000x3000 image
            // gives 1000 by 750.
            int desiredHeight = getResizedDimension(reqHeight, reqWidth, actualHeight, actualWidth);
            // Decode to the nearest power of two scaling factor.
            options.inJustDecodeBounds = false;
            options.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

            // A failed second decode leaves the bitmap null, which is returned as is.
            long bitmapSize = bitmap != null ? (long) bitmap.getByteCount() : 0L;
        }

        return bitmap;
    }

    /**
     * Returns the largest power of two not above the larger shrink ratio, at least 1;
     * Math.max(...,1) prevents division by zero. Example: 4000x3000 to 1000x750 gives ratio 4, and
     * n doubles 1, 2, 4, stopping because 8 exceeds 4.
     */
    private static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / Math.max(desiredWidth, 1);
        double hr = (double) actualHeight / Math.max(desiredHeight, 1);
        double ratio = Math.max(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * Copies the whole bitmap through the matrix. Each OutOfMemoryError halves the matrix scale
     * and spends one attempt; when cropLoopTime is used up a plain Exception is thrown.
     */
    private static Bitmap getBitmapByMatrix(Bitmap bitmap, Matrix matrix, int cropLoopTime) throws Exception {
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        while (cropLoopTime > 0) {
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
            } catch (OutOfMemoryError error) {
                matrix.postScale(0.5f, 0.5f);
                cropLoopTime--;
                getBitmapByMatrix(bitmap, matrix, cropLoopTime);
            }
        }
        throw new Exception();
    }

    /**
     * Containing png gives PNG, webp gives WEBP, and anything else, including an unreadable file,
     * gives JPEG.
     */
    public static Bitmap.CompressFormat getBitmapFormatWithPath(String path) {
        String imageFormat = getImageFormat(path);
        Bitmap.CompressFormat bitmapFormat = Bitmap.CompressFormat.JPEG;
        if (!TextUtils.isEmpty(imageFormat)) {
            if (imageFormat.contains("png")) {
                bitmapFormat = Bitmap.CompressFormat.PNG;
            } else if (imageFormat.contains("webp")) {
                bitmapFormat = Bitmap.CompressFormat.WEBP;
            }
        }
        return bitmapFormat;
    }


    private static BitmapFactory.Options getDefaultBitmapOptions(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inInputShareable = true;
        return options;
    }

    /**
     * Reads only the header, so no pixels are allocated; the MIME type is null when the file
     * cannot be decoded.
     */
    public static String getImageFormat(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outMimeType;
    }

    /**
     * Always decodes in two passes; with both requested sizes zero getResizedDimension returns the
     * actual sizes, so the sample size is 1.
     */
    public static Bitmap decodeBitmap(Context context, String pathName,
                                      int reqWidth, int reqHeight, int imageViewType, Bitmap.Config... config) {
        BitmapFactory.Options options = getDefaultBitmapOptions(context);
        if (config != null && config.length > 0) {
            options.inPreferredConfig = config[0];
        }
        // If we have to resize this image, first get the natural bounds.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        // Then compute the dimensions we would ideally like to decode to.
        int desiredWidth = getResizedDimension(reqWidth, reqHeight, actualWidth, actualHeight);
        int desiredHeight = getResizedDimension(reqHeight, reqWidth, actualHeight, actualWidth);
        // Decode to the nearest power of two scaling factor.
        options.inJustDecodeBounds = false;
        options.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap tempBitmap = BitmapFactory.decodeFile(pathName, options);
        return tempBitmap;
    }

    /**
     * Computes one target side inside the requested box, keeping aspect ratio; a zero limit means
     * unconstrained.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
                                           int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            // Only the other side is limited, so this side scales by the same factor: limit 500 on
            // an actual 1000 turns a primary of 2000 into 1000.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        if (maxSecondary == 0) {
            return maxPrimary;
        }

        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;

        // If the resized image would be larger than maxSecondary, then constrain the main dimension.
        if (resized * ratio > maxSecondary) {
            // Shrinks the primary so the other side fits: limit 1000 with ratio 4000/3000 gives
            // 750.
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

}
