package com.dradatro.app.advancedA71021.bean;

/**
 * 提交的预订表单项: 与表单项同形, Value 为填写的内容
 */
public class OrderHandBean extends OrderBean {
}
