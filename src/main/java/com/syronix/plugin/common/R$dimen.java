/*
 * Maps each dimension resource name to a fixed int identifier, so code can name a size with a
 * compile-time constant and fetch the actual value at run time through Android resource lookups
 * such as Resources.getDimensionPixelSize. The class holds only public static final int fields and
 * a no-argument constructor, so there is no mutable state and no required order of calls. Fields
 * are listed in ASCII name order, uppercase before lowercase, and their values rise strictly in
 * that same order. Because of that, no two names share an identifier.
 */
package com.syronix.plugin.common;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so callers read fields
 * through the class name. The dollar sign is a legal Java identifier character, so source code
 * must write the name exactly as R$dimen. Each field holds only an identifier, never a size. The
 * real dimension lives in resource data and is resolved when the identifier is passed to a lookup.
 */
public final class R$dimen {
    /**
     * The four F_ names sort ahead of every abc_ name because uppercase letters come before
     * lowercase in ASCII. Their values follow the same order. F_Large is 2131165184 and F_Small,
     * three entries later, is 2131165187, three more. Each initializer is a constant expression,
     * so any class that reads one of these fields has the number copied into it when that class is
     * compiled. Changing a value here therefore has no effect on such readers until they are
     * compiled again.
     */
    public static final int F_Large = 2131165184;
    public static final int F_Max = 2131165185;
    public static final int F_Mini = 2131165186;
    public static final int F_Small = 2131165187;
    /**
     * The abc_ entries run without a break from 2131165188 up to 2131165246. Inside that run, a
     * field's value is 2131165184 plus its zero-based position in the class. For example,
     * abc_action_bar_content_inset_material is the fifth field (position 4) and equals 2131165188.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;
    public static final int abc_action_bar_default_height_material = 2131165190;
    public static final int abc_action_bar_default_padding_end_material = 2131165191;
    public static final int abc_action_bar_default_padding_start_material = 2131165192;
    public static final int abc_action_bar_elevation_material = 2131165193;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
    public static final int abc_action_bar_stacked_max_height = 2131165197;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
    public static final int abc_action_button_min_height_material = 2131165201;
    public static final int abc_action_button_min_width_material = 2131165202;
    public static final int abc_action_button_min_width_overflow_material = 2131165203;
    public static final int abc_alert_dialog_button_bar_height = 2131165204;
    public static final int abc_alert_dialog_button_dimen = 2131165205;
    public static final int abc_button_inset_horizontal_material = 2131165206;
    public static final int abc_button_inset_vertical_material = 2131165207;
    public static final int abc_button_padding_horizontal_material = 2131165208;
    public static final int abc_button_padding_vertical_material = 2131165209;
    public static final int abc_cascading_menus_min_smallest_width = 2131165210;
    public static final int abc_config_prefDialogWidth = 2131165211;
    public static final int abc_control_corner_material = 2131165212;
    public static final int abc_control_inset_material = 2131165213;
    public static final int abc_control_padding_material = 2131165214;
    public static final int abc_dialog_corner_radius_material = 2131165215;
    public static final int abc_dialog_fixed_height_major = 2131165216;
    public static final int abc_dialog_fixed_height_minor = 2131165217;
    public static final int abc_dialog_fixed_width_major = 2131165218;
    public static final int abc_dialog_fixed_width_minor = 2131165219;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
    public static final int abc_dialog_list_padding_top_no_title = 2131165221;
    public static final int abc_dialog_min_width_major = 2131165222;
    public static final int abc_dialog_min_width_minor = 2131165223;
    public static final int abc_dialog_padding_material = 2131165224;
    public static final int abc_dialog_padding_top_material = 2131165225;
    public static final int abc_dialog_title_divider_material = 2131165226;
    public static final int abc_disabled_alpha_material_dark = 2131165227;
    public static final int abc_disabled_alpha_material_light = 2131165228;
    public static final int abc_dropdownitem_icon_width = 2131165229;
    public static final int abc_dropdownitem_text_padding_left = 2131165230;
    public static final int abc_dropdownitem_text_padding_right = 2131165231;
    public static final int abc_edit_text_inset_bottom_material = 2131165232;
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;
    public static final int abc_edit_text_inset_top_material = 2131165234;
    public static final int abc_floating_window_z = 2131165235;
    public static final int abc_list_item_height_large_material = 2131165236;
    public static final int abc_list_item_height_material = 2131165237;
    public static final int abc_list_item_height_small_material = 2131165238;
    public static final int abc_list_item_padding_horizontal_material = 2131165239;
    public static final int abc_panel_menu_list_width = 2131165240;
    public static final int abc_progress_bar_height_material = 2131165241;
    public static final int abc_search_view_preferred_height = 2131165242;
    public static final int abc_search_view_preferred_width = 2131165243;
    public static final int abc_seekbar_track_background_height_material = 2131165244;
    public static final int abc_seekbar_track_progress_height_material = 2131165245;
    public static final int abc_select_dialog_padding_start_material = 2131165246;
    /**
     * Position arithmetic stops working here. The previous field is 2131165246 and this one is
     * 2131165250, so 2131165247 through 2131165249 belong to no field in this class.
     * abc_switch_padding sits at zero-based position 63 but its offset from 2131165184 is 66. Code
     * must read the named field, never compute an identifier from list order.
     */
    public static final int abc_switch_padding = 2131165250;
    /**
     * The abc_text_size_ entries form an unbroken run from 2131165251 to 2131165268, one value per
     * field in name order. The numbers inside names such as body_1 and display_4 are part of the
     * name only and are not the stored values.
     */
    public static final int abc_text_size_body_1_material = 2131165251;
    public static final int abc_text_size_body_2_material = 2131165252;
    public static final int abc_text_size_button_material = 2131165253;
    public static final int abc_text_size_caption_material = 2131165254;
    public static final int abc_text_size_display_1_material = 2131165255;
    public static final int abc_text_size_display_2_material = 2131165256;
    public static final int abc_text_size_display_3_material = 2131165257;
    public static final int abc_text_size_display_4_material = 2131165258;
    public static final int abc_text_size_headline_material = 2131165259;
    public static final int abc_text_size_large_material = 2131165260;
    public static final int abc_text_size_medium_material = 2131165261;
    public static final int abc_text_size_menu_header_material = 2131165262;
    public static final int abc_text_size_menu_material = 2131165263;
    public static final int abc_text_size_small_material = 2131165264;
    public static final int abc_text_size_subhead_material = 2131165265;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
    public static final int abc_text_size_title_material = 2131165267;
    public static final int abc_text_size_title_material_toolbar = 2131165268;
    /**
     * Previous field is 2131165268, this one is 2131165314, a jump of 46. Name order still matches
     * value order across the jump, because appcompat sorts after abc_text and before avatar.
     */
    public static final int appcompat_dialog_background_inset = 2131165314;
    /**
     * The seven avatar_ fields take consecutive values 2131165323 to 2131165329. A trailing number
     * in a name is not the field's value. avatar_med24 holds 2131165324, not 24.
     */
    public static final int avatar_max = 2131165323;
    public static final int avatar_med24 = 2131165324;
    public static final int avatar_med36 = 2131165325;
    public static final int avatar_med40 = 2131165326;
    public static final int avatar_med52 = 2131165327;
    public static final int avatar_med60 = 2131165328;
    public static final int avatar_mini = 2131165329;
    /**
     * The three cardview_ fields take consecutive values 2131165336 to 2131165338. They sort
     * between avatar_ and common_ by name, and their values sit between those groups too.
     */
    public static final int cardview_compat_inset_shadow = 2131165336;
    public static final int cardview_default_elevation = 2131165337;
    public static final int cardview_default_radius = 2131165338;
    /**
     * The common_ entries, twenty-one fields, take the unbroken run 2131165358 to 2131165378.
     * Names must be used exactly as spelled here, including common_ui_titlebar_botton_line_heigh
     * and common_ui_titlebar_default_heigh. Renaming a field means changing every source reference
     * to it, while the integer itself can stay the same.
     */
    public static final int common_dialog_bn_corner_radius = 2131165358;
    public static final int common_dialog_padding = 2131165359;
    public static final int common_photo_crop_line_width = 2131165360;
    public static final int common_photo_crop_select_width = 2131165361;
    public static final int common_pop_layer_corner_radius = 2131165362;
    public static final int common_text_size_20 = 2131165363;
    public static final int common_text_size_23 = 2131165364;
    /**
     * The n in this name is kept as it stands. Like the other suffixed names, its digits do not
     * give the field's value, which is 2131165365.
     */
    public static final int common_text_size_n_28 = 2131165365;
    public static final int common_title_bar_height = 2131165366;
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
     * The seven compat_ fields take consecutive values 2131165379 to 2131165385. They sort after
     * common_ because the fourth letter p follows m, and their values continue from where common_
     * stops.
     */
    public static final int compat_button_inset_horizontal_material = 2131165379;
    public static final int compat_button_inset_vertical_material = 2131165380;
    public static final int compat_button_padding_horizontal_material = 2131165381;
    public static final int compat_button_padding_vertical_material = 2131165382;
    public static final int compat_control_corner_material = 2131165383;
    public static final int compat_notification_large_icon_max_height = 2131165384;
    public static final int compat_notification_large_icon_max_width = 2131165385;
    /**
     * The design_ entries begin at 2131165388, three above the last compat_ value. Inside the
     * group, 2131165397 falls between design_bottom_navigation_item_min_width (2131165396) and
     * design_bottom_navigation_margin (2131165398) and belongs to no field here.
     */
    public static final int design_appbar_elevation = 2131165388;
    public static final int design_bottom_navigation_active_item_max_width = 2131165389;
    public static final int design_bottom_navigation_active_item_min_width = 2131165390;
    public static final int design_bottom_navigation_active_text_size = 2131165391;
    public static final int design_bottom_navigation_elevation = 2131165392;
    public static final int design_bottom_navigation_height = 2131165393;
    public static final int design_bottom_navigation_icon_size = 2131165394;
    public static final int design_bottom_navigation_item_max_width = 2131165395;
    public static final int design_bottom_navigation_item_min_width = 2131165396;
    public static final int design_bottom_navigation_margin = 2131165398;
    public static final int design_bottom_navigation_shadow_height = 2131165399;
    public static final int design_bottom_navigation_text_size = 2131165400;
    public static final int design_bottom_sheet_elevation = 2131165401;
    public static final int design_bottom_sheet_modal_elevation = 2131165402;
    public static final int design_bottom_sheet_peek_height_min = 2131165403;
    public static final int design_fab_border_width = 2131165404;
    public static final int design_fab_elevation = 2131165405;
    public static final int design_fab_image_size = 2131165406;
    public static final int design_fab_size_mini = 2131165407;
    public static final int design_fab_size_normal = 2131165408;
    public static final int design_fab_translation_z_hovered_focused = 2131165409;
    public static final int design_fab_translation_z_pressed = 2131165410;
    public static final int design_navigation_elevation = 2131165411;
    public static final int design_navigation_icon_padding = 2131165412;
    public static final int design_navigation_icon_size = 2131165413;
    public static final int design_navigation_item_horizontal_padding = 2131165414;
    public static final int design_navigation_item_icon_padding = 2131165415;
    /**
     * Jump inside the design_ group. design_navigation_item_icon_padding is 2131165415 and this
     * field is 2131165417, so 2131165416 has no field in this class. The run then continues
     * unbroken through design_textinput_caption_translate_y at 2131165435.
     */
    public static final int design_navigation_max_width = 2131165417;
    public static final int design_navigation_padding_bottom = 2131165418;
    public static final int design_navigation_separator_vertical_padding = 2131165419;
    public static final int design_snackbar_action_inline_max_width = 2131165420;
    public static final int design_snackbar_action_text_color_alpha = 2131165421;
    public static final int design_snackbar_background_corner_radius = 2131165422;
    public static final int design_snackbar_elevation = 2131165423;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165424;
    public static final int design_snackbar_max_width = 2131165425;
    public static final int design_snackbar_min_width = 2131165426;
    public static final int design_snackbar_padding_horizontal = 2131165427;
    public static final int design_snackbar_padding_vertical = 2131165428;
    public static final int design_snackbar_padding_vertical_2lines = 2131165429;
    public static final int design_snackbar_text_size = 2131165430;
    public static final int design_tab_max_width = 2131165431;
    public static final int design_tab_scrollable_min_width = 2131165432;
    public static final int design_tab_text_size = 2131165433;
    public static final int design_tab_text_size_2line = 2131165434;
    public static final int design_textinput_caption_translate_y = 2131165435;
    /**
     * These two disabled_alpha_ fields hold identifiers, not alpha amounts. Whatever number a
     * lookup returns for them comes from resource data, not from this class.
     */
    public static final int disabled_alpha_material_dark = 2131165441;
    public static final int disabled_alpha_material_light = 2131165442;
    public static final int divider_height = 2131165443;
    public static final int divider_height_surface = 2131165444;
    /**
     * The fastscroll_, highlight_, hint_ and item_touch_helper_ entries form one unbroken run of
     * thirteen values, 2131165449 to 2131165461, in name order.
     */
    public static final int fastscroll_default_thickness = 2131165449;
    public static final int fastscroll_margin = 2131165450;
    public static final int fastscroll_minimum_range = 2131165451;
    public static final int highlight_alpha_material_colored = 2131165452;
    public static final int highlight_alpha_material_dark = 2131165453;
    public static final int highlight_alpha_material_light = 2131165454;
    public static final int hint_alpha_material_dark = 2131165455;
    public static final int hint_alpha_material_light = 2131165456;
    public static final int hint_pressed_alpha_material_dark = 2131165457;
    public static final int hint_pressed_alpha_material_light = 2131165458;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165459;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165460;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165461;
    /**
     * layout_01 through layout_06 take consecutive values 2131165465 to 2131165470.
     * list_avatar_med36 then follows at 2131165472, skipping 2131165471, which no field here uses.
     */
    public static final int layout_01 = 2131165465;
    public static final int layout_02 = 2131165466;
    public static final int layout_03 = 2131165467;
    public static final int layout_04 = 2131165468;
    public static final int layout_05 = 2131165469;
    public static final int layout_06 = 2131165470;
    public static final int list_avatar_med36 = 2131165472;
    /**
     * Largest jump between neighbouring fields. list_avatar_med36 is 2131165472 and this field is
     * 2131165852, a gap of 380. The next field skips 2131165853. Code that scans a range of
     * identifiers would meet many integers with no field in this class, so every lookup should go
     * through a named constant.
     */
    public static final int material_emphasis_disabled = 2131165852;
    public static final int material_emphasis_high_type = 2131165854;
    public static final int material_emphasis_medium = 2131165855;
    /**
     * The mtrl_ group is the longest block, running from 2131165905 to 2131166094 with several
     * breaks. Because every value is a constant expression and all values in the class are
     * distinct, any set of these fields can serve as case labels in one switch statement without a
     * duplicate-label error.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165905;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165906;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165907;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165908;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165909;
    public static final int mtrl_badge_horizontal_edge_offset = 2131165910;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165911;
    /**
     * 2131165912 is skipped between mtrl_badge_long_text_horizontal_padding and this field. The
     * badge entries then continue at 2131165913 and 2131165914, followed by a skip of three before
     * the bottom app bar entries at 2131165918.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165913;
    public static final int mtrl_badge_text_size = 2131165914;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165918;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165919;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165920;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165921;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165922;
    public static final int mtrl_bottomappbar_height = 2131165923;
    public static final int mtrl_btn_corner_radius = 2131165924;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165925;
    public static final int mtrl_btn_disabled_elevation = 2131165926;
    public static final int mtrl_btn_disabled_z = 2131165927;
    public static final int mtrl_btn_elevation = 2131165928;
    public static final int mtrl_btn_focused_z = 2131165929;
    public static final int mtrl_btn_hovered_z = 2131165930;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165931;
    public static final int mtrl_btn_icon_padding = 2131165932;
    public static final int mtrl_btn_inset = 2131165933;
    public static final int mtrl_btn_letter_spacing = 2131165934;
    /**
     * mtrl_btn_letter_spacing is 2131165934 and this field is 2131165936, so 2131165935 has no
     * field here. Further skips follow at 2131165941 and 2131165948, which is why the mtrl_btn_
     * values cannot be found by counting lines.
     */
    public static final int mtrl_btn_padding_bottom = 2131165936;
    public static final int mtrl_btn_padding_left = 2131165937;
    public static final int mtrl_btn_padding_right = 2131165938;
    public static final int mtrl_btn_padding_top = 2131165939;
    public static final int mtrl_btn_pressed_z = 2131165940;
    public static final int mtrl_btn_stroke_size = 2131165942;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165943;
    public static final int mtrl_btn_text_btn_padding_left = 2131165944;
    public static final int mtrl_btn_text_btn_padding_right = 2131165945;
    public static final int mtrl_btn_text_size = 2131165946;
    public static final int mtrl_btn_z = 2131165947;
    /**
     * The mtrl_calendar_ entries form an unbroken run of forty-one values, 2131165949 to
     * 2131165989. The sub-names such as day, header, month and year sort in ASCII order, so the
     * values follow that order across them.
     */
    public static final int mtrl_calendar_action_height = 2131165949;
    public static final int mtrl_calendar_action_padding = 2131165950;
    public static final int mtrl_calendar_bottom_padding = 2131165951;
    public static final int mtrl_calendar_content_padding = 2131165952;
    public static final int mtrl_calendar_day_corner = 2131165953;
    public static final int mtrl_calendar_day_height = 2131165954;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165955;
    public static final int mtrl_calendar_day_today_stroke = 2131165956;
    public static final int mtrl_calendar_day_vertical_padding = 2131165957;
    public static final int mtrl_calendar_day_width = 2131165958;
    public static final int mtrl_calendar_days_of_week_height = 2131165959;
    public static final int mtrl_calendar_dialog_background_inset = 2131165960;
    public static final int mtrl_calendar_header_content_padding = 2131165961;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165962;
    public static final int mtrl_calendar_header_divider_thickness = 2131165963;
    public static final int mtrl_calendar_header_height = 2131165964;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165965;
    public static final int mtrl_calendar_header_selection_line_height = 2131165966;
    public static final int mtrl_calendar_header_text_padding = 2131165967;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165968;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165969;
    public static final int mtrl_calendar_landscape_header_width = 2131165970;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165971;
    public static final int mtrl_calendar_month_horizontal_padding = 2131165972;
    public static final int mtrl_calendar_month_vertical_padding = 2131165973;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165974;
    public static final int mtrl_calendar_navigation_height = 2131165975;
    public static final int mtrl_calendar_navigation_top_padding = 2131165976;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165977;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165978;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165979;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165980;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165981;
    public static final int mtrl_calendar_text_input_padding_top = 2131165982;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165983;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165984;
    public static final int mtrl_calendar_year_corner = 2131165985;
    public static final int mtrl_calendar_year_height = 2131165986;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165987;
    public static final int mtrl_calendar_year_vertical_padding = 2131165988;
    public static final int mtrl_calendar_year_width = 2131165989;
    /**
     * The card, chip, exposed dropdown menu, extended fab, fab and ripple entries continue without
     * a break from 2131165990 to 2131166029. That run ends at mtrl_min_touch_target_size.
     */
    public static final int mtrl_card_checked_icon_margin = 2131165990;
    public static final int mtrl_card_checked_icon_size = 2131165991;
    public static final int mtrl_card_corner_radius = 2131165992;
    public static final int mtrl_card_dragged_z = 2131165993;
    public static final int mtrl_card_elevation = 2131165994;
    public static final int mtrl_card_spacing = 2131165995;
    public static final int mtrl_chip_pressed_translation_z = 2131165996;
    public static final int mtrl_chip_text_size = 2131165997;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165998;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165999;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166000;
    public static final int mtrl_extended_fab_bottom_padding = 2131166001;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166002;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166003;
    public static final int mtrl_extended_fab_elevation = 2131166004;
    public static final int mtrl_extended_fab_end_padding = 2131166005;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166006;
    public static final int mtrl_extended_fab_icon_size = 2131166007;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166008;
    public static final int mtrl_extended_fab_min_height = 2131166009;
    public static final int mtrl_extended_fab_min_width = 2131166010;
    public static final int mtrl_extended_fab_start_padding = 2131166011;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166012;
    public static final int mtrl_extended_fab_top_padding = 2131166013;
    public static final int mtrl_extended_fab_translation_z_base = 2131166014;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166015;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166016;
    public static final int mtrl_fab_elevation = 2131166017;
    public static final int mtrl_fab_min_touch_target = 2131166018;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166019;
    public static final int mtrl_fab_translation_z_pressed = 2131166020;
    public static final int mtrl_high_ripple_default_alpha = 2131166021;
    public static final int mtrl_high_ripple_focused_alpha = 2131166022;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166023;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166024;
    public static final int mtrl_low_ripple_default_alpha = 2131166025;
    public static final int mtrl_low_ripple_focused_alpha = 2131166026;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166027;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166028;
    public static final int mtrl_min_touch_target_size = 2131166029;
    /**
     * mtrl_min_touch_target_size is 2131166029 and this field is 2131166032. The six
     * mtrl_navigation_ fields then run consecutively to 2131166037.
     */
    public static final int mtrl_navigation_elevation = 2131166032;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166033;
    public static final int mtrl_navigation_item_icon_padding = 2131166034;
    public static final int mtrl_navigation_item_icon_size = 2131166035;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166036;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166037;
    /**
     * Jump of 24 from the previous field at 2131166037. The three corner size names take
     * 2131166061 to 2131166063 and sort as large, medium, small, which is alphabetical rather than
     * by size.
     */
    public static final int mtrl_shape_corner_size_large_component = 2131166061;
    public static final int mtrl_shape_corner_size_medium_component = 2131166062;
    public static final int mtrl_shape_corner_size_small_component = 2131166063;
    /**
     * The snackbar entries run from 2131166074 to 2131166077. The remaining mtrl_ fields, switch,
     * textinput and toolbar, each sit after a further skip: 2131166081, then 2131166085 to
     * 2131166089, then 2131166091 to 2131166094.
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166074;
    public static final int mtrl_snackbar_background_corner_radius = 2131166075;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166076;
    public static final int mtrl_snackbar_margin = 2131166077;
    public static final int mtrl_switch_thumb_elevation = 2131166081;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166085;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166086;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166087;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166088;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166089;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166091;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166092;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166093;
    public static final int mtrl_toolbar_default_height = 2131166094;
    /**
     * The fifteen notification_ fields take the unbroken run 2131166101 to 2131166115.
     * notification_top_pad sorts before notification_top_pad_large_text because a shorter name
     * that is a prefix of a longer one comes first, and the values keep that order.
     */
    public static final int notification_action_icon_size = 2131166101;
    public static final int notification_action_text_size = 2131166102;
    public static final int notification_big_circle_margin = 2131166103;
    public static final int notification_content_margin_start = 2131166104;
    public static final int notification_large_icon_height = 2131166105;
    public static final int notification_large_icon_width = 2131166106;
    public static final int notification_main_column_padding_top = 2131166107;
    public static final int notification_media_narrow_margin = 2131166108;
    public static final int notification_right_icon_size = 2131166109;
    public static final int notification_right_side_padding_top = 2131166110;
    public static final int notification_small_icon_background_padding = 2131166111;
    public static final int notification_small_icon_size_as_large = 2131166112;
    public static final int notification_subtext_size = 2131166113;
    public static final int notification_top_pad = 2131166114;
    public static final int notification_top_pad_large_text = 2131166115;
    /**
     * The four subtitle_ fields take 2131166132 to 2131166135, seventeen above the last
     * notification_ value.
     */
    public static final int subtitle_corner_radius = 2131166132;
    public static final int subtitle_outline_width = 2131166133;
    public static final int subtitle_shadow_offset = 2131166134;
    public static final int subtitle_shadow_radius = 2131166135;
    /**
     * toolbar_height and the eight tooltip_ fields take the unbroken run 2131166143 to 2131166151.
     * tooltip_y_offset_non_touch precedes tooltip_y_offset_touch because n sorts before t.
     */
    public static final int toolbar_height = 2131166143;
    public static final int tooltip_corner_radius = 2131166144;
    public static final int tooltip_horizontal_padding = 2131166145;
    public static final int tooltip_margin = 2131166146;
    public static final int tooltip_precise_anchor_extra_offset = 2131166147;
    public static final int tooltip_precise_anchor_threshold = 2131166148;
    public static final int tooltip_vertical_padding = 2131166149;
    public static final int tooltip_y_offset_non_touch = 2131166150;
    public static final int tooltip_y_offset_touch = 2131166151;
    /**
     * The uxc_ group closes the list and holds the largest identifiers in the class. The top
     * value, 2131166202 in uxc_tag_height_20, is still well below Integer.MAX_VALUE (2147483647),
     * so every field fits in an int. Spellings such as boarder are part of the names and must be
     * matched exactly.
     */
    public static final int uxc_avatar_icon_boarder_size_f = 2131166152;
    public static final int uxc_avatar_icon_round_size_a = 2131166153;
    public static final int uxc_button_boarder = 2131166154;
    /**
     * The uxc_button_height_ values are 2131166155 to 2131166158, then 2131166160 for
     * uxc_button_height_40, skipping 2131166159. uxc_button_radius likewise skips 2131166161. The
     * numeric suffixes are name text, not heights.
     */
    public static final int uxc_button_height_21 = 2131166155;
    public static final int uxc_button_height_24 = 2131166156;
    public static final int uxc_button_height_28 = 2131166157;
    public static final int uxc_button_height_32 = 2131166158;
    public static final int uxc_button_height_40 = 2131166160;
    public static final int uxc_button_radius = 2131166162;
    /**
     * uxc_button_text_size_12 and uxc_button_text_size_12s are separate fields with separate
     * identifiers, 2131166164 and 2131166165. A lookup through one never returns the other's
     * resource.
     */
    public static final int uxc_button_text_size_10 = 2131166163;
    public static final int uxc_button_text_size_12 = 2131166164;
    public static final int uxc_button_text_size_12s = 2131166165;
    public static final int uxc_button_text_size_14 = 2131166166;
    public static final int uxc_button_text_size_16 = 2131166167;
    /**
     * The thirteen uxc_font_size_ fields run consecutively from 2131166168 to 2131166180. Their
     * ASCII order happens to match numeric order because every suffix has two digits.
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
    /**
     * uxc_font_size_28 is 2131166180 and this field is 2131166182, so 2131166181 has no field
     * here. From this point, values run consecutively to the end of the class.
     */
    public static final int uxc_guide_height_a = 2131166182;
    public static final int uxc_guide_padding_a = 2131166183;
    public static final int uxc_guide_radius_size_a = 2131166184;
    public static final int uxc_guide_trigon_height = 2131166185;
    public static final int uxc_guide_trigon_offset = 2131166186;
    public static final int uxc_guide_trigon_width = 2131166187;
    /**
     * uxc_landlord_1080_size sorts before uxc_landlord_520_size because names compare character by
     * character, and 1 comes before 5. The values follow that text order, 2131166188 then
     * 2131166189, not numeric order.
     */
    public static final int uxc_landlord_1080_size = 2131166188;
    public static final int uxc_landlord_520_size = 2131166189;
    public static final int uxc_landlord_720_size = 2131166190;
    public static final int uxc_menu_padding = 2131166191;
    public static final int uxc_picker_region_padding = 2131166192;
    public static final int uxc_pull_down_trigon_offset = 2131166193;
    /**
     * The same text ordering applies here: the 1080 name, 2131166194, precedes the 720 name,
     * 2131166195.
     */
    public static final int uxc_share_from_1080_size = 2131166194;
    public static final int uxc_share_from_720_size = 2131166195;
    public static final int uxc_tab_bar_height = 2131166196;
    /**
     * The uxc_tag_ entries finish the list. Font sizes come before heights because f sorts before
     * h, and the last field, uxc_tag_height_20, holds the highest value in the class.
     */
    public static final int uxc_tag_font_size_10 = 2131166197;
    public static final int uxc_tag_font_size_12 = 2131166198;
    public static final int uxc_tag_height_14 = 2131166199;
    public static final int uxc_tag_height_16 = 2131166200;
    public static final int uxc_tag_height_18 = 2131166201;
    public static final int uxc_tag_height_20 = 2131166202;

    /**
     * The public no-argument constructor only calls Object's constructor. An instance carries no
     * state and adds nothing to lookups, since every field is static and is read through the class
     * name.
     */
    public R$dimen() {
    }
}
