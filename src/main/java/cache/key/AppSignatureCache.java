package cache.key;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Version signatures by package name, read once per process by AppVersionSignature.
 */
final class AppSignatureCache {
    static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
