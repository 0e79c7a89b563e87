package com.baidu.homework.common.net;

/**
 * Why a request of the older request path failed: a network failure, an answer that did not
 * parse, or the server's own errNo and errMsg.
 */
public class ErrorCode {

    public static final ErrorCode NETWORK_ERROR = new ErrorCode(-1, "network error");

    public static final ErrorCode PARSE_ERROR = new ErrorCode(-2, "parse error");

    public static final ErrorCode CANCELED = new ErrorCode(-3, "canceled");

    private final int errorNo;

    private final String errorInfo;

    public ErrorCode(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "ErrorCode{errorNo=" + errorNo + ", errorInfo='" + errorInfo + "'}";
    }
}
