/*
 * Text label with width and height. matchesLabel ignores case and one trailing carriage return on
 * the stored label.
 */
package data.records;

public final class Label {

    public final String label;

    public final float height, width;

    public Label(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }

    /** Case-insensitive match, also accepting a label with a trailing carriage return. */
    public final boolean matchesLabel(final String item) {
        final String label = this.label;
        // For example, stored "Total\r" matches "total". A trailing "\r" on item is not stripped.
        return label.equalsIgnoreCase(item) || (label.endsWith("\r")
                && label.substring(0, label.length() - 1).equalsIgnoreCase(item));
    }
}
