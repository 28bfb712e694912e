/*
 * Builds one search-result row per map bean, showing name, address, phone, a distance in metres, a
 * price and up to five filled stars. Rating, distance and price do not come from the bean directly
 * but from a JSON string in its distance field, parsed into a separate item bean for each row.
 * Tapping the phone area opens the dialer with the bean's number, and tapping the map label starts
 * the map screen with the bean passed as a serializable extra.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.ResoultMapBean;
import com.example.searchapp.bean.ResuiltItemBeanBean;
import com.dradatro.app.advancedA71021.BaiduMapActivity;
import com.dradatro.app.advancedA71021.R;

import java.io.Serializable;
import java.util.List;

//搜索结果页的数据适配器
public class SearchAdapter extends BaseAdapter {

	private List<ResoultMapBean> ResoultMaplist;
	private Context context1;

	public SearchAdapter(Context context, List<ResoultMapBean> ResoultMaplist) {
		this.context1 = context;
		this.ResoultMaplist = ResoultMaplist;

	}

	public int getCount() {
		// A null list and an empty list both report zero rows.
		return (ResoultMaplist != null && ResoultMaplist.size() > 0) ? ResoultMaplist
				.size() : 0;
	}

	public Object getItem(int position) {
		// Returns the index itself, not the bean; callers wanting the data must read the list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call, so stars turned red for an earlier position
		// cannot carry over into this one.
		View view_map = View.inflate(context1, R.layout.result_item, null);
		TextView tv2_distance = (TextView) view_map.findViewById(R.id.distance);
		ImageView view = (ImageView) view_map.findViewById(R.id.img);
		TextView tv2_name = (TextView) view_map.findViewById(R.id.name);
		final TextView tv_star_1 = (TextView) view_map
				.findViewById(R.id.result_tv_star_1);
		final TextView tv_star_2 = (TextView) view_map
				.findViewById(R.id.result_tv_star_2);
		final TextView tv_star_3 = (TextView) view_map
				.findViewById(R.id.result_tv_star_3);
		final TextView tv_star_4 = (TextView) view_map
				.findViewById(R.id.result_tv_star_4);
		final TextView tv_star_5 = (TextView) view_map
				.findViewById(R.id.result_tv_star_5);
		TextView tv_price = (TextView) view_map
				.findViewById(R.id.result_tv_price);
		TextView tv_address = (TextView) view_map
				.findViewById(R.id.result_tv_address);
		TextView tv_map = (TextView) view_map
				.findViewById(R.id.result_tv_map);
		TextView tv2_phone = (TextView) view_map.findViewById(R.id.phone);

		LinearLayout make_phone = (LinearLayout) view_map
				.findViewById(R.id.make_phone);
		
		final ResoultMapBean bean = ResoultMaplist.get(position);
		String phone = ResoultMaplist.get(position).getTelephone();
		String distance=bean.getDistance();
		// The distance string holds a JSON object whose rating, distance and price fields drive
		// the rest of the row.
		ResuiltItemBeanBean itemBean = JSON.parseObject(distance,ResuiltItemBeanBean.class);

		//设置电话
		if (phone != null && !"".equals(phone)) {
			tv2_phone.setText(phone);
		} else {
			// Only the label gets this placeholder; the dial handler below rereads the stored
			// number.
			phone = "暂无电话";
			tv2_phone.setText(phone);
		}

		//设置星级
		String stat = itemBean.getOverall_rating();
		if(stat !=null && !stat.equalsIgnoreCase("")) {
			// 设置星级
			float starValue = Float.parseFloat(itemBean.getOverall_rating());
			// Truncated toward zero, so a rating of 4.7 gives 4 and lights stars one to four; 0
			// and anything above 5 leave every star at its layout default.
			int star = (int) starValue;
			if (star == 0) {
				// 虚星
			} else if (star == 1) {
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
			} else if (star == 2) {
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
			} else if (star == 3) {
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
				tv_star_3.setBackgroundResource(R.drawable.stor_red);
			} else if (star == 4) {
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
				tv_star_3.setBackgroundResource(R.drawable.stor_red);
				tv_star_4.setBackgroundResource(R.drawable.stor_red);
			} else if (star == 5) {
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
				tv_star_3.setBackgroundResource(R.drawable.stor_red);
				tv_star_4.setBackgroundResource(R.drawable.stor_red);
				tv_star_5.setBackgroundResource(R.drawable.stor_red);
			}
		}

		tv2_name.setText(bean.getName());
		tv2_distance.setText(itemBean.getDistance() + "米");
		tv_address.setText(bean.getAddress());

		// 设置价格

		String price = itemBean.getPrice();

		// Null gives the dash form, while an empty string still shows the bare currency sign.
		if (price != null) {
			tv_price.setText("￥" + itemBean.getPrice());
		} else {
			tv_price.setText("￥-");

		}

		make_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_DIAL only fills in the dialer; the user still has to confirm the call.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"
						+ ResoultMaplist.get(position).getTelephone()));
				context1.startActivity(intent);

			}
		});


		tv_map.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 Intent intent=new Intent(context1,BaiduMapActivity.class);
				 // The cast sends the extra through putExtra's Serializable overload, so the bean
				 // must be serializable at runtime.
				 intent.putExtra("map", (Serializable)ResoultMaplist.get(position));
				 context1.startActivity(intent);
				 
			}
		});

		return view_map;
	}


}
