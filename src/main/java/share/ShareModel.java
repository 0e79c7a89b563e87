/*
 * Abstract base that gives each share model its own parameter Bundle, empty at first.
 */
package share;

import android.os.Bundle;

public abstract class ShareModel {
    public final Bundle params;

    public ShareModel() {
        params = new Bundle();
    }
}
