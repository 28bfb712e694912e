/*
 * Message center showing either all messages ("0") or personal ones ("1"), switched by two tab
 * buttons. On every resume it either reloads the current tab or, when no user is logged in, asks
 * the user to log in. getCommentData restyles the tabs, reads userId from the preferences that
 * isLogin() opens, and sends a MyMsgParser request through NetTool. The back callback passes the
 * result to initGentieListView, which creates the list adapter once and refreshes it on later
 * results.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BeeFramework.Utils.TimeUtil;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MsgBean;
import com.dradatro.app.advancedA71021.bean.MsgListBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MyMsgParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 消息中心
 */
public class MsgActivity extends Activity {
	private String num = "0";// 0是所有消息，1是个人消息
	private TextView msgall;
	private TextView msgperson;
	private AppColorBean mAppColorBean;
	/**
	 * Closes the progress dialog whether or not a result arrived; a null result leaves the list as
	 * it was.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				MsgBean bean = (MsgBean) myBaseEntity;
				initGentieListView(bean);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	/**
	 * Assigned only inside isLogin(); getCommentData reads it, so isLogin must have run first.
	 * onResume always calls it before any tab can be tapped.
	 */
	private SharedPreferences sp;
	private MyProgressDialog myProgressDialog;
	private TextView titletv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!= null){
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		setContentView(R.layout.my_comment);
		
		myProgressDialog = new MyProgressDialog(this,getString(R.string.loading));
		
		initMainView();
	}
	@Override
	public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	private void initMainView() {
		LinearLayout liner_top = (LinearLayout) this.findViewById(R.id.top);
		// Needs Info.mLeftAppInfoList to be set; after recreation it is restored in onCreate
		// before this runs.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean(); //从全局变量中拿
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MsgActivity.this.finish();
			}
		});
		titletv = (TextView) findViewById(R.id.titlestr);
		titletv.setText("消息中心");
		LinearLayout ll = (LinearLayout) findViewById(R.id.my_comment_layout);
		ll.setVisibility(View.VISIBLE);
		msgall = (TextView) findViewById(R.id.my_comment_tx1);
		msgall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				num="0";
				getCommentData(num);

			}
		});
		msgperson = (TextView) findViewById(R.id.my_comment_tx2);
		msgperson.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				num="1";
				getCommentData(num);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		// Runs on every resume with the tab last chosen, so coming back from LoginActivity reloads
		// the same tab.
		if (isLogin()) { // 已经登录
			getCommentData(num); 
		} else { // 未登录
			showLoginTipDialog();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public boolean isLogin() {  //判断是否登陆
		// Opening the preferences here only prepares sp; the logged-in answer itself comes from
		// Info.islogin.
		sp = getSharedPreferences("person_info", Activity.MODE_PRIVATE);
		return Info.islogin;
	}

	private void getCommentData(String num) {
		// The selected tab is disabled and drawn white on button_ground, so tapping it again does
		// nothing; the other tab is re-enabled.
		if(num.equals("0")){
			msgall.setEnabled(false);
			msgall.setBackgroundResource(R.drawable.button_ground);
			msgall.setTextColor(Color.WHITE);
			msgperson.setEnabled(true);
			msgperson.setBackgroundResource(R.drawable.button);
			msgperson.setTextColor(Color.BLACK);
		}else{
			msgall.setEnabled(true);
			msgall.setBackgroundResource(R.drawable.button);
			msgall.setTextColor(Color.BLACK);
			msgperson.setEnabled(false);
			msgperson.setBackgroundResource(R.drawable.button_ground);
			msgperson.setTextColor(Color.WHITE);
		}
				
		// Falls back to an empty user id when none has been stored.
		String userId = sp.getString("userId", "");
		MyMsgParser comment = new MyMsgParser(getResources().getString(R.string.app_id),userId,num);
		
		NetTool.netWork(back, comment,
				myProgressDialog, MsgActivity.this);
	}

	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private List<MsgListBean> comments = null;

	/**
	 * 初始化消息列表
	 */
	private void initGentieListView(MsgBean entityComments) {
		comments = entityComments.getMsglistBean();
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}

		// The adapter is created only once the first non-null list arrives; after that, each new
		// response replaces comments and just triggers a refresh.
		if (mListAdapter == null && comments != null ) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated when there is no recycled view, and always for position 0;
			// other rows reuse convertView.
			if (null == convertView|| position == 0) {
				convertView = getLayoutInflater().inflate(
						R.layout.my_comm_list_item, null);
			}
			TextView authorView = (TextView) convertView.findViewById(R.id.comm_content);
			authorView.setText(comments.get(position).getContent()); 
		
			TextView commentTitle = (TextView) convertView.findViewById(R.id.comm_title);
			commentTitle.setText(comments.get(position).getTitle());
			TextView dateView = (TextView) convertView.findViewById(R.id.comm_date);
			// The message date is shown relative to now via TimeUtil.timeAgo.
			dateView.setText(TimeUtil.timeAgo(comments.get(position).getMsgDate()));

			return convertView;
		}
	}

	/**
	 * 显示登录的Dialog
	 */
	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MsgActivity.this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The login screen opens only if the user is still logged out when
								// the button is pressed.
								if (!isLogin()) {
									dialog.cancel();
									login();
								}
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// Declining to log in closes the message center, since its data
								// needs a user id.
								MsgActivity.this.finish();
							}
						}).show();

	}

	/**
	 * 进入登录界面
	 */
	private void login() {
		// After LoginActivity returns, onResume checks the login state again and loads the
		// messages.
		Intent i = new Intent(MsgActivity.this, LoginActivity.class);
		startActivity(i);
	}
}
