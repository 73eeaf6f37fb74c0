/*
 * Base presenter holding a model and the view it drives; either may come from a constructor or
 * from field injection.
 */
package com.qk.common.mvp;

import javax.inject.Inject;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    /**
     * Injection runs after construction, so injected values replace any passed to a constructor.
     */
    @Inject
    protected M mModel;
    @Inject
    protected V mRootView;

    public BasePresenter() {
    }

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }
}
