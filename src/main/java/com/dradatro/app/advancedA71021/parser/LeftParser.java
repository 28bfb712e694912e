/*
 * Builds the APP_BASE request for one app id and turns the reply into a LeftAppInfoList.
 * getSendJson writes the pack name, app id, platform, checksum and class name into a JSON object
 * string. jsonParser first uses org.json to pull out the four sections the reply must hold, then
 * passes each section's text to fastjson to bind onto typed beans. The only per-instance value is
 * the app id, so building the request and reading the reply do not depend on each other.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.RightItemBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeftParser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "APP_BASE";
    private String appid;

    public LeftParser(String appid) {
        this.appid = appid;
    }

    @Override
    public String getSendJson() {
        // CheckStr is computed from the fixed pack and class names alone. The app id plays no part
        // in it and is spliced into quotes exactly as given.
        Key key = new Key();
        String s = "{\"Pack\":\"" + packageName + "\",\"AppId\":\"" + appid
                + "\",\"System\":\"Android\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\",\"Class\":\""
                + className + "\"}";

        return s + "";

    }

    @Override
    public BaseEntity jsonParser(String parser) {
        String json = "";
        String rightJson = "";
        String colorJson = "";
        String info = "";
        // All four sections are read in one try block. If any of Info, ModuleList, UserMenuList or
        // ColorStyle is absent or of the wrong JSON type, the method returns null and none of the
        // list is built.
        try {
            JSONObject jo = new JSONObject(parser);
            JSONObject  infoArray = jo.getJSONObject("Info");
            JSONArray array = jo.getJSONArray("ModuleList");

            JSONArray rightArray = jo.getJSONArray("UserMenuList");
            JSONObject color = jo.getJSONObject("ColorStyle");
            // Each section is turned back into text so that fastjson can bind it to its bean class
            // below.
            json = array.toString();
            rightJson = rightArray.toString();
            colorJson = color.toString();
            info=infoArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        LeftAppInfoList list = new LeftAppInfoList();


        // ModuleList entries become LeftAppInfoBean items and UserMenuList entries become
        // RightItemBean items, both in reply order. Info and ColorStyle are single objects.
        List<LeftAppInfoBean> ret = JSON.parseArray(json,
                LeftAppInfoBean.class);

        List<RightItemBean> reRight = JSON.parseArray(rightJson,
                RightItemBean.class);

        CheckVersionBean infos = JSON.parseObject(info,CheckVersionBean.class);
        AppColorBean color = JSON.parseObject(colorJson, AppColorBean.class);
        list.setList(ret);
        list.setColorBean(color);
        list.setRight(reRight);
        list.setInfos(infos);
        return list;

    }

}
