/*
 * Writer contract that also accepts a Value and exposes a Result.
 */
package app.json;

import encoding.CompositeWriter;
import encoding.ValueWriter;

public interface MutableResultSource extends ValueWriter, CompositeWriter {
    void setResult(Value value);

    Result getResultValue();
}
