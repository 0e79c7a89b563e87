/*
 * Loads images from a URL into an ImageView or a callback, backed by an in-memory LRU cache.
 * loadBitmap tags the view with the path and posts a cached bitmap at once. Otherwise it downloads
 * on one background thread, caches the decoded bitmap and posts an ImageDisplayTask to the main
 * thread. The view tag, checked by that task, keeps a stale download out of a reused view.
 */
package com.tornerel.tax.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import app.chat.LogUtil2;
import codec.StringDecoder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载助手，提供内存缓存
 */
@SuppressWarnings("ALL")
public class ImageLoader2 {

    /**
     * With a single thread, downloads run one at a time in submission order, so a slow URL delays
     * every later request.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LruCache<String, Bitmap> bitmapCache = null;

    public static int cacheSize;

    static {
        new HashMap<>();
        // The budget is one eighth of the maximum heap in bytes: a 268435456-byte heap gives
        // 33554432. This matches sizeOf, which measures entries in bytes.
        cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);// 1/8 最大运行时的内存大小
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                int size = 0;
                try {
                    size = bitmap.getByteCount();
                } catch (Exception e) {
                    size = 0;
                }
                return size;
            }
        };
    }


    /**
     * 基本载入，所载入的Image不会缓存到SD卡
     */
    public static void load(ImageView imageView, String url) {

        // With no callback, a failed download posts nothing and the view keeps its current image.
        try {
            loadBitmap(imageView, url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback2 {
        /**
         * 加载完成
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 具备回调能力来的Image加载器
     */
    public static void loadBitmap(final ImageView imageView, final String path, final Callback2 callback) {
        // A null or empty path returns without touching the view or calling the callback.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (imageView != null) {
            // Tagging before any lookup marks this as the latest request for the view, which
            // ImageDisplayTask compares against.
            imageView.setTag(path);
        }
        Bitmap bitmap = bitmapCache.get(path);

        if (bitmap != null) {
            // Even a cache hit is posted rather than set directly, so the view is updated on the
            // main thread and the callback runs later.
            HandlerUtil.postToMain(new ImageDisplayTask(bitmap, imageView, path, callback));
            LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap b = null;
                try {
                    URL urll = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) urll.openConnection();
                    // Only the connect timeout is set, at 6000 ms. setUseCaches(false) bypasses
                    // the HTTP response cache.
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode. That null, like any
                    // exception caught below, leaves b null.
                    b = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil2.iv(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Failed loads are not cached, so a later call for the same path downloads again.
                if (b != null) {
                    bitmapCache.put(path, b);
                }

                // A task is posted when there is an image to show or a callback to notify. With a
                // callback it runs even after a failure and passes null.
                if ((imageView != null && b != null) || callback != null) {
                    HandlerUtil.postToMain(new ImageDisplayTask(b, imageView, path, callback));
                }
            }
        });
    }


}
