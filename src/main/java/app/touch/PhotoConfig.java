/*
 * Reads the photo quality and width preferences once, when the class first loads, and keeps them
 * as constants.
 */
package app.touch;

import com.quadalio.aihomework.lib_homework.perference.CommonPreference;

import app.util.PreferenceHelper;

public abstract class PhotoConfig {

    public static final int photoQuality;

    public static final int photoWidth;

    static {


        // Because these fields are static final, they do not follow later preference changes
        // within the same process.
        photoQuality = PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY);

        int photoQualityGuide = PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY_WHOLE);

        int photoQualityAdjust = PreferenceHelper.getInt(CommonPreference.PHOTO_QUALITY_CORRECT);

        int photoWidthNow = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH);
        double photoWidthNow2x = Math.pow(photoWidthNow, 2);

        photoWidth = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH);

        int photoWidthGuide = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH);

        int photoWidthWhole = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_WHOLE);

        int photoWidthAdjust = PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH_CORRECT);
    }
}
