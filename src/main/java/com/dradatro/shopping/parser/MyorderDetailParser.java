/*
 * Requests the details of one order by its id and maps the reply to an OrderDetailList with
 * fastjson. The constructor's className replaces the ORDER_INFO default. The checksum is computed
 * from that same name, so the signature always matches the class in the body.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.bean.OrderDetailList;

/* 我的订单详情的接口( 传递参数 orderid --订单ID )
*
* */

public class MyorderDetailParser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "ORDER_INFO";
    private String orderid;

    public MyorderDetailParser(String orderid,String className){
        this.orderid = orderid;
        this.className = className;
    }

    @Override
    public String getSendJson() {

        Key key = new Key();

        // The checksum is computed inline as the last field, from whatever className the
        // constructor stored.
        String Param  = "{\"Pack\":\""+packageName+ "\",\""+"Class"+"\":\""+className+ "\",\""+"OrderId"+"\":\""+orderid+
                "\",\"CheckStr\":\""+key.getChecksum(this.packageName, className)+"\"}";

        return Param;

    }

    @Override
    public BaseEntity jsonParser(String parser) {

        // There is no exception handling here, so a reply that fastjson cannot parse throws to the
        // caller instead of returning an empty entity.
        OrderDetailList list = JSON.parseObject(parser,OrderDetailList.class);
        return list;
    }

}
