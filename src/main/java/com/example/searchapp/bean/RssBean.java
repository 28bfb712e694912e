/*
 * Adds a single name string, with its getter and setter, to BaseEntity.
 */
package com.example.searchapp.bean;

public class RssBean extends com.dradatro.app.advancedA71021.bean.BaseEntity
{

	private String Name;

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}
}
