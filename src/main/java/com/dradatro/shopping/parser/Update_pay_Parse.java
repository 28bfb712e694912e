/*
 * Builds the order-creation request from buyer, payment and goods data. The class is
 * TGORDER_CREATE or ORDER_CREATE, depending on ShoppingFragment.isGroupon at send time. Free-text
 * fields pass through escape so that quotes and control characters stay inside their JSON strings.
 * PayType, set by the constructor, also decides the reply type in jsonParser: "1" yields an
 * UpdatePayBean, and anything else yields an OrderMsgBean.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.bean.OrderMsgBean;
import com.dradatro.shopping.bean.UpdatePayBean;

import org.json.JSONObject;

/*  获取buy接口的返回信息
*
* */

public class Update_pay_Parse extends AbstractBaseParser {


    /**
     * The constructor always assigns this field, so the initializer never reaches a request.
     */
    private String app_id = "APP_ID_PLACEHOLDER";
    private String packageName = "App";
    private String className = "ORDER_CREATE";
    private String paymoney;
    private String memberid;
    private String address;
    private String consignee;
    private String mobile;
    private String truename;
    private String goods;
    private String Remark ;
    /**
     * The constructor always overwrites this value. A null PayType would make equalsIgnoreCase in
     * jsonParser throw a NullPointerException.
     */
    private String PayType="1";


    public  Update_pay_Parse(String app_id,String PayType,String paymoney,String memberid,String address,String consignee,String mobile,String truename,String list,String Remark){
        this.app_id = app_id;
        this.paymoney = paymoney;
        this.memberid = memberid;
        this.address = address;
        this.consignee = consignee;
        this.mobile = mobile;
        this.truename = truename;
        // The list argument is stored as the goods field, and it is later sent under the GoodsList
        // key.
        this.goods = list;
        this.Remark = Remark;
        this.PayType = PayType;
    }

    @Override
    public String getSendJson() {

        Key key = new Key();
        // The class name is chosen before the checksum, so the signature covers the name that is
        // sent.
        if (ShoppingFragment.isGroupon) {
            className = "TGORDER_CREATE";
        } else {
            className = "ORDER_CREATE";
        }
        String checksum = key.getChecksum(this.packageName, className);

        // The values for AppId, PayType and GoodsList are inserted without escape, so they must
        // already be text that fits inside a JSON string. All other user fields go through escape.
        String Param  = "{\"Pack\":\""+packageName+ "\",\"Class\":\""+
                className + "\",\""+"AppId"+"\":\""+app_id
                +"\",\"PayType"+"\":\""+PayType
                +"\",\"MemberId"+"\":\""+escape(memberid)+
                "\",\"Paymoney"+"\":\""+escape(paymoney)+
                "\",\"TrueName"+"\":\""+escape(truename)+
                "\",\"Mobile"+"\":\""+escape(mobile)+
                "\",\"Consignee"+"\":\""+escape(consignee)+
                "\",\"GoodsList"+"\":\""+goods+
                "\",\"Address"+"\":\""+escape(address)+
                "\",\"Remark"+"\":\""+escape(Remark)+
                "\",\"CheckStr\":\""+checksum+"\"}";
        return Param;

    }

    // 转义用户输入的文本，使其可以安全地放入 JSON 字符串中
    private static String escape(String value) {
        // A null value becomes the four letters null between the quotes. For example, a null
        // Remark is sent as "Remark":"null", which is a string, not JSON null.
        if (value == null) {
            return "null";
        }
        // JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
        // control characters. Cutting off the first and last character keeps only the escaped
        // content; for example, a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        BaseEntity entity = null;
        // Only the exact text "1" selects UpdatePayBean; for example, PayType "2" parses the reply
        // as an OrderMsgBean. Neither parse is guarded, so a malformed reply throws to the caller.
        if (PayType.equalsIgnoreCase("1")){
            UpdatePayBean PayBean = new UpdatePayBean();
            PayBean = JSON.parseObject(parser,UpdatePayBean.class);
            entity  = PayBean;
        }else {
            OrderMsgBean bean = new OrderMsgBean();
             bean = JSON.parseObject(parser,OrderMsgBean.class);
            entity = bean;
        }
        return entity;
    }

}
