/*
 * Requests a shop's menu (class "SHOP_INSIDE") by app id and shop id. The reply is an object with
 * two arrays: "dishlist" becomes OrderingMenuBean items and "dishnames" becomes
 * OrderingMenuOneBean items. Both go into one OrderingMenuListBean. org.json reads the outer
 * object, and fastjson converts each array after it is re-serialized to a string.
 */
package com.example.ordering.parser;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingMenuBean;
import com.example.ordering.bean.OrderingMenuListBean;
import com.example.ordering.bean.OrderingMenuOneBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来解析 点餐主界面 下面 菜单数据
 */
public class Ordering_menu_parser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "SHOP_INSIDE";
    private String AppId;
    private String shopId;

    private List<OrderingMenuBean> menuBeans;
    private List<OrderingMenuOneBean> menuOneBeans;

    public Ordering_menu_parser(String AppId, String shopId) {
        super();
        this.AppId = AppId;
        this.shopId = shopId;
    }

    @Override
    public String getSendJson() {
        // The shop id is sent under the key "Id".
        String str = "{"
                + "\"Pack\":\"" + packageName + "\","
                + "\"AppId\":\"" + AppId + "\","
                + "\"Id\":\"" + shopId + "\","
                + "\"Class\":\"" + className + "\""
                + "}"; 
        return "" + str;
    }

    @Override
    public BaseEntity jsonParser(String entity) {
        OrderingMenuListBean menuListBean = new OrderingMenuListBean();
        try {
            JSONObject obj = new JSONObject(entity);
            JSONArray menuBeansjson = obj.getJSONArray("dishlist");
            menuBeans = JSON.parseArray(menuBeansjson.toString(), OrderingMenuBean.class);
            JSONArray menuOneBeansjson = obj.getJSONArray("dishnames");
            menuOneBeans = JSON.parseArray(menuOneBeansjson.toString(), OrderingMenuOneBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is filled from the instance fields, not from locals, so it can carry lists
        // left over from an earlier call.
        menuListBean.setMenuBeans(menuBeans);
        menuListBean.setMenuOneBeans(menuOneBeans);
        return menuListBean;
    }

}
