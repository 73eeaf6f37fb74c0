// Stand-in for the NIM SDK's InvocationFuture (not served): the answer of a call, handed to the
// callback set on it.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private boolean done;
    private T result;
    private int code;
    private RequestCallback<T> callback;

    void succeed(T result) {
        this.result = result;
        done = true;
        deliver();
    }

    void fail(int code) {
        this.code = code;
        done = true;
        deliver();
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
