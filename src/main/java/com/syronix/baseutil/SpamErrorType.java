/*
 * Fixed string codes "1" to "5", each marking a kind of anti-spam failure as its constant's name
 * gives.
 */
package com.syronix.baseutil;

public class SpamErrorType {
    public static final String ERROR_RESPONSE_NULL="1";
    public static final String ERROR_NULL_SIGNAB="2";
    public static final String ERROR_INIT_FAILED="3";
    public static final String ERROR_API_EXCEPTION="4";
    public static final String ERROR_RC4_KEY_NULL="5";
}
