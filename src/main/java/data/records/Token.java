/*
 * Holds a key, value and description. Only value has an accessor; the others are read through the
 * public fields.
 */
package data.records;

public final class Token {

    public final String key;

    public final String value;

    public final String description;

    public Token(String key, String value, String description) {
        this.key = key;
        this.value = value;
        this.description = description;
    }

    public final String getValue() {
        return value;
    }

}
