/*
 * Groups public static int fields named for notification backgrounds and icon backgrounds. Because
 * none is final, each is read at run time rather than inlined, and any code may reassign it.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$drawable {
    public static int notification_action_background = 2130771969;
    public static int notification_bg = 2130771969;
    public static int notification_bg_low = 2130771969;
    public static int notification_bg_low_normal = 2130771969;
    public static int notification_bg_low_pressed = 2130771969;
    public static int notification_bg_normal = 2130771969;
    public static int notification_bg_normal_pressed = 2130771969;
    public static int notification_icon_background = 2130771969;
    public static int notification_template_icon_bg = 2130771969;
    public static int notification_template_icon_low_bg = 2130771969;
    public static int notification_tile_bg = 2130771969;
    public static int notify_panel_notification_icon_bg = 2130771969;
}
