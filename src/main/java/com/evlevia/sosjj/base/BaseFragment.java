package com.evlevia.sosjj.base;

/**
 * Fragment base of the sosjj module.
 */
public class BaseFragment extends com.qk.common.base.BaseFragment {

    /**
     * The common base's toast, under the name the sosjj screens call.
     */
    public void toastShow(String msg) {
        toast(msg);
    }
}
