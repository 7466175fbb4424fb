/*
 * Marker annotation for methods, kept at runtime; it declares no members.
 */
package com.mivarex.analyticssdk.autotrack;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BsDataTrackViewOnClick { }
