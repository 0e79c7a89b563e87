/*
 * Declares an int constant per layout name, from 2131493066 to 2131493404 in ASCII order, copied
 * into readers at compile time.
 */
package com;

public final class R$layout {
    public static final int common_alert_dialog_custom = 2131493066;
    public static final int common_alert_dialog_select = 2131493067;
    public static final int common_alert_dialog_select_item = 2131493068;
    public static final int common_alert_dialog_select_item_multichoice = 2131493069;
    public static final int common_alert_dialog_select_item_singlechoice = 2131493070;
    public static final int common_alert_dialog_select_nonavi_item = 2131493071;
    public static final int common_alert_dialog_waiting = 2131493072;
    public static final int common_title_bar = 2131493073;
    public static final int common_title_bar_new = 2131493074;
    public static final int common_transient_toast = 2131493075;
    public static final int common_ui_design_bottom_sheet = 2131493076;
    public static final int common_ui_dialog_bottom_sheet_view = 2131493077;
    public static final int common_ui_titlebar_view = 2131493078;
    public static final int hybrid_cache_web_layout = 2131493186;
    /**
     * The three no_skin_ layouts repeat the names of common_alert_dialog_select_item, its
     * singlechoice form and common_alert_dialog_select_nonavi_item, but hold their own values,
     * 2131493365 to 2131493367.
     */
    public static final int no_skin_common_alert_dialog_select_item = 2131493365;
    public static final int no_skin_common_alert_dialog_select_item_singlechoice = 2131493366;
    public static final int no_skin_common_alert_dialog_select_nonavi_item = 2131493367;
    public static final int surface_view = 2131493395;
    public static final int texture_view = 2131493402;
    public static final int uxc_toast_text_layout = 2131493404;
}
