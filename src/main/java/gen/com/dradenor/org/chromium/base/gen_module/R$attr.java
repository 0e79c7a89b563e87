/*
 * Holds public static int fields named for font and font-provider attributes. None is final, so
 * none is a compile-time constant: code elsewhere reads each field at run time, and any assignment
 * changes what later readers see.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$attr {
    public static int alpha = 2130771969;
    public static int font = 2130771969;
    public static int fontProviderAuthority = 2130771969;
    public static int fontProviderCerts = 2130771969;
    public static int fontProviderFetchStrategy = 2130771969;
    public static int fontProviderFetchTimeout = 2130771969;
    public static int fontProviderPackage = 2130771969;
    public static int fontProviderQuery = 2130771969;
    public static int fontStyle = 2130771969;
    public static int fontVariationSettings = 2130771969;
    public static int fontWeight = 2130771969;
    public static int ttcIndex = 2130771969;
}
