/*
 * Keeps a presenter's view behind a weak reference and pairs it with a set of Rx subscriptions
 * that lasts exactly as long as the view is attached. The lifecycle callbacks are empty hooks for
 * subclasses to override.
 */
package com.valbelix.nbcbearing.ui.base;

import androidx.lifecycle.LifecycleObserver;

import app.mvp.MvpPresenter;
import app.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * Base presenter
 */

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V>, LifecycleObserver {


    public WeakReference<V> viewRef;
    public CompositeDisposable disposables;


    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        // A new set is created on each attach, and the field is null before the first attach and
        // after detachView.
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {

        if (viewRef != null) {
            viewRef.clear();
        }

        viewRef = null;

        if (disposables != null) {
            disposables.dispose();
        }

        disposables = null;
    }

    @Override
    public void onViewCreated() {

    }

    public V getView() {
        // Returns null after detachView and also once the view has been garbage-collected.
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
