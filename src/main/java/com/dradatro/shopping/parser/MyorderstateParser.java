/*
 * Sends a status change for one order and parses the reply into a Status entity. The class name is
 * chosen on each send from ShoppingFragment.isGroupon, as TGORDER_STATUS or ORDER_STATUS. The
 * checksum is computed over the chosen name, so the signature matches the class sent.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.bean.Status;

/* 修改我的订单的状态的接口  (传递参数  orderid --  订单ID  status---状态)
*
* */

public class MyorderstateParser extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "ORDER_STATUS";
    private String orderid;
    private String status;

    public MyorderstateParser(String orderid,String status){

        this.orderid = orderid;
        this.status = status;

    }

    @Override
    public String getSendJson() {

        // Both branches assign, so the class always follows the flag's value at send time,
        // whatever the initializer says.
        if (ShoppingFragment.isGroupon) {
            className = "TGORDER_STATUS";
        } else {
            className = "ORDER_STATUS";
        }

        Key key = new Key();

        // The order id and status are sent as JSON strings, for example "Status":"2". CheckStr is
        // computed inline after the class has been chosen.
        String Param  = "{\"Pack\":\""+packageName+ "\",\"Class\":\""+className+ "\",\""+"OrderId"+"\":\""+orderid+
                "\",\""+"Status"+"\":\""+status+"\",\"CheckStr\":\""+key.getChecksum(this.packageName, className)+"\"}";


        return Param;
    }

    @Override
    public BaseEntity jsonParser(String parser) {

        // Parsing is not guarded, so a malformed reply throws to the caller.
        Status status = JSON.parseObject(parser,Status.class);
        return status;
    }

}
