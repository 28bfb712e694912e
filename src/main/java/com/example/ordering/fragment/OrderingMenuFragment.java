/*
 * Shows a shop's menu as two lists: categories on the left and the dishes of the selected category
 * on the right. onCreateView sets up both lists and requests the categories together with the
 * first category's dishes; menuInterface fills the left list, selects position 0 and shows those
 * dishes. Tapping a category requests its dishes through oneInterface, and tapping a dish toggles
 * it in the local OrderingdbDao store, keyed by dish id and shop id, before redrawing the right
 * list.
 */
package com.example.ordering.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.ordering.adapter.LeftListviewAdapter;
import com.example.ordering.adapter.RightListviewAdapter;
import com.example.ordering.bean.OrderingMenuBean;
import com.example.ordering.bean.OrderingMenuListBean;
import com.example.ordering.bean.OrderingMenuOneBean;
import com.example.ordering.bean.OrderingShopBean;
import com.example.ordering.db.OrderingdbDao;
import com.example.ordering.parser.Ordering_menu_parser;
import com.example.ordering.parser.Ordering_one_parser;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.util.List;

/**
 * 菜单:左边菜品大类,右边菜品;点击菜品加入/移出购物车
 */
@SuppressLint("ValidFragment")
public class OrderingMenuFragment extends Fragment {
	private OrderingShopBean shopBean;
	private ListView leftList, rightList;
	private LeftListviewAdapter leftAdapter;
	private RightListviewAdapter rightAdapter;
	/**
	 * Maps left-list positions to categories for the category click handler; null until
	 * menuInterface has run.
	 */
	private List<OrderingMenuBean> menuBeans;
	/**
	 * Replaced together with rightAdapter in showFoods, so the dish click handler reads the list
	 * behind the current adapter.
	 */
	private List<OrderingMenuOneBean> menuOneBeans;
	private OrderingdbDao dbDao;
	private MyProgressDialog myProgressDialog;

	/**
	 * Used when the framework recreates the fragment; shopBean is then read from the activity's
	 * "shopbean" extra.
	 */
	public OrderingMenuFragment() {
	}

	public OrderingMenuFragment(OrderingShopBean shopBean) {
		this.shopBean = shopBean;
	}

	// 店铺的大类和第一类的菜品
	NetTaskResultInterface menuInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			// getActivity() is checked because the reply can arrive after the fragment is
			// detached, when the adapters could not be built.
			if (myBaseEntity != null && getActivity() != null) {
				OrderingMenuListBean listBean = (OrderingMenuListBean) myBaseEntity;
				menuBeans = listBean.getMenuBeans();
				leftAdapter = new LeftListviewAdapter(getActivity(), menuBeans);
				leftList.setAdapter(leftAdapter);
				// Highlights the first category to match the dishes that came in the same reply.
				leftAdapter.changeSelected(0);
				showFoods(listBean.getMenuOneBeans());
			}
		}
	};

	// 一个大类的菜品
	NetTaskResultInterface oneInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Closed before the result is checked, so a failed request also clears the dialog.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null && getActivity() != null) {
				showFoods(((OrderingMenuListBean) myBaseEntity).getMenuOneBeans());
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (shopBean == null)
			shopBean = (OrderingShopBean) getActivity().getIntent().getSerializableExtra("shopbean");
		View view = inflater.inflate(R.layout.cater_fragment_menu, container, false);
		leftList = (ListView) view.findViewById(R.id.leftlist);
		rightList = (ListView) view.findViewById(R.id.rightlist);
		dbDao = new OrderingdbDao(getActivity());
		myProgressDialog = new MyProgressDialog(getActivity(), getString(R.string.loading));

		leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is highlighted before the request, so the highlight moves even if the
				// request fails.
				leftAdapter.changeSelected(position);
				NetTool.netWork(oneInterface, new Ordering_one_parser(Info.app_id, menuBeans.get(position).getId()),
						myProgressDialog, getActivity());
			}
		});
		rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OrderingMenuOneBean bean = menuOneBeans.get(position);
				// A dish already stored for this shop is removed, otherwise it is saved; the same
				// tap therefore adds and removes in turn.
				if (dbDao.find(bean.getId(), bean.getShopId())) {
					dbDao.deleta(bean.getId(), bean.getShopId());
				} else {
					dbDao.save(bean);
				}
				// Redraws the rows after the store changes.
				rightAdapter.notifyDataSetChanged();
			}
		});

		// Loads the categories and the first category's dishes in one request, keyed by the app id
		// and this shop's id.
		NetTool.netWork(menuInterface, new Ordering_menu_parser(Info.app_id, shopBean.getId()), myProgressDialog,
				getActivity());
		return view;
	}

	private void showFoods(List<OrderingMenuOneBean> foods) {
		menuOneBeans = foods;
		// A new adapter is made on each call rather than updating the data of the previous one.
		rightAdapter = new RightListviewAdapter(getActivity(), menuOneBeans);
		rightList.setAdapter(rightAdapter);
	}
}
