/*
 * Callback reporting a HomePageBean list with its show_water_fall value, or a failure.
 */
package com.common.utils.net;

import com.common.utils.bean.HomePageBean;

import java.util.List;

public interface GetSetting {
    void successed(List<HomePageBean> beanList, String show_water_fall);

    void failed();
}
