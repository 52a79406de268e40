/*
 * Immutable value pairing a navigation transaction type with the optional target screen. Equality
 * and hash code cover both fields, so two transactions match only when their types are equal and
 * their screens are both null or equal.
 */
package com.garberio.android.infrastructure.conductor;

import android.support.annotation.Nullable;

import com.bluelinelabs.conductor.Controller;

final class AutoValue_ConductorNavigationService_Transaction extends ConductorNavigationService.Transaction {

  private final int type;
  private final Controller screen;

  AutoValue_ConductorNavigationService_Transaction(
      int type,
      @Nullable Controller screen) {
    this.type = type;
    this.screen = screen;
  }

  @ConductorNavigationService.Type
  @Override
  int type() {
    return type;
  }

  @Nullable
  @Override
  Controller screen() {
    return screen;
  }

  @Override
  public String toString() {
    return "Transaction{"
        + "type=" + type + ", "
        + "screen=" + screen
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConductorNavigationService.Transaction) {
      ConductorNavigationService.Transaction that = (ConductorNavigationService.Transaction) o;
      // Screen is compared null-safely: a pop transaction carries no screen, so two pops with null
      // screens are equal.
      return (this.type == that.type())
           && ((this.screen == null) ? (that.screen() == null) : this.screen.equals(that.screen()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with null screens
    // contributing 0. This keeps the result consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.type;
    h *= 1000003;
    h ^= (screen == null) ? 0 : this.screen.hashCode();
    return h;
  }

}
