/*
 * Holds four public static int fields named for notification and ripple colors, read at run time
 * since none is final.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$color {
    public static int androidx_core_ripple_material_light = 2130771969;
    public static int androidx_core_secondary_text_default_material_light = 2130771969;
    public static int notification_action_color_filter = 2130771969;
    public static int notification_icon_bg_color = 2130771969;
}
