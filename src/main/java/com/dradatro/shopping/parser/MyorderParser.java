/*
 * Requests the order list for one application and member, using a class name chosen by the caller.
 * The reply is expected to be a top-level JSON array of MyOrder objects. That array is wrapped in
 * a MyOrderList, which is always returned.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.bean.MyOrder;
import com.dradatro.shopping.bean.MyOrderList;

import java.util.List;

/* 我的订单的接口( 传递参数 appid, memberid )
*
* */

public class MyorderParser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "ORDER_LIST";
    private String appid;
    private String memberid;


    /**
     * className is always assigned here, so the ORDER_LIST initializer never reaches a request. A
     * null argument would be sent, and signed, as the text null.
     */
    public MyorderParser(String appid,String memberid,String className){

        this.appid = appid;
        this.memberid = memberid;
        this.className = className;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();

        String Param  = "{\"Pack\":\""+packageName+ "\",\"Class\":\""+className + "\",\"AppId\":\""+appid+
                "\",\"MemberId\":\""+memberid+"\",\"CheckStr\":\""+key.getChecksum(this.packageName, className)+"\"}";
        return Param;

    }

    @Override
    public BaseEntity jsonParser(String parser) {
        MyOrderList myOrderList = new MyOrderList();

        List<MyOrder> list = null;

        // Any exception during parsing, such as a reply that is an object rather than an array, is
        // printed and list stays null. The returned MyOrderList is never null, but its list can
        // be.
        try {
            list = JSON.parseArray(parser,MyOrder.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        myOrderList.setList(list);

        return myOrderList;
    }

}
