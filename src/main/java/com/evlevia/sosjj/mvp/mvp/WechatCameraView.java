/*
 * Callback that WechatCameraPresenter uses to report a failed request's message.
 */
package com.evlevia.sosjj.mvp.mvp;

public interface WechatCameraView extends BaseView {
    void getDataFail(String msg);
}
