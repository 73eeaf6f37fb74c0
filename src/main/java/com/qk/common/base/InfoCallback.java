package com.qk.common.base;

/**
 * The result of a call that answers later: its data, or an error code and message.
 */
public interface InfoCallback<T> {
    void onSuccess(T data);

    /**
     * UploadCompareUtil passes -1 here for transport failures.
     */
    void onError(int code, String message);
}
