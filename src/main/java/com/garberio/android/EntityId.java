/*
 * Runtime-retained qualifier annotation that lets an injection point pick one binding among
 * several of the same type.
 */
package com.garberio.android;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented @Retention(RetentionPolicy.RUNTIME) @Qualifier
public @interface EntityId {
}
