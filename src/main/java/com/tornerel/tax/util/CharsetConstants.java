/*
 * Holds one shared Charset, resolved once from a name produced by StringDecoder when the class is
 * first initialized.
 */
package com.tornerel.tax.util;

import codec.StringDecoder;

import java.nio.charset.Charset;

public class CharsetConstants {
    /**
     * The field is final and set only in the static block, so every reader sees the same Charset,
     * and the first read triggers class initialization.
     */
    public static final Charset charset;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Charset.forName throws if the name is malformed or unsupported. Thrown from a static
        // initializer, that surfaces as ExceptionInInitializerError, and every later use of the
        // class fails.
        charset = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An invalid or unsupported name here also aborts class initialization, even though
        // charset has already been assigned.
        Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
