/*
 * Annotation for classes with a required name value, retained at runtime so reflection can read it
 * from the annotated class.
 */
package com.dradenor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NativePlugin {
    String name();
}
