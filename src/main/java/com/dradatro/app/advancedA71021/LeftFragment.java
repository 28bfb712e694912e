/*
 * Side menu that lists the menu entries of the shared Info.mLeftAppInfoList and highlights the
 * chosen one. A row click asks the SlidingActivity instance to switch content to that position,
 * then stores it in positions so LeftAdapter redraws with the selected background. The adapter is
 * attached only through getAdapter, which uses the static list view created in onCreateView, so
 * that view must exist first. Saved state carries the shared menu data across recreation.
 */
package com.dradatro.app.advancedA71021;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

public class LeftFragment extends MiddleFragment {
	private View view;
	private List<LeftAppInfoBean> list;
	/**
	 * Static so other classes can reach the list view; it is set again each time onCreateView
	 * runs.
	 */
	public static ListView left_lv;
	/**
	 * 该变量用来判断当前点击的item是那一个
	 */
	private int positions;
	/**
	 * Created only by getAdapter; the click listener uses it, so getAdapter must run before the
	 * first click.
	 */
	private LeftAdapter adapter = null;

	public static TextView title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.left, null);
		left_lv = (ListView) view.findViewById(R.id.left_lv);
		// list stays unset when no shared data is loaded yet, and getCount then reports zero rows.
		if (Info.mLeftAppInfoList != null) {
			if (Info.mLeftAppInfoList.getList() != null) {
				list = Info.mLeftAppInfoList.getList();
			}
		}

		left_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The activity switches content first; the highlight then moves by storing the
				// clicked position and redrawing, which happens whether or not the item changed.
				SlidingActivity.getInstance().changeFragment(position);
				if (LeftFragment.this.positions == position) {
					adapter.notifyDataSetChanged();
				} else {
					LeftFragment.this.positions = position;
					adapter.notifyDataSetChanged();
				}
			}

		});

		return view;
	}

	/**
	 * 左界面
	 * 
	 */
	class LeftAdapter extends BaseAdapter {
		private TextView title;

		@Override
		public int getCount() {
			return LeftFragment.this.list == null ? 0
					: LeftFragment.this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return title;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, which is why the
			// ViewHolder lint is suppressed.
			View view = View.inflate(getActivity(), R.layout.left_listview_item,
					null);
			title = (TextView) view.findViewById(R.id.title);
			title.setText(LeftFragment.this.list.get(position).getMenuName());
			title.setTextColor(UtilsTool.change2RGB(Info.mLeftAppInfoList
					.getColorBean().getLeft_text()));
			// Only the row matching positions gets the selected background; positions starts at 0,
			// so the first row is highlighted before any click.
			if (position == positions) {
				title.setBackgroundResource(R.drawable.leftbackground2);
			} else {
				title.setBackgroundResource(R.drawable.leftbackground1);
			}

			return view;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the shared menu data before onCreateView reads it.
		if (null != savedInstanceState) {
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
	 * Replaces the backing list with the given menu and attaches a new adapter to the static list
	 * view, so onCreateView must have run first.
	 */
	public LeftAdapter getAdapter(LeftAppInfoList list) {
		this.list = list.getList();
		adapter = new LeftAdapter();
		left_lv.setAdapter(adapter);
		return adapter;
	}

}
