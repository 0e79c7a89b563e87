/*
 * Declares one int constant per color name, sorted in ASCII order with digits compared as
 * characters. The values rise with the names in consecutive blocks separated by gaps. The hex-like
 * text in names such as color_005CFF has no arithmetic link to the field's number: color_005CFF is
 * 2131099850 and color_013745 is simply the next integer. Every field is a compile-time constant,
 * so classes that read one hold a copied number and must be recompiled to see a change.
 */
package com;

/**
 * Values lie between 2131099761 and 2131101334, above every R$attr value and below every R$dimen
 * value.
 */
public final class R$color {
    /**
     * badge_bg_color, bg_01 and bg_02 are consecutive (2131099761 to 2131099763). The next name,
     * black, jumps to 2131099776, so a run of +1 steps never carries across such a break.
     */
    public static final int badge_bg_color = 2131099761;
    public static final int bg_01 = 2131099762;
    public static final int bg_02 = 2131099763;
    public static final int black = 2131099776;
    public static final int black_1B1E29 = 2131099777;
    /**
     * c1_1 through c9_2 form one unbroken run from 2131099794 to 2131099819. The count per prefix
     * varies: eight c1_, five c2_, two c4_, three c6_ and two each for the rest.
     */
    public static final int c1_1 = 2131099794;
    public static final int c1_2 = 2131099795;
    public static final int c1_3 = 2131099796;
    public static final int c1_4 = 2131099797;
    public static final int c1_5 = 2131099798;
    public static final int c1_6 = 2131099799;
    public static final int c1_7 = 2131099800;
    public static final int c1_8 = 2131099801;
    public static final int c2_1 = 2131099802;
    public static final int c2_2 = 2131099803;
    public static final int c2_3 = 2131099804;
    public static final int c2_4 = 2131099805;
    public static final int c2_5 = 2131099806;
    public static final int c4_1 = 2131099807;
    public static final int c4_2 = 2131099808;
    public static final int c5_1 = 2131099809;
    public static final int c5_2 = 2131099810;
    public static final int c6_1 = 2131099811;
    public static final int c6_2 = 2131099812;
    public static final int c6_3 = 2131099813;
    public static final int c7_1 = 2131099814;
    public static final int c7_2 = 2131099815;
    public static final int c8_1 = 2131099816;
    public static final int c8_2 = 2131099817;
    public static final int c9_1 = 2131099818;
    public static final int c9_2 = 2131099819;
    public static final int card_collect = 2131099828;
    /**
     * The color_ block runs without gaps from 2131099850 (color_005CFF) to 2131099938
     * (color_fff98a). A leading number and underscore, as in color_16_black, is part of one
     * field's name. Ordering is by character: color_10_white, color_12_white, color_131414,
     * color_141414 and color_16_4482FF follow one another because the character after color_1 is
     * '0', '2', '3', '4' and '6'.
     */
    public static final int color_005CFF = 2131099850;
    public static final int color_013745 = 2131099851;
    public static final int color_031021 = 2131099852;
    public static final int color_04162C = 2131099853;
    public static final int color_050608 = 2131099854;
    public static final int color_10_white = 2131099855;
    public static final int color_12_white = 2131099856;
    public static final int color_131414 = 2131099857;
    public static final int color_141414 = 2131099858;
    public static final int color_16_4482FF = 2131099859;
    public static final int color_16_black = 2131099860;
    public static final int color_16_white = 2131099861;
    public static final int color_19_white = 2131099862;
    public static final int color_1B1C1F = 2131099863;
    public static final int color_1C1E24 = 2131099864;
    public static final int color_1D1E1F = 2131099865;
    public static final int color_20_black = 2131099866;
    public static final int color_232426 = 2131099867;
    public static final int color_24_10295A = 2131099868;
    public static final int color_24_4482FF = 2131099869;
    public static final int color_24_black = 2131099870;
    public static final int color_24_white = 2131099871;
    public static final int color_25_FF3939 = 2131099872;
    public static final int color_25_white = 2131099873;
    public static final int color_26_white = 2131099874;
    public static final int color_2860B5 = 2131099875;
    public static final int color_2E5FFF = 2131099876;
    public static final int color_32_2E5FFF = 2131099877;
    public static final int color_32_FF3939 = 2131099878;
    public static final int color_32_black = 2131099879;
    public static final int color_35_white = 2131099880;
    public static final int color_393D49 = 2131099881;
    public static final int color_404263 = 2131099882;
    public static final int color_40_black = 2131099883;
    public static final int color_40_white = 2131099884;
    public static final int color_414244 = 2131099885;
    public static final int color_45_white = 2131099886;
    public static final int color_48_131414 = 2131099887;
    public static final int color_48_black = 2131099888;
    public static final int color_50_CECECE = 2131099889;
    public static final int color_50_black = 2131099890;
    public static final int color_50_white = 2131099891;
    public static final int color_525459 = 2131099892;
    /**
     * color_5_white (2131099893) sits after color_525459 (2131099892) and before color_60_black
     * (2131099894). After color_5 the next character is '_' (0x5F) in one name and '2' (0x32) in
     * the other, and '2' sorts first. color_7_white likewise follows color_7D2828, since 'D'
     * precedes '_'.
     */
    public static final int color_5_white = 2131099893;
    public static final int color_60_black = 2131099894;
    public static final int color_626466 = 2131099895;
    public static final int color_63_D4D4D4 = 2131099896;
    public static final int color_63_black = 2131099897;
    public static final int color_64_black = 2131099898;
    public static final int color_64_white = 2131099899;
    public static final int color_65_white = 2131099900;
    public static final int color_67_black = 2131099901;
    public static final int color_72_black = 2131099902;
    public static final int color_75_131414 = 2131099903;
    public static final int color_75_white = 2131099904;
    public static final int color_797A7A = 2131099905;
    public static final int color_7AFFFFFF = 2131099906;
    public static final int color_7D2828 = 2131099907;
    public static final int color_7_white = 2131099908;
    public static final int color_804128 = 2131099909;
    public static final int color_80_2E5FFF = 2131099910;
    public static final int color_80_black = 2131099911;
    public static final int color_85_white = 2131099912;
    public static final int color_88_black = 2131099913;
    public static final int color_88_white = 2131099914;
    public static final int color_9DA0A3 = 2131099915;
    public static final int color_C0C2C2 = 2131099916;
    public static final int color_D3D6E0_28 = 2131099917;
    public static final int color_E0E7F1 = 2131099918;
    public static final int color_E0EBFF = 2131099919;
    public static final int color_E4E5EB = 2131099920;
    public static final int color_EBECF2 = 2131099921;
    public static final int color_EBEDF0 = 2131099922;
    public static final int color_F1D1E1F = 2131099923;
    public static final int color_F5F8FF = 2131099924;
    public static final int color_F7F8FA = 2131099925;
    public static final int color_FF3939 = 2131099926;
    public static final int color_FF5329 = 2131099927;
    /**
     * From here the character after color_ is lowercase. ASCII puts all uppercase letters before
     * all lowercase ones, so color_FF5329 (2131099927) comes just before color_a1ffffff
     * (2131099928), although a case-blind sort would put color_a1ffffff ahead of every color_F
     * name.
     */
    public static final int color_a1ffffff = 2131099928;
    public static final int color_a4a4a4 = 2131099929;
    public static final int color_b3F4F5F9 = 2131099930;
    public static final int color_ced7f7 = 2131099931;
    public static final int color_e6ee0ff = 2131099932;
    public static final int color_f0f0f0 = 2131099933;
    public static final int color_f3f4f7 = 2131099934;
    public static final int color_f4f4f4 = 2131099935;
    public static final int color_f4f5f9 = 2131099936;
    public static final int color_f5f5f5 = 2131099937;
    public static final int color_fff98a = 2131099938;
    /**
     * common_blue (2131099960), default_line_color (2131099988) and divider_color (2131100061)
     * each stand alone after a gap, so these neighbouring names are far apart numerically.
     */
    public static final int common_blue = 2131099960;
    public static final int default_line_color = 2131099988;
    public static final int divider_color = 2131100061;
    /**
     * f_1 to f_10 are consecutive values, but in character order f_10 comes right after f_1: f_1
     * is 2131100070, f_10 is 2131100071 and f_2 is 2131100072. The numeric suffix therefore cannot
     * be used to compute a field's value.
     */
    public static final int f_1 = 2131100070;
    public static final int f_10 = 2131100071;
    public static final int f_2 = 2131100072;
    public static final int f_3 = 2131100073;
    public static final int f_4 = 2131100074;
    public static final int f_5 = 2131100075;
    public static final int f_6 = 2131100076;
    public static final int f_7 = 2131100077;
    public static final int f_8 = 2131100078;
    public static final int f_9 = 2131100079;
    public static final int gray_555966 = 2131100093;
    public static final int gray_black = 2131100094;
    /**
     * list_c1_2 to list_c1_5 reuse the suffixes of c1_2 to c1_5 but have their own numbers
     * (2131100122 to 2131100125), unrelated to those of the c1_ fields.
     */
    public static final int list_c1_2 = 2131100122;
    public static final int list_c1_3 = 2131100123;
    public static final int list_c1_4 = 2131100124;
    public static final int list_c1_5 = 2131100125;
    /**
     * m_1 to m_5 run from 2131100549 to 2131100553. That is 424 above list_c1_5, the widest gap
     * between neighbours in this class.
     */
    public static final int m_1 = 2131100549;
    public static final int m_2 = 2131100550;
    public static final int m_3 = 2131100551;
    public static final int m_4 = 2131100552;
    public static final int m_5 = 2131100553;
    /**
     * no_skin_list_dialog_text_color carries the no_skin_ prefix that also marks three layouts in
     * R$layout, yet it is an independent number in this class's range.
     */
    public static final int no_skin_list_dialog_text_color = 2131100809;
    public static final int primary_color = 2131100833;
    public static final int primary_color_opacity = 2131100834;
    /**
     * The two selector_bottom_tab_*_night values differ by 2 (2131100879 and 2131100881), not 1.
     * Names ending in _night also appear for web_custom_left_title_text_color and
     * web_custom_right_text_text_color, each directly after its partner without the suffix.
     */
    public static final int selector_bottom_tab_selected_night = 2131100879;
    public static final int selector_bottom_tab_unselected_night = 2131100881;
    /**
     * skin_ names form one unbroken run from skin_bar_1 (2131100896) to skin_wz_9 (2131100968).
     * They are grouped by the part after skin_ in alphabetical order: bar, bg, bt, cd, eye, line,
     * tab, wz.
     */
    public static final int skin_bar_1 = 2131100896;
    public static final int skin_bg_1 = 2131100897;
    /**
     * As with f_, two-digit suffixes sort by character, so skin_bg_10 to skin_bg_15 lie between
     * skin_bg_1 and skin_bg_2. skin_bg_2 is therefore 2131100904, seven above skin_bg_1
     * (2131100897), not one.
     */
    public static final int skin_bg_10 = 2131100898;
    public static final int skin_bg_11 = 2131100899;
    public static final int skin_bg_12 = 2131100900;
    public static final int skin_bg_13 = 2131100901;
    public static final int skin_bg_14 = 2131100902;
    public static final int skin_bg_15 = 2131100903;
    public static final int skin_bg_2 = 2131100904;
    public static final int skin_bg_3 = 2131100905;
    public static final int skin_bg_4 = 2131100906;
    public static final int skin_bg_5 = 2131100907;
    public static final int skin_bg_6 = 2131100908;
    public static final int skin_bg_7 = 2131100909;
    public static final int skin_bg_8 = 2131100910;
    public static final int skin_bg_9 = 2131100911;
    /**
     * skin_bt_ runs from 1 to 24 in character order: skin_bt_1, skin_bt_10 to skin_bt_19,
     * skin_bt_2, skin_bt_20 to skin_bt_24, then skin_bt_3 to skin_bt_9. For example, skin_bt_3 is
     * 2131100929 while skin_bt_1 is 2131100912.
     */
    public static final int skin_bt_1 = 2131100912;
    public static final int skin_bt_10 = 2131100913;
    public static final int skin_bt_11 = 2131100914;
    public static final int skin_bt_12 = 2131100915;
    public static final int skin_bt_13 = 2131100916;
    public static final int skin_bt_14 = 2131100917;
    public static final int skin_bt_15 = 2131100918;
    public static final int skin_bt_16 = 2131100919;
    public static final int skin_bt_17 = 2131100920;
    public static final int skin_bt_18 = 2131100921;
    public static final int skin_bt_19 = 2131100922;
    public static final int skin_bt_2 = 2131100923;
    public static final int skin_bt_20 = 2131100924;
    public static final int skin_bt_21 = 2131100925;
    public static final int skin_bt_22 = 2131100926;
    public static final int skin_bt_23 = 2131100927;
    public static final int skin_bt_24 = 2131100928;
    public static final int skin_bt_3 = 2131100929;
    public static final int skin_bt_4 = 2131100930;
    public static final int skin_bt_5 = 2131100931;
    public static final int skin_bt_6 = 2131100932;
    public static final int skin_bt_7 = 2131100933;
    public static final int skin_bt_8 = 2131100934;
    public static final int skin_bt_9 = 2131100935;
    public static final int skin_cd_1 = 2131100936;
    public static final int skin_cd_2 = 2131100937;
    public static final int skin_eye_1 = 2131100938;
    public static final int skin_eye_2 = 2131100939;
    public static final int skin_eye_3 = 2131100940;
    public static final int skin_eye_4 = 2131100941;
    public static final int skin_eye_5 = 2131100942;
    public static final int skin_eye_6 = 2131100943;
    public static final int skin_eye_7 = 2131100944;
    public static final int skin_eye_8 = 2131100945;
    public static final int skin_line_1 = 2131100946;
    public static final int skin_line_2 = 2131100947;
    public static final int skin_line_3 = 2131100948;
    public static final int skin_line_4 = 2131100949;
    public static final int skin_line_5 = 2131100950;
    public static final int skin_line_6 = 2131100951;
    public static final int skin_line_7 = 2131100952;
    public static final int skin_line_8 = 2131100953;
    public static final int skin_tab_1 = 2131100954;
    public static final int skin_tab_2 = 2131100955;
    /**
     * skin_wz_ follows the same rule: skin_wz_10 to skin_wz_13 sit between skin_wz_1 (2131100956)
     * and skin_wz_2 (2131100961).
     */
    public static final int skin_wz_1 = 2131100956;
    public static final int skin_wz_10 = 2131100957;
    public static final int skin_wz_11 = 2131100958;
    public static final int skin_wz_12 = 2131100959;
    public static final int skin_wz_13 = 2131100960;
    public static final int skin_wz_2 = 2131100961;
    public static final int skin_wz_3 = 2131100962;
    public static final int skin_wz_4 = 2131100963;
    public static final int skin_wz_5 = 2131100964;
    public static final int skin_wz_6 = 2131100965;
    public static final int skin_wz_7 = 2131100966;
    public static final int skin_wz_8 = 2131100967;
    public static final int skin_wz_9 = 2131100968;
    /**
     * status_bar_default (2131100970) starts after a gap of two above skin_wz_9, and t_1 to t_3
     * (from 2131100994) follow after a further gap.
     */
    public static final int status_bar_default = 2131100970;
    public static final int t_1 = 2131100994;
    public static final int t_2 = 2131100995;
    public static final int t_3 = 2131100996;
    /**
     * tag_L1_2 to tag_L3_5 run without a gap from 2131100997 to 2131101006. Their suffixes
     * resemble the R$id names L1_1 to L4_4, but the two sets share no values.
     */
    public static final int tag_L1_2 = 2131100997;
    public static final int tag_L1_3 = 2131100998;
    public static final int tag_L2_1 = 2131100999;
    public static final int tag_L2_2 = 2131101000;
    public static final int tag_L2_3 = 2131101001;
    public static final int tag_L2_4 = 2131101002;
    public static final int tag_L2_5 = 2131101003;
    public static final int tag_L3_3 = 2131101004;
    public static final int tag_L3_4 = 2131101005;
    public static final int tag_L3_5 = 2131101006;
    /**
     * text_black_ names carry a hex-like suffix as color_ names do. text_white (2131101014) is
     * three above text_black_797A7A (2131101011), and title_bar_bg and title_color continue at +1
     * from it.
     */
    public static final int text_black_131414 = 2131101007;
    public static final int text_black_141414 = 2131101008;
    public static final int text_black_15356E = 2131101009;
    public static final int text_black_3C3D3D = 2131101010;
    public static final int text_black_797A7A = 2131101011;
    public static final int text_white = 2131101014;
    public static final int title_bar_bg = 2131101015;
    public static final int title_color = 2131101016;
    /**
     * transparent sorts before transparent50_blank because it is a prefix of it, and the two
     * values are consecutive.
     */
    public static final int transparent = 2131101024;
    public static final int transparent50_blank = 2131101025;
    /**
     * The uxc_ names form one unbroken run from 2131101050 to 2131101317, grouped after uxc_btn_
     * into bg, boarder and text, then the two uxc_layout_bg_ fields. Within a family the states
     * appear as disable, highlight, normal, their alphabetical order. Each state is one above the
     * last, e.g. uxc_btn_bg_functionb_disable 2131101064, _highlight 2131101065, _normal
     * 2131101066.
     */
    public static final int uxc_avatar_icon_boarder_a = 2131101050;
    /**
     * The choose families use normal and selected states instead of disable, highlight and normal.
     * For the bg colors, choosea has _1_selected and _2_selected beside one shared normal.
     */
    public static final int uxc_btn_bg_choosea_1_selected = 2131101051;
    public static final int uxc_btn_bg_choosea_2_selected = 2131101052;
    public static final int uxc_btn_bg_choosea_normal = 2131101053;
    public static final int uxc_btn_bg_chooseb_normal = 2131101054;
    public static final int uxc_btn_bg_chooseb_selected = 2131101055;
    public static final int uxc_btn_bg_choosec_normal = 2131101056;
    public static final int uxc_btn_bg_choosec_selected = 2131101057;
    /**
     * For the bg colors, functiona, helpa, k_a, l_a, n_a, paya, q_a, r_a, vipa and warninga each
     * come as _1_ and _2_ variants, each with three states, while malla, mallb and the other b, c
     * and later families have a single set.
     */
    public static final int uxc_btn_bg_functiona_1_disable = 2131101058;
    public static final int uxc_btn_bg_functiona_1_highlight = 2131101059;
    public static final int uxc_btn_bg_functiona_1_normal = 2131101060;
    public static final int uxc_btn_bg_functiona_2_disable = 2131101061;
    public static final int uxc_btn_bg_functiona_2_highlight = 2131101062;
    public static final int uxc_btn_bg_functiona_2_normal = 2131101063;
    public static final int uxc_btn_bg_functionb_disable = 2131101064;
    public static final int uxc_btn_bg_functionb_highlight = 2131101065;
    public static final int uxc_btn_bg_functionb_normal = 2131101066;
    public static final int uxc_btn_bg_functionc_disable = 2131101067;
    public static final int uxc_btn_bg_functionc_highlight = 2131101068;
    public static final int uxc_btn_bg_functionc_normal = 2131101069;
    public static final int uxc_btn_bg_functiond_disable = 2131101070;
    public static final int uxc_btn_bg_functiond_highlight = 2131101071;
    public static final int uxc_btn_bg_functiond_normal = 2131101072;
    public static final int uxc_btn_bg_functione_disable = 2131101073;
    public static final int uxc_btn_bg_functione_highlight = 2131101074;
    public static final int uxc_btn_bg_functione_normal = 2131101075;
    public static final int uxc_btn_bg_functionf_disable = 2131101076;
    public static final int uxc_btn_bg_functionf_highlight = 2131101077;
    public static final int uxc_btn_bg_functionf_normal = 2131101078;
    public static final int uxc_btn_bg_functiong_disable = 2131101079;
    public static final int uxc_btn_bg_functiong_highlight = 2131101080;
    public static final int uxc_btn_bg_functiong_normal = 2131101081;
    public static final int uxc_btn_bg_functionr_disable = 2131101082;
    public static final int uxc_btn_bg_functionr_highlight = 2131101083;
    public static final int uxc_btn_bg_functionr_normal = 2131101084;
    public static final int uxc_btn_bg_helpa_1_disable = 2131101085;
    public static final int uxc_btn_bg_helpa_1_highlight = 2131101086;
    public static final int uxc_btn_bg_helpa_1_normal = 2131101087;
    public static final int uxc_btn_bg_helpa_2_disable = 2131101088;
    public static final int uxc_btn_bg_helpa_2_highlight = 2131101089;
    public static final int uxc_btn_bg_helpa_2_normal = 2131101090;
    public static final int uxc_btn_bg_helpb_disable = 2131101091;
    public static final int uxc_btn_bg_helpb_highlight = 2131101092;
    public static final int uxc_btn_bg_helpb_normal = 2131101093;
    public static final int uxc_btn_bg_k_a_1_disable = 2131101094;
    public static final int uxc_btn_bg_k_a_1_highlight = 2131101095;
    public static final int uxc_btn_bg_k_a_1_normal = 2131101096;
    public static final int uxc_btn_bg_k_a_2_disable = 2131101097;
    public static final int uxc_btn_bg_k_a_2_highlight = 2131101098;
    public static final int uxc_btn_bg_k_a_2_normal = 2131101099;
    public static final int uxc_btn_bg_k_b_disable = 2131101100;
    public static final int uxc_btn_bg_k_b_highlight = 2131101101;
    public static final int uxc_btn_bg_k_b_normal = 2131101102;
    public static final int uxc_btn_bg_l_a_1_disable = 2131101103;
    public static final int uxc_btn_bg_l_a_1_highlight = 2131101104;
    public static final int uxc_btn_bg_l_a_1_normal = 2131101105;
    public static final int uxc_btn_bg_l_a_2_disable = 2131101106;
    public static final int uxc_btn_bg_l_a_2_highlight = 2131101107;
    public static final int uxc_btn_bg_l_a_2_normal = 2131101108;
    public static final int uxc_btn_bg_l_b_disable = 2131101109;
    public static final int uxc_btn_bg_l_b_highlight = 2131101110;
    public static final int uxc_btn_bg_l_b_normal = 2131101111;
    /**
     * The loadding bg families carry only a normal state (loaddinga_1_normal, loaddinga_2_normal,
     * loaddingb_normal), unlike the three-state families around them.
     */
    public static final int uxc_btn_bg_loaddinga_1_normal = 2131101112;
    public static final int uxc_btn_bg_loaddinga_2_normal = 2131101113;
    public static final int uxc_btn_bg_loaddingb_normal = 2131101114;
    public static final int uxc_btn_bg_malla_disable = 2131101115;
    public static final int uxc_btn_bg_malla_highlight = 2131101116;
    public static final int uxc_btn_bg_malla_normal = 2131101117;
    public static final int uxc_btn_bg_mallb_disable = 2131101118;
    public static final int uxc_btn_bg_mallb_highlight = 2131101119;
    public static final int uxc_btn_bg_mallb_normal = 2131101120;
    public static final int uxc_btn_bg_mallc_disable = 2131101121;
    public static final int uxc_btn_bg_mallc_highlight = 2131101122;
    public static final int uxc_btn_bg_mallc_normal = 2131101123;
    public static final int uxc_btn_bg_n_a_1_disable = 2131101124;
    public static final int uxc_btn_bg_n_a_1_highlight = 2131101125;
    public static final int uxc_btn_bg_n_a_1_normal = 2131101126;
    public static final int uxc_btn_bg_n_a_2_disable = 2131101127;
    public static final int uxc_btn_bg_n_a_2_highlight = 2131101128;
    public static final int uxc_btn_bg_n_a_2_normal = 2131101129;
    public static final int uxc_btn_bg_n_b_disable = 2131101130;
    public static final int uxc_btn_bg_n_b_highlight = 2131101131;
    public static final int uxc_btn_bg_n_b_normal = 2131101132;
    public static final int uxc_btn_bg_paya_1_disable = 2131101133;
    public static final int uxc_btn_bg_paya_1_highlight = 2131101134;
    public static final int uxc_btn_bg_paya_1_normal = 2131101135;
    public static final int uxc_btn_bg_paya_2_disable = 2131101136;
    public static final int uxc_btn_bg_paya_2_highlight = 2131101137;
    public static final int uxc_btn_bg_paya_2_normal = 2131101138;
    public static final int uxc_btn_bg_payb_disable = 2131101139;
    public static final int uxc_btn_bg_payb_highlight = 2131101140;
    public static final int uxc_btn_bg_payb_normal = 2131101141;
    public static final int uxc_btn_bg_payc_disable = 2131101142;
    public static final int uxc_btn_bg_payc_highlight = 2131101143;
    public static final int uxc_btn_bg_payc_normal = 2131101144;
    public static final int uxc_btn_bg_q_a_1_disable = 2131101145;
    public static final int uxc_btn_bg_q_a_1_highlight = 2131101146;
    public static final int uxc_btn_bg_q_a_1_normal = 2131101147;
    public static final int uxc_btn_bg_q_a_2_disable = 2131101148;
    public static final int uxc_btn_bg_q_a_2_highlight = 2131101149;
    public static final int uxc_btn_bg_q_a_2_normal = 2131101150;
    public static final int uxc_btn_bg_q_b_disable = 2131101151;
    public static final int uxc_btn_bg_q_b_highlight = 2131101152;
    public static final int uxc_btn_bg_q_b_normal = 2131101153;
    public static final int uxc_btn_bg_r_a_1_disable = 2131101154;
    public static final int uxc_btn_bg_r_a_1_highlight = 2131101155;
    public static final int uxc_btn_bg_r_a_1_normal = 2131101156;
    public static final int uxc_btn_bg_r_a_2_disable = 2131101157;
    public static final int uxc_btn_bg_r_a_2_highlight = 2131101158;
    public static final int uxc_btn_bg_r_a_2_normal = 2131101159;
    public static final int uxc_btn_bg_r_b_disable = 2131101160;
    public static final int uxc_btn_bg_r_b_highlight = 2131101161;
    public static final int uxc_btn_bg_r_b_normal = 2131101162;
    public static final int uxc_btn_bg_vipa_1_disable = 2131101163;
    public static final int uxc_btn_bg_vipa_1_highlight = 2131101164;
    public static final int uxc_btn_bg_vipa_1_normal = 2131101165;
    public static final int uxc_btn_bg_vipa_2_disable = 2131101166;
    public static final int uxc_btn_bg_vipa_2_highlight = 2131101167;
    public static final int uxc_btn_bg_vipa_2_normal = 2131101168;
    public static final int uxc_btn_bg_vipb_disable = 2131101169;
    public static final int uxc_btn_bg_vipb_highlight = 2131101170;
    public static final int uxc_btn_bg_vipb_normal = 2131101171;
    /**
     * vipc splits its highlight state into vipc_1_highlight and vipc_2_highlight (2131101172,
     * 2131101173) while disable and normal stay single. The split names sort ahead of disable
     * because '1' and '2' precede 'd'.
     */
    public static final int uxc_btn_bg_vipc_1_highlight = 2131101172;
    public static final int uxc_btn_bg_vipc_2_highlight = 2131101173;
    public static final int uxc_btn_bg_vipc_disable = 2131101174;
    public static final int uxc_btn_bg_vipc_normal = 2131101175;
    public static final int uxc_btn_bg_warninga_1_disable = 2131101176;
    public static final int uxc_btn_bg_warninga_1_highlight = 2131101177;
    public static final int uxc_btn_bg_warninga_1_normal = 2131101178;
    public static final int uxc_btn_bg_warninga_2_disable = 2131101179;
    public static final int uxc_btn_bg_warninga_2_highlight = 2131101180;
    public static final int uxc_btn_bg_warninga_2_normal = 2131101181;
    public static final int uxc_btn_bg_warningb_disable = 2131101182;
    public static final int uxc_btn_bg_warningb_highlight = 2131101183;
    public static final int uxc_btn_bg_warningb_normal = 2131101184;
    /**
     * boarder colors are declared only for choosec, functionb to functionf, the loadding names,
     * mallc, payc, vipb and vipc. choosec keeps its normal/selected pair. loaddingb has both
     * uxc_btn_boarder_loaddingb and uxc_btn_boarder_loaddingb_normal, two separate values one
     * apart.
     */
    public static final int uxc_btn_boarder_choosec_normal = 2131101185;
    public static final int uxc_btn_boarder_choosec_selected = 2131101186;
    public static final int uxc_btn_boarder_functionb_disable = 2131101187;
    public static final int uxc_btn_boarder_functionb_highlight = 2131101188;
    public static final int uxc_btn_boarder_functionb_normal = 2131101189;
    public static final int uxc_btn_boarder_functionc_disable = 2131101190;
    public static final int uxc_btn_boarder_functionc_highlight = 2131101191;
    public static final int uxc_btn_boarder_functionc_normal = 2131101192;
    public static final int uxc_btn_boarder_functiond_disable = 2131101193;
    public static final int uxc_btn_boarder_functiond_highlight = 2131101194;
    public static final int uxc_btn_boarder_functiond_normal = 2131101195;
    public static final int uxc_btn_boarder_functione_disable = 2131101196;
    public static final int uxc_btn_boarder_functione_highlight = 2131101197;
    public static final int uxc_btn_boarder_functione_normal = 2131101198;
    public static final int uxc_btn_boarder_functionf_disable = 2131101199;
    public static final int uxc_btn_boarder_functionf_highlight = 2131101200;
    public static final int uxc_btn_boarder_functionf_normal = 2131101201;
    public static final int uxc_btn_boarder_loaddinga = 2131101202;
    public static final int uxc_btn_boarder_loaddingb = 2131101203;
    public static final int uxc_btn_boarder_loaddingb_normal = 2131101204;
    public static final int uxc_btn_boarder_mallc_disable = 2131101205;
    public static final int uxc_btn_boarder_mallc_highlight = 2131101206;
    public static final int uxc_btn_boarder_mallc_normal = 2131101207;
    public static final int uxc_btn_boarder_payc_disable = 2131101208;
    public static final int uxc_btn_boarder_payc_highlight = 2131101209;
    public static final int uxc_btn_boarder_payc_normal = 2131101210;
    public static final int uxc_btn_boarder_vipb_disable = 2131101211;
    public static final int uxc_btn_boarder_vipb_highlight = 2131101212;
    public static final int uxc_btn_boarder_vipb_normal = 2131101213;
    public static final int uxc_btn_boarder_vipc_disable = 2131101214;
    public static final int uxc_btn_boarder_vipc_highlight = 2131101215;
    public static final int uxc_btn_boarder_vipc_normal = 2131101216;
    /**
     * The text colors mirror the bg families without the _1_/_2_ split; for example,
     * uxc_btn_text_functiona_normal stands where the bg group has functiona_1_normal and
     * functiona_2_normal. vipc here has one highlight state.
     */
    public static final int uxc_btn_text_choosea_normal = 2131101217;
    public static final int uxc_btn_text_choosea_selected = 2131101218;
    public static final int uxc_btn_text_chooseb_normal = 2131101219;
    public static final int uxc_btn_text_chooseb_selected = 2131101220;
    public static final int uxc_btn_text_choosec_normal = 2131101221;
    public static final int uxc_btn_text_choosec_selected = 2131101222;
    public static final int uxc_btn_text_functiona_disable = 2131101223;
    public static final int uxc_btn_text_functiona_highlight = 2131101224;
    public static final int uxc_btn_text_functiona_normal = 2131101225;
    public static final int uxc_btn_text_functionb_disable = 2131101226;
    public static final int uxc_btn_text_functionb_highlight = 2131101227;
    public static final int uxc_btn_text_functionb_normal = 2131101228;
    public static final int uxc_btn_text_functionc_disable = 2131101229;
    public static final int uxc_btn_text_functionc_highlight = 2131101230;
    public static final int uxc_btn_text_functionc_normal = 2131101231;
    public static final int uxc_btn_text_functiond_disable = 2131101232;
    public static final int uxc_btn_text_functiond_highlight = 2131101233;
    public static final int uxc_btn_text_functiond_normal = 2131101234;
    public static final int uxc_btn_text_functione_disable = 2131101235;
    public static final int uxc_btn_text_functione_highlight = 2131101236;
    public static final int uxc_btn_text_functione_normal = 2131101237;
    public static final int uxc_btn_text_functionf_disable = 2131101238;
    public static final int uxc_btn_text_functionf_highlight = 2131101239;
    public static final int uxc_btn_text_functionf_normal = 2131101240;
    public static final int uxc_btn_text_functiong_disable = 2131101241;
    public static final int uxc_btn_text_functiong_highlight = 2131101242;
    public static final int uxc_btn_text_functiong_normal = 2131101243;
    public static final int uxc_btn_text_functionr_disable = 2131101244;
    public static final int uxc_btn_text_functionr_highlight = 2131101245;
    public static final int uxc_btn_text_functionr_normal = 2131101246;
    public static final int uxc_btn_text_helpa_disable = 2131101247;
    public static final int uxc_btn_text_helpa_highlight = 2131101248;
    public static final int uxc_btn_text_helpa_normal = 2131101249;
    public static final int uxc_btn_text_helpb_disable = 2131101250;
    public static final int uxc_btn_text_helpb_highlight = 2131101251;
    public static final int uxc_btn_text_helpb_normal = 2131101252;
    public static final int uxc_btn_text_k_a_disable = 2131101253;
    public static final int uxc_btn_text_k_a_highlight = 2131101254;
    public static final int uxc_btn_text_k_a_normal = 2131101255;
    public static final int uxc_btn_text_k_b_disable = 2131101256;
    public static final int uxc_btn_text_k_b_highlight = 2131101257;
    public static final int uxc_btn_text_k_b_normal = 2131101258;
    public static final int uxc_btn_text_l_a_disable = 2131101259;
    public static final int uxc_btn_text_l_a_highlight = 2131101260;
    public static final int uxc_btn_text_l_a_normal = 2131101261;
    public static final int uxc_btn_text_l_b_disable = 2131101262;
    public static final int uxc_btn_text_l_b_highlight = 2131101263;
    public static final int uxc_btn_text_l_b_normal = 2131101264;
    public static final int uxc_btn_text_malla_disable = 2131101265;
    public static final int uxc_btn_text_malla_highlight = 2131101266;
    public static final int uxc_btn_text_malla_normal = 2131101267;
    public static final int uxc_btn_text_mallb_disable = 2131101268;
    public static final int uxc_btn_text_mallb_highlight = 2131101269;
    public static final int uxc_btn_text_mallb_normal = 2131101270;
    public static final int uxc_btn_text_mallc_disable = 2131101271;
    public static final int uxc_btn_text_mallc_highlight = 2131101272;
    public static final int uxc_btn_text_mallc_normal = 2131101273;
    public static final int uxc_btn_text_n_a_disable = 2131101274;
    public static final int uxc_btn_text_n_a_highlight = 2131101275;
    public static final int uxc_btn_text_n_a_normal = 2131101276;
    public static final int uxc_btn_text_n_b_disable = 2131101277;
    public static final int uxc_btn_text_n_b_highlight = 2131101278;
    public static final int uxc_btn_text_n_b_normal = 2131101279;
    public static final int uxc_btn_text_paya_disable = 2131101280;
    public static final int uxc_btn_text_paya_highlight = 2131101281;
    public static final int uxc_btn_text_paya_normal = 2131101282;
    public static final int uxc_btn_text_payb_disable = 2131101283;
    public static final int uxc_btn_text_payb_highlight = 2131101284;
    public static final int uxc_btn_text_payb_normal = 2131101285;
    public static final int uxc_btn_text_payc_disable = 2131101286;
    public static final int uxc_btn_text_payc_highlight = 2131101287;
    public static final int uxc_btn_text_payc_normal = 2131101288;
    public static final int uxc_btn_text_q_a_disable = 2131101289;
    public static final int uxc_btn_text_q_a_highlight = 2131101290;
    public static final int uxc_btn_text_q_a_normal = 2131101291;
    public static final int uxc_btn_text_q_b_disable = 2131101292;
    public static final int uxc_btn_text_q_b_highlight = 2131101293;
    public static final int uxc_btn_text_q_b_normal = 2131101294;
    public static final int uxc_btn_text_r_a_disable = 2131101295;
    public static final int uxc_btn_text_r_a_highlight = 2131101296;
    public static final int uxc_btn_text_r_a_normal = 2131101297;
    public static final int uxc_btn_text_r_b_disable = 2131101298;
    public static final int uxc_btn_text_r_b_highlight = 2131101299;
    public static final int uxc_btn_text_r_b_normal = 2131101300;
    public static final int uxc_btn_text_vipa_disable = 2131101301;
    public static final int uxc_btn_text_vipa_highlight = 2131101302;
    public static final int uxc_btn_text_vipa_normal = 2131101303;
    public static final int uxc_btn_text_vipb_disable = 2131101304;
    public static final int uxc_btn_text_vipb_highlight = 2131101305;
    public static final int uxc_btn_text_vipb_normal = 2131101306;
    public static final int uxc_btn_text_vipc_disable = 2131101307;
    public static final int uxc_btn_text_vipc_highlight = 2131101308;
    public static final int uxc_btn_text_vipc_normal = 2131101309;
    public static final int uxc_btn_text_warninga_disable = 2131101310;
    public static final int uxc_btn_text_warninga_highlight = 2131101311;
    public static final int uxc_btn_text_warninga_normal = 2131101312;
    public static final int uxc_btn_text_warningb_disable = 2131101313;
    public static final int uxc_btn_text_warningb_highlight = 2131101314;
    public static final int uxc_btn_text_warningb_normal = 2131101315;
    /**
     * uxc_layout_bg_a and uxc_layout_bg_b close the uxc_ run, ending at 2131101317.
     */
    public static final int uxc_layout_bg_a = 2131101316;
    public static final int uxc_layout_bg_b = 2131101317;
    /**
     * The web_ values run from 2131101318 to 2131101322, then web_white_fff jumps to 2131101328.
     * white and white_ECECEE (2131101333, 2131101334) end the class with its highest values.
     */
    public static final int web_black_050608 = 2131101318;
    public static final int web_custom_left_title_text_color = 2131101319;
    public static final int web_custom_left_title_text_color_night = 2131101320;
    public static final int web_custom_right_text_text_color = 2131101321;
    public static final int web_custom_right_text_text_color_night = 2131101322;
    public static final int web_white_fff = 2131101328;
    public static final int white = 2131101333;
    public static final int white_ECECEE = 2131101334;
}
