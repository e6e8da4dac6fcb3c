package com.mivaro.statistics.agent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of the instrumentation that stands in for a call of the same name (or of
 * methodName) in the app's code.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReplaceCallSite {
    String methodName() default "";
}
