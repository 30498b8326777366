/*
 * Gives subclasses one empty hook for each of six lifecycle events, so a subclass overrides only
 * the events it needs, as NormalMode and TeenMode do with onDestroy.
 */
package com.eltetix.kjq.home.utils.teenMode;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Each method is a no-op tagged with its matching Lifecycle.Event, so any instance added to a
 * Lifecycle gets every call while subclasses stay free to ignore most of them.
 */
public class FullLifeObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }
}
