/*
 * Shows a company-info layout and fills it from one request that NetTool runs with an RssParser
 * keyed by the app_id string resource. The header is coloured from the shared
 * Info.mLeftAppInfoList, which is saved to and restored from the instance-state bundle under
 * "MainBean"; the tabs are hidden and the title is a fixed string. When the callback receives an
 * RssBean it stores the bean and writes its name into the name view; the progress dialog is closed
 * on every outcome.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.searchapp.bean.RssBean;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.RssParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

public class RssFragment extends MiddleFragment {

	private FragmentActivity activity;

	private TextView name;
	private TextView suozaidi;
	private TextView address;
	private TextView company_mobile;
	private TextView mail;
	private TextView internet;
	private TextView intro;
	private TextView company_qq;
	private TextView pro_guding_tel;
	private LinearLayout liner_com_internet;
	private RelativeLayout rl_company_qq;

	/**
	 * The last RssBean received; it stays null until a matching result arrives.
	 */
	private RssBean bean;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The global list must be back before onCreateView reads its colour bean.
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
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot set to true, the returned view is the inherited root container, and
		// the lookups below search inside it.
		View view = inflater.inflate(R.layout.about_us, (ViewGroup) root, true);

		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(change2RGB(mAppColorBean
				.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		name = (TextView) view.findViewById(R.id.name);
		suozaidi = (TextView) view.findViewById(R.id.suozaidi);
		address = (TextView) view.findViewById(R.id.address);
		company_mobile = (TextView) view.findViewById(R.id.company_mobile);
		intro = (TextView) view.findViewById(R.id.intro);
		address = (TextView) view.findViewById(R.id.address);
		mail = (TextView) view.findViewById(R.id.mail);
		internet = (TextView) view.findViewById(R.id.internet);
		company_qq = (TextView) view.findViewById(R.id.company_qq);
		pro_guding_tel = (TextView) view.findViewById(R.id.pro_guding_tel);
		// The dialog has to exist before net() runs, because NetTool receives it and the callback
		// closes it.
		myProgressDialog = new MyProgressDialog(getActivity(), getActivity()
				.getString(R.string.loading));
		liner_com_internet = (LinearLayout) view
				.findViewById(R.id.liner_com_internet);
		rl_company_qq = (RelativeLayout) view
				.findViewById(R.id.ll_company_qq);
		net();
		tabs.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Turns a bracketed list of numbers into a colour: "[12,34,56]" loses its brackets, splits
	 * into "12", "34" and "56", and gives Color.rgb(12,34,56). Spaces after the commas make
	 * parseInt throw, and fewer than three parts throws an index error.
	 */
	private int change2RGB(String str) {
		String[] strs = str.replace("[", "").replace("]", "").split(",");
		int r1 = Integer.parseInt(strs[0]);
		int g = Integer.parseInt(strs[1]);
		int b = Integer.parseInt(strs[2]);
		int back_color = Color.rgb(r1, g, b);
		return back_color;
	}

	/**
	 * Declared here but set in onCreateView before net() is called.
	 */
	private MyProgressDialog myProgressDialog = null;

	private void net() {
		// The app id comes from the string resources, and the resulting request is sent once per
		// onCreateView.
		RssParser parser = new RssParser(getActivity().getResources().getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, getActivity());
	}
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				// Any result that is not an RssBean is ignored and leaves the views unchanged.
				if (myBaseEntity instanceof RssBean) {
					bean=(RssBean)myBaseEntity;
					name.setText(bean.getName());
				}
				
			}
			// Runs after the checks, so the dialog closes for null and for unexpected results
			// alike.
			myProgressDialog.closeProgressDialog();
		}
	};

	
	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// The title is a fixed literal, not taken from the module list as in the other fragments.
		tv_title.setText("新闻订阅");
	}
}
