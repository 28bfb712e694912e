/*
 * Requests the shop home page data (class "SHOP_HOMEPAGE") by app id. The reply is an object whose
 * "res" array becomes OrderingShopBean items and whose "Img" array becomes OrderingShopImgbean
 * items, both returned in one OrderingShoplist. org.json reads the outer object, and fastjson
 * converts each array from its string form.
 */
package com.example.ordering.parser;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingShopBean;
import com.example.ordering.bean.OrderingShopImgbean;
import com.example.ordering.bean.OrderingShoplist;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ordering_shop_Parser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "SHOP_HOMEPAGE";
    private String AppId;
    private List<OrderingShopBean> orderingShopBeans;
    private List<OrderingShopImgbean> imgbeans;

    public Ordering_shop_Parser(String AppId) {
        super();
        this.AppId = AppId;
    }

    @Override
    public String getSendJson() {
        String str = "{"
                + "\"Pack\":\"" + packageName + "\","
                + "\"AppId\":\"" + AppId + "\","
                + "\"Class\":\"" + className + "\""
                + "}";
        return "" + str;
    }

    @Override
    public BaseEntity jsonParser(String entity) {
        OrderingShoplist shoplist = new OrderingShoplist();
        try {
            // Arrays are read in order, "res" before "Img"; a failure on the second still leaves
            // the first already parsed.
            JSONObject obj = new JSONObject(entity);
            JSONArray arry1 = obj.getJSONArray("res");
            orderingShopBeans = JSON.parseArray(arry1.toString(), OrderingShopBean.class);
            JSONArray arry2 = obj.getJSONArray("Img");
            imgbeans = JSON.parseArray(arry2.toString(), OrderingShopImgbean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failure each list keeps its earlier value or null, so callers may get shops
        // without images.
        shoplist.setShopBeans(orderingShopBeans);
        shoplist.setImgbeans(imgbeans);
        return shoplist;
    }

}
