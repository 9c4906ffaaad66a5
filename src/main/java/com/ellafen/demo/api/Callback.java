/*
 * Generic single-method listener that hands back a result of type T.
 */
package com.ellafen.demo.api;

public interface Callback<T> {
    void onComplete(T response);
}
