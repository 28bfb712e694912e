/*
 * Builds the request body for submitting the cart (class "SHOP_SUBMITCART") and returns the
 * server's reply unparsed. The constructor turns the contact details into a JSON object string
 * with fastjson and keeps it in `UersInfo`. getSendJson then joins that string with the user id,
 * form and food list into one JSON text. jsonParser wraps the raw reply in an OrderingString.
 */
package com.example.ordering.parser;

import com.alibaba.fastjson.JSON;
import com.example.ordering.bean.OrderingString;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/**
 * 购物车
 */
public class Ordering_Sub_parser extends AbstractBaseParser {

    /**
     * Fixed routing values sent as "Pack" and "Class" in every request.
     */
    private String packageName = "App";
    private String className = "SHOP_SUBMITCART";
    private String UserId;
    private String Form;
    private String Foodlist;
    private String UersInfo;

    /**
     * OrderName, Mobile, PlanTime, TableNumber and Address are not kept as fields; they exist only
     * inside the serialized `UersInfo`.
     */
    public Ordering_Sub_parser(String UserId, String Form, String Foodlist, String OrderName, String Mobile, String PlanTime, String TableNumber, String Address) {
        super();
        this.UserId = UserId;
        this.Form = Form;
        this.Foodlist = Foodlist;
        Ordermenubean bean=new Ordermenubean();
        bean.setAddress(Address);
        bean.setMobile(Mobile);
        bean.setOrderName(OrderName);
        bean.setPlanTime(PlanTime);
        bean.setTableNumber(TableNumber);
        // Serialized once here, so the user info sent later reflects the constructor arguments
        // only.
        UersInfo = JSON.toJSONString(bean);
    }

    @Override
    public String getSendJson() {
        // FoodList and UserInfo are inserted without quotes, so `Foodlist` must already be JSON
        // text such as an array; the other values go between quotes as they are.
        String str = "{"
                + "\"Pack\":\"" + packageName + "\","
                + "\"Class\":\"" + className + "\","
                + "\"UserId\":\"" + UserId + "\","
                + "\"Form\":\"" + Form + "\","
                + "\"FoodList\":" + Foodlist + ","
                + "\"UserInfo\":" + UersInfo
                + "}";

        return "" + str;
    }

    @Override
    public BaseEntity jsonParser(String entity) {
        // No parsing happens here: the whole reply string is wrapped as it is.
        OrderingString string = new OrderingString();
        string.setString(entity);
        return string;
    }

    /**
     * Holder for the contact fields; fastjson reads it through its getters to produce the UserInfo
     * object.
     */
    class Ordermenubean {
        /**
         * 名字
         */
        private String OrderName;

        public String getOrderName() {
            return OrderName;
        }

        public void setOrderName(String orderName) {
            OrderName = orderName;
        }

        /**
         * 电话
         */
        private String Mobile;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        /**
         * 用餐时间
         */

        private String PlanTime;

        public String getPlanTime() {
            return PlanTime;
        }

        public void setPlanTime(String planTime) {
            PlanTime = planTime;
        }

        private String TableNumber;

        public String getTableNumber() {
            return TableNumber;
        }

        public void setTableNumber(String tableNumber) {
            TableNumber = tableNumber;
        }

        private String Address;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

    }

}
