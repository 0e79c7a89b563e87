/*
 * Holds, for each custom view or layout, an int array of attribute IDs plus named int constants
 * that give a position within that array. Code that reads a view's styled attributes uses the
 * array to request the whole set and then the matching constant to pick one value out of the
 * result. The arrays are filled in one static block when the class is first initialized. The index
 * constants are fixed literals. Every index constant in the class is below the length of the array
 * its prefix names, and all constants for one array run from 0 without gaps.
 */
package com.quadalio.aihomework;

/**
 * The class has only static members and carries no per-instance state. Callers read its fields
 * directly and never need an instance.
 */
public final class R$styleable {

    /**
     * Three entries, read through indices 0 to 2 below; for example AutoScaleTextView_minTextSize
     * = 1 selects the second entry, 2130969563. Because final fixes only the reference, all
     * readers share the same array contents.
     */
    public static final int[] AutoScaleTextView;
    public static final int AutoScaleTextView_maxTextSize = 0;
    public static final int AutoScaleTextView_minTextSize = 1;
    public static final int AutoScaleTextView_scalePrecision = 2;
    /**
     * Nine entries. BookWordFlowLayout_android_gravity takes index 0 because its entry, 16842927,
     * is the smallest in the array. The eight bwfl indices then follow the ascending entries in
     * order.
     */
    public static final int[] BookWordFlowLayout;
    public static final int BookWordFlowLayout_android_gravity = 0;
    public static final int BookWordFlowLayout_bwflChildSpacing = 1;
    public static final int BookWordFlowLayout_bwflChildSpacingForLastRow = 2;
    public static final int BookWordFlowLayout_bwflFlow = 3;
    public static final int BookWordFlowLayout_bwflMaxRows = 4;
    public static final int BookWordFlowLayout_bwflMinChildSpacing = 5;
    public static final int BookWordFlowLayout_bwflRowSpacing = 6;
    public static final int BookWordFlowLayout_bwflRowVerticalGravity = 7;
    public static final int BookWordFlowLayout_bwflRtl = 8;
    /**
     * Index constants follow each entry's place in the ascending array, not the order of their
     * names. Here android_maxWidth is 0, android_maxHeight is 1 and android_elevation is 2,
     * because their entries are 16843039, 16843040 and 16843840, the three lowest values.
     */
    public static final int[] BottomSheetBehavior_Layout;
    public static final int BottomSheetBehavior_Layout_android_elevation = 2;
    public static final int BottomSheetBehavior_Layout_android_maxHeight = 1;
    public static final int BottomSheetBehavior_Layout_android_maxWidth = 0;
    /**
     * From here on, indices 3 to 23 step through the remaining twenty-one larger entries one by
     * one. The values they select are not contiguous, for example 2130968701 at index 8 and then
     * 2130968703 at index 9.
     */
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
     * Five consecutive entries, 2130968712 to 2130968716, so index i here selects 2130968712 + i.
     */
    public static final int[] ChatFishBoneView;
    public static final int ChatFishBoneView_boneCount = 0;
    public static final int ChatFishBoneView_boneHeight = 1;
    public static final int ChatFishBoneView_boneLeft = 2;
    public static final int ChatFishBoneView_boneMarginHorizontal = 3;
    public static final int ChatFishBoneView_boneRight = 4;
    /**
     * CommonTitleBar and CommonTitleBar_Design are two separate arrays. Constants whose names
     * start with CommonTitleBar_Design_ index the 28-entry Design array. The four other
     * CommonTitleBar_ constants index this four-entry array. Using a Design index such as
     * titleBarHeight = 27 with this array points past its end.
     */
    public static final int[] CommonTitleBar;
    public static final int[] CommonTitleBar_Design;
    /**
     * Index 0 because its entry, 2130968576, is the smallest value in CommonTitleBar_Design, even
     * though the name sorts after the lowercase ones.
     */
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
     * These four indices, 0 to 3, belong to the four-entry CommonTitleBar array. For example
     * show_mode = 3 selects its last entry, 2130969825.
     */
    public static final int CommonTitleBar_backImageRes = 0;
    public static final int CommonTitleBar_backgroundColor = 1;
    public static final int CommonTitleBar_default_title = 2;
    public static final int CommonTitleBar_show_mode = 3;
    /**
     * A one-entry array, so state_hidden at 0 is the only valid index.
     */
    public static final int[] ConcealableView;
    public static final int ConcealableView_state_hidden = 0;
    public static final int[] CurrentPointsView;
    public static final int CurrentPointsView_margin_width = 0;
    public static final int CurrentPointsView_show_page = 1;
    /**
     * DiscoverBigCardView and DiscoverToolCardView use different entries even where names look
     * alike. For example content_text here selects 2130968970, while
     * DiscoverToolCardView_content_text2 selects 2130968971.
     */
    public static final int[] DiscoverBigCardView;
    public static final int DiscoverBigCardView_content_text = 0;
    public static final int DiscoverBigCardView_content_visible = 1;
    public static final int DiscoverBigCardView_show_style = 2;
    public static final int DiscoverBigCardView_title_color = 3;
    public static final int DiscoverBigCardView_title_text = 4;
    public static final int DiscoverBigCardView_title_width = 5;
    public static final int DiscoverBigCardView_type = 6;
    /**
     * Five entries. Each name ending in 2 selects a value distinct from its DiscoverBigCardView
     * counterpart, so the indices of one array must not be applied to the other.
     */
    public static final int[] DiscoverToolCardView;
    public static final int DiscoverToolCardView_content_text2 = 0;
    public static final int DiscoverToolCardView_content_visible2 = 1;
    public static final int DiscoverToolCardView_icon = 2;
    public static final int DiscoverToolCardView_title_text2 = 3;
    public static final int DiscoverToolCardView_title_width2 = 4;
    /**
     * Ten entries. unselectTextColor = 9 is the last index and selects 2130970148, the highest
     * value.
     */
    public static final int[] DotsIndicator;
    public static final int DotsIndicator_colorAlphaSwitch = 0;
    public static final int DotsIndicator_dotsColor = 1;
    public static final int DotsIndicator_dotsCornerRadius = 2;
    public static final int DotsIndicator_dotsSize = 3;
    public static final int DotsIndicator_dotsSpacing = 4;
    public static final int DotsIndicator_dotsWidthFactor = 5;
    public static final int DotsIndicator_progressMode = 6;
    public static final int DotsIndicator_selectTextColor = 7;
    public static final int DotsIndicator_selectedDotColor = 8;
    public static final int DotsIndicator_unselectTextColor = 9;
    /**
     * One entry; fontType = 0 is the only valid index.
     */
    public static final int[] FontTextView;
    public static final int FontTextView_fontType = 0;
    /**
     * Six consecutive entries, 2130969619 to 2130969624, read in order by indices 0 to 5.
     */
    public static final int[] MsgView;
    public static final int MsgView_mv_backgroundColor = 0;
    public static final int MsgView_mv_cornerRadius = 1;
    public static final int MsgView_mv_isRadiusHalfHeight = 2;
    public static final int MsgView_mv_isWidthHeightEqual = 3;
    public static final int MsgView_mv_strokeColor = 4;
    public static final int MsgView_mv_strokeWidth = 5;
    /**
     * Four entries. gap_height and gap_width are adjacent values at indices 0 and 1, and ratio and
     * screenRatio take the two higher ones.
     */
    public static final int[] PercentScreenConstraintLayout;
    public static final int PercentScreenConstraintLayout_gap_height = 0;
    public static final int PercentScreenConstraintLayout_gap_width = 1;
    public static final int PercentScreenConstraintLayout_ratio = 2;
    public static final int PercentScreenConstraintLayout_screenRatio = 3;
    public static final int[] RatingBarView;
    public static final int RatingBarView_starCount = 0;
    public static final int RatingBarView_starEmpty = 1;
    public static final int RatingBarView_starFill = 2;
    public static final int RatingBarView_starImageSize = 3;
    public static final int[] ReadingToolCardView;
    public static final int ReadingToolCardView_readingToolContent = 0;
    public static final int ReadingToolCardView_readingToolIcon = 1;
    public static final int ReadingToolCardView_readingToolTitle = 2;
    public static final int[] RoundConstraintLayout;
    public static final int RoundConstraintLayout_constraint_bg = 0;
    public static final int RoundConstraintLayout_constraint_radius = 1;
    public static final int[] RoundRectLayout;
    public static final int RoundRectLayout_rl_mode = 0;
    public static final int RoundRectLayout_rl_radius = 1;
    public static final int RoundRectLayout_rl_transBg = 2;
    /**
     * Twelve entries whose values have gaps, for example 2130968993 at index 4 then 2130969297 at
     * index 5. The indices still run 0 to 11, since they are positions, not values.
     */
    public static final int[] RoundRecyclingImageView;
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
    public static final int[] RoundedCornerProgressBar;
    public static final int RoundedCornerProgressBar_progressbar_bg = 0;
    public static final int RoundedCornerProgressBar_progressbar_radius = 1;
    public static final int RoundedCornerProgressBar_progressbar_second_bg = 2;
    public static final int RoundedCornerProgressBar_secondProgress_ratio = 3;
    /**
     * Twenty-five entries with two gaps in their values, after 2130970089 and after 2130970095.
     * The indices stay contiguous from 0 to 24. For example tl_indicator_height = 12 selects
     * 2130970091, the first value after the first gap, and tl_tab_padding = 17 selects 2130970099,
     * the first after the second.
     */
    public static final int[] SegmentTabLayout;
    public static final int SegmentTabLayout_tl_bar_color = 0;
    public static final int SegmentTabLayout_tl_bar_corner_radius = 1;
    public static final int SegmentTabLayout_tl_bar_stroke_color = 2;
    public static final int SegmentTabLayout_tl_bar_stroke_width = 3;
    public static final int SegmentTabLayout_tl_divider_color = 4;
    public static final int SegmentTabLayout_tl_divider_padding = 5;
    public static final int SegmentTabLayout_tl_divider_width = 6;
    public static final int SegmentTabLayout_tl_indicator_anim_duration = 7;
    public static final int SegmentTabLayout_tl_indicator_anim_enable = 8;
    public static final int SegmentTabLayout_tl_indicator_bounce_enable = 9;
    public static final int SegmentTabLayout_tl_indicator_color = 10;
    public static final int SegmentTabLayout_tl_indicator_corner_radius = 11;
    public static final int SegmentTabLayout_tl_indicator_height = 12;
    public static final int SegmentTabLayout_tl_indicator_margin_bottom = 13;
    public static final int SegmentTabLayout_tl_indicator_margin_left = 14;
    public static final int SegmentTabLayout_tl_indicator_margin_right = 15;
    public static final int SegmentTabLayout_tl_indicator_margin_top = 16;
    public static final int SegmentTabLayout_tl_tab_padding = 17;
    public static final int SegmentTabLayout_tl_tab_space_equal = 18;
    public static final int SegmentTabLayout_tl_tab_width = 19;
    public static final int SegmentTabLayout_tl_textAllCaps = 20;
    public static final int SegmentTabLayout_tl_textBold = 21;
    public static final int SegmentTabLayout_tl_textSelectColor = 22;
    public static final int SegmentTabLayout_tl_textUnselectColor = 23;
    public static final int SegmentTabLayout_tl_textsize = 24;
    /**
     * Two entries: shadowAlpha at 0 selects 2130969800 and shadowRlRadius at 1 selects 2130969801.
     */
    public static final int[] ShadowRl;
    public static final int ShadowRl_shadowAlpha = 0;
    public static final int ShadowRl_shadowRlRadius = 1;
    /**
     * Nine consecutive entries from 2130969740, so riv_ratio = 5 selects 2130969745.
     */
    public static final int[] StrokeImageView;
    public static final int StrokeImageView_riv_borderColor = 0;
    public static final int StrokeImageView_riv_borderWidth = 1;
    public static final int StrokeImageView_riv_bottomLeft_radius = 2;
    public static final int StrokeImageView_riv_bottomRight_radius = 3;
    public static final int StrokeImageView_riv_radius = 4;
    public static final int StrokeImageView_riv_ratio = 5;
    public static final int StrokeImageView_riv_roundAsCircle = 6;
    public static final int StrokeImageView_riv_topLeft_radius = 7;
    public static final int StrokeImageView_riv_topRight_radius = 8;
    /**
     * Four consecutive entries, 2130968707 to 2130968710, read through indices 0 to 3.
     */
    public static final int[] SubscribeBenefit;
    public static final int SubscribeBenefit_benefit_img_pre = 0;
    public static final int SubscribeBenefit_benefit_img_suffix = 1;
    public static final int SubscribeBenefit_benefit_subtitle = 2;
    public static final int SubscribeBenefit_benefit_title = 3;
    /**
     * Twenty consecutive entries from 2130969757, so index i selects 2130969757 + i. For example
     * sb_checked = 3 selects 2130969760 and sb_uncheckcircle_width = 19 selects 2130969776.
     */
    public static final int[] SwitchButton;
    public static final int SwitchButton_sb_background = 0;
    public static final int SwitchButton_sb_border_width = 1;
    public static final int SwitchButton_sb_button_color = 2;
    public static final int SwitchButton_sb_checked = 3;
    public static final int SwitchButton_sb_checked_color = 4;
    public static final int SwitchButton_sb_checkedbutton_color = 5;
    public static final int SwitchButton_sb_checkline_color = 6;
    public static final int SwitchButton_sb_checkline_width = 7;
    public static final int SwitchButton_sb_effect_duration = 8;
    public static final int SwitchButton_sb_enable_effect = 9;
    public static final int SwitchButton_sb_shadow_color = 10;
    public static final int SwitchButton_sb_shadow_effect = 11;
    public static final int SwitchButton_sb_shadow_offset = 12;
    public static final int SwitchButton_sb_shadow_radius = 13;
    public static final int SwitchButton_sb_show_indicator = 14;
    public static final int SwitchButton_sb_uncheck_color = 15;
    public static final int SwitchButton_sb_uncheckbutton_color = 16;
    public static final int SwitchButton_sb_uncheckcircle_color = 17;
    public static final int SwitchButton_sb_uncheckcircle_radius = 18;
    public static final int SwitchButton_sb_uncheckcircle_width = 19;
    /**
     * Ten consecutive entries from 2130969945; tag_name = 7 therefore selects 2130969952.
     */
    public static final int[] TagTextView;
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
     * One entry; flag = 0 is its only valid index.
     */
    public static final int[] TextBooksContainer;
    public static final int TextBooksContainer_flag = 0;
    /**
     * Two entries, toolIcon at 0 and toolTitle at 1.
     */
    public static final int[] ToolsCardView;
    public static final int ToolsCardView_toolIcon = 0;
    public static final int ToolsCardView_toolTitle = 1;

    static {
        // Runs once when the class is initialized and fills every array field declared above. Each
        // array's length matches the count of index constants sharing its prefix. The index
        // constants are compile-time literals, so their values are copied into the code that uses
        // them. The array fields are read at run time, and the first such read triggers this
        // block.
        AutoScaleTextView = new int[]{2130969530, 2130969563, 2130969779};
        BookWordFlowLayout = new int[]{16842927, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764};
        // The three lowest values lead the array, which keeps the entries in ascending order and
        // fixes the android_ indices at 0 to 2.
        BottomSheetBehavior_Layout = new int[]{16843039, 16843040, 16843840, 2130968674, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968703, 2130968704, 2130968705, 2130968706, 2130969210, 2130969473, 2130969474, 2130969475, 2130969649, 2130969651, 2130969652, 2130969655, 2130969802, 2130969810, 2130969815};
        ChatFishBoneView = new int[]{2130968712, 2130968713, 2130968714, 2130968715, 2130968716};
        CommonTitleBar = new int[]{2130968661, 2130968663, 2130969025, 2130969825};
        // Twenty-eight entries, matching CommonTitleBar_Design_ indices 0 through 27.
        CommonTitleBar_Design = new int[]{2130968576, 2130968723, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969813, 2130969818, 2130970057, 2130970058};
        ConcealableView = new int[]{2130969885};
        CurrentPointsView = new int[]{2130969476, 2130969826};
        DiscoverBigCardView = new int[]{2130968970, 2130968972, 2130969827, 2130970073, 2130970074, 2130970076, 2130970147};
        DiscoverToolCardView = new int[]{2130968971, 2130968973, 2130969270, 2130970075, 2130970077};
        DotsIndicator = new int[]{2130968864, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969697, 2130969793, 2130969796, 2130970148};
        FontTextView = new int[]{2130969199};
        MsgView = new int[]{2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624};
        PercentScreenConstraintLayout = new int[]{2130969208, 2130969209, 2130969714, 2130969781};
        RatingBarView = new int[]{2130969868, 2130969869, 2130969870, 2130969871};
        ReadingToolCardView = new int[]{2130969719, 2130969720, 2130969721};
        RoundConstraintLayout = new int[]{2130968949, 2130968950};
        RoundRectLayout = new int[]{2130969749, 2130969750, 2130969751};
        RoundRecyclingImageView = new int[]{2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969297, 2130969298, 2130969304, 2130969305, 2130969477, 2130969707, 2130969708};
        RoundedCornerProgressBar = new int[]{2130969698, 2130969699, 2130969700, 2130969789};
        // The first gap falls between 2130970089 and 2130970091, the second between 2130970095 and
        // 2130970099.
        SegmentTabLayout = new int[]{2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106};
        ShadowRl = new int[]{2130969800, 2130969801};
        StrokeImageView = new int[]{2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748};
        SubscribeBenefit = new int[]{2130968707, 2130968708, 2130968709, 2130968710};
        // Twenty entries with no gaps, matching SwitchButton_ indices 0 through 19.
        SwitchButton = new int[]{2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776};
        TagTextView = new int[]{2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954};
        TextBooksContainer = new int[]{2130969153};
        // The last array assigned. Its two entries are read through ToolsCardView_toolIcon and
        // ToolsCardView_toolTitle.
        ToolsCardView = new int[]{2130970111, 2130970112};
    }
}
