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

    /** A builder on [start] followed by [indent], for the lines that come after it. */
    public static StringBuilder indent(String start, String indent) {
        return newBuilder(start).append(indent);
    }
}
