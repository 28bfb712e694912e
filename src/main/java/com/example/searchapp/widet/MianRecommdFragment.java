/*
 * Shows the apps returned by getList in a grid and opens ResoultDetailActivity for the tapped one.
 * Subclasses change only getList, and the list is read each time the view is created; when it is
 * null, the adapter is left without data. A tap sends only the title, wrapped in a new AppBean on
 * which nothing else is set.
 */
package com.example.searchapp.widet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.searchapp.ResoultDetailActivity;
import com.example.searchapp.adapter.RecommedChoiceAdapter;
import com.example.searchapp.bean.AppBean;
import com.example.searchapp.bean.MainAppContentBean;
import com.example.searchapp.consts.Const;
import com.dradatro.app.advancedA71021.R;

import java.util.List;

/**
 * 叮搜首页第一个分类的推荐应用, 点击进入应用详情
 */
public class MianRecommdFragment extends Fragment {

	public static MianRecommdFragment getInstance() {
		return new MianRecommdFragment();
	}

	/** 本分类的应用 */
	protected List<MainAppContentBean> getList() {
		return Const.list_appcontent_1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container attaches the returned view
		// itself.
		View view = inflater.inflate(R.layout.main_recomd_2_layout, container, false);
		GridView grid = (GridView) view.findViewById(R.id.main_item_grid_recommend);
		// Final so that the click listener below can read the adapter's data at tap time.
		final RecommedChoiceAdapter adapter = new RecommedChoiceAdapter(getActivity(), grid);
		if (getList() != null) {
			adapter.setDatas(getList());
		}
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				AppBean app = new AppBean();
				// position indexes the adapter's own list, so it matches whatever setDatas was
				// last given.
				app.setName(adapter.getDatas().get(position).getTitle());
				Intent it = new Intent(getActivity(), ResoultDetailActivity.class);
				it.putExtra("name", app);
				// Fixed here, so every subclass sends the same "2".
				it.putExtra("position", "2");
				startActivity(it);
			}
		});
		return view;
	}
}
