/*
 * Substitutes event fields into a list of template strings. Seven placeholder tokens are decoded
 * once at class load, and in every template each token is replaced by the matching EventData
 * field. The results come back as a new list in the same order.
 */
package com.tornerel.tax.util;

import codec.StringDecoder;
import com.tornerel.tax.report.EventData;

import java.util.ArrayList;

public class MacroReplacer {
    public static final String MACRO_A, MACRO_B, MACRO_C;
    public static final String MACRO_D, MACRO_E, MACRO_F, MACRO_G;

    static {
        MACRO_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        MACRO_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        MACRO_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        MACRO_D = StringDecoder.decode(new byte[]{}, new byte[]{});
        MACRO_E = StringDecoder.decode(new byte[]{}, new byte[]{});
        MACRO_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        MACRO_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Fills the macro placeholders of every template with the event's values
    public static ArrayList replaceMacros(ArrayList<String> templates, EventData eventData) {
        // A null or empty template list, or a null event, yields null rather than an empty list,
        // so callers must check for null.
        if (templates == null || eventData == null || templates.size() == 0) return null;

        final ArrayList<String> result = new ArrayList<>();
        for (String url : templates) {
            // Replacements run in order A to G, each on the previous output, so a field value
            // containing a later token is itself rewritten; a null field makes String.replace
            // throw NullPointerException.
            String replaced = url
                    .replace(MACRO_A, eventData.source)
                    .replace(MACRO_B, eventData.action)
                    .replace(MACRO_C, eventData.payload)
                    .replace(MACRO_D, eventData.network)
                    .replace(MACRO_E, eventData.unit)
                    .replace(MACRO_F, eventData.placement)
                    .replace(MACRO_G, eventData.extra);
            result.add(replaced);
        }
        return result;
    }
}
