/*
 * Base callback whose success and error hooks default to doing nothing.
 */
package com.qk.common.base;

public abstract class AbCallback<T> {
    public void onSuccess(T t) {
    }

    public void onError(int code, String error) {
    }
}
