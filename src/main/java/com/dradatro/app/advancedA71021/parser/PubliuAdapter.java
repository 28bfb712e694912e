/*
 * Feeds a PbXListView from a list of GoodsBean items, drawing each one as a card with an image, a
 * name, a price and optional group-buy details. The constructor attaches the adapter to the list
 * view, and callers then fill it with setDatas, addItemLast or addItemTop. Only setDatas calls
 * notifyDataSetChanged, so after either add method the caller must trigger a refresh before the
 * list view changes. Which price rows show depends on the static ShoppingFragment.isGroupon flag,
 * read each time a row is drawn.
 */
package com.dradatro.app.advancedA71021.parser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.libs.PbXListView;
import com.dradatro.app.advancedA71021.libs.ScaleImageView;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class PubliuAdapter extends BaseAdapter {

	private Context mContext;

	private List<GoodsBean> list_content;

	public PubliuAdapter(Context context, PbXListView mListView) {
		this.mContext = context;
		list_content = new ArrayList<GoodsBean>();
		mListView.setAdapter(this);
	}

	@Override
	public int getCount() {
		// The null check keeps the count at 0 if setDatas was given null.
		return list_content == null ? 0 : list_content.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed, not the GoodsBean at that position.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsBean duitangInfo = list_content.get(position);

		// Holders are built only for new rows; recycled rows reuse the holder stored in their tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list, null);

			ViewHolder holder = new ViewHolder();
			holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
			holder.contentView = (TextView) convertView.findViewById(R.id.news_title);
			holder.price = (TextView) convertView.findViewById(R.id.news_price);
			holder.taobao_tuan_item_old_price = (TextView) convertView.findViewById(R.id.taobao_tuan_item_old_price);
			holder.news_price = (TextView) convertView.findViewById(R.id.news_price);
			holder.taobao_tuan_item_discount = (TextView) convertView.findViewById(R.id.taobao_tuan_item_discount);
			holder.left_time = (TextView) convertView.findViewById(R.id.left_time);
			holder.join_person = (TextView) convertView.findViewById(R.id.join_person);
			holder.bottom = (RelativeLayout) convertView.findViewById(R.id.bottom);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// Width and height arrive as strings and must hold integers, since Integer.parseInt throws
		// NumberFormatException for anything else; they are set before the image loads.
		holder.imageView.setImageWidth(Integer.parseInt(duitangInfo.getImgWidth()));
		holder.imageView.setImageHeight(Integer.parseInt(duitangInfo.getImgHeight()));
		holder.contentView.setText(duitangInfo.getGoodsname());
		UtilsTool.imageload(mContext, holder.imageView, duitangInfo.getTitleImage());

		holder.news_price.setText("￥" + duitangInfo.getPrice());
		holder.news_price.setVisibility(View.VISIBLE);
		// Both branches set every visibility explicitly because a recycled row may still show the
		// state of the item it last held.
		if (ShoppingFragment.isGroupon) {
			holder.taobao_tuan_item_discount.setVisibility(View.GONE);
			holder.taobao_tuan_item_old_price.setVisibility(View.VISIBLE);
			holder.taobao_tuan_item_discount.setText(duitangInfo.getDiscount());
			holder.taobao_tuan_item_old_price.setText("￥" + duitangInfo.getMarketPrice());
			holder.bottom.setVisibility(View.VISIBLE);
		} else {
			holder.bottom.setVisibility(View.GONE);
			holder.taobao_tuan_item_discount.setVisibility(View.GONE);
			holder.taobao_tuan_item_old_price.setVisibility(View.GONE);
		}

		holder.left_time.setText(duitangInfo.getRemainingTime());
		// For example, a PersonTime of 12 is shown as "12人".
		holder.join_person.setText(duitangInfo.getPersonTime() + "人");

		return convertView;
	}

	class ViewHolder {
		ScaleImageView imageView;
		TextView contentView;
		TextView price;
		TextView news_price;
		TextView taobao_tuan_item_discount;
		TextView taobao_tuan_item_old_price;
		TextView left_time;
		TextView join_person;
		RelativeLayout bottom;
	}

	public List<GoodsBean> getDatas() {
		return this.list_content;
	}

	/**
	 * True once the list holds at least one item.
	 */
	public boolean init() {
		return list_content.size() > 0;

	}

	/**
	 * Appends in the given order.
	 */
	public void addItemLast(List<GoodsBean> datas) {
		list_content.addAll(datas);
	}

	/**
	 * Stores the caller's list itself, so later add calls also change that list.
	 */
	public void setDatas(List<GoodsBean> datas) {
		this.list_content = datas;

		notifyDataSetChanged();
	}

	/**
	 * Each item is inserted at index 0 in turn, so a batch ends up reversed: adding [a, b] to [c]
	 * gives [b, a, c].
	 */
	public void addItemTop(List<GoodsBean> datas) {
		for (GoodsBean info : datas) {
			list_content.add(0, info);
		}
	}

}
