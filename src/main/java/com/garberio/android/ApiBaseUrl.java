/*
 * Qualifier annotation, kept at runtime, that marks which injected String is the API base URL.
 */
package com.garberio.android;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiBaseUrl {
}
