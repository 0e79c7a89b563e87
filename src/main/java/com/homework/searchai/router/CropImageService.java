/*
 * Declares an ARouter provider that supplies a string from getCuid and accepts the activity, page
 * flag, drawing bytes, rectangle and image intent when cropping ends.
 */
package com.homework.searchai.router;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CropImageService extends IProvider {
    String getCuid();

    void commitEnd(Activity activity, boolean isNewPage,
                   byte[] drawData, RectF shifted, Intent newImageData);

}
