/*
 * Asks the server for a shop's tables (class "SHOP_CHOICETABLE") and turns the reply, a top-level
 * JSON array, into an OrderingTableList of OrderingTableBean items. getSendJson builds the request
 * from the shop id and the form value, and jsonParser does the conversion.
 */
package com.example.ordering.parser;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingTableBean;
import com.example.ordering.bean.OrderingTableList;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

import java.util.List;

/**
 * 用来解析点餐主界面 桌台数据
 */
public class Ordering_dialog_parser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "SHOP_CHOICETABLE";
    private String shopId;
    private String from;

    private List<OrderingTableBean> orderingTableBeans;

    public Ordering_dialog_parser(String shopId, String from) {
        super();
        this.shopId = shopId;
        this.from = from;
    }

    @Override
    public String getSendJson() {
        // The `from` value is sent under the key "Form".
        String str = "{"
                + "\"Pack\":\"" + packageName + "\","
                + "\"ShopId\":\"" + shopId + "\","
                + "\"Form\":\"" + from + "\","
                + "\"Class\":\"" + className + "\""
                + "}";
        return "" + str;
    }

    @Override
    public BaseEntity jsonParser(String entity) {
        OrderingTableList tableList = new OrderingTableList();
        // fastjson maps each array element to an OrderingTableBean; a reply that is not a JSON
        // array makes fastjson throw to the caller, since nothing here catches it.
        orderingTableBeans = JSON.parseArray(entity.toString(), OrderingTableBean.class);
        tableList.setTableBeans(orderingTableBeans);
        return tableList;
    }

}
