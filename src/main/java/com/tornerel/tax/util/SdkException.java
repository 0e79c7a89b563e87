/*
 * A checked exception carrying only a message.
 */
package com.tornerel.tax.util;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }

}
