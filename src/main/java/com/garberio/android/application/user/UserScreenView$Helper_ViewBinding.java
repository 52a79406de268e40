/*
 * Fills the user screen helper's toolbar, name and email text, and avatar fields from the inflated
 * layout, and nulls them on unbind. Each lookup is by id in the source view and fails at bind time
 * if the view is missing or of another type. The helper's constructor relies on these fields
 * already being set.
 */
package com.garberio.android.application.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberio.android.R;
import com.garberio.android.application.general.AvatarView;

public final class UserScreenView$Helper_ViewBinding implements Unbinder {
  private UserScreenView.Helper target;

  @UiThread
  public UserScreenView$Helper_ViewBinding(UserScreenView.Helper target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.userName, "field 'nameView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'emailView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'avatarView'", AvatarView.class);
  }

  @Override
  public void unbind() {
    UserScreenView.Helper target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameView = null;
    target.emailView = null;
    target.toolbarView = null;
  }
}
