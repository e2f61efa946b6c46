package com.common.utils.bean;

/**
 * An entry of the home page list handed to GetSetting.successed. No caller reads a member of it.
 */
public class HomePageBean {
}
