package app.cachepolicy;

/**
 * Maps a page or resource url to the key it is cached under.
 */
public interface UrlFilter {
    String resolve(String url);
}
