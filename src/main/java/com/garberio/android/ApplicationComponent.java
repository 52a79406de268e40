/*
 * Singleton-scoped Dagger component built from the Android, API and application modules. It
 * exposes the navigation service that Activity drives and the view-class-keyed map of helper
 * factories that Application.createViewHelper reads.
 */
package com.garberio.android;

import android.view.View;

import com.garberio.android.infrastructure.conductor.ConductorNavigationService;
import com.garberio.android.utils.ViewHelper;

import dagger.Component;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidModule.class, ApiModule.class, ApplicationModule.class})
interface ApplicationComponent {

    ConductorNavigationService conductorNavigationService();

    Map<Class<? extends View>, ViewHelper.ViewHelperFactory> viewHelperFactories();
}
