/*
 * Shows company contact details fetched from the network inside the page shell that MiddleFragment
 * provides. onCreateView inflates the layout into the inherited root, colours the header from the
 * shared static Info.mLeftAppInfoList colour bean, binds the text views and then calls net().
 * net() starts a request with About_usParser and a loading dialog. When the result arrives,
 * newsNetTaskResultInterface fills the views and closes that dialog, so the views must be bound
 * before net() runs. The shared list is saved to the instance state bundle, and restored from it,
 * under the key "MainBean".
 */
package com.dradatro.app.advancedA71021.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.searchapp.bean.AboutUsBean;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.About_usParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

public class AboutUsFragment extends MiddleFragment {
	private TextView name, suozaidi, company_mobile, intro, address, mail,
			internet, pro_guding_tel, company_qq;
	private RelativeLayout rl_company_qq;
	private LinearLayout liner_com_internet;

	/**
	 * Host activity captured in onAttach; net() uses it to build the loading dialog.
	 */
	private FragmentActivity activity;
	private MyProgressDialog myProgressDialog = null;

	/**
	 * Last parsed result; assigned only when the callback receives an AboutUsBean.
	 */
	private AboutUsBean bean;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity; any other host throws
		// ClassCastException here.
		this.activity = (FragmentActivity) activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring the static list here, before onCreateView runs, matters because onCreateView
		// reads its colour bean straight away.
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
		// With attachToRoot true and a non-null root, inflate returns the root itself, so the
		// lookups below search the whole inherited page.
		View view = inflater.inflate(R.layout.about_us, (ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
        tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		// The inherited tab strip is hidden because this page has a single section.
		tabs.setVisibility(View.GONE);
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
		liner_com_internet = (LinearLayout) view
				.findViewById(R.id.liner_com_internet);
		rl_company_qq = (RelativeLayout) view.findViewById(R.id.ll_company_qq);
		// Must come after the views are bound, because the callback writes into them.
		net();
		return view;
	}

	private void net() {
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		About_usParser parser = new About_usParser(getActivity().getResources()
				.getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				getActivity());
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result or one of another type leaves the views untouched, but the dialog is
			// still closed at the end.
			if (myBaseEntity != null) {
				if (myBaseEntity instanceof AboutUsBean) {
					bean = (AboutUsBean) myBaseEntity;
					name.setText(bean.getName());
					// Joins the two parts with a dash, for example "A" and "B" give "A-B"; a null
					// part is printed as the text "null".
					suozaidi.setText(bean.getProvince() + "-"
							+ bean.getCity());
					company_mobile.setText(bean.getMobile());
					address.setText(bean.getAddress());
					intro.setText(bean.getDescription());
					mail.setText(bean.getEmail());
					pro_guding_tel.setText(bean.getPhone());
					// A null or empty QQ value hides the whole QQ row instead of showing a blank
					// field; the web row below follows the same rule.
					if (bean.getQQ() != null && !bean.getQQ().equalsIgnoreCase("")) {
						company_qq.setText(bean.getQQ());
					} else {
						rl_company_qq.setVisibility(View.GONE);
					}

					if (bean.getWeb() != null
							&& !bean.getWeb().equalsIgnoreCase("")) {
						internet.setText(bean.getWeb());
					} else {
						liner_com_internet.setVisibility(View.GONE);
					}

				}

			}
			// Runs on every path, so the dialog never stays open after a response.
			myProgressDialog.closeProgressDialog();
		}
	};

	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// Fixed title text for this page, replacing whatever the base header set.
		tv_title.setText("关于我们");
	}

}
