/*
 * Builds one Cronet engine when the class loads, with Brotli, HTTP/2 and a 50 MB disk cache, then
 * adds DoH headers and registers a log observer that feeds probe results into ranking and
 * reporting. The cache goes in the directory named by CronetGlobals.hostName when that path is an
 * existing directory. Otherwise it goes in a cronet-cache folder under the app cache directory. If
 * the native library cannot be loaded, engine stays null and the rest of setup is skipped, so
 * callers must check engine before use.
 */
package app.cronet;

import android.content.Context;
import android.text.TextUtils;

import com.dradenor.base.ExceptionReporter;
import com.dradenor.org.chromium.net.CronetEngine;
import com.dradenor.org.chromium.net.CronetSetting;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class CronetEngineHolder {

  /**
   * Created eagerly when the class is first used, so CronetGlobals.appContext must already be set;
   * otherwise the builder is given a null context.
   */
  public static final CronetEngineHolder instance = new CronetEngineHolder();
  public final CronetEngine engine;
  /**
   * The constructor never sets this; volatile makes a later assignment visible to other threads.
   */
  public volatile ExecutorService executor;

  public CronetEngineHolder() {
    Context appContext = CronetGlobals.appContext;

    CronetEngine.Builder engineBuilder =
      new CronetEngine.Builder(appContext)
        .enableBrotli(true) // Brotli compression
        .enableHttp2(true); // HTTP/2 support
    String storagePath = null;
    File httpCacheDir = null;
    if (CronetGlobals.hostName != null) {
      httpCacheDir = new File(CronetGlobals.hostName);
    }
    if (httpCacheDir != null && httpCacheDir.isDirectory()) {
      storagePath = CronetGlobals.hostName;
    } else {
      // Fallback path: a cronet-cache subfolder of the app cache directory, created if needed.
      File file = new File(CronetGlobals.appContext.getCacheDir(), "cronet-cache");
      // mkdirs returns false when the folder already exists as well as on failure, so the plain
      // cache dir is used only when the folder is not a directory afterwards.
      if (!file.mkdirs() && !file.isDirectory()) {
        file = CronetGlobals.appContext.getCacheDir();
      }
      storagePath = file.getAbsolutePath();
    }
    engineBuilder.setStoragePath(storagePath); // Sets directory for the HTTP cache
    // disk cache size
    int diskCacheType = CronetEngine.Builder.HTTP_CACHE_DISK;
    // 50 * 1024 * 1024 = 52,428,800 bytes, computed in int and then widened to long.
    long storageSize = 50 * 1024 * 1024; // 50M
    engineBuilder.enableHttpCache(diskCacheType, storageSize);

    CronetEngine engine = null;
    try {
      engine = engineBuilder.build();
    } catch (UnsatisfiedLinkError e) {
      if (CronetGlobals.reporter != null) {
        ExceptionReporter.report(e);
      }
      // The final field must be assigned on every constructor path, so the failed build leaves it
      // null here.
      this.engine = engine;
      return;
    }

    // Each returned entry becomes one DoH header on the engine; a null map adds none.
    Map<String, String> header = CronetGlobals.drainEvents();
    if (header != null) {
      for (Map.Entry<String, String> e : header.entrySet()) {
        engine.addDohHeader(e.getKey(), e.getValue());
      }
    }

    String globalDohIps = null;
    String globalDohPath = null;

    if (!TextUtils.isEmpty(globalDohIps) && !TextUtils.isEmpty(globalDohPath)) {
      engine.setDohConfigs(globalDohIps, globalDohPath, CronetGlobals.getProcessName());
    }

    CronetSetting.getGlobalSettings().addObserver(new CronetLogObserver(appContext));

    this.engine = engine;
  }
}
