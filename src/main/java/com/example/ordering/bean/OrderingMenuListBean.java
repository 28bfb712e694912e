/*
 * Holds one menu response as two lists: the broad categories (OrderingMenuBean) and the dishes
 * under them (OrderingMenuOneBean), each stored and returned as the same list reference.
 */
package com.example.ordering.bean;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OrderingMenuListBean extends BaseEntity implements Serializable {
    /**
     * Both lists stay null until their setters are called.
     */
    private List<OrderingMenuBean> menuBeans;
    private List<OrderingMenuOneBean> menuOneBeans;

    /**
     * 款式大类
     */
    public List<OrderingMenuBean> getMenuBeans() {
        return menuBeans;
    }

    /**
     * 款式大类
     */
    public void setMenuBeans(List<OrderingMenuBean> menuBeans) {
        this.menuBeans = menuBeans;
    }

    /**
     * 中类
     */
    public List<OrderingMenuOneBean> getMenuOneBeans() {
        return menuOneBeans;
    }

    /**
     * 中类
     */
    public void setMenuOneBeans(List<OrderingMenuOneBean> menuOneBeans) {
        this.menuOneBeans = menuOneBeans;
    }
}
