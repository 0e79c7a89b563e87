// Stands in for Chromium's base annotation of the same name (the vendored Cronet's copy): names
// the C++ namespace of a class's native methods.
package com.dradenor.org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface JNINamespace {
    String value();
}
