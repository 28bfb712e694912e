package com.example.searchapp.bean;

/**
 * 搜索模块Bean类的父类,即应用的 BaseEntity
 */
public class BaseEntity extends com.dradatro.app.advancedA71021.bean.BaseEntity {
}
