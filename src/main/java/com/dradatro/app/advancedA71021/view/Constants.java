/*
 * Holds shared numeric settings: a grid column count, a message delay and handler code, and limits
 * on the total pictures and the pictures fetched per load.
 */
package com.dradatro.app.advancedA71021.view;

public class Constants {
	public final static int COLUMN_COUNT = 3;
	public final static int MESSAGE_DELAY = 200;
	public final static int HANDLER_WHAT = 1;

	public final static int PICTURE_TOTAL_COUNT = 10000;
	public final static int PICTURE_COUNT_PER_LOAD = 30;
}
