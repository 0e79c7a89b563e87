package util;

/**
 * Starts a string builder on a given text, for names built from parts.
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String start) {
        return newBuilder(start);
    }
}
