/*
 * Requests PRODUCT_INFO for one product id and reads the reply object into a
 * ProductDetailListBean. The first ProductInfo entry becomes the result's bean, and ImageList
 * becomes its list of ProductDeailBannerBean items. Parsed sections are kept in fields, so a
 * section that fails to read keeps whatever an earlier call on the same parser stored.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ProductDeailBannerBean;
import com.dradatro.app.advancedA71021.bean.ProductDetailBean;
import com.dradatro.app.advancedA71021.bean.ProductDetailListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailParser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "PRODUCT_INFO";
    private String productId;
    private List<ProductDetailBean> plist;
    private List<ProductDeailBannerBean> slist;

    public ProductDetailParser(String productId) {

        this.productId = productId;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"ProductId\":\"" + productId + "\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
        return s + "";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        JSONObject jo = null;
        ProductDetailListBean list=new ProductDetailListBean();
        ProductDetailBean object=null;

        try {
            jo = new JSONObject(parser);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            // This block catches every exception, while the ImageList block below catches only
            // org.json's JSONException.
            JSONArray pArray = jo.getJSONArray("ProductInfo");
            String sClass = pArray.toString();
            plist = JSON.parseArray(sClass,
                    ProductDetailBean.class);
        } catch (Exception e) {

            e.printStackTrace();
        }


        try {
            JSONArray sArray=jo.getJSONArray("ImageList");
            String sClass = sArray.toString();
            slist = JSON
                    .parseArray(sClass, ProductDeailBannerBean.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // object is still null here. setBean is called again below with the first ProductInfo
        // entry, and that second value is the one the result keeps.
        list.setBean(object);
        list.setList(slist);
        // For example, a ProductInfo array of three entries sets the first as the bean; the other
        // two are dropped.
        list.setBean(plist.get(0));
        return list;

    }
}
