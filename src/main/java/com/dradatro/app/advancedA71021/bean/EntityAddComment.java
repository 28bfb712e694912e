package com.dradatro.app.advancedA71021.bean;

/**
 * 发表评论(预约提交)的返回: Ret "1" 成功, 其他失败; 与 SendOpportunityBean 同形
 */
public class EntityAddComment extends SendOpportunityBean {
}
