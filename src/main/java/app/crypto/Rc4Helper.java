/*
 * Keeps a pool of up to four Rc4Cipher objects keyed from the app version code, and turns Base64
 * text into plain strings with a cipher the caller supplies. The queue starts empty and the key
 * starts null, so refreshKey must run before the pool holds any cipher.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import app.log.Logger2;

import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.syronix.baseutil.KeyUtil;

import app.appinfo.AppGlobals;
import app.chat.LogUtil2;
import app.util.Rc4Cipher;

import java.util.concurrent.ArrayBlockingQueue;

public final class Rc4Helper {
    public static final Rc4Helper instance = new Rc4Helper();
    /**
     * Holds at most four ciphers. refreshKey clears it before refilling, so its adds never find it
     * full.
     */
    public ArrayBlockingQueue<Rc4Cipher> ciphers = new ArrayBlockingQueue(4);
    public String key = null;
    public Object[] lock = new Object[0];

    public final void refreshKey() {
        // The lock makes the key change and the refill of the pool one step for concurrent
        // refreshKey calls.
        synchronized (this.lock) {
            int versionCode = AppGlobals.getVersionCode();
            String prefix = "";
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            builder.append(versionCode);
            KeyUtil keyUtil = KeyUtil.INSTANCE;
            synchronized (KeyUtil.class) {
                this.key = KeyUtil.deriveKey(builder.toString());
            }
            Logger2 logger2 = KeyboardLogUtil.scope;
            LogUtil2.log("RC4Helper", "updateKey");
            this.ciphers.clear();
            // A cipher whose constructor throws is skipped, so the pool can end up with fewer than
            // four entries.
            for (int i = 0; i < 4; i++) {
                try {
                    Rc4Cipher rc4Cipher = new Rc4Cipher(this.key);
                    this.ciphers.add(rc4Cipher);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static String decryptBase64(String encoded, Rc4Cipher rc4Cipher) {
        byte[] data;
        String decrypted = "";
        // Null or empty input skips all work and returns the empty string.
        if (!TextUtils.isEmpty(encoded)) {
            if (TextUtils.isEmpty(encoded)) {
                data = null;
            } else {
                try {
                    // Flag 2 is Base64.NO_WRAP. Text that is not valid Base64 falls back to its
                    // raw bytes, which still go through the cipher.
                    data = Base64.decode(encoded, 2);
                } catch (Exception e) {
                    data = encoded.getBytes();
                }
            }
            // resetState runs before crypt on every call, because the same Rc4Cipher can be passed
            // in again for another string.
            rc4Cipher.resetState();
            byte[] output = new byte[data.length];
            rc4Cipher.crypt(data, output, data.length);
            // The output bytes are read with the platform default charset.
            decrypted = new String(output);
        }
        return decrypted;
    }
}
