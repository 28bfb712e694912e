/*
 * Builds an XML request body for class MSG_LIST that carries the member id and application id
 * given to the constructor. Message type, count and page are fixed in the body. jsonParser always
 * returns null, so replies are not turned into an entity here.
 */
package com.dradatro.shopping.parser;

import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/* 获取该用户的消息列表的接口
*
* */

public class MessageInfoParse extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "MSG_LIST";
    private String app_id;
    private String memberid;

    public MessageInfoParse(String app_id,String memberid){

        this.app_id = app_id;
        this.memberid = memberid;
    }

    @Override
    public String getSendJson() {

        Key key = new Key();
        key.getChecksum(this.packageName, className);


        String packagestring = "<package>"+packageName+"</package>";
        String classstring = "<class>"+className+"</class> ";
        String memberid1 = "<memberid>"+memberid+"</memberid> ";
        String idstring = "<appid>"+app_id+"</appid> ";
        // These literals ignore the constructor arguments, so every request asks for msgtype 0,
        // count 5 and page 1.
        String checkstring ="<msgtype>0</msgtype> <count>5</count> <page>1</page> <checksum value=\"";

        // The member element comes before the appid element, and the fixed paging text is appended
        // last inside the boot root.
        String Param = "<?xml version=\"1.0\" encoding=\"utf-8\"?><boot>"+packagestring+classstring+memberid1+idstring+checkstring+"</boot>";

        return Param;
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        return null;
    }

}
