/*
 * Requests a page of COMPANY_PRODUCT items for one member within a module and class. The reply, a
 * bare JSON array, is bound to ProducListBean items on a ClassBeanList.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.ProducListBean;

import java.util.List;

public class MemberProductListParser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "COMPANY_PRODUCT";
    private String MemberId;
    private String ClassId;
    private String Page;
    private String Size;
    private String ModuleId;
    private List<ProducListBean> list1;

    /**
     * The arguments come in the order ModuleId, ClassId, Page, Size, MemberId. This differs from
     * the order in which the values are written into the request.
     */
    public MemberProductListParser(String ModuleId,String ClassId, String Page, String Size,String MemberId) {
        this.ModuleId= ModuleId;
        this.MemberId = MemberId;
        this.ClassId = ClassId;
        this.Page = Page;
        this.Size = Size;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        // Values are written as ClassId, ModuleId, MemberId, Page, Size, each quoted as given,
        // with CheckStr last.
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
                + "\",\"ClassId\":\"" + ClassId + "\",\"ModuleId\":\"" + ModuleId
                + "\",\"MemberId\":\"" + MemberId +  "\",\"Page\":\"" + Page
                + "\",\"Size\":\"" + Size + "\",\"CheckStr\":\"" + key.getChecksum(packageName, className)
                + "\"}";
        return s + "";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        ClassBeanList list = new ClassBeanList();
        // There is no catch here, so a reply that fastjson cannot read as an array throws to the
        // caller.
        list1 = JSON
                .parseArray(parser.toString(), ProducListBean.class);
        list.setProduct_list(list1);
        return list;
    }
}
