/*
 * Lists the menu names of the shared Info.mLeftAppInfoList in a ListView and passes the position
 * of a tapped row to the hosting sliding activity. onCreateView colours the inherited header and
 * binds the list through the inner LeftAdapter when the shared list exists. It also installs a
 * click listener that chooses SlidingBottomActivity or SlidingBottomActivity2 by the static
 * Info.bottom value. The shared list is saved and restored under "MainBean", as in the other
 * fragments.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingBottomActivity;
import com.dradatro.app.advancedA71021.SlidingBottomActivity2;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

public class BottomleftFragment extends MiddleFragment {

	private LeftAdapter adapter = null;
	/**
	 * Static, so other classes can reach the ListView of the most recently created view; each
	 * onCreateView overwrites it.
	 */
	public static ListView left_lv;
	/**
	 * Same list object as Info.mLeftAppInfoList.getList(); the adapter reads it directly.
	 */
	private List<LeftAppInfoBean> list ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.left_bottom, (ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
        tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tabs.setVisibility(View.GONE);
		left_lv = (ListView) view.findViewById(R.id.left_bottom);
		// The adapter is set only when the shared list and its items exist; otherwise the ListView
		// stays empty but still gets the click listener.
		if (Info.mLeftAppInfoList != null && Info.mLeftAppInfoList.getList() != null) {
			list = Info.mLeftAppInfoList.getList();
			adapter = new LeftAdapter();
			left_lv.setAdapter(adapter);
		}
		left_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The position is passed on unchanged, so position 0 selects the first menu entry
				// of the shared list in either activity.
				if (Info.bottom==13) {
					SlidingBottomActivity.getInstance().changeFragment(position);
				}else {
					SlidingBottomActivity2.getInstance().changeFragment(position);
				}
			}
		});
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	/**
	 * Counts, items and ids all come from the fragment's list field; an item's id is simply its
	 * position.
	 */
	class LeftAdapter extends BaseAdapter {
		TextView title;

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row instead of reusing convertView, which is why the
			// ViewHolder lint warning is suppressed.
			View view = View.inflate(getActivity(),
					R.layout.left_bottom_item, null);
			title = (TextView) view.findViewById(R.id.left_bottom_title);
			title.setText(list.get(position).getMenuName());
			return view;

		}
	}

	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// Fixed title text for this page.
		tv_title.setText("更多");
	}

}
