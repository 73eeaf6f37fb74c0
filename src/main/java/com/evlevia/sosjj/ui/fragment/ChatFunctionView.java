/*
 * Callbacks from ChatFunctionPresenter: an error message, or the access record with its mode.
 */
package com.evlevia.sosjj.ui.fragment;

import com.evlevia.sosjj.mvp.mvp.BaseView;

public interface ChatFunctionView extends BaseView {

    void getDataFail(String message);
    void showSelectJieAccid(JieAccid.sos_JieAccid sos_jieAccid, int answeringMode);


}
