package com.dradatro.app.advancedA71021.bean;

/**
 * 所有Bean类的父类
 * */
public class BaseEntity {
}
