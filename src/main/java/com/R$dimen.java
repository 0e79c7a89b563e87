/*
 * Declares an int constant per named dimension, between 2131165184 and 2131166202, above every
 * R$color value and below every R$drawable value. Numbers inside names such as uxc_font_size_14 or
 * avatar_med36 are part of the name only and do not match the field's value. All fields are
 * compile-time constants, copied into the classes that read them.
 */
package com;

public final class R$dimen {
    /**
     * The F_ names come first because uppercase F precedes every lowercase letter, and they hold
     * the consecutive values 2131165184 to 2131165187. avatar_max then jumps to 2131165323.
     */
    public static final int F_Large = 2131165184;
    public static final int F_Max = 2131165185;
    public static final int F_Mini = 2131165186;
    public static final int F_Small = 2131165187;
    public static final int avatar_max = 2131165323;
    public static final int avatar_med24 = 2131165324;
    public static final int avatar_med36 = 2131165325;
    public static final int avatar_med40 = 2131165326;
    public static final int avatar_med52 = 2131165327;
    public static final int avatar_med60 = 2131165328;
    public static final int avatar_mini = 2131165329;
    public static final int bottom_interval_space = 2131165330;
    public static final int bottom_interval_title_h = 2131165331;
    public static final int bottom_interval_title_size_12 = 2131165332;
    public static final int common_dialog_bn_corner_radius = 2131165358;
    public static final int common_dialog_padding = 2131165359;
    public static final int common_pop_layer_corner_radius = 2131165362;
    public static final int common_text_size_20 = 2131165363;
    public static final int common_text_size_23 = 2131165364;
    /**
     * common_text_size_n_28 sorts after common_text_size_20 and _23 because 'n' follows the digits
     * in ASCII.
     */
    public static final int common_text_size_n_28 = 2131165365;
    public static final int common_ui_center_none_text_size_18 = 2131165367;
    public static final int common_ui_dialog_button_width = 2131165368;
    public static final int common_ui_dialog_close_icon_margin = 2131165369;
    public static final int common_ui_dialog_layout_button_margin = 2131165370;
    public static final int common_ui_dialog_layout_margin = 2131165371;
    public static final int common_ui_dialog_title_margin_bottom = 2131165372;
    public static final int common_ui_dialog_width = 2131165373;
    public static final int common_ui_picker_region_height = 2131165374;
    public static final int common_ui_titlebar_botton_line_heigh = 2131165375;
    public static final int common_ui_titlebar_button_text_size = 2131165376;
    public static final int common_ui_titlebar_default_heigh = 2131165377;
    public static final int common_ui_titlebar_layout_text_size = 2131165378;
    /**
     * divider_height_surface and divider_height_surface_2 sit directly after divider_height.
     * R$style uses a similar pair, DividerBottomSurface and DividerBottomSurface_2.
     */
    public static final int divider_height = 2131165443;
    public static final int divider_height_surface = 2131165444;
    public static final int divider_height_surface_2 = 2131165445;
    public static final int layout_01 = 2131165465;
    public static final int layout_02 = 2131165466;
    public static final int layout_03 = 2131165467;
    public static final int layout_04 = 2131165468;
    public static final int layout_05 = 2131165469;
    public static final int layout_06 = 2131165470;
    public static final int list_avatar_med36 = 2131165472;
    /**
     * title_h_01 (2131166142) is 670 above list_avatar_med36 (2131165472), the largest gap here.
     * After toolbar_height, the uxc_ names run without a gap from 2131166152 to 2131166202.
     */
    public static final int title_h_01 = 2131166142;
    public static final int toolbar_height = 2131166143;
    public static final int uxc_avatar_icon_boarder_size_f = 2131166152;
    public static final int uxc_avatar_icon_round_size_a = 2131166153;
    public static final int uxc_button_boarder = 2131166154;
    public static final int uxc_button_height_21 = 2131166155;
    public static final int uxc_button_height_24 = 2131166156;
    public static final int uxc_button_height_28 = 2131166157;
    public static final int uxc_button_height_32 = 2131166158;
    public static final int uxc_button_height_36 = 2131166159;
    public static final int uxc_button_height_40 = 2131166160;
    public static final int uxc_button_height_44 = 2131166161;
    public static final int uxc_button_radius = 2131166162;
    public static final int uxc_button_text_size_10 = 2131166163;
    public static final int uxc_button_text_size_12 = 2131166164;
    /**
     * uxc_button_text_size_12s is a separate field, one above uxc_button_text_size_12. It sorts
     * before _14 because '2' versus '4' decides the order before the trailing s is reached.
     */
    public static final int uxc_button_text_size_12s = 2131166165;
    public static final int uxc_button_text_size_14 = 2131166166;
    public static final int uxc_button_text_size_16 = 2131166167;
    /**
     * The uxc_font_size_ suffixes are all two digits (10 to 30), so here character order matches
     * numeric order.
     */
    public static final int uxc_font_size_10 = 2131166168;
    public static final int uxc_font_size_11 = 2131166169;
    public static final int uxc_font_size_12 = 2131166170;
    public static final int uxc_font_size_13 = 2131166171;
    public static final int uxc_font_size_14 = 2131166172;
    public static final int uxc_font_size_15 = 2131166173;
    public static final int uxc_font_size_16 = 2131166174;
    public static final int uxc_font_size_17 = 2131166175;
    public static final int uxc_font_size_18 = 2131166176;
    public static final int uxc_font_size_20 = 2131166177;
    public static final int uxc_font_size_22 = 2131166178;
    public static final int uxc_font_size_24 = 2131166179;
    public static final int uxc_font_size_28 = 2131166180;
    public static final int uxc_font_size_30 = 2131166181;
    public static final int uxc_guide_height_a = 2131166182;
    public static final int uxc_guide_padding_a = 2131166183;
    public static final int uxc_guide_radius_size_a = 2131166184;
    public static final int uxc_guide_trigon_height = 2131166185;
    public static final int uxc_guide_trigon_offset = 2131166186;
    public static final int uxc_guide_trigon_width = 2131166187;
    public static final int uxc_landlord_1080_size = 2131166188;
    public static final int uxc_landlord_520_size = 2131166189;
    public static final int uxc_landlord_720_size = 2131166190;
    public static final int uxc_menu_padding = 2131166191;
    public static final int uxc_picker_region_padding = 2131166192;
    public static final int uxc_pull_down_trigon_offset = 2131166193;
    public static final int uxc_share_from_1080_size = 2131166194;
    public static final int uxc_share_from_720_size = 2131166195;
    public static final int uxc_tab_bar_height = 2131166196;
    public static final int uxc_tag_font_size_10 = 2131166197;
    public static final int uxc_tag_font_size_12 = 2131166198;
    public static final int uxc_tag_height_14 = 2131166199;
    public static final int uxc_tag_height_16 = 2131166200;
    public static final int uxc_tag_height_18 = 2131166201;
    public static final int uxc_tag_height_20 = 2131166202;
}
