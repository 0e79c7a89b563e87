/*
 * Reader contract adding access to a Result and a fallback Value.
 */
package app.json;

import encoding.CompositeReader;
import encoding.ValueReader;

public interface ResultSource extends ValueReader, CompositeReader {
    Result getResultValue();

    Value getFallback();
}
