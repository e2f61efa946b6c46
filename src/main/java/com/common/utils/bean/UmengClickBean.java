/*
 * Carries the category and label of the page's addUMengClickStat call. WebCallJsTest expects
 * category life with label tips to be logged as "event life: tips".
 */
package com.common.utils.bean;

/**
 * JS bridge addUMengClickStat data: the analytics event category and its label.
 */
public class UmengClickBean {
    private String category;
    private String label;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
