package com.qk.auth.mvp;

import com.qk.common.mvp.BaseView;
import com.qk.common.mvp.IModel;

/**
 * 约定View层,Model层的公共接口
 * 让View层和Model层的实现类,适配约定好的接口,更加清晰地管理彼此
 */
public interface LoginContract {
    /**
     * 对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏加载条，toast,关闭页面等方法
     * 不能被Activity和Fragment实现，交由基类实现
     */
    interface View extends BaseView {

    }

    /**
     * Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
     */
    interface Model extends IModel {
    }
}
