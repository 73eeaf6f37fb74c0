package com.evlevia.sosjj.common;

import com.evlevia.sosjj.model.SysParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds parameter and banner lists to the static state shared through SysPar.
 */
public class SysPar2 extends SysPar{

    public static List<SysParam.sos_SysParam> SysParam;

    //首页banner数据
    public static List<BannerUtils.BannerItem> bItemList = new ArrayList<>();

}
