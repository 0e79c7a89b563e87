package com.baidu.homework.common.net;

/**
 *
 *         网络异常封装
 */
public class NetError extends Exception{

    /**
     * Only toString dereferences errorCode, so a null code throws a NullPointerException there.
     */
    private ErrorCode errorCode;
    /**
     *
     * @param errorCode 错误类型
     * @param errorMsg 错误信息
     */
    public NetError(ErrorCode errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    /**
     *
     * @param errorCode 错误类型
     * @param errorMsg 错误信息
     * @param throwable 异常原因
     */
    public NetError(ErrorCode errorCode, String errorMsg,
                             Throwable throwable) {
        super(errorMsg, throwable);
        this.errorCode = errorCode;
    }

    /**
     *
     * @param errorCode 错误类型
     * @param throwable 异常原因
     */
    public NetError(ErrorCode errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }
    public String toString() {
        // The b part is Throwable.toString, meaning the class name followed by the message, or the
        // cause's text when only a cause was given.
        return String.format("a=%s, b=%s", this.errorCode.toString(), super.toString());
    }
}
