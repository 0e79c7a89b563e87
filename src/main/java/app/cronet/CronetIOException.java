/*
 * An IOException subtype that CronetCallback.onFailed unwraps from a CronetException's cause.
 */
package app.cronet;

import java.io.IOException;

public final class CronetIOException extends IOException {

    public CronetIOException(String detailMessage) {
        super(detailMessage);
    }
}
