/*
 * Qualifier annotation, kept at runtime, that marks an injected value apart from others of the
 * same type.
 */
package com.garberio.android;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AccountType {
}
