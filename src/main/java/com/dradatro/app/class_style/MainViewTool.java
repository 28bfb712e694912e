/*
 * Shared helpers for the home-page styles: they show a list item's image, and optionally its name,
 * on a view and make that view open the item's target when tapped. setTile does the core work;
 * setIncludeTile and setTableTiles first find the image and name views inside an included layout.
 * changeview handles a tap: five fixed menu IDs start their own activities, and any other item
 * switches the host's module by its order ID, or shows a toast when that ID is "0".
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CollectActivity;
import com.dradatro.app.advancedA71021.MsgActivity;
import com.dradatro.app.advancedA71021.MyCommentActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BackgroundBean;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.fragment.IChangeFragment;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.util.List;

/**
 * 首页样式共用: 显示图标, 点击图标打开它的 MenuId 指定的页面
 */
public class MainViewTool {

	/**
	 * 图标 img 显示第 position 项的图片, 点击打开它的模块
	 */
	public static void setTile(Activity activity, List<MianViewstlyBean> list, int position, ImageView img) {
		// The image itself is the clickable tile, and no name is shown.
		setTile(activity, list, position, img, img, null);
	}

	/**
	 * 图标 tile 显示第 position 项: 图片 img, 名称 name (可为 null); 点击 tile 打开它的模块
	 */
	public static void setTile(final Activity activity, final List<MianViewstlyBean> list, final int position,
			View tile, ImageView img, TextView name) {
		// Positions past the end of the list are skipped silently, so a layout with more slots
		// than items leaves the extra slots unbound.
		if (list == null || position >= list.size()) {
			return;
		}
		UtilsTool.imageload_loadingpic(activity, img, list.get(position).getImageUrl());
		if (name != null) {
			name.setText(list.get(position).getName());
		}
		// The listener captures the list and position, so the item is read again from the same
		// list object when the tile is tapped.
		tile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeview(activity, list, position);
			}
		});
	}

	/**
	 * 引入的图标布局 (main_grid_item_layout_style8) 显示第 position 项
	 */
	public static void setIncludeTile(Activity activity, List<MianViewstlyBean> list, int position, View include) {
		// The included layout must contain views with IDs style_im and style_tv, as the style-8
		// grid item layout does.
		setTile(activity, list, position, include, (ImageView) include.findViewById(R.id.style_im),
				(TextView) include.findViewById(R.id.style_tv));
	}

	/**
	 * 引入的四格表 (fourimage) 显示第 first 到 first+3 项
	 */
	public static void setTableTiles(Activity activity, List<MianViewstlyBean> list, int first, View table) {
		// Items first to first+3 fill the four images in order; for example, first=4 fills items
		// 4, 5, 6 and 7, and any index past the list size is skipped.
		setTile(activity, list, first, (ImageView) table.findViewById(R.id.style_image01));
		setTile(activity, list, first + 1, (ImageView) table.findViewById(R.id.style_image02));
		setTile(activity, list, first + 2, (ImageView) table.findViewById(R.id.style_image03));
		setTile(activity, list, first + 3, (ImageView) table.findViewById(R.id.style_image04));
	}

	/**
	 * 背景图: BG 的第一张
	 */
	public static void setBackground(Activity activity, ImageView img, List<BackgroundBean> background) {
		// Only the first background entry is used; a null or empty list leaves the ImageView as it
		// is.
		if (background != null && background.size() > 0) {
			UtilsTool.imageload_loadingpic(activity, img, background.get(0).getImageUrl());
		}
	}

	/**
	 * 点击第 position 项: 用户菜单打开对应页面, 其他按 OrderId 切换模块
	 */
	public static void changeview(Activity activity, List<MianViewstlyBean> list, int position) {
		// The menu ID is trimmed before the comparisons, so surrounding spaces in the data still
		// match; the matching is case sensitive.
		String menuId = list.get(position).getMenuId().trim();
		Intent intent = null;
		if ("Favorites".equals(menuId)) {
			intent = new Intent(activity, CollectActivity.class);
		} else if ("Comment".equals(menuId)) {
			intent = new Intent(activity, MyCommentActivity.class);
		} else if ("Order".equals(menuId)) {
			intent = new Intent(activity, MyOrdersActivity.class);
		} else if ("Cart".equals(menuId)) {
			intent = new Intent(activity, Shopping_Buy_Car.class);
		} else if ("Msg".equals(menuId)) {
			intent = new Intent(activity, MsgActivity.class);
		}
		// A recognised menu ID opens its activity and returns, so the order ID is never read for
		// those items.
		if (intent != null) {
			activity.startActivity(intent);
			return;
		}
		String orderId = list.get(position).getOrderId();
		// Any order ID other than "0" after trimming is parsed as an integer module number, and
		// the activity must implement IChangeFragment or the cast throws.
		if (!orderId.trim().equals("0")) {
			// 首页所在的主界面 (侧滑或底部导航) 切换模块
			((IChangeFragment) activity).changeFragment(Integer.parseInt(orderId));
		} else {
			Toast.makeText(activity, "暂无此模块！", Toast.LENGTH_SHORT).show();
		}
	}
}
