/*
 * Holds one public static int field, non-final and so read at run time.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$string {
    public static int status_bar_notification_info_overflow = 2130771969;
}
