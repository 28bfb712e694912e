package com.dradatro.shopping.bean;

/**
 * 广告条的一项 (Advisement 的元素)
 *
 */
public class AdvisementItem {
}
