package com.ellafen.demo.lifecycle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.trello.rxlifecycle2.internal.Preconditions;

/**
 * 完全参考自RxLifecycle中对Activity和Fragment的方法不同点：传入的参数不同，
 * 这里传入的是mosby中的MvpView
 */

public class RxLifecycleUtils {

    /**
     * Static helpers only; construction always throws.
     */
    private RxLifecycleUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Binding the lifecycle of the given view until the given activity event.
     *
     * @param view the view
     * @param event the activity event
     * @param <T> the {@link Observable} type
     * @return {@link LifecycleTransformer}
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(MvpView view, ActivityEvent event) {
        // The view's type picks the event type, so an activity event against a fragment view is
        // rejected here, not silently ignored.
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof ActivityLifecycleable) {
            return bindUntilEvent((ActivityLifecycleable)view, event);
        } else {
            throw new IllegalArgumentException("view isn't ActivityLifecycleable");
        }
    }

    /**
     * Binding the lifecycle of the given view until the given fragment event.
     *
     * @param view the view
     * @param event the fragment event
     * @param <T> the {@link Observable} type
     * @return {@link LifecycleTransformer}
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(MvpView view, FragmentEvent event) {
        // Same check as the activity variant; a view that is only ActivityLifecycleable throws
        // IllegalArgumentException.
        Preconditions.checkNotNull(view, "view == null");
        if (view instanceof FragmentLifecycleable) {
            return bindUntilEvent((FragmentLifecycleable)view, event);
        } else {
            throw new IllegalArgumentException("view isn't FragmentLifecycleable");
        }
    }


    /**
     * Binding the {@link Lifecycleable} to a
     * {@link LifecycleTransformer} using the {@link Lifecycleable}'s lifecycle
     * function until event.
     *
     * @param event the {@link Lifecycleable}'s lifecycle event
     * @param lifecycleable the {@link Lifecycleable}
     * @param <T> the {@link Observable} type
     * @param <R> the {@link Lifecycleable} lifecycle event type
     * @return the {@link LifecycleTransformer} bound the lifecycle of {@code lifecycleable}
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(final Lifecycleable<R> lifecycleable, final R event) {
        Preconditions.checkNotNull(lifecycleable, "lifecycleable == null");
        // Emissions stop when the subject first emits this exact event, whatever the lifecycle
        // order.
        return RxLifecycle.bindUntilEvent(lifecycleable.provideLifecycleSubject(), event);
    }


    /**
     * Binding the lifecycle of the given view which Will automatically determine the
     * correct time to cease emission based on the {@link ActivityEvent} and {@link FragmentEvent}.
     *
     * @param view the view
     * @param <T> the {@link Observable} type
     * @return {@link LifecycleTransformer}
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(MvpView view) {
        Preconditions.checkNotNull(view, "view == null");
        // A raw Lifecycleable passes here but still throws below unless it is also an activity or
        // fragment variant.
        if (view instanceof Lifecycleable) {
            return bindToLifecycle((Lifecycleable)view);
        } else {
            throw new IllegalArgumentException("view isn't Lifecycleable");
        }
    }

    /**
     * Binding the {@link Lifecycleable} to a <code>LifecycleTransformer</code>.
     * Will automatically determine the correct time to cease emission based on the {@link ActivityEvent} and {@link FragmentEvent}.
     *
     * @param lifecycleable the {@link Lifecycleable}
     * @param <T> the {@link Observable} type
     * @return the {@link LifecycleTransformer} bound the lifecycle of {@code lifecycleable}
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(final Lifecycleable lifecycleable) {
        Preconditions.checkNotNull(lifecycleable, "lifecycleable == null");
        // Activity is checked first, so a type implementing both interfaces is bound as an
        // activity.
        if (lifecycleable instanceof ActivityLifecycleable) {
            // The end event is chosen from the last event the subject emitted, for example CREATE
            // ends at DESTROY.
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable)lifecycleable).provideLifecycleSubject());
        } else if (lifecycleable instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable)lifecycleable).provideLifecycleSubject());
        } else {
            throw new IllegalArgumentException("Lifecycleable not match");
        }
    }

}
