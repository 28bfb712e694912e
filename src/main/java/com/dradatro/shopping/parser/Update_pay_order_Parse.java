/*
 * Sends the member, application and order ids, after payment, under the class name the caller
 * passes as buytype. The reply is parsed into an UpdatePayOrderBean. The checksum is taken over
 * package "App" and that same class name, so the caller's choice drives both the class and the
 * signature.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.dradatro.shopping.bean.UpdatePayOrderBean;

import java.util.List;

/* 支付完成之后更新订单信息的接口
*
* */

public class Update_pay_order_Parse extends AbstractBaseParser {

    private String packageName ="App";
    private String className;
    private String app_id ;
    private String memberid ;
    private String orderid;
    private List<ShoppingCarGood> goods;

    /**
     * buytype becomes className, so this argument selects the API class and must be non-null for a
     * meaningful request and checksum.
     */
    public Update_pay_order_Parse(String app_id, String memberid,String orderid, String buytype){
        this.app_id = app_id;
        this.memberid = memberid;
        this.orderid = orderid;
        this.className = buytype;
    }

    @Override
    public String getSendJson() {

        Key key = new Key();
        key.getChecksum(this.packageName, className);


        // The field order is Pack, Class, MemberId, AppId, OrderId and CheckStr. The checksum in
        // the body is computed inline from the same package and class names.
        String Param  = "{\"Pack\":\""+packageName+ "\",\"Class\":\""+className + "\",\""+
                "MemberId"+"\":\""+memberid+"\",\""+"AppId"+"\":\""+app_id+"\",\""+"OrderId"+"\":\""
                +orderid+"\",\"CheckStr\":\""+key.getChecksum(this.packageName, className)+"\"}";

        return Param;
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        // The reply is parsed without a guard, so invalid JSON throws to the caller.
        UpdatePayOrderBean payBean = JSON.parseObject(parser,UpdatePayOrderBean.class);
        return payBean;
    }

}
