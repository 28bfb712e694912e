/*
 * Requests the dishes of one category with the same "SHOP_INSIDE" class, sending `categoryId` in
 * place of a shop id. It parses the reply, a top-level JSON array, into an OrderingMenuListBean
 * that has only its dish list set.
 */
package com.example.ordering.parser;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingMenuListBean;
import com.example.ordering.bean.OrderingMenuOneBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

import java.util.List;

/**
 * 用来解析点餐主界面 下面 菜单数据
 */
public class Ordering_one_parser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "SHOP_INSIDE";
    private String AppId;
    private String categoryId;

    private List<OrderingMenuOneBean> menuOneBeans;
    private OrderingMenuOneBean menuOneBean;

    public Ordering_one_parser(String AppId, String categoryId) {
        super();
        this.AppId = AppId;
        this.categoryId = categoryId;
    }

    @Override
    public String getSendJson() {
        // The category is sent under the key "categoryId", which is how this request differs from
        // the shop-wide menu request.
        String str = "{"
                + "\"Pack\":\"" + packageName + "\","
                + "\"AppId\":\"" + AppId + "\","
                + "\"categoryId\":\"" + categoryId + "\","
                + "\"Class\":\"" + className + "\""
                + "}";

        return "" + str;
    }

    @Override
    public BaseEntity jsonParser(String entity) {
        OrderingMenuListBean menuListBean = new OrderingMenuListBean();
        // There is no try here, so a reply that is not a JSON array makes fastjson throw to the
        // caller.
        menuOneBeans = JSON.parseArray(entity.toString(), OrderingMenuOneBean.class);
        // Only the dish list is set; the category list of the result is not touched.
        menuListBean.setMenuOneBeans(menuOneBeans);
        return menuListBean;
    }

}
