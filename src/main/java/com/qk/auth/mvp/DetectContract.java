/*
 * Pairs an empty model contract with a view that reports a successful commit, shows messages and
 * starts a commit.
 */
package com.qk.auth.mvp;

import com.qk.common.mvp.BaseView;
import com.qk.common.mvp.IModel;

public interface DetectContract {
    interface Model extends IModel {

    }

    interface View extends BaseView {
        void httpCommitSuccess();

        void toast2(String msg);

        void httpCommit();
    }
}
