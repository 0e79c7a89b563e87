/*
 * Video share model that adds only a public video URI to the bundle base.
 */
package share;

import android.net.Uri;

public final class ShareVideoModel extends ShareModel {
    public Uri videoUri;
}
