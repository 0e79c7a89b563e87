/*
 * Holds seven public static int fields named for a custom dialog and notification template
 * layouts; as none is final, each is read at run time and may be reassigned.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$layout {
    public static int custom_dialog = 2130771969;
    public static int notification_action = 2130771969;
    public static int notification_action_tombstone = 2130771969;
    public static int notification_template_custom_big = 2130771969;
    public static int notification_template_icon_group = 2130771969;
    public static int notification_template_part_chronometer = 2130771969;
    public static int notification_template_part_time = 2130771969;
}
