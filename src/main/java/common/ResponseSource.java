package common;

/**
 * A source that answers a request with a response; the kinds of source are told apart by their types.
 */
public interface ResponseSource {
}
