/*
 * Holds a latest value and pushes it to one observer tied to a LifecycleOwner. observe replaces
 * any earlier observer and at once replays a non-null current value unless the owner is destroyed.
 * The owner's ON_DESTROY drops the observer. setValue calls the observer synchronously in every
 * state but DESTROYED.
 */
package com.eltetix.basiclib.utils;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifeCycleSubject<T> {
    private T currentVal;

    public T getCurrentVal() {
        return currentVal;
    }

    private LifecycleOwner mLifecycleOwner;
    private Observer<? super T> mObserver;

    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        mLifecycleOwner = owner;
        mObserver = observer;
        if (currentVal != null) {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                mObserver.onChanged(currentVal);
            }
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_DESTROY: {
                        // Each observe call adds its own lifecycle observer, so this check stops
                        // an earlier owner's destruction from clearing a newer registration.
                        if (mLifecycleOwner == source) {
                            mObserver = null;
                            mLifecycleOwner = null;
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * With no observer the value is only stored for replay. If the owner is destroyed but not yet
     * cleared, the value is dropped and currentVal stays as it was.
     */
    public void setValue(@Nullable T val) {
        if (mLifecycleOwner != null && mObserver != null) {
            if (mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (mObserver != null) {
                mObserver.onChanged(val);
                currentVal = val;
            }
        } else {
            currentVal = val;
        }
    }
}
