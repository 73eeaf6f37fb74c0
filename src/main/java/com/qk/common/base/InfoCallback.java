package com.qk.common.base;

/**
 * The answer of a call that ends later: its data, or an error code and message.
 */
public interface InfoCallback<T> {
    void onSuccess(T data);

    void onError(int code, String message);
}
