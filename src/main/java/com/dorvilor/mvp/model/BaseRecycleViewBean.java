package com.dorvilor.mvp.model;

/**
 ***描述: 列表条目的图片和文字
 *
 */
public class BaseRecycleViewBean {
    /**
     * A drawable resource id and the text shown with it.
     */
    private int imageId;
    private String text;

    public BaseRecycleViewBean(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }
}
