/*
 * Dagger map key whose View class value keys a multibound map entry.
 */
package com.garberio.android;

import android.view.View;

import dagger.MapKey;

@MapKey
public @interface ViewHelperFactoryKey {
    Class<? extends View> value();
}
