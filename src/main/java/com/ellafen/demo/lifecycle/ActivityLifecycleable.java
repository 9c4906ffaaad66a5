/*
 * Lifecycleable fixed to Activity events, which RxLifecycleUtils binds with bindActivity.
 */
package com.ellafen.demo.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
