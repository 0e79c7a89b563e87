/*
 * Contract for objects that supply a string key, read through getKey.
 */
package app.preload;

public interface CacheKeyProvider {

    String getKey();
}
