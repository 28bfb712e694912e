/*
 * Holds the single Ret value as text, null until set.
 */
package com.dradatro.app.advancedA71021.bean;

public class SendOpportunityBean extends BaseEntity{
	private String Ret;

	public String getRet() {
		return Ret;
	}

	public void setRet(String ret) {
		Ret = ret;
	}
	
	
}
