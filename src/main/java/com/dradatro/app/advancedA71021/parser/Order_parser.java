/*
 * Requests one page of APPOINTMENT_FORM entries for an app and module. The reply, a bare JSON
 * array, is bound to OrderBean items on an OrderListBean.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.OrderBean;
import com.dradatro.app.advancedA71021.bean.OrderListBean;

import java.util.List;

public class Order_parser extends AbstractBaseParser {
    private String appid="" ;
    private String Size="10" ;
    private String Page="1" ;
    private String ModuleId="" ;
    private String packageName = "App";
    private String className = "APPOINTMENT_FORM";
    private List<OrderBean> list;

    public Order_parser(String appid,String ModuleId,String Page,String Size){
        this.appid=appid;
        this.ModuleId=ModuleId;
        this.Page=Page;
        this.Size=Size;
    }


    @Override
    public String getSendJson() {
        Key key = new Key();
        // Values go inside quotes as given, in the order AppId, Class, ModuleId, Page, Size.
        // CheckStr, computed from the pack and class names, comes last.
        String s = "{\"Pack\":\"" + packageName + "\",\"AppId\":\"" + appid
                + "\",\"Class\":\""
                + className + "\",\"ModuleId\":\"" + ModuleId+ "\",\"Page\":\"" + Page
                + "\",\"Size\":\"" + Size + "\"," +

                "\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
        return s + "";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        OrderListBean bean=new OrderListBean();

        try {
            // A failed parse is only logged. list then keeps its earlier value (null on a new
            // parser), and the result carries that value.
            list = JSON.parseArray(parser,
                    OrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
            bean.setOrder_list(list);
        return bean;
    }
}
