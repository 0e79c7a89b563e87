/*
 * Photo share model that copies a SharePhoto's parameters and photo properties into itself.
 */
package share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.share.model.SharePhoto;

public final class SharePhotoModel extends ShareModel {
    public Bitmap bitmap;
    public Uri imageUri;
    public boolean userGenerated;
    public String caption;

    public final void setPhoto(SharePhoto photo) {
        // A null photo leaves params and every field as they were.
        if (photo == null) {
            return;
        }
        Bundle bundle = photo.getParameters();
        // putAll merges into the bundle, so keys from earlier calls that this photo lacks stay in
        // place.
        super.params.putAll(bundle);
        bitmap = photo.getBitmap();
        imageUri = photo.getImageUrl();
        userGenerated = photo.getUserGenerated();
        caption = photo.getCaption();
    }
}
