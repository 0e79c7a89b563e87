/*
 * Callback for reporting a statistics event, with extra key-value strings passed as varargs.
 */
package com.syronix.baseutil;

public interface SpamStatListener {
    void statEvent(String event,String... kv);
}
