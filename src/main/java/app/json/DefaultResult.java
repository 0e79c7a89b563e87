/*
 * Final Result subclass that only forwards its host and source upward.
 */
package app.json;

import modules.ValueSource;

public final class DefaultResult extends Result {
    public DefaultResult(ResultHost host, ValueSource source) {
        super(host, source);
    }
}
