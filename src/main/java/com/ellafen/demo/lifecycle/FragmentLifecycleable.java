/*
 * Lifecycleable fixed to Fragment events, which RxLifecycleUtils binds with bindFragment.
 */
package com.ellafen.demo.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
