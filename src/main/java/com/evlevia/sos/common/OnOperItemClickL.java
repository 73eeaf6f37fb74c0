package com.evlevia.sos.common;

import android.view.View;
import android.widget.AdapterView;

/** 
 * 底部菜单中的Item被点击时的监听 
 */ 
public interface OnOperItemClickL {

    /**
     * 底部菜单中的Item被点击时调用
     * @param view itemView
     * @param position 该View在菜单中的位置 从0开始
     */
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
