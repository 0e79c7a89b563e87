/*
 * Each constant carries a numeric status code and a message string. The codes run from -1 for
 * UNKNOWN_ERROR, through 0 for SUCCESS, up to 7 for NO_PERMISSION.
 */
package app.hybrid;

public enum ErrorCode {
    UNKNOWN_ERROR(-1, "\u672a\u77e5\u9519\u8bef"),
    SUCCESS(0, ""),
    NO_ACTIVITY_ERROR(1, "\u9875\u9762\u4e0d\u5b58\u5728"),
    CANCEL(2, "\u7528\u6237\u53d6\u6d88"),
    FILE_NOT_FOUND_ERROR(3, "\u6587\u4ef6\u4e0d\u5b58\u5728"),
    NOT_LOGIN(4, "\u6ca1\u767b\u5f55"),
    PARAMS_ERROR(5, "\u53c2\u6570\u9519\u8bef"),
    LOGOUT_FAILED(6, "\u8bf7\u6c42\u767b\u51fa\u63a5\u53e3\u62a5\u9519"),
    NO_PERMISSION(7, "\u65e0\u6743\u9650");

    /**
     * statusCode is the numeric value, and each constant has a different one.
     */
    public final int statusCode;

    public final String message;

    ErrorCode(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
