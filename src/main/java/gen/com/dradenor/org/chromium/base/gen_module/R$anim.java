/*
 * Declares a public class with no fields, methods or declared constructor.
 */
package gen.com.dradenor.org.chromium.base.gen_module;

public class R$anim {}
