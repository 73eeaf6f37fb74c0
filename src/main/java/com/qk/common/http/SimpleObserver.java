/*
 * RxJava observer base that passes each non-null item to call. Errors become a short message that
 * is logged and, on request, shown as a toast. onSubscribe and onComplete do nothing, so the
 * Disposable is never kept.
 */
package com.qk.common.http;

import android.text.TextUtils;

import com.evlevia.lll.exception.APIException;
import com.qk.common.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava2.HttpException;

import timber.log.Timber;

public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Null items are dropped, so call never receives null.
        if (t != null) {
            call(t);
        }
    }

    public abstract void call(T t);

    @Override
    public void onError(Throwable e) {
        // This path never toasts; callers wanting a toast call onError(e, true) themselves.
        onError(e, false);
    }

    public void onError(Throwable e, boolean tip) {
        String message = "";
        if (e instanceof APIException) {
            // APIException keeps its own message, which may be null or empty; the isEmpty check
            // below then suppresses the toast.
            message = e.getMessage();
        } else if (e instanceof UnknownHostException) {
            message = "请打开网络";
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            message = "请求超时";
        } else if (e instanceof ConnectException) {
            message = "连接失败";
        } else if (e instanceof HttpException) {
            message = "请求超时";
        } else {
            message = "请求失败";
        }
        Timber.d(message);
        if (tip && !TextUtils.isEmpty(message)){
            ToastUtils.showShortToast(message);
        }
        if ("会话过期,请重新登录".equals(e.getMessage())){
        }
        // The full throwable is logged at error level whether or not a toast was shown.
        Timber.e(e);
    }

    @Override
    public void onComplete() {

    }
}
