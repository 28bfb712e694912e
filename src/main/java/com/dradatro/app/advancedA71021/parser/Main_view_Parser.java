/*
 * Requests the APP_INDEX page for an app id and index id, and collects the reply's sections into a
 * MianViewBean. jsonParser parses the reply once with org.json, then reads List, Banner, BG, LOGO,
 * title and NewList, each in its own try block. A section that is absent or of the wrong type is
 * logged and left null while the others are still filled. Array sections are turned back into text
 * and bound by fastjson to their bean classes; the title section's strings are copied by hand.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LogoBean;
import com.dradatro.app.advancedA71021.bean.MianViewBean;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_view_Parser extends AbstractBaseParser{
    private String packageName="App";
    private String className="APP_INDEX";
    private String appId;
    private String IndexId;
    public  Main_view_Parser(String appId,String IndexId){
        this.appId=appId;
        this.IndexId=IndexId;
    }
    @Override
    public String getSendJson() {
        // IndexId and appId are inserted inside quotes as given. CheckStr comes from the pack and
        // class names only.
        Key key = new Key();
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"IndexId\":\"" + IndexId + "\",\"AppId\":\"" + appId + "\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
        return s + "";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        MianViewBean bean=new MianViewBean();
        // Every section starts as null, so a failed read leaves null for that section on the bean.
        List<MianViewstlyBean> list1 = null;
        List<BannerListBean> list_banner=null;
        List<BackgroundBean>background=null;
        List<LogoBean> logoBean=null;
        List<NewsContentBean>newsContentBeans=null;
        List<String>titleStrings=null;
        JSONObject jo = null;
        try {
            // The reply must be a JSON object; the named sections are looked up on it below.
            jo = new JSONObject(parser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            String listClass = jo.getJSONArray("List").toString();
            list1 = JSON.parseArray(listClass,
                    MianViewstlyBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String bannClass = jo.getJSONArray("Banner").toString();
            list_banner = JSON.parseArray(bannClass, BannerListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String bgClass = jo.getJSONArray("BG").toString();
            background = JSON.parseArray(bgClass, BackgroundBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            logoBean=JSON.parseArray(jo.getJSONArray("LOGO").toString(), LogoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
           // title is an object whose ImageUrl array holds strings. For example,
           // {"ImageUrl":["a.png","b.png"]} gives a two-item list.
           JSONObject jsonObject= jo.getJSONObject("title");
           JSONArray ImageUrl= jsonObject.getJSONArray("ImageUrl");
            // The list is created before the loop. If an entry fails to read, the strings read
            // before it stay in the list.
            titleStrings=new ArrayList<>();
            for (int i=0;i<ImageUrl.length();i++){
                titleStrings.add(ImageUrl.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            newsContentBeans=JSON.parseArray(jo.getJSONArray("NewList").toString(), NewsContentBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each setter gets its local as it stands, which is null for any section that could not be
        // read.
        bean.setList_MianViewstlyBean(list1);
        bean.setList_banner(list_banner);
        bean.setBackgrBean(background);
        bean.setLogoBeans(logoBean);
        bean.setNewsContentBeans(newsContentBeans);
        bean.setTitleStrings(titleStrings);
        return bean;
    }
}
