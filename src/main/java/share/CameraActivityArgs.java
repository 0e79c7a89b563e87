/*
 * Builds the Bundle of launch arguments for a camera or web screen, one Bundle per instance. Each
 * setter writes one fixed key, except setCustomButton, which writes two. A later call that writes
 * the same key overwrites the earlier value. The reading side must use the same key strings,
 * spelled exactly as written here, and the same value types.
 */
package share;

import android.os.Bundle;

import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath;
import com.quadalio.aihomework.ui.camera.model.CameraWH;

public final class CameraActivityArgs {
    /**
     * Only the constructor and getBundle read this, and neither one changes what the bundle holds.
     */
    public final int mode;
    public final Bundle bundle;

    /**
     * Default construction selects mode 1 with an empty bundle.
     */
    public CameraActivityArgs() {
        this.mode = 1;
        bundle = new Bundle();
    }

    /**
     * Any n is accepted, and both branches end with a new empty bundle, so n only sets mode.
     */
    public CameraActivityArgs(int n) {
        mode = n;
        if (mode != 2) {
            bundle = new Bundle();
            return;
        }
        bundle = new Bundle();
    }

    /**
     * Returns the live Bundle rather than a copy, for mode 1 and every other mode alike, so
     * setters called afterwards still show up in the returned object.
     */
    public final Bundle getBundle() {
        switch (mode) {
            case 1:
                return bundle;
            default:
                return bundle;
        }
    }

    /**
     * Stored as Serializable, so the reader must use getSerializable under this key.
     */
    public final void setCameraPicFilePath(CameraPicFilePath cameraPicFilePath) {
        bundle.putSerializable("INPUT_CAMERA_PIC_FILE_PATH", cameraPicFilePath);
    }

    public final void setCameraSize(CameraWH cameraWH) {
        // Stored as a Parcelable, which putParcelable requires CameraWH to implement.
        bundle.putParcelable("CAMERA_WH", cameraWH);
    }

    /**
     * Each disable method writes one fixed value and has no counterpart here that writes the
     * opposite value.
     */
    public final void disableCollegeSingleSearch() {
        bundle.putBoolean("INPUT_COLLEGE_SINGLE_SEARCH", false);
    }

    public final void setCropFromPictureTaken() {
        // Always writes the same fixed string value.
        bundle.putString("INPUT_CROP_FROM", "CAMERA_TAKEN_FROM_PICTURE_TAKEN");
    }

    public final void setGetDegree(int n) {
        bundle.putInt("INPUT_GET_DEGREE", n);
    }

    public final void setFromWhichCamera(int n) {
        bundle.putInt("FROM_WHICH_CAMERA", n);
    }

    public final void setPicCamera(boolean bl) {
        bundle.putBoolean("INPUT_PIC_CAMERA", bl);
    }

    public final void disableEqualRatio() {
        bundle.putBoolean("INPUT_GET_IS_EQUAL_RATIO", false);
    }

    public final void setTakePictureTime(long l) {
        bundle.putLong("INPUT_TAKE_PICTURE_TIME", l);
    }

    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public final void setWholePageFromCameraModule(Boolean bl) {
        bundle.putBoolean("INPUT_WHOLE_PAGE_FROM_CAMERA_MODULE", bl);
    }

    public final void setBlurMin(int n) {
        bundle.putInt("INPUT_GET_BLUR_MIN", n);
    }

    public final void disableTip() {
        bundle.putBoolean("INPUT_NEED_TIP", false);
    }

    public final void setWholePageImagePath(String string) {
        bundle.putSerializable("INPUT_WHOLE_PAGE_IMG_PATH", string);
    }

    public final void disableCrop() {
        // This key names the negative, so disabling crop writes true, unlike the other disable
        // methods, which write false.
        bundle.putBoolean("INPUT_NO_NEED_CROP", true);
    }

    public final void setPhotoId(String string) {
        bundle.putString("INPUT_GET_PHOTO_ID", string);
    }

    public final void setImageWidth(int n) {
        bundle.putInt("INPUT_GET_IMAGE_WIDTH", n);
    }

    public final void setImageQuality(int n) {
        bundle.putInt("INPUT_GET_IMAGE_QUAILITY", n);
    }

    public final void setCropRatioMax() {
        // Stores Float.MAX_VALUE, the largest finite float, as the ratio.
        bundle.putFloat("INPUT_CROP_RATIO", Float.MAX_VALUE);
    }

    public final void resetSearchTag() {
        // Writes 0 as the search tag.
        bundle.putInt("INPUT_SEARCH_TAG", 0);
    }

    public final void setSearchType(int n) {
        bundle.putInt("INPUT_SEARCH_TYPE", n);
    }

    public final void setBanAllHybridAction(boolean bl) {
        // From here on the keys are camelCase and carry no INPUT_ prefix.
        bundle.putBoolean("banAllHybridAction", bl);
    }

    public final void setCloseLoading(int n) {
        bundle.putInt("closeLoading", n);
    }

    public final void setHideNav(int n) {
        bundle.putInt("hideNav", n);
    }

    public final void setHideStatus(int n) {
        bundle.putInt("hideStatus", n);
    }

    public final void setLandscape() {
        // The flag is stored as the int 1 rather than a boolean, so the reader must use getInt.
        bundle.putInt("isLandscape", 1);
    }

    public final void setKeep(boolean bl) {
        bundle.putBoolean("keep", bl);
    }

    public final void setLandscapeType(int n) {
        bundle.putInt("landscapeType", n);
    }

    public final void setLoadingMode(String string) {
        bundle.putString("loadingMode", string);
    }

    public final void setNavBarBorderColor(String string) {
        bundle.putString("navBarBorderColor", string);
    }

    public final void setZybUrl(String string) {
        bundle.putString("zybUrl", string);
    }

    public final void setCustomButton(int n, String string) {
        // Writes two keys in one call: the int under showCustomBtn and the string under
        // customBtnBgImg.
        bundle.putInt("showCustomBtn", n);
        bundle.putString("customBtnBgImg", string);
    }

    public final void setStatusBarFull(int n) {
        bundle.putInt("staBarFull", n);
    }

    public final void setStatusBarStyle(int n) {
        bundle.putInt("staBarStyle", n);
    }

    public final void setSlipBackEnabled(boolean bl) {
        bundle.putBoolean("enableSlipBack", bl);
    }

    public final void setStaticTitle(String string) {
        bundle.putString("staticTitle", string);
    }

    public final void setUrl(String string) {
        bundle.putString("url", string);
    }

    public final void setHostWhiteList(String[] arrstring) {
        bundle.putStringArray("hostWhiteList", arrstring);
    }
}
