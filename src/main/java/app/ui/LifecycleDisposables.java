/*
 * Registers itself with the given lifecycle in its constructor, collects disposables in a
 * CompositeDisposable and disposes of them all when the owner is destroyed.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds subscriptions and disposes of them when the lifecycle that owns them is destroyed.
 */
public class LifecycleDisposables implements DefaultLifecycleObserver {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LifecycleDisposables(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // clear, unlike dispose, leaves the container usable, so a disposable added after
        // onDestroy is kept rather than disposed of at once.
        disposables.clear();
    }
}
