/*
 * Symmetric byte-array encryption and decryption with DES in CBC mode and PKCS5 padding, keyed by
 * a string set through setKey. Both directions return null while no key is set or when given null
 * input.
 */
package com.tencent.bugly.proguard;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher implements DragCallback {

    // The key bytes are used both as the DES key and as the CBC IV.
    public String key = null;

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public byte[] decrypt(byte[] paramArrayOfByte) throws Exception {
        // Mode 2 below is Cipher.DECRYPT_MODE. The UTF-8 key bytes serve as both key and IV, so
        // they must come to exactly 8 bytes or init throws.
        if ((this.key != null) && (paramArrayOfByte != null)) {
            Cipher localCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec localDESKeySpec = new DESKeySpec(this.key.getBytes("UTF-8"));
            localCipher.init(2, SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec), new IvParameterSpec(this.key.getBytes("UTF-8")));
            return localCipher.doFinal(paramArrayOfByte);
        }
        return null;
    }

    @Override
    public void setKey(String paramString) {
        // Null is ignored, so once a key is set it cannot be cleared through this method.
        if (paramString != null) {
            this.key = paramString;
        }
    }

    @Override
    public byte[] encrypt(byte[] paramArrayOfByte) throws Exception, NoSuchAlgorithmException {
        if ((this.key != null) && (paramArrayOfByte != null)) {
            Cipher localCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec localDESKeySpec = new DESKeySpec(this.key.getBytes("UTF-8"));
            // Mode 1 is Cipher.ENCRYPT_MODE. A new Cipher is built on every call, so no cipher
            // state carries over between calls.
            localCipher.init(1, SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec), new IvParameterSpec(this.key.getBytes("UTF-8")));
            return localCipher.doFinal(paramArrayOfByte);
        }
        return null;
    }

}
