package com.garberio.android.utils.task;

import android.support.annotation.Nullable;

import com.garberio.android.interfaces.WindowService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs work under a string id that outlives the view which started it: a view detaches, is rebuilt
 * from its saved state and attaches again by the same id. Each task keeps its latest outcome and
 * hands it to every attach. Callbacks run on the thread the work is observed on (the main thread).
 */
public final class TaskManager {

    private final WindowService windowService;
    /**
     * Entries are made on first use of an id and never removed, so an outcome outlives every
     * detach.
     */
    private final Map<String, Task> tasks = new HashMap<>();

    public TaskManager(WindowService windowService) {
        this.windowService = windowService;
    }

    public void start(String id, Single<?> single) {
        start(id, single.toObservable());
    }

    public void start(String id, Completable completable) {
        start(id, completable.toObservable());
    }

    /**
     * A task already running under the id is replaced; what is attached to the id stays.
     */
    public void start(String id, Observable<?> observable) {
        final Task task = task(id);
        // Disposed first so the old run's callbacks cannot overwrite the fields reset below.
        if (task.disposable != null) {
            task.disposable.dispose();
        }
        task.value = null;
        task.completed = false;
        task.error = null;
        // Set before subscribing: work that ends during subscribe() turns it back off inside that
        // call.
        task.setInProgress(true);
        task.disposable = observable.subscribe(task::onNext, task::onError, task::onComplete);
    }

    /**
     * The type is bounded by the raw List so callers may pass a typed or an untyped lambda.
     */
    @SuppressWarnings("unchecked")
    public <T extends List> void attachSingle(String id, Consumer<T> onSuccess) {
        // A Single's success arrives as the one onNext of its Observable.
        attachObservable(id, onSuccess);
    }

    public void attachCompletable(String id, Action onComplete) {
        attachCompletable(id, onComplete, null);
    }

    public void attachCompletable(String id, Action onComplete, @Nullable Consumer<Throwable> onError) {
        final Task task = task(id);
        task.onComplete = onComplete;
        task.onError = onError;
        // A run ends either completed or failed, never both, so at most one of these replays.
        if (task.completed) {
            task.deliverComplete();
        } else if (task.error != null) {
            task.deliverError();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void attachObservable(String id, Consumer<T> onNext) {
        final Task task = task(id);
        task.onNext = (Consumer<Object>) onNext;
        // RxJava allows no null items, so null means no item yet in this run; only the latest item
        // is replayed.
        if (task.value != null) {
            task.deliverNext();
        }
    }

    /**
     * Gets the current state at once and each change after it.
     */
    public void getInProgress(String id, Consumer<Boolean> onInProgress) {
        final Task task = task(id);
        task.onInProgress = onInProgress;
        accept(onInProgress, task.inProgress);
    }

    /**
     * Shows the window's progress while the task runs.
     */
    public void windowProgress(String id) {
        final Task task = task(id);
        task.windowProgress = true;
        if (task.inProgress) {
            // Only switches it on; setInProgress(false) at the end of the run switches it off.
            windowService.setProgress(true);
        }
    }

    /**
     * Stops callbacks under the id; the task itself goes on and keeps its outcome.
     */
    public void detach(String id) {
        final Task task = task(id);
        task.onNext = null;
        task.onComplete = null;
        task.onError = null;
        task.onInProgress = null;
        // Turns the window progress off only if this id had it on.
        if (task.windowProgress && task.inProgress) {
            windowService.setProgress(false);
        }
        task.windowProgress = false;
    }

    private Task task(String id) {
        Task task = tasks.get(id);
        if (task == null) {
            task = new Task();
            tasks.put(id, task);
        }
        return task;
    }

    /**
     * Checked exceptions come out wrapped in a RuntimeException; unchecked ones and errors are
     * rethrown as they are.
     */
    private static <T> void accept(Consumer<T> consumer, T value) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    private final class Task {
        Disposable disposable;
        boolean inProgress;
        Object value;
        boolean completed;
        Throwable error;

        Consumer<Object> onNext;
        Action onComplete;
        Consumer<Throwable> onError;
        Consumer<Boolean> onInProgress;
        boolean windowProgress;

        /**
         * The window follows only while windowProgress is set, and the listener only while one is
         * attached.
         */
        void setInProgress(boolean inProgress) {
            this.inProgress = inProgress;
            if (windowProgress) {
                windowService.setProgress(inProgress);
            }
            if (onInProgress != null) {
                accept(onInProgress, inProgress);
            }
        }

        void onNext(Object value) {
            this.value = value;
            deliverNext();
        }

        void onComplete() {
            completed = true;
            setInProgress(false);
            deliverComplete();
        }

        void onError(Throwable error) {
            this.error = error;
            setInProgress(false);
            deliverError();
        }

        void deliverNext() {
            if (onNext != null) {
                accept(onNext, value);
            }
        }

        void deliverComplete() {
            if (onComplete != null) {
                try {
                    onComplete.run();
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }
        }

        void deliverError() {
            if (onError != null) {
                accept(onError, error);
            }
        }
    }
}
