/*
 * Reads a whole InputStream as text in the given charset. It returns the lines joined with no
 * separators, or null on any failure, which is logged under logTag.
 */
package com.tornerel.tax.util;

import app.chat.LogUtil2;
import codec.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class StreamUtil {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public StreamUtil() {
    }

    public static String readStream(InputStream inputSteam, Charset cs) {
        Reader insr = null;
        String content = null;

        String result;
        try {
            // Closing this reader in finally also closes the caller's stream, so the stream cannot
            // be reused afterwards.
            insr = new InputStreamReader(inputSteam, cs);
            StringBuilder builder = new StringBuilder();
            BufferedReader insbr = new BufferedReader(insr);

            // readLine drops \n, \r\n and \r terminators, so "a\r\nb" yields "ab". An empty stream
            // yields "".
            for(String str = insbr.readLine(); str != null; str = insbr.readLine()) {
                builder.append(str);
            }

            content = builder.toString();
            result = content;
        } catch (Exception | Error e) {
            LogUtil2.e(logTag, e.toString());
            e.printStackTrace();
            content = null;
            return content;
        } finally {
            if (insr != null) {
                try {
                    insr.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return result;
    }
}
