/*
 * Holds five public static int arrays, one element each, every array followed by int fields whose
 * names start with that array's name and an underscore. No field is final, so any code may replace
 * an array or one of the ints, and each array's element can also be overwritten in place by anyone
 * holding the reference.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$styleable {
    /**
     * The fields from here to the next array share the FontFamily prefix and are named for
     * font-provider settings.
     */
    public static int[] FontFamily = {2130771969};
    public static int FontFamily_fontProviderAuthority = 1;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 1;
    public static int FontFamily_fontProviderFetchTimeout = 1;
    public static int FontFamily_fontProviderPackage = 1;
    public static int FontFamily_fontProviderQuery = 1;
    /**
     * Fields with this prefix cover both android-prefixed and unprefixed forms of the same five
     * font settings, ten in all.
     */
    public static int[] FontFamilyFont = {2130771969};
    public static int FontFamilyFont_android_font = 1;
    public static int FontFamilyFont_android_fontStyle = 1;
    public static int FontFamilyFont_android_fontVariationSettings = 1;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 1;
    public static int FontFamilyFont_font = 1;
    public static int FontFamilyFont_fontStyle = 1;
    public static int FontFamilyFont_fontVariationSettings = 1;
    public static int FontFamilyFont_fontWeight = 1;
    public static int FontFamilyFont_ttcIndex = 1;
    /**
     * Twelve fields named for gradient geometry, colors, tile mode and type follow this array.
     */
    public static int[] GradientColor = {2130771969};
    public static int GradientColor_android_centerColor = 1;
    public static int GradientColor_android_centerX = 1;
    public static int GradientColor_android_centerY = 1;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 1;
    public static int GradientColor_android_endY = 1;
    public static int GradientColor_android_gradientRadius = 1;
    public static int GradientColor_android_startColor = 1;
    public static int GradientColor_android_startX = 1;
    public static int GradientColor_android_startY = 1;
    public static int GradientColor_android_tileMode = 1;
    public static int GradientColor_android_type = 1;
    /**
     * Two fields named for color and offset follow this array.
     */
    public static int[] GradientColorItem = {2130771969};
    public static int GradientColorItem_android_color = 1;
    public static int GradientColorItem_android_offset = 1;
    /**
     * Three fields named for alpha and color follow, one alpha unprefixed and one
     * android-prefixed.
     */
    public static int[] ColorStateListItem = {2130771969};
    public static int ColorStateListItem_alpha = 1;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 1;
}
