/*
 * Holds seven public static int fields named for notification text appearances and compat
 * notification action widgets. None is final, so each is read at run time and any code can
 * reassign it.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$style {
    public static int TextAppearance_Compat_Notification = 2130771969;
    public static int TextAppearance_Compat_Notification_Info = 2130771969;
    public static int TextAppearance_Compat_Notification_Line2 = 2130771969;
    public static int TextAppearance_Compat_Notification_Time = 2130771969;
    public static int TextAppearance_Compat_Notification_Title = 2130771969;
    public static int Widget_Compat_NotificationActionContainer = 2130771969;
    public static int Widget_Compat_NotificationActionText = 2130771969;
}
