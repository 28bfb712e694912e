/*
 * Requests COMPANY_INFO for one company id and reads the reply object into a MemberDetailListBean.
 * The CompanyInfo array is bound to MemberDetailBean items, and only the first of them is set as
 * the result's bean. The ImageList array becomes the result's list of MemberDeailBannerBean items.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MemberDeailBannerBean;
import com.dradatro.app.advancedA71021.bean.MemberDetailBean;
import com.dradatro.app.advancedA71021.bean.MemberDetailListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemeberDetailParser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "COMPANY_INFO";
    private String companyId;
    /**
     * These fields hold the sections from the latest call. A section that fails to read keeps
     * whatever an earlier call on the same parser stored.
     */
    private List<MemberDetailBean> plist;
    private List<MemberDeailBannerBean> slist;

    public MemeberDetailParser(String companyId) {

        this.companyId = companyId;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"CompanyId\":\"" + companyId + "\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
        return s + "";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        JSONObject jo = null;
        MemberDetailListBean list = new MemberDetailListBean();

        // The reply must be a JSON object; CompanyInfo and ImageList are then read from it
        // separately.
        try {
            jo = new JSONObject(parser);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // This block catches every exception, fastjson ones included. The ImageList block below
        // catches only org.json's JSONException.
        try {
            JSONArray pArray = jo.getJSONArray("CompanyInfo");
            String sClass = pArray.toString();
            plist = JSON.parseArray(sClass,
                    MemberDetailBean.class);
        } catch (Exception e) {

            e.printStackTrace();
        }


        try {

            JSONArray sArray = jo.getJSONArray("ImageList");
            String sClass = sArray.toString();
            slist = JSON
                    .parseArray(sClass, MemberDeailBannerBean.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // Only element 0 of CompanyInfo is kept. For example, a reply with two CompanyInfo entries
        // sets the first as the bean and drops the second.
        list.setList(slist);
        list.setBean(plist.get(0));
        return list;

    }
}
