package cache.key;

import java.security.MessageDigest;

import w4.f_2;

/**
 * Signature that adds no bytes to the digest, so it leaves the key unchanged.
 */
public final class EmptySignature implements f_2 {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void b(MessageDigest digest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
