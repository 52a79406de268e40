/*
 * Dagger qualifier, kept at runtime, that separates one binding from other bindings of the same
 * type.
 */
package com.garberio.android;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface AssetsBaseUrl {
}
