/*
 * Builds the XML request body for the fixed package "App" and class "BANNER_LIST", using the
 * application id passed to the constructor. jsonParser always returns null, so replies to this
 * request are not turned into an entity here.
 */
package com.dradatro.shopping.parser;

import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.parser.AbstractBaseParser;

/* 获取广告的列表的数据
*
* */

public class AdParse extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "BANNER_LIST";
    private String app_id;

    public AdParse(String app_id){

        this.app_id = app_id;
    }

    @Override
    public String getSendJson() {

        Key key = new Key();
        key.getChecksum(this.packageName, className);

        String packagestring = "<package>"+packageName+"</package>";
        String classstring = "<class>"+className+"</class> ";
        String idstring = "<appid>"+app_id+"</appid> ";
        String checkstring = "<checksum value=\"";


        // The fragments go in a fixed order inside a single boot root after the XML declaration:
        // package, class, appid, then the checkstring text.
        String Param = "<?xml version=\"1.0\" encoding=\"utf-8\"?><boot>"+packagestring+classstring+idstring+checkstring+"</boot>";

        return Param;
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        return null;
    }

}
