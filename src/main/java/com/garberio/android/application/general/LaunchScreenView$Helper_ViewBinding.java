/*
 * Binds LaunchScreenView.Helper's logo, login view and covering logo to the views with their ids
 * under a source view, and clears them on unbind. Each lookup is required and typed, and unbind
 * can run once only.
 */
package com.garberio.android.application.general;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;
import com.garberio.android.application.user.UserLoginView;

public final class LaunchScreenView$Helper_ViewBinding implements Unbinder {
  private LaunchScreenView.Helper target;

  @UiThread
  public LaunchScreenView$Helper_ViewBinding(LaunchScreenView.Helper target, View source) {
    this.target = target;

    // The two logo views are looked up separately; the launch animation moves the covering one
    // onto the other one's position.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.launchLogo, "field 'logoView'", ImageView.class);
    target.userLoginView = Utils.findRequiredViewAsType(source, R.id.launchUserLogin, "field 'userLoginView'", UserLoginView.class);
    target.coveringLogoView = Utils.findRequiredViewAsType(source, R.id.launchCoveringLogo, "field 'coveringLogoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchScreenView.Helper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.userLoginView = null;
    target.coveringLogoView = null;
  }
}
