/*
 * Abstract base with mutable share fields: a link URI, people and place ids, page, ref and a
 * hashtag.
 */
package share;

import android.net.Uri;

import com.facebook.share.model.ShareHashtag;

import java.util.List;

public abstract class ShareContentModel {
    public Uri contentUrl;
    public List peopleIds;
    public String placeId;
    public String pageId;
    public String ref;
    public ShareHashtag hashtag;
}
