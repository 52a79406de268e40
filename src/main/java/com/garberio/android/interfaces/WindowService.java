/*
 * Shares a progress flag: setProgress pushes values into a BehaviorSubject that starts at false,
 * and observeProgress gives a read-only stream that replays the latest value and delivers it on
 * the main thread.
 */
package com.garberio.android.interfaces;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public final class WindowService
{
    private final Subject<Boolean> progressSubject = BehaviorSubject.createDefault(false);

    public void setProgress(boolean progress)
    {
        progressSubject.onNext(progress);
    }

    public Observable<Boolean> observeProgress()
    {
        return progressSubject.hide().observeOn(AndroidSchedulers.mainThread());
    }
}
