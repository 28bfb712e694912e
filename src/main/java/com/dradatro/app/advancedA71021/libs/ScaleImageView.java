/*
 * Once both image sizes are set and the width spec is not UNSPECIFIED, measures itself to the full
 * offered width and a height in the image's aspect ratio. Otherwise ImageView does the measuring.
 * Each setter requests a new layout.
 */
package com.dradatro.app.advancedA71021.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比决定自身高度的 ImageView (瀑布流单元格里的图片)
 */
public class ScaleImageView extends ImageView {

	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageWidth(int w) {
		imageWidth = w;
		requestLayout();
	}

	public void setImageHeight(int h) {
		imageHeight = h;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (imageWidth > 0 && imageHeight > 0
				&& MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			// 宽度占满, 高度按图片比例
			int height = (int) ((long) width * imageHeight / imageWidth);
			// Height is width times imageHeight over imageWidth in long arithmetic, e.g. 540 px
			// wide with an 800 by 600 image gives 405 px.
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
