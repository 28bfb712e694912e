/*
 * Serializable record pairing a shop background image value with an app identifier, both kept as
 * strings behind plain accessors.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;

public class OrderingShopImgbean extends BaseEntity implements Serializable {
    private String BakImage;
    private String AppId;

    public String getBakImage() {
        return BakImage;
    }

    public void setBakImage(String bakImage) {
        BakImage = bakImage;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }
}
