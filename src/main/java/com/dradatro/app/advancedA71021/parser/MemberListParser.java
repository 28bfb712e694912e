/*
 * Requests one page of the COMPANY_LIST listing for a module and class, and gathers the reply into
 * a ClassBeanList. jsonParser reads PClass, SClass, List and BannerList from the reply object,
 * each in its own try block, and binds them with fastjson to PclassBean, MemberListBean and
 * BannerListBean lists. The results are stored in fields and then copied onto a fresh
 * ClassBeanList, so the parser object keeps the last lists it read.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.bean.PclassBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberListParser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "COMPANY_LIST";
    private String ModuleId;
    private String ClassId;
    private String Page;
    private String Size;
    /**
     * These fields hold the lists from the latest jsonParser call. If a section fails to read in a
     * later call, the earlier list stays here and goes onto the new result. PClass and SClass
     * share the PclassBean item type.
     */
    private List<PclassBean> plist;
    private List<PclassBean> slist;
    private List<MemberListBean> list1;
    private List<BannerListBean> bann_list1;

    public MemberListParser(String ModuleId, String ClassId, String Page, String Size) {
        this.ModuleId = ModuleId;
        this.ClassId = ClassId;
        this.Page = Page;
        this.Size = Size;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        // Page and Size are sent as quoted strings, not numbers, for example
        // "Page":"1","Size":"10". CheckStr uses only the pack and class names.
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"ModuleId\":\"" + ModuleId + "\",\"ClassId\":\"" + ClassId
                + "\",\"Page\":\"" + Page + "\",\"Size\":\"" + Size + "\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
        return s + "";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        JSONObject jo = null;
        ClassBeanList list = new ClassBeanList();
        try {
            // The reply must be a JSON object holding the four named arrays.
            jo = new JSONObject(parser);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Each section has its own try block, so one absent or mistyped array is logged
            // without stopping the reads that follow.
            JSONArray pArray = jo.getJSONArray("PClass");
            String pClass = pArray.toString();
            plist = JSON
                    .parseArray(pClass, PclassBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            JSONArray sArray = jo.getJSONArray("SClass");
            String sClass = sArray.toString();
            slist = JSON.parseArray(sClass,
                    PclassBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray listArray=jo.getJSONArray("List");
            String listClass = listArray.toString();
            list1 = JSON
                    .parseArray(listClass, MemberListBean.class);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            JSONArray bannArray=jo.getJSONArray("BannerList");
            String bannClass = bannArray.toString();
            bann_list1 = JSON
                    .parseArray(bannClass, BannerListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The result gets all four lists from the fields as they stand at this point.
        list.setPclass(plist);
        list.setSclass(slist);
        list.setMember_list(list1);
        list.setBanner_list(bann_list1);
        return list;
    }
}
