/*
 * Chooses camera picture and preview sizes from supported-size lists, preferring sizes that match
 * the aspect ratio derived from the target size. Both methods sort the list ascending, default to
 * its largest entry, narrow to ratio-matching sizes and then refine. Picture selection applies the
 * area and dimension bounds inherited from CameraSizeUtils. Preview selection applies a height cap
 * and then either the picture size (selector 0) or the screen size.
 */
package app.camera3;

import android.graphics.Point;

import com.syronix.camel.CameraPicUtils;
import com.syronix.camel.cameraview.AspectRatio;
import com.dradenor.nlog.statistics.Statistics;

import kotlin.collections.ArraysKt;
import density.DensityUtils;
import app.util.PreferenceHelper;
import globals.AppGlobals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PictureSizeSelector extends CameraSizeUtils {
    public final int selector;
    public final int priority;
    public final AspectRatio aspectRatio;

    /**
     * selector 1 gets priority 2 and any other value gets priority 1; the aspect ratio is computed
     * the same way in both cases.
     */
    public PictureSizeSelector(int selector, CameraSize targetSize) {
        super();
        this.selector = selector;
        if (selector == 1) {
            priority = 2;
            aspectRatio = CameraSizeUtils.chooseAspectRatio(targetSize);
        } else {
            priority = 1;
            aspectRatio = CameraSizeUtils.chooseAspectRatio(targetSize);
        }
    }

    public final CameraSize selectPictureSize(ArrayList<CameraSize> sizes, CameraSize previewSize) {
        AspectRatio ratio = aspectRatio;

        Point point = DensityUtils.getScreenSize(AppGlobals.INSTANCE);
        // Used only as a statistics flag: any selector other than 0 is reported as Camera2.
        boolean isCamera2 = selector != 0;

        //尺寸从小到大排列
        Collections.sort(sizes);
        // 查看尺寸信息
        DebugInfo.INSTANCE.putString("picSizes", CameraSizeUtils.sizesToString(sizes));

        //默认为最大的作为返回值
        CameraSize selectedPic = sizes.get(sizes.size() - 1);
        // A one-entry list returns at once; an empty list throws on the get above.
        if (sizes.size() == 1) {
            return selectedPic;
        }

        ArrayList<CameraSize> validSizes = new ArrayList<>();
        boolean isScreenRatio = false;
        for (CameraSize chooseSize : sizes) {
            if (ratio.matches(chooseSize)) {
                validSizes.add(chooseSize);
            }
            // Screen-ratio test: the size must be an exact 1x to 2x scale of the screen, either as
            // is or rotated. For a 1080x1920 screen, 1920x1080 fails the first test (1.78 vs
            // 0.5625) but passes the rotated one (1920/1920 = 1080/1080 = 1).
            float sizeRatioX = chooseSize.width / (float) point.x;
            float sizeRatio2Y = chooseSize.height / (float) point.y;
            if (sizeRatioX == sizeRatio2Y) {
                if (sizeRatioX >= 1.0f && sizeRatioX <= 2.0f) {
                    isScreenRatio = true;
                }
            } else {
                sizeRatioX = chooseSize.width / (float) point.y;
                sizeRatio2Y = chooseSize.height / (float) point.x;
                if (sizeRatioX == sizeRatio2Y && sizeRatioX >= 1.0f && sizeRatioX <= 2.0f) {
                    isScreenRatio = true;
                }
            }

            // 与屏幕同比例且处于对应分组时，直接使用该尺寸
            if (isScreenRatio && ArraysKt.contains(new String[]{"1", "2", "3"},
                    PreferenceHelper.getString(CameraPicUtils.CameraSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP))) {
                // isScreenRatio is never reset in the loop, so it stays true once any size passes.
                // With quality group 1, 2 or 3, that first passing size is returned even if it
                // does not match the aspect ratio. Otherwise the loop goes on and the flag only
                // feeds the statistic.
                Statistics.INSTANCE.onNlogStatEvent("HAS_SCREEN_CAMERA_PICTURE_SIZE",
                        new String[]{"has_size", isScreenRatio ? "1" : "0", "is_camera2", isCamera2 ? "1" : "0"});
                return chooseSize;
            }
        }

        // If no limit below is met, the result stays the largest ratio-matching size, or the
        // largest overall when none match.
        if (validSizes.size() >= 1) {
            selectedPic = validSizes.get(validSizes.size() - 1);
        }
        // Only the first configured limit applies, in this order: minimum area, then minimum width
        // and height (both scan upward for the smallest qualifying size), then maximum area, then
        // maximum width and height (both scan downward). E.g. for 640x480, 1280x960 and 1600x1200
        // with minPictureArea 1000000, 307200 is too small and 1228800 suffices, giving 1280x960.
        if (minPictureArea > 0) {
            for (int i = 0; i < validSizes.size(); i++) {
                CameraSize size = validSizes.get(i);
                if (size.width * size.height >= minPictureArea) {
                    selectedPic = size;
                    break;
                }
            }
        } else if (pictureWidth > 0 && pictureHeight > 0) {
            for (int i = 0; i < validSizes.size(); i++) {
                CameraSize size = validSizes.get(i);
                if (size.width >= pictureWidth && size.height >= pictureHeight) {
                    selectedPic = size;
                    break;
                }
            }
        } else if (maxPictureArea != -1) {
            for (int i = validSizes.size() - 1; i >= 0; i--) {
                CameraSize size = validSizes.get(i);
                if (size.width * size.height <= maxPictureArea) {
                    selectedPic = size;
                    break;
                }
            }
        } else if (maxPictureWidth > 0 && maxPictureHeight > 0) {
            for (int i = validSizes.size() - 1; i >= 0; i--) {
                CameraSize size = validSizes.get(i);
                if (size.width <= maxPictureWidth && size.height <= maxPictureHeight) {
                    selectedPic = size;
                    break;
                }
            }
        }
        // priority is 1 whenever selector is 0, so every selector-0 instance overrides the
        // limit-based choice here with the smallest valid size covering the preview in both
        // dimensions.
        if (selector == 0 && priority == 1) {
            //需要更大的
            for (CameraSize size : validSizes) {
                if (size.width >= previewSize.width && size.height >= previewSize.height) {
                    selectedPic = size;
                    break;
                }
            }
        }
        Statistics.INSTANCE.onNlogStatEvent("HAS_SCREEN_CAMERA_PICTURE_SIZE",
                new String[]{"has_size", isScreenRatio ? "1" : "0", "is_camera2", isCamera2 ? "1" : "0"});
        return selectedPic;
    }

    public final CameraSize selectPreviewSize(ArrayList<CameraSize> sizes, CameraSize pictureSize) {
        AspectRatio ratio = aspectRatio;
        //尺寸从小到大排列
        Collections.sort(sizes);
        // 查看尺寸信息
        DebugInfo.INSTANCE.putString("preSizes", CameraSizeUtils.sizesToString(sizes));
        //默认为最大的作为返回值
        CameraSize selectedPre = sizes.get(sizes.size() - 1);
        if (sizes.size() == 1) return selectedPre;
        // The picture's long and short sides are needed only for selector 0; other selectors never
        // read pictureSize.
        int maxPicture = 0;
        int minPicture = 0;
        if (selector == 0) {
            maxPicture = Math.max(pictureSize.width, pictureSize.height);
            minPicture = Math.min(pictureSize.width, pictureSize.height);
        }
        ArrayList<CameraSize> validSizes = new ArrayList<>();
        for (CameraSize chooseSize : sizes) {
            if (ratio.matches(chooseSize)) {
                validSizes.add(chooseSize);
            }
        }
        if (validSizes.size() >= 1) {
            selectedPre = validSizes.get(validSizes.size() - 1);
        }
        // 去掉高度超过上限的尺寸
        int maxHeight = PreviewSizeLimit.getMaxHeight();
        // Integer.MAX_VALUE means no cap. If every size is removed, selectedPre keeps the largest
        // ratio-matching size from before the cap.
        if (maxHeight != Integer.MAX_VALUE) {
            Iterator<CameraSize> iterator = validSizes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().height > maxHeight) {
                    iterator.remove();
                }
            }
        }
        if (validSizes.size() >= 1) {
            selectedPre = validSizes.get(validSizes.size() - 1);
        }
        // A single remaining size is already selected, so refinement runs only with two or more.
        if (validSizes.size() > 1) {
            if (selector == 0) {
                for (CameraSize size : validSizes) {
                    // Width is compared with the picture's long side and height with its short
                    // side, so the ascending scan yields the smallest size at least that large.
                    if (size.width >= maxPicture && size.height >= minPicture) {
                        selectedPre = size;
                        break;
                    }
                }
            } else {
                // Other selectors take the largest size within the screen, capped at 1920x1080. A
                // 1080x2400 screen gives limits 1920 and 1080, so from 1280x720, 1920x1080 and
                // 2560x1440 the downward scan picks 1920x1080.
                int maxScreen = Math.max(DensityUtils.getDisplayMetrics().widthPixels, DensityUtils.getDisplayMetrics().heightPixels);
                int minScreen = Math.min(1080, Math.min(DensityUtils.getDisplayMetrics().widthPixels, DensityUtils.getDisplayMetrics().heightPixels));
                int maxScreen2 = Math.min(1920, maxScreen);
                for (int i = validSizes.size() - 1; i >= 0; i--) {
                    CameraSize size = validSizes.get(i);
                    if (size.width <= maxScreen2 && size.height <= minScreen) {
                        selectedPre = size;
                        break;
                    }
                }
            }
        }
        return selectedPre;
    }

}
