/*
 * Serializable wrapper around a list of OrderingBean items, with a plain getter and setter plus
 * the fields inherited from BaseEntity.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OrderingListBean extends BaseEntity implements Serializable {
    private List<OrderingBean> orderingBeans;

    public List<OrderingBean> getOrderingBeans() {
        return orderingBeans;
    }

    public void setOrderingBeans(List<OrderingBean> orderingBeans) {
        this.orderingBeans = orderingBeans;
    }

}
