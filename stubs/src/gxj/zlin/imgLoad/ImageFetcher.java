/* Stand-in for the gxj.zlin image fetcher. ResoultDetailActivity only creates it and sets its
 * placeholder; it never loads an image through it, so there is nothing to do. */
package gxj.zlin.imgLoad;

import android.content.Context;

public class ImageFetcher {
	public ImageFetcher(Context context, int imageSize) {
	}

	public void setLoadingImage(int resId) {
	}
}
