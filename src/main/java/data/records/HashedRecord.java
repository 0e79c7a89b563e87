/*
 * Record whose hash depends only on delimiter, tag and title; items and weight do not affect it.
 */
package data.records;

import java.util.ArrayList;
import java.util.List;

public final class HashedRecord {

    public final List items;

    public final char delimiter;

    public final double weight;

    public final String title;

    public final String tag;

    public HashedRecord(ArrayList items, char delimiter, double weight, String title, String tag) {
        this.items = items;
        this.delimiter = delimiter;
        this.weight = weight;
        this.title = title;
        this.tag = tag;
    }

    /**
     * Folds with multiplier 31 and int overflow wraps. For token 'x' (120), lhs "a" (97) and rhs
     * "b" (98): (120*31+97)*31+98 = 118425. A null string throws NullPointerException.
     */
    public static int combine(char token, String lhs, String rhs) {
        return (token * 31 + lhs.hashCode()) * 31 + rhs.hashCode();
    }

    @Override
    public final int hashCode() {
        return combine(delimiter, tag, title);
    }
}
