/*
 * Groups public static int fields named for compat button and notification dimensions. None is
 * final, so none is a compile-time constant: other classes read the field when they run rather
 * than having its value copied in, and any assignment to one changes what every later reader sees.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$dimen {
    /**
     * The first seven fields carry the compat prefix, for button insets, padding, corners and
     * large-icon limits; the fields after them are named for notification sizes.
     */
    public static int compat_button_inset_horizontal_material = 2130771969;
    public static int compat_button_inset_vertical_material = 2130771969;
    public static int compat_button_padding_horizontal_material = 2130771969;
    public static int compat_button_padding_vertical_material = 2130771969;
    public static int compat_control_corner_material = 2130771969;
    public static int compat_notification_large_icon_max_height = 2130771969;
    public static int compat_notification_large_icon_max_width = 2130771969;
    public static int notification_action_icon_size = 2130771969;
    public static int notification_action_text_size = 2130771969;
    public static int notification_big_circle_margin = 2130771969;
    public static int notification_content_margin_start = 2130771969;
    public static int notification_large_icon_height = 2130771969;
    public static int notification_large_icon_width = 2130771969;
    public static int notification_main_column_padding_top = 2130771969;
    public static int notification_media_narrow_margin = 2130771969;
    public static int notification_right_icon_size = 2130771969;
    public static int notification_right_side_padding_top = 2130771969;
    public static int notification_small_icon_background_padding = 2130771969;
    public static int notification_small_icon_size_as_large = 2130771969;
    public static int notification_subtext_size = 2130771969;
    public static int notification_top_pad = 2130771969;
    public static int notification_top_pad_large_text = 2130771969;
}
