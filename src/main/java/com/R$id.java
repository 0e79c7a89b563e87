/*
 * Declares int constants for view identifier names, from 2131296267 to 2131298369, in ASCII name
 * order with gaps between blocks. All are compile-time constants copied into the classes that read
 * them. surface_view and texture_view also exist in R$layout with different numbers (for
 * surface_view, 2131298021 here against 2131493395 there), so the class in a reference decides
 * which value is meant.
 */
package com;

public final class R$id {
    /**
     * L1_1 to L4_4 are the only names starting with a capital letter, so they come first as the
     * consecutive values 2131296267 to 2131296284. L1_ and L4_ have four members, L2_ and L3_ have
     * five.
     */
    public static final int L1_1 = 2131296267;
    public static final int L1_2 = 2131296268;
    public static final int L1_3 = 2131296269;
    public static final int L1_4 = 2131296270;
    public static final int L2_1 = 2131296271;
    public static final int L2_2 = 2131296272;
    public static final int L2_3 = 2131296273;
    public static final int L2_4 = 2131296274;
    public static final int L2_5 = 2131296275;
    public static final int L3_1 = 2131296276;
    public static final int L3_2 = 2131296277;
    public static final int L3_3 = 2131296278;
    public static final int L3_4 = 2131296279;
    public static final int L3_5 = 2131296280;
    public static final int L4_1 = 2131296281;
    public static final int L4_2 = 2131296282;
    public static final int L4_3 = 2131296283;
    public static final int L4_4 = 2131296284;
    public static final int auto = 2131296880;
    public static final int back = 2131296886;
    public static final int bar_main_layout = 2131296898;
    public static final int center_layout = 2131296995;
    public static final int common_alert_dialog_title_line = 2131297057;
    public static final int common_toast_message = 2131297064;
    public static final int content_view = 2131297078;
    public static final int customView = 2131297094;
    public static final int design_bottom_sheet = 2131297119;
    public static final int first_loading_position = 2131297219;
    public static final int front = 2131297266;
    /**
     * The iknow_alert_dialog_ names run without a gap from 2131297333 to 2131297348. button1 to
     * button3 come before button_panel because digits precede '_'.
     */
    public static final int iknow_alert_dialog_button1 = 2131297333;
    public static final int iknow_alert_dialog_button2 = 2131297334;
    public static final int iknow_alert_dialog_button3 = 2131297335;
    public static final int iknow_alert_dialog_button_panel = 2131297336;
    public static final int iknow_alert_dialog_content_message = 2131297337;
    public static final int iknow_alert_dialog_content_scroll_view = 2131297338;
    public static final int iknow_alert_dialog_content_scroll_view_panel = 2131297339;
    public static final int iknow_alert_dialog_custom_content = 2131297340;
    public static final int iknow_alert_dialog_custom_panel = 2131297341;
    public static final int iknow_alert_dialog_panel_wrapper = 2131297342;
    public static final int iknow_alert_dialog_select_item_text = 2131297343;
    public static final int iknow_alert_dialog_title_icon = 2131297344;
    public static final int iknow_alert_dialog_title_right_icon = 2131297345;
    public static final int iknow_alert_dialog_title_template = 2131297346;
    public static final int iknow_alert_dialog_title_text = 2131297347;
    public static final int iknow_alert_dialog_waiting_message = 2131297348;
    public static final int imageButton = 2131297350;
    public static final int internal_camera_view = 2131297396;
    public static final int left_layout = 2131297499;
    public static final int message_download_message_id = 2131297630;
    public static final int none = 2131297721;
    public static final int off = 2131297732;
    public static final int on = 2131297736;
    public static final int redEye = 2131297819;
    public static final int right_layout = 2131297834;
    public static final int sheet_layout = 2131297928;
    public static final int solid_view = 2131297968;
    public static final int status_bar_holder_view = 2131297992;
    public static final int stroke_view = 2131297998;
    public static final int surface_view = 2131298021;
    public static final int textView = 2131298055;
    public static final int texture_view = 2131298077;
    public static final int titleLayout = 2131298091;
    public static final int title_bar = 2131298092;
    public static final int title_left_btn = 2131298096;
    public static final int title_line = 2131298097;
    public static final int title_name = 2131298098;
    public static final int title_right_view = 2131298099;
    public static final int title_right_view2 = 2131298100;
    public static final int titlebar = 2131298103;
    public static final int torch = 2131298127;
    public static final int touch_outside = 2131298128;
    public static final int uxc_toast_message = 2131298269;
    public static final int view_heavy_drawable = 2131298310;
    public static final int view_skin_attr_extra_info = 2131298320;
    public static final int view_use_skin = 2131298327;
    public static final int webview_root_layout = 2131298347;
    /**
     * Last name in ASCII order and the highest value in this class.
     */
    public static final int zyb_net_img_id = 2131298369;
}
