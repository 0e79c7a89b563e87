/*
 * Holds one public static int field, non-final and so read at run time.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$integer {
    public static int status_bar_notification_info_maxnum = 2130771969;
}
