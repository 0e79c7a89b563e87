/*
 * Supplies one non-null object on demand; LazyValue caches the result.
 */
package app.util;

public interface Factory {
    /**
     * @return 不能返回null，一经调用就会被缓存下来
     */
    Object create();
}
