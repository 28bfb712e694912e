package com.dradatro.app.advancedA71021.bean;

/**
 * Holds one image address as a raw string, with no check on its form.
 */
public class BackgroundBean extends BaseEntity {
	
	private String ImageUrl;

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
}
