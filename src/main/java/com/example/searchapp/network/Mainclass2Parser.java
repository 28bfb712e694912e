/*
 * Sends the MainclassParser request with ClassNo 2 and parses replies the same way.
 */
package com.example.searchapp.network;

/**
 * 叮搜首页: 第二个分类的应用
 */
public class Mainclass2Parser extends MainclassParser {
	{
		// Runs after the superclass field initializers, so this replaces the default "1" before
		// any request text is built.
		classNo = "2";
	}
}
