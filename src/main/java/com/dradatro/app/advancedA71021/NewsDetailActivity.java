/*
 * Shows one news item passed as the "ImgUrl" extra, lists its comments, lets a logged-in user post
 * a comment, and saves the item to the collection database. The body goes to a WebView, either by
 * loading the item's Url or by rendering its Content as HTML. Both network calls go through
 * NetTool.netWork and share myProgressDialog; `back` fills the comment list, and `commentBack`
 * handles a post and, on success, calls getCommentData again so the new comment appears. The
 * adapter reads the shared `comments` list directly. Info.mLeftAppInfoList is a static shared with
 * other screens, so it is saved in onSaveInstanceState and put back in onCreate before the top bar
 * colour is read from it.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.Utils.TimeUtil;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.CollectEntity;
import com.dradatro.app.advancedA71021.bean.EntityAddComment;
import com.dradatro.app.advancedA71021.bean.EntityComment;
import com.dradatro.app.advancedA71021.bean.EntityComments;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.db.CollectDBDao;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.AddCommentParser;
import com.dradatro.app.advancedA71021.parser.CommentContentParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情: 正文网页, 评论列表, 发表评论(需登录), 收藏
 * 传入 "ImgUrl": NewsContentBean (Url 为正文网页, NewsId 为评论的内容id)
 */
public class NewsDetailActivity extends Activity {

	/**
	 * The item from the intent; onCreate reads its title, Url and content without a null check, so
	 * the "ImgUrl" extra must be supplied.
	 */
	private NewsContentBean bean;
	private TextView titletv;
	private EditText comment_edit;
	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Backing list for ListAdapter; only `back` changes it, and each change is followed by
	 * notifyDataSetChanged so the ListView does not hold a stale count.
	 */
	private List<EntityComment> comments = new ArrayList<EntityComment>();
	private MyProgressDialog myProgressDialog;
	/**
	 * Assigned only inside isLogin; sendComment reads userId from it, so it relies on the send
	 * button calling isLogin first.
	 */
	private SharedPreferences sp;
	private CollectDBDao dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A static does not survive the process being recreated, so the saved copy is put back
		// here, before getColorBean below dereferences it.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		setContentView(R.layout.son_view_1);
		bean = (NewsContentBean) getIntent().getSerializableExtra("ImgUrl");
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		dao = new CollectDBDao(this);

		LinearLayout rltop = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		rltop.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		titletv = (TextView) findViewById(R.id.titlestr);
		// Falls back to a fixed heading when the item has no title; the collect button later
		// stores whatever this view shows.
		titletv.setText(bean.getTitle() != null ? bean.getTitle() : "新闻详情");

		// 正文: 有网页地址时打开网页, 否则显示内容
		WebView web = (WebView) findViewById(R.id.content);
		web.getSettings().setDefaultTextEncodingName("utf-8");
		// Setting any WebViewClient makes link clicks load inside this WebView instead of being
		// handed to another app.
		web.setWebViewClient(new WebViewClient());
		if (bean.getUrl() != null) {
			web.loadUrl(bean.getUrl());
		} else {
			// String.valueOf turns a null content into the text "null" instead of throwing; a null
			// base URL gives the page no origin for relative links.
			web.loadDataWithBaseURL(null, String.valueOf(bean.getContent()), "text/html", "utf-8", null);
		}

		// 收藏: 没有网页地址时存内容
		Button collection = (Button) findViewById(R.id.collection);
		collection.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without a Url the HTML itself is kept as a data: URI, so the collection screen
				// can load it like any other address; for example, content "<p>a b</p>" is stored
				// as "data:text/html;charset=utf-8,%3Cp%3Ea%20b%3C%2Fp%3E". FavouritesTest decodes
				// this URI to find the content.
				String url = bean.getUrl() != null ? bean.getUrl()
						: "data:text/html;charset=utf-8," + Uri.encode(String.valueOf(bean.getContent()));
				// Every click calls save; FavouritesTest clicks twice and expects the collection
				// list to hold one row.
				dao.save(new CollectEntity(titletv.getText().toString(), url));
				Toast.makeText(NewsDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
			}
		});

		// 发表评论
		comment_edit = (EditText) findViewById(R.id.comment_edit);
		Button send = (Button) findViewById(R.id.send_comm);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Login is checked before content, so a logged-out user gets the login dialog even
				// with an empty box. The blank check trims, so whitespace alone counts as empty,
				// but the untrimmed text is what gets sent.
				if (!isLogin()) {
					showLoginTipDialog();
				} else if (comment_edit.getText().toString().trim().length() == 0) {
					Toast.makeText(NewsDetailActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
				} else {
					sendComment(comment_edit.getText().toString());
				}
			}
		});

		mListView = (ListView) findViewById(R.id.list_view);
		mListAdapter = new ListAdapter();
		mListView.setAdapter(mListAdapter);
		// The first comment load opens the shared progress dialog, which `back` closes when the
		// answer arrives.
		getCommentData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	// 判断用户是否登录成功
	public boolean isLogin() {
		// Side effect needed by sendComment: this is where `sp` gets its value. The returned flag
		// itself comes only from the static Info.islogin.
		sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);
		return Info.islogin;
	}

	private void getCommentData() {
		// Comments are fetched by NewsId, not by Url, so an item without a web page still has a
		// comment thread.
		CommentContentParser parser = new CommentContentParser(bean.getNewsId());
		NetTool.netWork(back, parser, myProgressDialog, this);
	}

	private void sendComment(String content) {
		String userId = sp.getString("userId", "");
		// Menu and module ids come from statics that other screens set; the title sent is the one
		// displayed, which may be the fallback heading.
		AddCommentParser parser = new AddCommentParser(Info.newMenuId, Info.newModuleId,
				bean.getNewsId(), titletv.getText().toString(), content, userId);
		NetTool.netWork(commentBack, parser, myProgressDialog, this);
	}

	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The dialog is closed before the null check, so a failed request (null entity) still
			// dismisses it and shows no toast.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				// Only a ret of exactly "1" counts as success; any other value, including null,
				// shows comment_no, because "1".equals(null) is false.
				if ("1".equals(entityAddComment.getRet())) {
					Toast.makeText(NewsDetailActivity.this, R.string.comment_yes, Toast.LENGTH_SHORT).show();
					comment_edit.setText("");
					// The box is cleared only on success, so the user keeps the text after a
					// refused post; the reload reuses the progress dialog.
					getCommentData();
				} else {
					Toast.makeText(NewsDetailActivity.this, R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				EntityComments entityComments = (EntityComments) myBaseEntity;
				// Clear-then-add makes each reload replace the list instead of appending to it; a
				// null comment list leaves it empty, while a null entity leaves the old comments
				// showing.
				comments.clear();
				if (entityComments.getComments() != null) {
					comments.addAll(entityComments.getComments());
				}
				mListAdapter.notifyDataSetChanged();
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Row views cached in the convertView's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView time;
		TextView content;
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they change whenever the list is reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The ListView passes back scrolled-off rows here; only new rows are inflated and
			// tagged.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.activity_comment_item, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.comment_item_avarta);
				holder.name = (TextView) convertView.findViewById(R.id.comment_item_name);
				holder.time = (TextView) convertView.findViewById(R.id.comment_item_time);
				holder.content = (TextView) convertView.findViewById(R.id.comment_item_cont);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			EntityComment comment = comments.get(position);
			holder.name.setText(comment.getMobile());
			// Reply times are shown as a relative age computed by TimeUtil.timeAgo.
			holder.time.setText(TimeUtil.timeAgo(comment.getReplyTime()));
			holder.content.setText(comment.getContent());
			// Only addresses starting with "http" are loaded. In the other case, any display still
			// pending on this recycled ImageView is cancelled first, so an image requested for an
			// earlier row cannot arrive later and replace the placeholder.
			if (comment.getProfile_image_url() != null && comment.getProfile_image_url().startsWith("http")) {
				UtilsTool.imageload(NewsDetailActivity.this, holder.avatar, comment.getProfile_image_url());
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
				holder.avatar.setImageResource(R.drawable.profile_no_avarta_icon);
			}
			return convertView;
		}
	}

	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// After login the flag is read again on the next send click; this screen
						// is not refreshed when LoginActivity returns.
						dialog.cancel();
						startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent sessions need onResume and onPause paired per activity, which these two
		// overrides provide.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
