/*
 * Holds one quick-switch list entry: a type string and an image value.
 */
package com.dorvilor.mycenter.bean;

/**
 * 我的中心快捷开关列表响应
 */

public class MyCenterListResponse {

    public MyCenterListResponse(String type, int image) {
        this.type = type;
        this.image = image;
    }

    public String type;
    public int image;
}
