/*
 * Callback receiving a new key string; CipherHelper implements it to refresh its cached cipher
 * key.
 */
package com.syronix.baseutil;

public interface UpdateListener {
    void onUpdate(String key);
}
