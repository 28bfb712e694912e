/*
 * Fragment for a side panel that shows the user's login header and a menu list built from the
 * shared Info.mLeftAppInfoList. Login state lives in the static Info.islogin: tapping the avatar
 * while logged out opens LoginActivity, and tapping the settings text while logged in asks to log
 * out and resets the header. The menu appears only after getAdapter is called with the data; it
 * needs the views set up in onCreateView. Each row takes its text, colours and asset icon from the
 * shared data, and a tap opens the activity named by the row's flag. The shared data is saved into
 * and restored from the instance-state bundle under "MainBean".
 */
package com.dradatro.app.advancedA71021;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeeFramework.view.WebImageView;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.RightItemBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.MyOrdersActivity;
import com.dradatro.shopping.Shopping_Buy_Car;

import java.io.InputStream;
import java.util.List;

public class RightFragment extends Fragment {
	public Context context;
	private SharedPreferences sp;
	private View view;
	private RelativeLayout relativeLayout;
	private ImageView divide_main;
	/**
	 * Static, so the logout dialog updates the header through the class name rather than through
	 * the fragment instance.
	 */
	public static WebImageView mine_img_top;
	public ListView right_lv;
	public static TextView mine_tv_ph;
	private TextView imageView_setting;
	private RightAdapter adapter = null;
	private List<RightItemBean> list;
	public static String groupId;
	private AssetManager assetManager;
	@SuppressLint("WrongViewCast")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.right, null);		
		this.relativeLayout=(RelativeLayout) view.findViewById(R.id.right_relative);
		// An empty listener still makes the layout clickable, so it takes taps that would
		// otherwise reach views under the panel.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		this.divide_main=(ImageView) view.findViewById(R.id.divide_main);
		this.right_lv = (ListView) view.findViewById(R.id.right_lv);
		RightFragment.mine_tv_ph=(TextView) view.findViewById(R.id.mine_tv_ph);
		imageView_setting=(TextView) view.findViewById(R.id.imageView_setting);
		imageView_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens on tap while logged out.
				if(Info.islogin==true){
					new AlertDialog.Builder(context).setTitle("提示").setMessage("尊敬的用户您已登录，是否要取消登录？") 
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
			                // Only the in-memory flag and the header change; the "isLogin"
			                // preference read by isLogin() is not written here.
			                Info.islogin=false;
			                RightFragment.mine_tv_ph.setText("登录账号/注册");
			                RightFragment.mine_img_top.setImageResource(R.drawable.profile_no_avarta_icon);
					}
					}).setNegativeButton("取消", null).show();
				}
			}
		});
		mine_img_top=(WebImageView) view.findViewById(R.id.mine_img_top);
		mine_img_top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Info.islogin==false){
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					RightFragment.this.startActivity(intent);
				}
			}
		});
		// Kept for RightAdapter.getView, which loads row icons from the app's assets.
		assetManager = getActivity().getAssets();
		return this.view;
	}
	//判断是否登录
	public boolean isLogin() {
		// Reads the "isLogin" key from the private "person_info" preferences; it returns false if
		// the key was never written.
		this.sp = getActivity()
				.getSharedPreferences("person_info", Context.MODE_PRIVATE);
		boolean flag = this.sp.getBoolean("isLogin", false);
		return flag;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the fragment is being recreated, so the shared data is restored
		// from what onSaveInstanceState stored.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
	}
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean",Info.mLeftAppInfoList);
	}
	public void onStart() {
		super.onStart();
		// The list is refreshed only when the shared data and its list exist; otherwise the
		// previous list stays.
		if(Info.mLeftAppInfoList!=null&&Info.mLeftAppInfoList.getList()!=null){
			
			this.list = Info.mLeftAppInfoList.getRight();
		}
	}
	/**
	 * Uses right_lv, so this must run after onCreateView; it replaces the list the adapter and
	 * click handler read.
	 */
	public RightAdapter getAdapter(LeftAppInfoList leftAppInfoList) {
		list = leftAppInfoList.getRight();
		adapter = new RightAdapter();
		this.right_lv.setAdapter(this.adapter);
		this.right_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				// Flags are compared exactly and case-sensitively; a row with any other flag, or a
				// null one, does nothing on tap.
				if("Favorites".equals(list.get(postion).getFlag())){
					Intent i = new Intent(getActivity(),CollectActivity.class);
					startActivity(i);
				}else if("Comment".equals(list.get(postion).getFlag())){
					Intent i = new Intent(getActivity(),MyCommentActivity.class);
					startActivity(i);
				}else if("Order".equals(list.get(postion).getFlag())){
					Intent i = new Intent(getActivity(),MyOrdersActivity.class);
					startActivity(i);
				}else if("Cart".equals(list.get(postion).getFlag())){
					Intent i = new Intent(getActivity(),Shopping_Buy_Car.class);
					startActivity(i);
				}else if("Msg".equals(list.get(postion).getFlag())){
					Intent i = new Intent(getActivity(),MsgActivity.class);
					startActivity(i);
				}
			}

		});
		return adapter;
	}

	/**
	 * Reads the outer fragment's list field, so a list replaced by onStart or getAdapter shows up
	 * the next time rows are drawn.
	 */
	class RightAdapter extends BaseAdapter {
		private TextView title;
		@Override
		public int getCount() {
			//This model of adapters can't return null value.
			return list!=null?list.size():0;
		}

		@Override
		public Object getItem(int position) {
			return title;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = View.inflate(getActivity(), R.layout.right_listview_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			title = (TextView) view.findViewById(R.id.title);
			title.setText(list.get(position).getMenu());
			// Text and divider colours come from the colour strings in the shared data's colour
			// bean, converted by UtilsTool.change2RGB.
			title.setTextColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean().getRight_text()));
			View divide = view.findViewById(R.id.divide);
			divide.setBackgroundColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean().getRight_line()));
			try {
				// An icon named "cart.png" is loaded from "images/cart.png"; if opening or
				// decoding fails, the stack trace is printed and the row is shown without an icon.
				InputStream is = (InputStream) assetManager.open("images/" + list.get(position).getIcon());
				Bitmap icon = BitmapFactory.decodeStream(is);
				img.setImageBitmap(icon);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}

}
