/*
 * Requests a page of COMPANY_MAP entries for a class id. The reply must be a bare JSON array, and
 * it is read into the member list of a ClassBeanList; no wrapping object is unpacked and no other
 * list on the result is set.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.MemberListBean;

import java.util.List;

public class MemberMapListParser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "COMPANY_MAP";
    private String ClassId;
    private String Page;
    private String Size;
    private List<MemberListBean> list1;
    public MemberMapListParser( String ClassId, String Page, String Size) {
        this.ClassId = ClassId;
        this.Page = Page;
        this.Size = Size;
    }
    @Override
    public String getSendJson() {
        // The request carries no AppId or ModuleId. Only the class id, page and size go out, along
        // with the checksum.
        Key key = new Key();
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"ClassId\":\"" + ClassId + "\",\"Page\":\"" + Page
                + "\",\"Size\":\"" + Size + "\",\"CheckStr\":\"" + key.getChecksum(packageName, className)
                + "\"}";
        return s + "";
    }
    @Override
    public BaseEntity jsonParser(String parser) {
        ClassBeanList list = new ClassBeanList();
        try {
             // Any exception, including one from a reply that is not an array, is only logged.
             // list1 then keeps its previous value (null on a new parser), and that value goes
             // onto the result.
             list1 = JSON
                    .parseArray(parser.toString(), MemberListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.setMember_list(list1);
        return list;
    }
}
