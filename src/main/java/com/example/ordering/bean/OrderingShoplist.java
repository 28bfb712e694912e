/*
 * Bundles a shop list response: shop details in one list and shop images in another, with no link
 * between the two kept by this class.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OrderingShoplist extends BaseEntity implements Serializable {
    private List<OrderingShopBean> shopBeans;
    private List<OrderingShopImgbean> imgbeans;
    /**
     * Fixes the serialization version instead of letting Java compute one from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 店铺信息
     */
    public List<OrderingShopBean> getShopBeans() {
        return shopBeans;
    }

    /**
     * 店铺信息
     */
    public void setShopBeans(List<OrderingShopBean> shopBeans) {
        this.shopBeans = shopBeans;
    }

    /**
     * 店铺图片
     */
    public List<OrderingShopImgbean> getImgbeans() {
        return imgbeans;
    }

    /**
     * 店铺图片
     */
    public void setImgbeans(List<OrderingShopImgbean> imgbeans) {
        this.imgbeans = imgbeans;
    }
}
