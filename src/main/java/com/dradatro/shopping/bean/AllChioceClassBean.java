package com.dradatro.shopping.bean;

/**
 * 全部商品的一个分类 (AllChoiceBean 的元素)
 *
 */
public class AllChioceClassBean {
}
