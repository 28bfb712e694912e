/*
 * Shows a shop's name, address, phone, QQ, web address and description, and opens a phone-ordering
 * screen for the shop's number. The shop comes from the constructor or, when the no-argument
 * constructor was used, from the hosting activity's "shopbean" extra.
 */
package com.example.ordering.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ordering.activity.TelOrderingActivity;
import com.example.ordering.bean.OrderingShopBean;
import com.dradatro.app.advancedA71021.R;

/**
 * 店铺简介
 */
@SuppressLint("ValidFragment")
public class IntroFragment extends Fragment {
	private OrderingShopBean shopBean;

	/**
	 * Used when the framework recreates the fragment; shopBean is then null and is read from the
	 * intent in onCreateView.
	 */
	public IntroFragment() {
	}

	public IntroFragment(OrderingShopBean shopBean) {
		this.shopBean = shopBean;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back to the activity's intent, so the fragment only works in a host started with a
		// "shopbean" extra.
		if (shopBean == null)
			shopBean = (OrderingShopBean) getActivity().getIntent().getSerializableExtra("shopbean");
		View view = inflater.inflate(R.layout.cater_fragment_intro, container, false);
		((TextView) view.findViewById(R.id.cater_intro_name)).setText(shopBean.getName());
		((TextView) view.findViewById(R.id.cater_intro_address)).setText("地址:" + shopBean.getAddress());
		((TextView) view.findViewById(R.id.cater_intro_phone)).setText("电话:" + shopBean.getPhone());
		((TextView) view.findViewById(R.id.cater_intro_qq)).setText("QQ:" + shopBean.getQq());
		((TextView) view.findViewById(R.id.cater_intro_web)).setText("网址:" + shopBean.getWeb());
		((TextView) view.findViewById(R.id.cater_intro_text)).setText(shopBean.getContent());
		// 电话订餐
		view.findViewById(R.id.textview_shopshow_call).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = shopBean.getPhone();
				// A null or empty phone shows a toast instead of opening the ordering screen.
				if (phone == null || phone.equals("")) {
					Toast.makeText(getActivity(), "抱歉，当前店铺没有电话", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getActivity(), TelOrderingActivity.class);
					// The number goes to TelOrderingActivity under the "phone" key.
					intent.putExtra("phone", phone);
					startActivity(intent);
				}
			}
		});
		return view;
	}
}
