/*
 * Reads an identifier from a content provider and wraps it in an AdInfo2. It queries a fixed
 * content URI and takes one named column from the first row. Any exception or throwable is logged
 * and swallowed, so failure shows up only as a null return.
 */
package com.tornerel.tax.ids.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tornerel.tax.util.adinfo.AdInfo2;
import com.tornerel.tax.util.adinfo.AdInfoProvider;
import app.chat.LogUtil2;
import codec.StringDecoder;

public class ContentProviderIdProvider extends AdInfoProvider {

    public ContentProviderIdProvider(final Context context) {
        super(context);
    }

    @Override
    public AdInfo2 fetchInfo() {
        LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stays empty when the resolver returns a null cursor, and becomes null when the cursor
        // has no rows. Both cases end in the null return below.
        String oaid = "";
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cursor c = resolver.query(uri, null, null, null, null);
            if (c != null) {
                if (c.moveToNext()) {
                    // Only the first row is read, and any further rows are ignored.
                    oaid = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    oaid = null;
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        } catch (Throwable t) {
            t.printStackTrace();
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }

        // Empty and null are treated alike, so a blank column value also gives null rather than an
        // AdInfo2.
        if (!TextUtils.isEmpty(oaid)) {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
            return new AdInfo2(oaid, false);
        } else {
            LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }
}
