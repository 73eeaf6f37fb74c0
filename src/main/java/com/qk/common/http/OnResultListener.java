/*
 * Callback base with empty hooks; subclasses override only those they need.
 */
package com.qk.common.http;

public class OnResultListener<T> {

    public void onSuccess(T t){}

    public void onFailure(String msg){}

    public void onError(int code,String msg){}
}
