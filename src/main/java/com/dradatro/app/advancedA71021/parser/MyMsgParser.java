/*
 * Builds a message-list request whose class depends on num. The reply, a bare JSON array, is bound
 * to MsgListBean items on a MsgBean.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MsgBean;
import com.dradatro.app.advancedA71021.bean.MsgListBean;

import java.util.List;

public class MyMsgParser extends AbstractBaseParser{

    private String packageName = "App";
    private String className = "MSG_LIST";
    private String classname = "GROUPMSG_LIST";
    private String appId;
    private String memberId;
    private String num;
    public MyMsgParser(String appId,String MemberId,String Num){
        this.appId=appId;
        this.memberId=MemberId;
        this.num=Num;
    }
    @Override
    public String getSendJson() {
        StringBuilder sb = new StringBuilder();
        // A num of "0" sends MSG_LIST with only AppId; any other value sends GROUPMSG_LIST with
        // AppId and MemberId. Neither form carries a CheckStr.
        if (num.equals("0")){
            sb.append("{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                    + "\",\"AppId\":\"" + appId + "\"}");
        }else {
            sb.append("{\"Pack\":\"" + packageName + "\",\"Class\":\"" + classname
                    + "\",\"AppId\":\"" + appId + "\",\"MemberId\":\"" + memberId + "\"}");
        }
        return sb.toString();
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        MsgBean bean = new MsgBean();
        List<MsgListBean> comments = null;
        try {
            // Any exception is logged and comments stays null, so the MsgBean then holds a null
            // list rather than an empty one.
            comments = JSON.parseArray(parser, MsgListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setMsglistBean(comments);
        return bean;
    }
}
