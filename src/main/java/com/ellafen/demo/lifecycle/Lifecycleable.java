/*
 * Exposes a Subject of lifecycle events that RxLifecycleUtils turns into stream-ending
 * transformers.
 */
package com.ellafen.demo.lifecycle;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {
    Subject<E> provideLifecycleSubject();//直接通过subject来添加值
}
