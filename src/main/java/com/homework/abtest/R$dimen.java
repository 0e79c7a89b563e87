/*
 * Maps each named dimension resource to the int id by which the platform's resource lookups find
 * it. The class holds only public static final int constants, so it has no state, no methods and
 * no order of calls. A caller passes one of these ids to a lookup such as Resources.getDimension,
 * which returns the measurement for the current device configuration. The int is a handle, never a
 * size in itself. Every value shares the high prefix 0x7f07, and the values rise strictly in step
 * with the alphabetical order of the names, so each id is distinct.
 */
package com.homework.abtest;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance would carry
 * nothing, and all use goes through static field access. Each field is a constant variable, so
 * Java copies its value into any class that reads it when that class is compiled. If a value here
 * changes and the reading classes are not rebuilt, they keep the old number and look up whatever
 * resource now sits at that id.
 */
public final class R$dimen {
    /**
     * The id is not the measurement. This value is 0x7f070004, which is 2131165188 in decimal.
     * Passing it straight to a width or padding setter would ask for about two billion pixels, so
     * always resolve it through the resources first.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070004;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;
    public static final int abc_action_bar_default_height_material = 0x7f070006;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070007;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070008;
    public static final int abc_action_bar_elevation_material = 0x7f070009;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
    public static final int abc_action_button_min_height_material = 0x7f070011;
    public static final int abc_action_button_min_width_material = 0x7f070012;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
    public static final int abc_alert_dialog_button_dimen = 0x7f070015;
    public static final int abc_button_inset_horizontal_material = 0x7f070016;
    public static final int abc_button_inset_vertical_material = 0x7f070017;
    public static final int abc_button_padding_horizontal_material = 0x7f070018;
    public static final int abc_button_padding_vertical_material = 0x7f070019;
    /**
     * The resource behind an id can hold different values for different screen sizes or
     * orientations, while the id stays the same. Code that caches a looked-up size past a
     * configuration change can therefore hold a stale number even though it used the correct
     * constant.
     */
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;
    public static final int abc_config_prefDialogWidth = 0x7f07001b;
    public static final int abc_control_corner_material = 0x7f07001c;
    public static final int abc_control_inset_material = 0x7f07001d;
    public static final int abc_control_padding_material = 0x7f07001e;
    public static final int abc_dialog_corner_radius_material = 0x7f07001f;
    public static final int abc_dialog_fixed_height_major = 0x7f070020;
    public static final int abc_dialog_fixed_height_minor = 0x7f070021;
    public static final int abc_dialog_fixed_width_major = 0x7f070022;
    public static final int abc_dialog_fixed_width_minor = 0x7f070023;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;
    public static final int abc_dialog_min_width_major = 0x7f070026;
    public static final int abc_dialog_min_width_minor = 0x7f070027;
    public static final int abc_dialog_padding_material = 0x7f070028;
    public static final int abc_dialog_padding_top_material = 0x7f070029;
    public static final int abc_dialog_title_divider_material = 0x7f07002a;
    /**
     * The int does not record what kind of value the resource stores. The reading call must match
     * the stored kind; for example, Resources.getDimension throws Resources.NotFoundException when
     * the id is unknown or the stored value is not a dimension.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002b;
    public static final int abc_disabled_alpha_material_light = 0x7f07002c;
    public static final int abc_dropdownitem_icon_width = 0x7f07002d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070030;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;
    public static final int abc_edit_text_inset_top_material = 0x7f070032;
    public static final int abc_floating_window_z = 0x7f070033;
    public static final int abc_list_item_height_large_material = 0x7f070034;
    public static final int abc_list_item_height_material = 0x7f070035;
    public static final int abc_list_item_height_small_material = 0x7f070036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070037;
    public static final int abc_panel_menu_list_width = 0x7f070038;
    /**
     * Resources.getDimension returns a float in pixels scaled by display density. As a worked
     * case, a value written as 4dp on a screen of density 2.0 comes back as 8.0.
     * getDimensionPixelSize and getDimensionPixelOffset turn that float into an int.
     */
    public static final int abc_progress_bar_height_material = 0x7f070039;
    public static final int abc_search_view_preferred_height = 0x7f07003a;
    public static final int abc_search_view_preferred_width = 0x7f07003b;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003c;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003d;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003e;
    /**
     * The values skip here, from 0x7f07003e on the entry above to 0x7f070042. An id therefore
     * cannot be worked out by adding an offset to a neighbouring field; each resource must be
     * referenced by its own name.
     */
    public static final int abc_switch_padding = 0x7f070042;
    /**
     * For text sizes written in sp, the pixel result also includes the user's font scale. As a
     * worked case, 14sp at density 2.0 with font scale 1.3 gives 14 × 2.0 × 1.3 = 36.4 pixels from
     * getDimension. The same id can thus yield different sizes on one device after the user
     * changes the font setting.
     */
    public static final int abc_text_size_body_1_material = 0x7f070043;
    public static final int abc_text_size_body_2_material = 0x7f070044;
    public static final int abc_text_size_button_material = 0x7f070045;
    public static final int abc_text_size_caption_material = 0x7f070046;
    public static final int abc_text_size_display_1_material = 0x7f070047;
    public static final int abc_text_size_display_2_material = 0x7f070048;
    public static final int abc_text_size_display_3_material = 0x7f070049;
    public static final int abc_text_size_display_4_material = 0x7f07004a;
    public static final int abc_text_size_headline_material = 0x7f07004b;
    public static final int abc_text_size_large_material = 0x7f07004c;
    public static final int abc_text_size_medium_material = 0x7f07004d;
    public static final int abc_text_size_menu_header_material = 0x7f07004e;
    public static final int abc_text_size_menu_material = 0x7f07004f;
    public static final int abc_text_size_small_material = 0x7f070050;
    public static final int abc_text_size_subhead_material = 0x7f070051;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070052;
    public static final int abc_text_size_title_material = 0x7f070053;
    public static final int abc_text_size_title_material_toolbar = 0x7f070054;
    /**
     * There is a larger jump here, from 0x7f070054 to 0x7f070082, which is 46 apart. Order in this
     * class follows the name, not the size of the gap. A new entry's place in the alphabet decides
     * where it goes, and its value must stay above the one before it and below the one after.
     */
    public static final int appcompat_dialog_background_inset = 0x7f070082;
    public static final int cardview_compat_inset_shadow = 0x7f070098;
    public static final int cardview_default_elevation = 0x7f070099;
    public static final int cardview_default_radius = 0x7f07009a;
    /**
     * Every value in the class is distinct and every field is a constant expression. The fields
     * can therefore serve together as case labels in a single switch on an id without a
     * duplicate-label error. Such a switch matches each id to exactly one name here.
     */
    public static final int common_dialog_bn_corner_radius = 0x7f0700ae;
    public static final int common_dialog_padding = 0x7f0700af;
    public static final int common_photo_crop_line_width = 0x7f0700b0;
    public static final int common_photo_crop_select_width = 0x7f0700b1;
    public static final int common_pop_layer_corner_radius = 0x7f0700b2;
    /**
     * The digits in common_text_size_20 and in the next two names are only part of the
     * identifiers. The size a lookup returns comes from the resource itself, not from the number
     * in the name. Do not compute sizes from these names.
     */
    public static final int common_text_size_20 = 0x7f0700b3;
    public static final int common_text_size_23 = 0x7f0700b4;
    public static final int common_text_size_n_28 = 0x7f0700b5;
    public static final int common_title_bar_height = 0x7f0700b6;
    public static final int common_ui_dialog_button_width = 0x7f0700b8;
    public static final int common_ui_dialog_close_icon_margin = 0x7f0700b9;
    public static final int common_ui_dialog_layout_button_margin = 0x7f0700ba;
    public static final int common_ui_dialog_layout_margin = 0x7f0700bb;
    public static final int common_ui_dialog_title_margin_bottom = 0x7f0700bc;
    public static final int common_ui_dialog_width = 0x7f0700bd;
    /**
     * These compat_ button insets and the abc_ button insets near the top have parallel names but
     * separate ids; this one is 0x7f0700c3, while abc_button_inset_horizontal_material is
     * 0x7f070016. Switching a lookup from one to the other reads a different resource, even where
     * the stored values happen to match.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0700c3;
    public static final int compat_button_inset_vertical_material = 0x7f0700c4;
    public static final int compat_button_padding_horizontal_material = 0x7f0700c5;
    public static final int compat_button_padding_vertical_material = 0x7f0700c6;
    public static final int compat_control_corner_material = 0x7f0700c7;
    /**
     * This height bound and the width bound below are separate resources. Nothing in this class
     * ties them together or checks that a drawn icon stays within them; that is up to the code
     * that reads them.
     */
    public static final int compat_notification_large_icon_max_height = 0x7f0700c8;
    public static final int compat_notification_large_icon_max_width = 0x7f0700c9;
    public static final int design_appbar_elevation = 0x7f0700cc;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700cd;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700ce;
    public static final int design_bottom_navigation_active_text_size = 0x7f0700cf;
    public static final int design_bottom_navigation_elevation = 0x7f0700d0;
    /**
     * The two int conversions round differently. getDimensionPixelSize rounds to nearest and
     * raises any nonzero result to at least one pixel, so 10.6 gives 11 and 0.3 gives 1.
     * getDimensionPixelOffset truncates instead, so 10.6 gives 10 and 0.3 gives 0. Use the size
     * form for extents and the offset form for positions.
     */
    public static final int design_bottom_navigation_height = 0x7f0700d1;
    public static final int design_bottom_navigation_icon_size = 0x7f0700d2;
    public static final int design_bottom_navigation_item_max_width = 0x7f0700d3;
    public static final int design_bottom_navigation_item_min_width = 0x7f0700d4;
    public static final int design_bottom_navigation_margin = 0x7f0700d6;
    public static final int design_bottom_navigation_shadow_height = 0x7f0700d7;
    public static final int design_bottom_navigation_text_size = 0x7f0700d8;
    public static final int design_bottom_sheet_elevation = 0x7f0700d9;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0700da;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0700db;
    public static final int design_fab_border_width = 0x7f0700dc;
    public static final int design_fab_elevation = 0x7f0700dd;
    public static final int design_fab_image_size = 0x7f0700de;
    public static final int design_fab_size_mini = 0x7f0700df;
    public static final int design_fab_size_normal = 0x7f0700e0;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700e1;
    public static final int design_fab_translation_z_pressed = 0x7f0700e2;
    public static final int design_navigation_elevation = 0x7f0700e3;
    public static final int design_navigation_icon_padding = 0x7f0700e4;
    public static final int design_navigation_icon_size = 0x7f0700e5;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700e6;
    public static final int design_navigation_item_icon_padding = 0x7f0700e7;
    public static final int design_navigation_max_width = 0x7f0700e9;
    public static final int design_navigation_padding_bottom = 0x7f0700ea;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700eb;
    public static final int design_snackbar_action_inline_max_width = 0x7f0700ec;
    /**
     * This alpha value and mtrl_snackbar_action_text_color_alpha further down are different ids,
     * 0x7f0700ed and 0x7f07037a. Code reading snackbar alpha must pick the one whose resource it
     * means; the shared suffix does not make them interchangeable.
     */
    public static final int design_snackbar_action_text_color_alpha = 0x7f0700ed;
    public static final int design_snackbar_background_corner_radius = 0x7f0700ee;
    public static final int design_snackbar_elevation = 0x7f0700ef;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700f0;
    public static final int design_snackbar_max_width = 0x7f0700f1;
    public static final int design_snackbar_min_width = 0x7f0700f2;
    public static final int design_snackbar_padding_horizontal = 0x7f0700f3;
    public static final int design_snackbar_padding_vertical = 0x7f0700f4;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700f5;
    public static final int design_snackbar_text_size = 0x7f0700f6;
    public static final int design_tab_max_width = 0x7f0700f7;
    public static final int design_tab_scrollable_min_width = 0x7f0700f8;
    public static final int design_tab_text_size = 0x7f0700f9;
    public static final int design_tab_text_size_2line = 0x7f0700fa;
    public static final int design_textinput_caption_translate_y = 0x7f0700fb;
    /**
     * This field has the same text as abc_disabled_alpha_material_dark without the prefix, yet the
     * two are distinct ids, 0x7f070101 here and 0x7f07002b there. A lookup by either reaches only
     * its own resource.
     */
    public static final int disabled_alpha_material_dark = 0x7f070101;
    public static final int disabled_alpha_material_light = 0x7f070102;
    /**
     * The values skip from 0x7f070102 above to 0x7f070109 here. The fastscroll entries that follow
     * are consecutive, but that comes from how their names sort, not from any rule callers can
     * depend on.
     */
    public static final int fastscroll_default_thickness = 0x7f070109;
    public static final int fastscroll_margin = 0x7f07010a;
    public static final int fastscroll_minimum_range = 0x7f07010b;
    public static final int highlight_alpha_material_colored = 0x7f07010c;
    public static final int highlight_alpha_material_dark = 0x7f07010d;
    public static final int highlight_alpha_material_light = 0x7f07010e;
    public static final int hint_alpha_material_dark = 0x7f07010f;
    public static final int hint_alpha_material_light = 0x7f070110;
    public static final int hint_pressed_alpha_material_dark = 0x7f070111;
    public static final int hint_pressed_alpha_material_light = 0x7f070112;
    /**
     * The item_touch_helper entries hold speeds and per-frame distances as dimensions. A
     * density-scaled read makes them grow with screen density, so the same id gives a larger pixel
     * figure on a denser display.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070113;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070114;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070115;
    /**
     * Among these three material_emphasis ids the values go 0x7f07029c, then 0x7f07029e, then
     * 0x7f07029f. Consecutive names do not guarantee consecutive ids, so looping over a numeric
     * range to visit them would land on values not declared here.
     */
    public static final int material_emphasis_disabled = 0x7f07029c;
    public static final int material_emphasis_high_type = 0x7f07029e;
    public static final int material_emphasis_medium = 0x7f07029f;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0702d1;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0702d2;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0702d3;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0702d4;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0702d5;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0702d6;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0702d7;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0702d9;
    public static final int mtrl_badge_text_size = 0x7f0702da;
    /**
     * This name mixes camel case with underscores, unlike most fields in the class. Java
     * identifiers are case sensitive, so a reference must match it exactly as written.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0702de;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0702df;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0702e0;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0702e1;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0702e2;
    public static final int mtrl_bottomappbar_height = 0x7f0702e3;
    /**
     * The mtrl_btn_ fields include several z and elevation entries for different button states.
     * Each state has its own id, so changing the depth used for one state means changing which
     * constant that state's code reads, not editing a shared one.
     */
    public static final int mtrl_btn_corner_radius = 0x7f0702e4;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0702e5;
    public static final int mtrl_btn_disabled_elevation = 0x7f0702e6;
    public static final int mtrl_btn_disabled_z = 0x7f0702e7;
    public static final int mtrl_btn_elevation = 0x7f0702e8;
    public static final int mtrl_btn_focused_z = 0x7f0702e9;
    public static final int mtrl_btn_hovered_z = 0x7f0702ea;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0702eb;
    public static final int mtrl_btn_icon_padding = 0x7f0702ec;
    public static final int mtrl_btn_inset = 0x7f0702ed;
    public static final int mtrl_btn_letter_spacing = 0x7f0702ee;
    public static final int mtrl_btn_padding_bottom = 0x7f0702f0;
    public static final int mtrl_btn_padding_left = 0x7f0702f1;
    public static final int mtrl_btn_padding_right = 0x7f0702f2;
    public static final int mtrl_btn_padding_top = 0x7f0702f3;
    public static final int mtrl_btn_pressed_z = 0x7f0702f4;
    public static final int mtrl_btn_stroke_size = 0x7f0702f6;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0702f7;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0702f8;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0702f9;
    public static final int mtrl_btn_text_size = 0x7f0702fa;
    public static final int mtrl_btn_z = 0x7f0702fb;
    /**
     * The mtrl_calendar_ entries form the longest run of closely spaced values in the class.
     * Inserting a name inside this alphabetical run still requires a value strictly between its
     * neighbours, to keep the ascending order that holds for every field here.
     */
    public static final int mtrl_calendar_action_height = 0x7f0702fd;
    public static final int mtrl_calendar_action_padding = 0x7f0702fe;
    public static final int mtrl_calendar_bottom_padding = 0x7f0702ff;
    public static final int mtrl_calendar_content_padding = 0x7f070300;
    public static final int mtrl_calendar_day_corner = 0x7f070301;
    public static final int mtrl_calendar_day_height = 0x7f070302;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070303;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070304;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070305;
    public static final int mtrl_calendar_day_width = 0x7f070306;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070307;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070308;
    public static final int mtrl_calendar_header_content_padding = 0x7f070309;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f07030a;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f07030b;
    public static final int mtrl_calendar_header_height = 0x7f07030c;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07030d;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07030e;
    public static final int mtrl_calendar_header_text_padding = 0x7f07030f;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070310;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070311;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070312;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070313;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070314;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070315;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070316;
    public static final int mtrl_calendar_navigation_height = 0x7f070317;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070318;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070319;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f07031a;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f07031b;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07031c;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07031d;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07031e;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07031f;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070320;
    public static final int mtrl_calendar_year_corner = 0x7f070321;
    public static final int mtrl_calendar_year_height = 0x7f070322;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070323;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070324;
    public static final int mtrl_calendar_year_width = 0x7f070325;
    /**
     * The card entries keep corner radius, elevation and spacing as separate resources. A layout
     * that needs the checked icon to clear the corner must read both the margin and the radius
     * ids; neither one reflects the other.
     */
    public static final int mtrl_card_checked_icon_margin = 0x7f070326;
    public static final int mtrl_card_checked_icon_size = 0x7f070327;
    public static final int mtrl_card_corner_radius = 0x7f070328;
    public static final int mtrl_card_dragged_z = 0x7f070329;
    public static final int mtrl_card_elevation = 0x7f07032a;
    public static final int mtrl_card_spacing = 0x7f07032b;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07032c;
    public static final int mtrl_chip_text_size = 0x7f07032d;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07032e;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07032f;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070330;
    /**
     * Padding for the extended button comes in plain and _icon variants for start and end. Code
     * that adds or removes the icon has to switch to the matching id so the padding follows the
     * layout.
     */
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070331;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070332;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070333;
    public static final int mtrl_extended_fab_elevation = 0x7f070334;
    public static final int mtrl_extended_fab_end_padding = 0x7f070335;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070336;
    public static final int mtrl_extended_fab_icon_size = 0x7f070337;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070338;
    public static final int mtrl_extended_fab_min_height = 0x7f070339;
    public static final int mtrl_extended_fab_min_width = 0x7f07033a;
    public static final int mtrl_extended_fab_start_padding = 0x7f07033b;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f07033c;
    public static final int mtrl_extended_fab_top_padding = 0x7f07033d;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f07033e;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07033f;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070340;
    public static final int mtrl_fab_elevation = 0x7f070341;
    public static final int mtrl_fab_min_touch_target = 0x7f070342;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070343;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070344;
    /**
     * The ripple alpha fields come in two parallel sets of four, high at 0x7f070345 to 0x7f070348
     * and low at 0x7f070349 to 0x7f07034c, each in default, focused, hovered, pressed order. That
     * order follows the alphabet, so code must not assume a fixed stride between the sets.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f070345;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070346;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070347;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070348;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070349;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07034a;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07034b;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07034c;
    /**
     * This general touch target size and mtrl_fab_min_touch_target above are separate ids,
     * 0x7f07034d and 0x7f070342. Changing one resource does not move the other.
     */
    public static final int mtrl_min_touch_target_size = 0x7f07034d;
    public static final int mtrl_navigation_elevation = 0x7f070350;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070351;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070352;
    public static final int mtrl_navigation_item_icon_size = 0x7f070353;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070354;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070355;
    /**
     * Ids rise with the alphabet, not with the stored size. Here large is 0x7f07036d, medium
     * 0x7f07036e and small 0x7f07036f, so comparing ids says nothing about which corner is bigger;
     * compare looked-up values instead.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f07036d;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f07036e;
    public static final int mtrl_shape_corner_size_small_component = 0x7f07036f;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07037a;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07037b;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07037c;
    public static final int mtrl_snackbar_margin = 0x7f07037d;
    /**
     * The mtrl_switch thumb elevation stands alone between the snackbar and text input runs. Its
     * value, 0x7f070381, still falls between its neighbours, as the ordering requires.
     */
    public static final int mtrl_switch_thumb_elevation = 0x7f070381;
    /**
     * Medium comes before small here for the same alphabetical reason as the shape corner sizes
     * above. The default and focused stroke widths below are likewise two ids that the reading
     * code must choose between by state.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070385;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070386;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070387;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070388;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070389;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f07038b;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07038c;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f07038d;
    public static final int mtrl_toolbar_default_height = 0x7f07038e;
    /**
     * Notification dimensions are read like any other entry here. The ids fix only which resource
     * is meant; the pixel values still come from a lookup against the current resources.
     */
    public static final int notification_action_icon_size = 0x7f070395;
    public static final int notification_action_text_size = 0x7f070396;
    public static final int notification_big_circle_margin = 0x7f070397;
    public static final int notification_content_margin_start = 0x7f070398;
    public static final int notification_large_icon_height = 0x7f070399;
    public static final int notification_large_icon_width = 0x7f07039a;
    public static final int notification_main_column_padding_top = 0x7f07039b;
    public static final int notification_media_narrow_margin = 0x7f07039c;
    public static final int notification_right_icon_size = 0x7f07039d;
    public static final int notification_right_side_padding_top = 0x7f07039e;
    public static final int notification_small_icon_background_padding = 0x7f07039f;
    public static final int notification_small_icon_size_as_large = 0x7f0703a0;
    public static final int notification_subtext_size = 0x7f0703a1;
    public static final int notification_top_pad = 0x7f0703a2;
    public static final int notification_top_pad_large_text = 0x7f0703a3;
    /**
     * The subtitle entries cover corner radius, outline width and shadow offset and radius as four
     * separate ids, 0x7f0703b4 through 0x7f0703b7. Drawing code reading them together must look up
     * each one.
     */
    public static final int subtitle_corner_radius = 0x7f0703b4;
    public static final int subtitle_outline_width = 0x7f0703b5;
    public static final int subtitle_shadow_offset = 0x7f0703b6;
    public static final int subtitle_shadow_radius = 0x7f0703b7;
    /**
     * The tooltip offsets come in touch and non-touch forms, 0x7f0703c7 and 0x7f0703c6. Code
     * positioning a tooltip has to pick the id that matches how it was triggered.
     */
    public static final int tooltip_corner_radius = 0x7f0703c0;
    public static final int tooltip_horizontal_padding = 0x7f0703c1;
    public static final int tooltip_margin = 0x7f0703c2;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0703c3;
    public static final int tooltip_precise_anchor_threshold = 0x7f0703c4;
    public static final int tooltip_vertical_padding = 0x7f0703c5;
    public static final int tooltip_y_offset_non_touch = 0x7f0703c6;
    public static final int tooltip_y_offset_touch = 0x7f0703c7;
    /**
     * The uxc_ entries are referenced by these exact names, including the spelling of
     * uxc_button_boarder. Renaming a field breaks every reference to it at compile time.
     */
    public static final int uxc_button_boarder = 0x7f0703ca;
    public static final int uxc_button_height_40 = 0x7f0703d0;
    public static final int uxc_button_radius = 0x7f0703d2;
    /**
     * This is the highest value in the class, 0x7f0703d7, which is 2131166167 in decimal. Any new
     * name that sorts after it belongs below this line with a larger value.
     */
    public static final int uxc_button_text_size_16 = 0x7f0703d7;
}
