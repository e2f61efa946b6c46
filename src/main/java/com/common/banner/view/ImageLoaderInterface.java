package com.common.banner.view;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 功能：封装创建图片的接口，由外部自己定义图片载入逻辑
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * 将图片载入到控件中
     *
     * @param context：
     * @param path：
     * @param imageView：
     */
    void displayImage(Context context, Object path, T imageView);

    /**
     * 创建用于显示图片的控件
     *
     * @param context：
     * @return
     */
    T createImageView(Context context);

}
