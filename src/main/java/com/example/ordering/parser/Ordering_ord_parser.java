/*
 * Fetches a user's orders (class "SHOP_QUERYORDER") by user id and parses the reply, a top-level
 * JSON array, into an OrderingListBean of OrderingBean items.
 */
package com.example.ordering.parser;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingBean;
import com.example.ordering.bean.OrderingListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

import java.util.List;

/**
 * 订单
 */
public class Ordering_ord_parser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "SHOP_QUERYORDER";
    private String UserId;

    private List<OrderingBean> orderingBeans;

    public Ordering_ord_parser(String UserId) {
        super();
        this.UserId = UserId;
    }

    @Override
    public String getSendJson() {
        // The only caller-supplied value in the request is the user id.
        String str = "{"
                + "\"Pack\":\"" + packageName + "\","
                + "\"UserId\":\"" + UserId + "\","
                + "\"Class\":\"" + className + "\""
                + "}";

        return "" + str;
    }

    @Override
    public BaseEntity jsonParser(String entity) {
        OrderingListBean orderingListBean = new OrderingListBean();
        // A reply that is not a JSON array is not caught here and surfaces as a fastjson
        // exception.
        orderingBeans = JSON.parseArray(entity.toString(), OrderingBean.class);
        orderingListBean.setOrderingBeans(orderingBeans);
        return orderingListBean;
    }

}
