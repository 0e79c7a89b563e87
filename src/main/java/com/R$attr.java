/*
 * Holds one int constant per view attribute, and the R$styleable arrays repeat these same numbers.
 * For example, R$styleable.CameraView begins with 2130968623, the value of adjustViewBounds below,
 * and R$styleable.skin begins with 2130968662, the value of background. Each field is static final
 * with a literal initialiser, so Java treats it as a compile-time constant and copies the number
 * into every class that reads it. A changed value reaches those classes only once they are
 * recompiled. Names run in ASCII order and the values rise with them, but with gaps, so no value
 * can be worked out from its neighbour.
 */
package com;

/**
 * Only static constants, no instance state. Every value lies between 2130968576 and 2130970154,
 * below all the values held by R$color, R$dimen, R$drawable, R$id, R$integer, R$layout and
 * R$style.
 */
public final class R$attr {
    /**
     * Sorts first, with the lowest value, because a capital R precedes every lowercase letter in
     * ASCII. It is entry 0 of R$styleable.CommonTitleBar_Design, whose other entries are the
     * left*, right*, center*, shapeDrawable, showBottomLine and titleBar* values below.
     */
    public static final int RightContainerMargin = 2130968576;
    public static final int adjustViewBounds = 2130968623;
    public static final int aspectRatio = 2130968650;
    public static final int background = 2130968662;
    /**
     * The Disable, Normal and Press filter trio sits after background, and the same trio follows
     * each of drawableBottom, drawableLeft, drawableRight, drawableTop, src and textColor. All of
     * them are entries of R$styleable.skin. The numbers skip between members (662, 664, 669, 671),
     * so they are not one apart.
     */
    public static final int backgroundDisableFilter = 2130968664;
    public static final int backgroundNormalFilter = 2130968669;
    public static final int backgroundPressFilter = 2130968671;
    public static final int backgroundTint = 2130968674;
    /**
     * The behavior_* values sit in R$styleable.BottomSheetBehavior_Layout at indices 4 to 10 and
     * 12. Index 11 there holds 2130968705, which lies between behavior_saveFlags and
     * behavior_skipCollapsed.
     */
    public static final int behavior_draggable = 2130968697;
    public static final int behavior_expandedOffset = 2130968698;
    public static final int behavior_fitToContents = 2130968699;
    public static final int behavior_halfExpandedRatio = 2130968700;
    public static final int behavior_hideable = 2130968701;
    public static final int behavior_peekHeight = 2130968703;
    public static final int behavior_saveFlags = 2130968704;
    public static final int behavior_skipCollapsed = 2130968706;
    public static final int bottomLineColor = 2130968723;
    public static final int canScroll = 2130968765;
    public static final int centerCustomView = 2130968784;
    public static final int centerText = 2130968786;
    public static final int centerTextColor = 2130968787;
    public static final int centerTextSize = 2130968788;
    public static final int centerType = 2130968789;
    public static final int childDivider = 2130968806;
    /**
     * The five corner_* values, with inner_border_*, is_circle, is_cover_src, mask_color and
     * r_border_*, make up all twelve entries of R$styleable.RoundRecyclingImageView, where
     * corner_bottom_left_radius is index 0.
     */
    public static final int corner_bottom_left_radius = 2130968989;
    public static final int corner_bottom_right_radius = 2130968990;
    public static final int corner_radius = 2130968991;
    public static final int corner_top_left_radius = 2130968992;
    public static final int corner_top_right_radius = 2130968993;
    public static final int divider = 2130969034;
    public static final int drawableBottom = 2130969051;
    public static final int drawableBottomDisableFilter = 2130969053;
    public static final int drawableBottomNormalFilter = 2130969054;
    public static final int drawableBottomPressFilter = 2130969055;
    public static final int drawableLeft = 2130969057;
    public static final int drawableLeftDisableFilter = 2130969059;
    public static final int drawableLeftNormalFilter = 2130969060;
    public static final int drawableLeftPressFilter = 2130969061;
    public static final int drawableRight = 2130969062;
    public static final int drawableRightDisableFilter = 2130969064;
    public static final int drawableRightNormalFilter = 2130969065;
    public static final int drawableRightPressFilter = 2130969066;
    public static final int drawableTop = 2130969071;
    public static final int drawableTopDisableFilter = 2130969073;
    public static final int drawableTopNormalFilter = 2130969074;
    public static final int drawableTopPressFilter = 2130969075;
    /**
     * facing, flash and forceLegacyCamera join adjustViewBounds, aspectRatio, minExpandHeight,
     * minExpandWidth, scaleEnable and useMultithread as the nine entries of
     * R$styleable.CameraView. flash (2130969154) is at index 3 there, matching
     * R$styleable.CameraView_flash.
     */
    public static final int facing = 2130969143;
    public static final int flash = 2130969154;
    public static final int forceLegacyCamera = 2130969204;
    public static final int gestureInsetBottomIgnored = 2130969210;
    public static final int heavyDrawable = 2130969217;
    public static final int indeterminateDrawable = 2130969289;
    public static final int inner_border_color = 2130969297;
    public static final int inner_border_width = 2130969298;
    public static final int is_circle = 2130969304;
    public static final int is_cover_src = 2130969305;
    public static final int leftContainerMargin = 2130969418;
    public static final int leftCustomView = 2130969419;
    public static final int leftDrawable = 2130969420;
    public static final int leftDrawablePadding = 2130969421;
    public static final int leftImageResource = 2130969422;
    public static final int leftText = 2130969423;
    public static final int leftTextColor = 2130969424;
    public static final int leftTextSize = 2130969425;
    public static final int leftType = 2130969426;
    public static final int magicStrokeColor = 2130969471;
    public static final int mask_color = 2130969477;
    /**
     * These two are the only entries of R$styleable.MaxHeightView, at indices 0 and 1 in this
     * order.
     */
    public static final int mhv_HeightDimen = 2130969555;
    public static final int mhv_HeightRatio = 2130969556;
    public static final int minExpandHeight = 2130969558;
    public static final int minExpandWidth = 2130969559;
    /**
     * The four padding*SystemWindowInsets values are indices 17 to 20 of
     * R$styleable.BottomSheetBehavior_Layout, ordered Bottom, Left, Right, Top as here.
     */
    public static final int paddingBottomSystemWindowInsets = 2130969649;
    public static final int paddingLeftSystemWindowInsets = 2130969651;
    public static final int paddingRightSystemWindowInsets = 2130969652;
    public static final int paddingTopSystemWindowInsets = 2130969655;
    public static final int progressDrawable = 2130969696;
    public static final int r_border_color = 2130969707;
    public static final int r_border_width = 2130969708;
    public static final int resize_bitmap = 2130969728;
    public static final int rightCustomView = 2130969731;
    public static final int rightDrawable = 2130969732;
    public static final int rightDrawablePadding = 2130969733;
    public static final int rightImageResource = 2130969734;
    public static final int rightText = 2130969735;
    public static final int rightTextColor = 2130969736;
    public static final int rightTextSize = 2130969737;
    public static final int rightType = 2130969738;
    public static final int scaleEnable = 2130969777;
    public static final int shapeAppearance = 2130969802;
    public static final int shapeAppearanceOverlay = 2130969810;
    public static final int shapeDrawable = 2130969813;
    public static final int showBottomLine = 2130969818;
    public static final int src = 2130969861;
    public static final int srcDisableFilter = 2130969863;
    public static final int srcNormalFilter = 2130969864;
    public static final int srcPressFilter = 2130969865;
    /**
     * The ten tag_* values run without a gap from 2130969945 to 2130969954 and form
     * R$styleable.TagTextView in the same order, so tag_bg_color is index 0 and tag_stroke_width
     * is index 9.
     */
    public static final int tag_bg_color = 2130969945;
    public static final int tag_bind_type = 2130969946;
    public static final int tag_corner_bottom_left_radius = 2130969947;
    public static final int tag_corner_bottom_right_radius = 2130969948;
    public static final int tag_corner_radius = 2130969949;
    public static final int tag_corner_top_left_radius = 2130969950;
    public static final int tag_corner_top_right_radius = 2130969951;
    public static final int tag_name = 2130969952;
    public static final int tag_stroke_color = 2130969953;
    public static final int tag_stroke_width = 2130969954;
    public static final int textColor = 2130970003;
    public static final int textColorDisableFilter = 2130970005;
    public static final int textColorHint = 2130970006;
    public static final int textColorNormalFilter = 2130970007;
    public static final int textColorPressFilter = 2130970008;
    public static final int thumb = 2130970032;
    public static final int titleBarColor = 2130970057;
    public static final int titleBarHeight = 2130970058;
    /**
     * Highest value in this class and the last entry of R$styleable.CameraView, at index 8.
     */
    public static final int useMultithread = 2130970154;
}
