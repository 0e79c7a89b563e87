/*
 * Three separate marker objects that hold no state and are told apart only by identity, so compare
 * them with ==.
 */
package chat;

public final class PlaceholderKind {
    public static final PlaceholderKind FIRST = new PlaceholderKind();
    public static final PlaceholderKind SECOND = new PlaceholderKind();
    public static final PlaceholderKind THIRD = new PlaceholderKind();
}
