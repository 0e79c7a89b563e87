/*
 * Utility methods for placing, sizing and checking views that show ads, along with bitmap, hashing
 * and stream helpers. No state is shared between the methods. Several algorithm names, charsets,
 * log tags and patterns are built at call time by StringDecoder.decode. AdConfig is read only
 * through its strategy.limits fields, and each level of that chain may be null. The visibility
 * check measures the view's on-screen rectangle and then walks up its ancestors, comparing it with
 * sibling views drawn after it.
 */
package com.tornerel.tax.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import codec.StringDecoder;
import com.tornerel.tax.adconfig.AdConfig;
import app.chat.LogUtil2;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

/**
 * Util class
 */
public class CommonUtils {

    static {
        // Runs a decode call once when the class is loaded, before any method can execute, and
        // discards its result.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Multiplies by the display density, then adds 0.5 before truncating, so positive results
     * round to the nearest pixel; for example, 10 dip at density 2.625 gives 26.25 + 0.5 = 26.75,
     * which becomes 26.
     */
    public static int dipToPx(Context context, int dip) {
        float v = context.getResources().getDisplayMetrics().density;
        return (int) (dip * v + 0.5f);
    }

    /**
     * Does nothing when the view has no parent or its parent is not a ViewGroup, so it can be
     * called on a view that was never attached.
     */
    public static void removeFromParent(View presentedView) {
        if (presentedView.getParent() == null) {
            return;
        }
        if (presentedView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) presentedView.getParent();
            viewGroup.removeView(presentedView);
        }
    }

    /**
     * Position codes map to corners: 1 is top-right, 2 top-left, 3 bottom-right and 4 bottom-left.
     * Any other code leaves the container's default placement, and a container type not handled
     * here gets plain size-only params.
     */
    public static ViewGroup.LayoutParams createLayoutParams(ViewGroup contentView,
                                                            int width, int height,
                                                            int position) {
        if (contentView instanceof FrameLayout) {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            switch (position) {
                case 1:
                    lp.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case 2:
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case 3:
                    lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                case 4:
                    lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
            return lp;
        } else if (contentView instanceof RelativeLayout) {
            // RelativeLayout has no gravity on its child params, so each corner is expressed as
            // two align-parent rules instead.
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            switch (position) {
                case 1:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case 2:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 3:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case 4:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                default:
                    break;
            }
            return lp;
        } else if (contentView instanceof LinearLayout) {
            // Uses the same gravity mapping as the FrameLayout branch.
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            switch (position) {
                case 1:
                    lp.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case 2:
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case 3:
                    lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                case 4:
                    lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
            return lp;
        } else {
            return new ViewGroup.LayoutParams(width, height);
        }
    }

    /**
     * Blur Bitmap
     *
     * @param context Context
     * @param bmp     Bitmap want to blur
     * @return Blured Bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap bmp) {
        try {
            Bitmap inputBitmap;
            // The U8_4 blur element needs ARGB_8888 pixels, so other configs are first copied into
            // a mutable ARGB_8888 bitmap.
            if (bmp.getConfig() == Bitmap.Config.ARGB_8888) {
                inputBitmap = bmp;
            } else {
                inputBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
            }

            // The blurred result goes into a fresh bitmap, so the pixels of the input bitmap are
            // never overwritten.
            Bitmap outputBitmap =
                    Bitmap.createBitmap(inputBitmap.getWidth(), bmp.getHeight(),
                            Bitmap.Config.ARGB_8888);

            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            // 25 is the largest radius ScriptIntrinsicBlur accepts, which gives the strongest blur
            // available.
            theIntrinsic.setRadius(25.f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // The blur writes into the allocation, and this step copies those pixels back into
            // outputBitmap.
            tmpOut.copyTo(outputBitmap);

            // Mask
            Canvas canvas = new Canvas(outputBitmap);
            // Paints translucent black (alpha 0x33) over the blurred image to darken it slightly.
            canvas.drawColor(0x33000000);

            rs.destroy();
            return outputBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hashes the string's bytes with the algorithm and charset named by decoded strings and
     * hex-encodes the result through bytesToHex. Returns "" if either name is unsupported; a null
     * string is not caught.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hash = digest.digest(string.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

        String result = bytesToHex(hash);
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending; for example, (byte)-1
            // becomes 255, which is "ff".
            String hexString = Integer.toHexString(0x00FF & bytes[i]);
            // Values below 16 produce a single hex digit, so the decoded padding string is
            // appended before them.
            if (hexString.length() == 1) {
                result.append(StringDecoder.decode(new byte[]{102}, new byte[]{}));
            }
            result.append(hexString);
        }

        return result.toString();
    }

    /**
     * Quietly close a closeable resource (e.g. a stream or file). The input may already be closed and
     * it may even be null.
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and ignored.
        if (closeable == null) return;

        try {
            closeable.close();
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Read an InputStream and write it to a String
     */
    public static String readStreamSafely(InputStream in) {
        // Reads 1024-byte chunks and converts each one with the platform default charset. The
        // stream is closed after a full read, and any exception is logged and turned into null.
        try {
            StringBuilder sb = new StringBuilder();
            byte[] buf = new byte[1024];
            int numRead;
            // The loop ends when read returns 0 or -1.
            while ((numRead = in.read(buf)) > 0) {
                String readData = new String(buf, 0, numRead);
                sb.append(readData);
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            LogUtil2.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return null;
        }
    }

    /**
     * Read an InputStream and write it to a String
     */
    public static String readStream(InputStream in) throws IOException {
        // Because numRead starts at 0, the first pass appends an empty string and then reads. Each
        // later pass appends the previous chunk until read returns -1. IOExceptions propagate to
        // the caller.
        StringBuilder sb = new StringBuilder();
        byte[] buf = new byte[4096];
        int numRead = 0;
        while (numRead != -1) {
            String readData = new String(buf, 0, numRead);
            sb.append(readData);
            numRead = in.read(buf);
        }
        in.close();
        return sb.toString();
    }

    /**
     * Copy an InputStream to an OutputStream. Neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        // A null input stream is reported as an IOException rather than failing later.
        if (in == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        byte[] buffer = new byte[16384];
        int len = 0;
        // Writes only the len bytes filled by each read, so a short final chunk adds no stale
        // buffer data.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Read the contents of a file into a string
     */
    public static String readFileToString(String filePath) {
        try {
            // A missing or unreadable file ends in the catch and returns null; read errors also
            // give null, via readStreamSafely, which closes the stream on success.
            FileInputStream fileInputStream = new FileInputStream(filePath);
            return readStreamSafely(fileInputStream);
        } catch (Exception e) {
            // Fail quietly
            return null;
        }
    }

    /**
     * Returns true when the config or any nested level is null, or when percent and minSeconds are
     * both 0. For example, percent 0 with minSeconds 5 returns false.
     */
    public static boolean isZeroConfig(AdConfig adConfig) {
        if (adConfig == null) return true;
        if (adConfig.strategy == null) return true;
        if (adConfig.strategy.limits == null) return true;
        if (adConfig.strategy.limits.percent != 0 ||
                adConfig.strategy.limits.minSeconds != 0) {
            return false;
        }
        return true;
    }

    /**
     * Check is phone set to silence mode
     *
     * @param context Context
     * @return if if phone set to silence mode
     */
    public static boolean isSilentMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only RINGER_MODE_SILENT counts, so a phone in vibrate mode returns false.
        return am.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    /**
     * Converts dp to real pixels, according to the screen density.
     *
     * @param dp      A number of density-independent pixels.
     * @param context The context. This value cannot be null.
     * @return An int value to represent px equivalent to dp depending on device density.
     */
    public static int dpToPx(final float dp, final Context context) {
        // applyDimension scales dp by the display density, and the added 0.5 rounds the result;
        // for example, 1.5 dp at density 3 gives 4.5 + 0.5 = 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics())
                + 0.5f);
    }

    /**
     * Check whether the ad view shows less than the configured ratio or is obstructed
     *
     * @param root root to check visibility
     * @param adConfig ad config
     * @param width width of root view
     * @param height height of root view
     * @return true if the view is not visible enough or is covered by a later sibling view;
     * false otherwise, or when no ratio is configured
     */
    public static boolean isAdVisible(View root, AdConfig adConfig, int width, int height) {
        // Any exception in the check is printed and falls through to the final false.
        try {
            // Check how much is visible
            LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
            // The configured percent threshold; a missing config yields 0, which skips every check
            // and returns false.
            int adConfigStandard = adConfig != null && adConfig.strategy != null
                    && adConfig.strategy.limits != null ? adConfig.strategy.limits.percent : 0;
            if (adConfigStandard != 0) {
                Rect r = new Rect();
                boolean visible = root.getGlobalVisibleRect(r);
                int visibleHeight = r.bottom - r.top;
                int visibleWidth = r.right - r.left;
                // Compares areas without division: visible area × 100 ≥ width × height × percent.
                // For a 300×250 view at 50%, a visible area of 300×100 gives 3,000,000, below
                // 3,750,000, so the method returns true.
                boolean percentSatisfied =
                        ((visibleHeight * visibleWidth * 100) >= (height * width * adConfigStandard));
                if (!visible || !percentSatisfied) {
                    return true;
                }
                // View is visible. Now check if the view is obstructed by another view

                View view = root;
                // Climbs one ancestor per pass. A parent that is not VISIBLE ends the check with
                // true; otherwise the siblings after the current view, which draw above it in
                // default order, are tested.
                while (view.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent.getVisibility() != View.VISIBLE) {
                        return true;
                    }
                    int start = 0;
                    // Finds the current view's index; if it is not found, start ends at the child
                    // count and no siblings are examined.
                    while (start < parent.getChildCount()) {
                        if (parent.getChildAt(start) == view) {
                            break;
                        } else {
                            start++;
                        }
                    }

                    // Skips the current view itself so that only the siblings after it are
                    // checked.
                    start++;
                    // loop through all the siblings after this view
                    while (start < parent.getChildCount()) {
                        Rect viewRectangle = new Rect();
                        // Always uses the root's rectangle, even when the current level is a
                        // higher ancestor.
                        root.getGlobalVisibleRect(viewRectangle);
                        View otherView = parent.getChildAt(start);

                        if (otherView == null) {
                            // Assume this bad view is not overlapping
                            start++;
                            continue;
                        }

                        // Only visible siblings whose background is present and not a fully
                        // transparent ColorDrawable are treated as possible covers.
                        if (otherView.getVisibility() == View.VISIBLE) {
                            Drawable background = otherView.getBackground();
                            // A background that is not fully transparent is probably an
                            // obstructing view
                            if (background != null && (!(background instanceof ColorDrawable)
                                    || ((ColorDrawable) background).getAlpha() != 0)) {
                                Rect otherViewRectangle = new Rect();
                                otherView.getGlobalVisibleRect(otherViewRectangle);
                                if (Rect.intersects(viewRectangle, otherViewRectangle)) {
                                    // min and min2 are the width and height of the overlap between
                                    // the two rectangles.
                                    int min = Math.min(viewRectangle.right,
                                            otherViewRectangle.right)
                                            - Math.max(viewRectangle.left,
                                            otherViewRectangle.left);
                                    int min2 = Math.min(viewRectangle.bottom,
                                            otherViewRectangle.bottom)
                                            - Math.max(viewRectangle.top,
                                            otherViewRectangle.top);

                                    // Uses the root's measured size instead of the width and
                                    // height arguments. For a 300×250 root at 50%, a 200×200
                                    // overlap gives 4,000,000 ≥ 3,750,000, so the view counts as
                                    // obstructed.
                                    boolean obstructing = ((min * min2 * 100)
                                            >= (root.getMeasuredHeight() * root.getMeasuredWidth()
                                            * adConfigStandard));
                                    if (obstructing) {
                                        return true;
                                    }
                                }
                            }
                        }
                        start++;
                    }

                    // Moves up one level so the parent's own later siblings are checked next.
                    view = parent;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no threshold is set, nothing obstructs the view, or an exception occurred.
        return false;
    }

    /**
     * Returns limits.maxSeconds, or 0 when any part of the chain is null.
     */
    public static int getMaxShowCount(AdConfig adConfig) {
        if (adConfig != null && adConfig.strategy != null
                && adConfig.strategy.limits != null) {
            return adConfig.strategy.limits.maxSeconds;
        } else {
            return 0;
        }
    }

    /**
     * Digests the whole buffer with a decoded algorithm name and formats each byte with a decoded
     * pattern. The result is lowercased with Locale.US so the case does not depend on the device
     * locale, and any exception, including a null buffer, gives "".
     */
    public static String bytesToMd5Hex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(buffer, 0, buffer.length);
            byte[] arrayOfByte = digest.digest();
            for (byte b : arrayOfByte) {
                sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }
            return sb.toString().toLowerCase(Locale.US);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Builds a string of exactly length decimal digits with a nonzero first digit, or "" when
     * length is zero or less.
     */
    public static String randomNumericString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(10);
            String result = Integer.toString(number);
            if (sb.length() == 0) {
                if (number > 0) {
                    sb.append(result);
                } else {
                    // A leading zero is rejected by undoing the increment, so the same position is
                    // drawn again until a digit from 1 to 9 comes up.
                    i--;
                }
            } else {
                sb.append(result);
            }
        }
        return sb.toString();
    }
}
