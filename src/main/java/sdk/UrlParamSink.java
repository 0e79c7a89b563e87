package sdk;

/**
 * Takes query parameters one at a time.
 */
public interface UrlParamSink {
    void addParam(String key, String value);
}
