/*
 * Fills the login helper's error text, email and password fields, and done button from the
 * inflated layout, and clears them on unbind. Each lookup is by id in the source view and fails if
 * the view is missing or of another type. unbind nulls all four fields so the helper stops holding
 * the views.
 */
package com.garberio.android.application.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;

public final class UserLoginView$Helper_ViewBinding implements Unbinder {
  private UserLoginView.Helper target;

  @UiThread
  public UserLoginView$Helper_ViewBinding(UserLoginView.Helper target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.userLoginError, "field 'errorView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.userLoginEmail, "field 'emailView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.userLoginPassword, "field 'passwordView'", EditText.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.userLoginDoneButton, "field 'doneButton'", Button.class);
  }

  @Override
  public void unbind() {
    UserLoginView.Helper target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.emailView = null;
    target.passwordView = null;
    target.doneButton = null;
  }
}
