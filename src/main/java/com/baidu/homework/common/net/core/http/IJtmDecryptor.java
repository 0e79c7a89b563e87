package com.baidu.homework.common.net.core.http;

/**
 * Turns an encrypted answer string back into its text; set through JtmConfig.init.
 */
public interface IJtmDecryptor {

    String decryptString(String dataString);
}
