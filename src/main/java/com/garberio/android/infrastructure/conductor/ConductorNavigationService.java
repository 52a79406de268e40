/*
 * Wraps a Conductor router behind the app's navigation interface and delays navigation requests
 * until the router can take them. Each call builds a Transaction and adds it to a FIFO queue. The
 * queue drains only while the current screen is attached or no root exists yet. A lifecycle
 * listener is attached to each screen a change completes on, and it drains the queue again once
 * that screen attaches. onCreate must run before any other method, since every route through the
 * queue reads the router.
 */
package com.garberio.android.infrastructure.conductor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.garberio.android.interfaces.NavigationService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConductorNavigationService implements NavigationService {

  private final List<OnBackPressedListener> onBackPressedListeners = new ArrayList<>();
  /**
   * Pending navigation requests, oldest first; entries leave the list only as they run.
   */
  private final List<Transaction> transactions = new ArrayList<>();
  /**
   * Tracks whether the top screen's view is attached. It turns false as a screen detaches and true
   * after it attaches, which gates handleQueue.
   */
  private final AtomicBoolean currentScreenAttached = new AtomicBoolean(false);
  /**
   * One shared listener registered on every screen that becomes current. postAttach is what
   * resumes queued transactions after a change finishes. preDestroy unregisters it so destroyed
   * screens no longer report.
   */
  private final Controller.LifecycleListener lifecycle = new Controller.LifecycleListener() {
    @Override
    public void postAttach(@NonNull Controller controller, @NonNull View view) {
      currentScreenAttached.set(true);
      handleQueue();
    }

    @Override
    public void preDetach(@NonNull Controller controller, @NonNull View view) {
      currentScreenAttached.set(false);
    }

    @Override
    public void preDestroy(@NonNull Controller controller) {
      controller.removeLifecycleListener(lifecycle);
    }
  };
  private final InputMethodManager inputMethodManager;
  private Router router;

  public ConductorNavigationService(InputMethodManager inputMethodManager) {
    this.inputMethodManager = inputMethodManager;
  }

  /**
   * Binds the router to the activity and container, restoring any saved backstack from
   * savedInstanceState. The change listener hides the soft keyboard whenever a screen change
   * begins. It also hooks the lifecycle listener onto the incoming screen.
   */
  public void onCreate(Activity activity, ViewGroup persistentContainer, Bundle savedInstanceState) {
    router = Conductor.attachRouter(activity, persistentContainer, savedInstanceState);
    router.addChangeListener(new ControllerChangeHandler.ControllerChangeListener() {
      @Override
      public void onChangeStarted(@Nullable Controller to, @Nullable Controller from, boolean isPush, @NonNull ViewGroup container, @NonNull ControllerChangeHandler handler) {
        inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
      }

      @Override
      public void onChangeCompleted(@Nullable Controller to, @Nullable Controller from, boolean isPush, @NonNull ViewGroup container, @NonNull ControllerChangeHandler handler) {
        if (to != null) {
          to.addLifecycleListener(lifecycle);
          // A view added to an attached container has attached already, before the listener.
          currentScreenAttached.set(to.isAttached());
        }
      }
    });
  }

  @Override
  public boolean hasRoot() {
    return router.hasRootController();
  }

  @Override
  public void set(Object screenObj) {
    queueTransaction(Transaction.createSetRoot(screenObj));
  }

  @Override
  public void go(Object screenObj) {
    queueTransaction(Transaction.createPush(screenObj));
  }

  @Override
  public void replace(Object screenObj) {
    queueTransaction(Transaction.createReplace(screenObj));
  }

  @Override
  public void back() {
    queueTransaction(Transaction.createPopCurrent());
  }

  @Override
  public void up(Object parentScreenObj) {
    // With only one screen on the backstack, popping would leave nothing, so the parent screen
    // replaces it instead. With two or more, the current screen is simply popped.
    if (router.getBackstackSize() == 1) {
      replace(parentScreenObj);
    } else {
      back();
    }
  }

  @Override
  public boolean onBackPressed() {
    // Listeners are asked newest first, and the first one returning true consumes the press. Only
    // when none does is the router asked to pop.
    for (int i = onBackPressedListeners.size() - 1; i >= 0; i--) {
      if (onBackPressedListeners.get(i).onBackPressed()) {
        return true;
      }
    }
    return router.handleBack();
  }

  @Override
  public void registerOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
    onBackPressedListeners.add(onBackPressedListener);
  }

  @Override
  public void unregisterOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
    onBackPressedListeners.remove(onBackPressedListener);
  }

  private void queueTransaction(Transaction transaction) {
    transactions.add(transaction);
    handleQueue();
  }

  private void handleQueue() {
    // For example, a set before any root exists runs at once because hasRootController is false. A
    // push issued mid-change waits in the list until postAttach fires for the new screen.
    while ((currentScreenAttached.get() || !router.hasRootController()) && !transactions.isEmpty()) {
      // Taken off before it runs: a screen that attaches during the change runs the queue again,
      // so every queued transaction runs once in insertion order.
      handleTransaction(transactions.remove(0));
    }
  }

  private void handleTransaction(Transaction transaction) {
    switch (transaction.type()) {
      case SET_ROOT:
        router.setRoot(RouterTransaction.with(transaction.screen()));
        break;
      case REPLACE:
        router.replaceTopController(RouterTransaction.with(transaction.screen()));
        break;
      case PUSH:
        router.pushController(RouterTransaction.with(transaction.screen()));
        break;
      case POP_CURRENT:
        router.popCurrentController();
        break;
      default:
        // Reached only if a Transaction is built with an int outside the four Type constants.
        throw new IllegalArgumentException("Unknown transaction type: " + transaction.type());
    }
  }

  static final int SET_ROOT = 0;
  static final int PUSH = 1;
  static final int REPLACE = 2;
  static final int POP_CURRENT = 3;

  @IntDef({SET_ROOT, PUSH, REPLACE, POP_CURRENT})
  @interface Type {
  }

  abstract static class Transaction {
    @Type
    abstract int type();

    @Nullable
    abstract Controller screen();

    static Transaction createSetRoot(Object screenObj) {
      return create(SET_ROOT, screenObj);
    }

    static Transaction createPush(Object screenObj) {
      return create(PUSH, screenObj);
    }

    static Transaction createReplace(Object screenObj) {
      return create(REPLACE, screenObj);
    }

    static Transaction createPopCurrent() {
      return create(POP_CURRENT, null);
    }

    static Transaction create(@Type int type, @Nullable Object screenObj) {
      // The screen argument is cast here, so passing anything other than a Controller fails with
      // ClassCastException when the request is queued, not when it runs.
      return new AutoValue_ConductorNavigationService_Transaction(type, (Controller) screenObj);
    }
  }
}
