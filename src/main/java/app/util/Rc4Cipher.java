/*
 * RC4 stream cipher whose keystream position lives in state, i and j across calls. resetState must
 * run first to fill state from the key; each crypt call then continues the keystream, and the same
 * call both encrypts and decrypts.
 */
package app.util;

/**
 * RC4加解密
 */
public final class Rc4Cipher {
    public byte[] state = null;
    public int i = 0;
    public int j = 0;
    public byte[] key = null;

    public Rc4Cipher(String k) {
        // Key bytes use the platform default charset; an empty key makes the modulo in resetState
        // throw ArithmeticException.
        key = k.getBytes();
    }

    public final void crypt(final byte[] pin, final byte[] pout, final int len) {
        if (len > pin.length) {
            throw new RuntimeException("input buffer too short");
        }
        if (len > pout.length) {
            throw new RuntimeException("output buffer too short");
        }
        int lt;
        int pp;
        for (int p = 0; p < len; p++) {
            i = (i + 1) & 0xff;
            lt = state[i];
            j = (j + lt) & 0xff;
            state[i] = state[j];
            state[j] = (byte) lt;
            pp = (state[i] + lt) & 0xff;
            // pin and pout may be the same array, since each byte is read before its slot is
            // written.
            pout[p] = (byte) (pin[p] ^ state[pp]);
        }
    }

    public final void resetState() {
        i = 0;
        j = 0;
        int p = 0;
        int t = 0;
        // key scheduling keeps its own index so that j stays 0 afterwards
        int index = 0;
        if (state == null)
            state = new byte[256];
        for (p = 0; p < 256; p++) {
            state[p] = (byte) p;
        }

        for (p = 0; p < 256; p++) {
            t = key[p % key.length] & 0xff;
            index = (t + state[p] + index) & 0xff;
            t = state[p];
            state[p] = state[index];
            state[index] = (byte) t;
        }
    }
}
