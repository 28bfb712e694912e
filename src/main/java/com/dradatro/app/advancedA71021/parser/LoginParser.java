/*
 * Builds the USER_LOGIN request from an app id, a user name and an optional password, and reads
 * the login reply into a LoginListBean. Request values go through JSONObject.quote, so quotes and
 * backslashes in them are escaped. jsonParser maps the reply twice: the whole text onto
 * LoginListBean, and its Info object onto a LoginBean that is then attached to it.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LoginBean;
import com.dradatro.app.advancedA71021.bean.LoginListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "USER_LOGIN";
    private String appId;
    private String mobile;
    private String password;

    public LoginParser(String appId, String mobile, String password) {
        this.appId = appId;
        this.mobile = mobile;
        this.password = password;
    }
    /**
     * This constructor leaves password null, so getSendJson sends the text null, quoted, as
     * Password.
     */
    public LoginParser(String appId,String mobile) {
        this.appId = appId;
        this.mobile = mobile;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"AppId\":" + quote(appId) + ",\"UserName\":" + quote(mobile)
                + ",\"Password\":" + quote(password) + ",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
        return s + "";
    }

    /**
     * String.valueOf turns a null into the text null before quoting. For example, the input a"b is
     * sent as "a\"b".
     */
    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        LoginListBean bean=null;
        LoginBean bea=null;
        // A missing or non-object Info is only logged. bea then stays null, and the whole-reply
        // parse below still runs.
        try {
            JSONObject jo = new JSONObject(parser);
            JSONObject jo_1=jo.getJSONObject("Info");
            bea=JSON.parseObject(jo_1.toString(), LoginBean.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        try {
            bean=JSON.parseObject(parser, LoginListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Info-based LoginBean is attached after the whole-reply parse, so the returned bean
        // carries it.
        bean.setBean(bea);
        return bean;
    }

}
