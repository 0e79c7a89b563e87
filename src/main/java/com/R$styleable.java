/*
 * Groups attribute numbers into int arrays, one per view kind, each followed by int constants
 * giving every attribute's position in that array. In each array the values ascend and the index
 * constants count up from 0 in that order. For example, CameraView[CameraView_flash] is
 * CameraView[3], 2130969154, equal to R$attr.flash. Inserting a value into an array would shift
 * every later index. The index constants are compile-time constants inlined into readers, while
 * the arrays are read as objects at run time.
 */
package com;

public final class R$styleable {
    /**
     * 24 entries. The first three, 16843039, 16843040 and 16843840, are lower than any R$attr
     * value and are indexed by the android_maxWidth, android_maxHeight and android_elevation
     * constants. Index 11 holds 2130968705, indices 14 to 16 hold 2130969473 to 2130969475, and
     * index 23 holds 2130969815, all values lying between R$attr constants.
     */
    public static final int[] BottomSheetBehavior_Layout = {16843039, 16843040, 16843840, 2130968674, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968703, 2130968704, 2130968705, 2130968706, 2130969210, 2130969473, 2130969474, 2130969475, 2130969649, 2130969651, 2130969652, 2130969655, 2130969802, 2130969810, 2130969815};
    /**
     * The index constants are listed by name, not position: android_elevation (2) comes before
     * android_maxHeight (1) and android_maxWidth (0), so the order of these lines says nothing
     * about array order.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 2;
    public static final int BottomSheetBehavior_Layout_android_maxHeight = 1;
    public static final int BottomSheetBehavior_Layout_android_maxWidth = 0;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 3;
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 4;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 8;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 9;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 10;
    public static final int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 11;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 12;
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 13;
    public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 14;
    public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 15;
    public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 16;
    public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 17;
    public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 18;
    public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 19;
    public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 20;
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 21;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 22;
    public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 23;
    /**
     * The nine entries are the R$attr values for adjustViewBounds through useMultithread in
     * R$attr's own order, so CameraView_useMultithread = 8 points at 2130970154.
     */
    public static final int[] CameraView = {2130968623, 2130968650, 2130969143, 2130969154, 2130969204, 2130969558, 2130969559, 2130969777, 2130970154};
    public static final int CameraView_adjustViewBounds = 0;
    public static final int CameraView_aspectRatio = 1;
    public static final int CameraView_facing = 2;
    public static final int CameraView_flash = 3;
    public static final int CameraView_forceLegacyCamera = 4;
    public static final int CameraView_minExpandHeight = 5;
    public static final int CameraView_minExpandWidth = 6;
    public static final int CameraView_scaleEnable = 7;
    public static final int CameraView_useMultithread = 8;
    /**
     * 28 entries. Entry 0 is R$attr.RightContainerMargin, which has the lowest value because of
     * its capital letter. Indices 7 to 15 cover the left* attributes and 16 to 23 the right* ones.
     */
    public static final int[] CommonTitleBar_Design = {2130968576, 2130968723, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969813, 2130969818, 2130970057, 2130970058};
    public static final int CommonTitleBar_Design_RightContainerMargin = 0;
    public static final int CommonTitleBar_Design_bottomLineColor = 1;
    public static final int CommonTitleBar_Design_centerCustomView = 2;
    public static final int CommonTitleBar_Design_centerText = 3;
    public static final int CommonTitleBar_Design_centerTextColor = 4;
    public static final int CommonTitleBar_Design_centerTextSize = 5;
    public static final int CommonTitleBar_Design_centerType = 6;
    public static final int CommonTitleBar_Design_leftContainerMargin = 7;
    public static final int CommonTitleBar_Design_leftCustomView = 8;
    public static final int CommonTitleBar_Design_leftDrawable = 9;
    public static final int CommonTitleBar_Design_leftDrawablePadding = 10;
    public static final int CommonTitleBar_Design_leftImageResource = 11;
    public static final int CommonTitleBar_Design_leftText = 12;
    public static final int CommonTitleBar_Design_leftTextColor = 13;
    public static final int CommonTitleBar_Design_leftTextSize = 14;
    public static final int CommonTitleBar_Design_leftType = 15;
    public static final int CommonTitleBar_Design_rightCustomView = 16;
    public static final int CommonTitleBar_Design_rightDrawable = 17;
    public static final int CommonTitleBar_Design_rightDrawablePadding = 18;
    public static final int CommonTitleBar_Design_rightImageResource = 19;
    public static final int CommonTitleBar_Design_rightText = 20;
    public static final int CommonTitleBar_Design_rightTextColor = 21;
    public static final int CommonTitleBar_Design_rightTextSize = 22;
    public static final int CommonTitleBar_Design_rightType = 23;
    public static final int CommonTitleBar_Design_shapeDrawable = 24;
    public static final int CommonTitleBar_Design_showBottomLine = 25;
    public static final int CommonTitleBar_Design_titleBarColor = 26;
    public static final int CommonTitleBar_Design_titleBarHeight = 27;
    /**
     * MaxHeightView has two entries, while NoScrollViewPager and RecyclingImageView have one each.
     * A one-entry array has only index 0, so NoScrollViewPager_canScroll and
     * RecyclingImageView_resize_bitmap are both 0.
     */
    public static final int[] MaxHeightView = {2130969555, 2130969556};
    public static final int MaxHeightView_mhv_HeightDimen = 0;
    public static final int MaxHeightView_mhv_HeightRatio = 1;
    public static final int[] NoScrollViewPager = {2130968765};
    public static final int NoScrollViewPager_canScroll = 0;
    public static final int[] RecyclingImageView = {2130969728};
    public static final int RecyclingImageView_resize_bitmap = 0;
    /**
     * The twelve entries follow R$attr's order, which puts corner_bottom_left_radius first (index
     * 0) and r_border_width last (index 11). corner_radius lands at index 2, between the bottom
     * and top corner variants.
     */
    public static final int[] RoundRecyclingImageView = {2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969297, 2130969298, 2130969304, 2130969305, 2130969477, 2130969707, 2130969708};
    public static final int RoundRecyclingImageView_corner_bottom_left_radius = 0;
    public static final int RoundRecyclingImageView_corner_bottom_right_radius = 1;
    public static final int RoundRecyclingImageView_corner_radius = 2;
    public static final int RoundRecyclingImageView_corner_top_left_radius = 3;
    public static final int RoundRecyclingImageView_corner_top_right_radius = 4;
    public static final int RoundRecyclingImageView_inner_border_color = 5;
    public static final int RoundRecyclingImageView_inner_border_width = 6;
    public static final int RoundRecyclingImageView_is_circle = 7;
    public static final int RoundRecyclingImageView_is_cover_src = 8;
    public static final int RoundRecyclingImageView_mask_color = 9;
    public static final int RoundRecyclingImageView_r_border_color = 10;
    public static final int RoundRecyclingImageView_r_border_width = 11;
    /**
     * The entries are the consecutive range 2130969945 to 2130969954, so each index equals its
     * value minus 2130969945. For example, tag_name, 2130969952, is index 7.
     */
    public static final int[] TagTextView = {2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954};
    public static final int TagTextView_tag_bg_color = 0;
    public static final int TagTextView_tag_bind_type = 1;
    public static final int TagTextView_tag_corner_bottom_left_radius = 2;
    public static final int TagTextView_tag_corner_bottom_right_radius = 3;
    public static final int TagTextView_tag_corner_radius = 4;
    public static final int TagTextView_tag_corner_top_left_radius = 5;
    public static final int TagTextView_tag_corner_top_right_radius = 6;
    public static final int TagTextView_tag_name = 7;
    public static final int TagTextView_tag_stroke_color = 8;
    public static final int TagTextView_tag_stroke_width = 9;
    /**
     * 36 entries, indices 0 to 35. background, drawableBottom, drawableLeft, drawableRight,
     * drawableTop, src and textColor are each followed by their DisableFilter, NormalFilter and
     * PressFilter entries; for example, drawableLeft is at 10 and its filters at 11 to 13.
     * textColorHint falls at 32, between textColorDisableFilter and textColorNormalFilter, because
     * the order follows the attribute values.
     */
    public static final int[] skin = {2130968662, 2130968664, 2130968669, 2130968671, 2130968806, 2130969034, 2130969051, 2130969053, 2130969054, 2130969055, 2130969057, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969071, 2130969073, 2130969074, 2130969075, 2130969217, 2130969289, 2130969471, 2130969696, 2130969861, 2130969863, 2130969864, 2130969865, 2130970003, 2130970005, 2130970006, 2130970007, 2130970008, 2130970032};
    public static final int skin_background = 0;
    public static final int skin_backgroundDisableFilter = 1;
    public static final int skin_backgroundNormalFilter = 2;
    public static final int skin_backgroundPressFilter = 3;
    public static final int skin_childDivider = 4;
    public static final int skin_divider = 5;
    public static final int skin_drawableBottom = 6;
    public static final int skin_drawableBottomDisableFilter = 7;
    public static final int skin_drawableBottomNormalFilter = 8;
    public static final int skin_drawableBottomPressFilter = 9;
    public static final int skin_drawableLeft = 10;
    public static final int skin_drawableLeftDisableFilter = 11;
    public static final int skin_drawableLeftNormalFilter = 12;
    public static final int skin_drawableLeftPressFilter = 13;
    public static final int skin_drawableRight = 14;
    public static final int skin_drawableRightDisableFilter = 15;
    public static final int skin_drawableRightNormalFilter = 16;
    public static final int skin_drawableRightPressFilter = 17;
    public static final int skin_drawableTop = 18;
    public static final int skin_drawableTopDisableFilter = 19;
    public static final int skin_drawableTopNormalFilter = 20;
    public static final int skin_drawableTopPressFilter = 21;
    public static final int skin_heavyDrawable = 22;
    public static final int skin_indeterminateDrawable = 23;
    public static final int skin_magicStrokeColor = 24;
    public static final int skin_progressDrawable = 25;
    public static final int skin_src = 26;
    public static final int skin_srcDisableFilter = 27;
    public static final int skin_srcNormalFilter = 28;
    public static final int skin_srcPressFilter = 29;
    public static final int skin_textColor = 30;
    public static final int skin_textColorDisableFilter = 31;
    public static final int skin_textColorHint = 32;
    public static final int skin_textColorNormalFilter = 33;
    public static final int skin_textColorPressFilter = 34;
    /**
     * The last index, one less than the array's length of 36.
     */
    public static final int skin_thumb = 35;
}
