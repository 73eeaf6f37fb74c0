package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sos.model.Document;

public interface CopyRightView extends BaseView {
    void showCopyRight(Document model);
    void getDataFail(String message);
}
