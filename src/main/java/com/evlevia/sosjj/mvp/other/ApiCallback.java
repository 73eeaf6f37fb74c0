package com.evlevia.sosjj.mvp.other;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * A request's result: onSuccess with the reply, or onFailure with a message; onFinish after either.
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        if (e instanceof HttpException) {
            msg = "网络错误:" + ((HttpException) e).code();
        }
        onFailure(msg);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
