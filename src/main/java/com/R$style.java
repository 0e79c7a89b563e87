/*
 * Declares an int constant per style name, from 2132017446 to 2132018398, each copied into readers
 * at compile time.
 */
package com;

public final class R$style {
    public static final int DividerBottom = 2132017446;
    public static final int DividerBottomSurface = 2132017447;
    /**
     * DividerBottomSurface and DividerBottomSurface_2 come before DividerBottom_2 because 'S'
     * precedes '_' in ASCII.
     */
    public static final int DividerBottomSurface_2 = 2132017448;
    public static final int DividerBottom_2 = 2132017449;
    public static final int EditTextStyles = 2132017450;
    public static final int UXCButtonStyleBase = 2132017950;
    public static final int Widget_CameraView = 2132018025;
    public static final int common_alert_dialog_theme = 2132018391;
    public static final int common_alert_dialog_theme_bottom_anim = 2132018392;
    public static final int common_alert_dialog_theme_transparent = 2132018393;
    public static final int common_ui_dialog_button = 2132018394;
    public static final int common_ui_dialog_content_text = 2132018395;
    public static final int common_ui_dialog_edit_text = 2132018396;
    public static final int common_ui_dialog_layout = 2132018397;
    public static final int common_ui_dialog_title = 2132018398;
}
