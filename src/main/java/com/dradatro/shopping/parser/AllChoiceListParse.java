/*
 * Requests one page of the goods list under class TGGOODS_LIST and turns the reply into a
 * MainShoppingBean. The constructor fixes the module, sort, class, page and ShowClass values, and
 * Size stays at "10". getSendJson concatenates these into a JSON string and signs it with a Key
 * checksum over the package and class names. jsonParser reads four arrays from the reply (PClass,
 * SClass, List and BannerList), converts each to a typed list with fastjson, and stores all four
 * lists on the bean.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.MainShoppingBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/* 获取全部的商品的列表的数据
*
* */

public class AllChoiceListParse extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "TGGOODS_LIST";
    private String classid = "";
    private String moduleid = "";
    private String page = "1";
    /**
     * No constructor sets this field, so every request sends "Size":"10".
     */
    private String Size = "10";
    private String ShowClass = "1";
    private String Sort="0";


    /**
     * The argument order is moduleid, sort, classid, page, ShowClass, which differs from the order
     * of the fields and of the JSON keys.
     */
    public AllChoiceListParse(String moduleid , String sort, String classid, String page,String ShowClass){

        this.Sort = sort;
        this.classid = classid;
        this.page = page;
        this.ShowClass = ShowClass;
        this.moduleid = moduleid;
    }

    @Override
    public String getSendJson() {

        Key key = new Key();
        String checksum = key.getChecksum(this.packageName,className);
        // Each value is placed between literal quotes, so every field goes out as a JSON string;
        // for example, page "2" becomes "Page":"2". CheckStr comes last and depends only on
        // packageName and className, not on the filter or paging values.
        String Param  = "{\"Pack\":\""+packageName+"\",\"Class\":\""+className+"\",\""+
                "ShowClass"+"\":\""+ShowClass+"\",\""+"ModuleId"+"\":\""+moduleid+"\",\""+"ClassId"+"\":\""+classid+"\",\"Sort\":\""+Sort+"\",\"Page\":\""+page+"\",\"Size\":\""+Size+"\",\"CheckStr\":\""+checksum+"\"}";
        return Param;

    }

    @Override
    public BaseEntity jsonParser(String parser) {
        MainShoppingBean mMainShoppingBean = new MainShoppingBean();
        List<GoodsBean> advisementItems = null;
        List<PclassBean> plist = null;
        List<PclassBean> slist = null;
        List<BannerListBean> bann_list1 = null;

        // If the reply is not valid JSON, the exception is printed and jo stays null. Each
        // getJSONArray call below then throws a NullPointerException, which the JSONException
        // catches do not handle.
        JSONObject jo = null;
        try {
            jo = new JSONObject(parser.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each array is read in its own try block, so a missing or non-array key leaves only that
        // list null. For example, a reply without BannerList still fills PClass, SClass and List.
        try {
            String pClass = jo.getJSONArray("PClass").toString();
            plist = JSON.parseArray(pClass,PclassBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String sClass = jo.getJSONArray("SClass").toString();
            slist = JSON.parseArray(sClass,PclassBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String listClass = jo.getJSONArray("List").toString();
            advisementItems = JSON.parseArray(listClass,GoodsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            String bannClass = jo.getJSONArray("BannerList").toString();
            bann_list1 = JSON.parseArray(bannClass,BannerListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // All four setters run even when a list is null, so users of the bean must null-check each
        // list.
        mMainShoppingBean.setPclass(plist);
        mMainShoppingBean.setBanner_list(bann_list1);
        mMainShoppingBean.setSclass(slist);
        mMainShoppingBean.setmGoodslistBean(advisementItems);

        return mMainShoppingBean;
    }


}
