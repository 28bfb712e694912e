/*
 * One field of a booking form: its label, its input type, its options and an IsList flag. All four
 * are plain Strings that stay null until set.
 */
package com.dradatro.app.advancedA71021.bean;

/**
 * 预订表单的一项
 */
public class OrderBean extends BaseEntity {
	private String Field; // 名称
	private String Type; // Date, Select, Text
	private String Value; // Select 的选项, 逗号分隔
	private String IsList;

	public String getField() {
		return Field;
	}

	public void setField(String field) {
		Field = field;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getIsList() {
		return IsList;
	}

	public void setIsList(String isList) {
		IsList = isList;
	}
}
