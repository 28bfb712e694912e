/*
 * Requests the details of one goods item by id. The reply is split into the GoodsInfo rows and the
 * ImageList images, which are stored together in a GoodsInfoBean. When ShoppingFragment.isGroupon
 * is set at send time, the class becomes TGGOODS_INFO, and the checksum is taken over whichever
 * class name is sent.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.bean.GoodsInfoBean;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.shopping.bean.GoodsInfoImagBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 商品详细信息的数据（ 传递参数  goodsid---商品ID ）
*
* */

public class ShopDetialParse extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "GOODS_INFO";
    private String goodsid;

    public ShopDetialParse(String goodsid){

        this.goodsid = goodsid;
    }

    @Override
    public String getSendJson() {
        // Only this branch assigns className, so it never goes back to GOODS_INFO. Once an
        // instance has sent with the flag on, later calls on that same instance keep TGGOODS_INFO.
        if (ShoppingFragment.isGroupon) {
            className = "TGGOODS_INFO";
        }

        Key key = new Key();
        // The checksum is taken after the class choice, so it covers the name that actually
        // appears in the body.
        String checksum = key.getChecksum(this.packageName, className);
        String Param  = "{\"Pack\":\""+packageName+ "\",\"Class\":\""+className + "\",\""+"GoodsId"+"\":\""+goodsid+
                "\",\"CheckStr\":\""+checksum+"\"}";
        return Param;
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        GoodsInfoBean mMainShoppingBean = new GoodsInfoBean();
        List<GoodsInfoImagBean> img_list = null;
        List<GoodsInfoDetailBean> Info_list = null;
        JSONObject jo = null;

        // If the reply is not valid JSON, jo stays null and both array reads below throw a
        // NullPointerException that is not caught.
        try {
            jo = new JSONObject(parser);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // GoodsInfo and ImageList are read in separate try blocks, so a reply missing one array
        // still fills the other list.
        try {
            JSONArray pArray = jo.getJSONArray("GoodsInfo");
            String GoodsInfo = pArray.toString();
            Info_list= JSON.parseArray(GoodsInfo,GoodsInfoDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray sArray = jo.getJSONArray("ImageList");
            String ImageList = sArray.toString();
            img_list= JSON.parseArray(ImageList,GoodsInfoImagBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both lists are stored even when null, so callers must check each one before use.
        mMainShoppingBean.setGoodsInfo_list(Info_list);
        mMainShoppingBean.setImgurl_List(img_list);

        return mMainShoppingBean;
    }

}
