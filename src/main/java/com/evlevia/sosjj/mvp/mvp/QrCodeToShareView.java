/*
 * Receives the resource URL that QrCodeToSharePresenter reads from the first returned row.
 */
package com.evlevia.sosjj.mvp.mvp;

public interface QrCodeToShareView extends BaseView {
    void showSelectSystemResource(String url);
    void getDataFail(String msg);
}
