/*
 * Extends ListView with a pull-to-refresh header at position 0 and a load-more footer at the end.
 * The header is a wrapper around a container whose layout height is the visible header height.
 * Drags at the top of the list grow it by 1/1.8 of the finger movement, and mScroller animates it
 * back in computeScroll. Header state NORMAL, READY or REFRESHING drives the arrow, progress bar
 * and hint. Releasing beyond the header content height calls onRefresh, and refreshing lasts until
 * stopRefresh. A footer click or a user scroll to the end calls onLoadMore, which lasts until
 * stopLoadMore; neither starts while the other runs.
 */
package com.dradatro.app.advancedA71021.define.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

/**
 * 下拉刷新、加载更多的列表
 * 刷新头是列表的第 0 项, 加载更多的底部是最后一项;
 * 下拉超过刷新头的高度松开时刷新, 点击底部或滚动到列表末尾时加载更多
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private final static int STATE_NORMAL = 0;
	private final static int STATE_READY = 1;
	private final static int STATE_REFRESHING = 2;

	private final static int SCROLL_DURATION = 400;
	private final static int ROTATE_DURATION = 180;
	// 手指移动距离与刷新头拉开高度的比例
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no previous touch position; it is reset on release so the next gesture starts
	 * fresh.
	 */
	private float mLastY = -1;
	/**
	 * Animates the header height: its y value is written directly as the height.
	 */
	private Scroller mScroller;
	private IXListViewListener mListViewListener;

	// 刷新头
	private LinearLayout mHeaderContainer;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgressBar;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * Taken from the layout params of the header content, so that layout needs a fixed pixel
	 * height. It is both the READY threshold and the rest height while refreshing.
	 */
	private int mHeaderViewHeight;
	private int mHeaderState = STATE_NORMAL;
	/**
	 * True from a refreshing release until stopRefresh.
	 */
	private boolean mPullRefreshing = false;
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;

	// 加载更多
	private View mFooterView;
	private View mFooterContent;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterHint;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/**
	 * Makes sure the footer is added only once.
	 */
	private boolean mIsFooterReady = false;
	/**
	 * onScroll loads more only while this is not idle, so scroll callbacks caused by layout alone
	 * do not trigger loading.
	 */
	private int mScrollState = SCROLL_STATE_IDLE;

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to its own scrolling; a later setOnScrollListener call would replace
		// this listener and end scroll-triggered loading.
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		// 刷新头: 外层高度随下拉变化, 内容贴底
		mHeaderContainer = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		LinearLayout headerView = new LinearLayout(context);
		// The container starts at height 0, so the header begins collapsed. setVisibleHeight casts
		// its params to LinearLayout.LayoutParams, which holds because its parent is this
		// LinearLayout.
		headerView.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderArrow = (ImageView) mHeaderContainer.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_time);
		mHeaderViewHeight = mHeaderContainer.findViewById(R.id.xlistview_header_content)
				.getLayoutParams().height;
		// Added during construction and not selectable, so it takes position 0 ahead of any header
		// added later.
		addHeaderView(headerView, null, false);

		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_DURATION);
		// fillAfter keeps the arrow turned after each rotation ends.
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_DURATION);
		mRotateDownAnim.setFillAfter(true);

		// 加载更多的底部, 在 setAdapter 时加入, 保证在最后
		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		// Hidden until setPullLoadEnable(true).
		mFooterContent.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			// Added on the first call only, before super.setAdapter receives the adapter.
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 打开或关闭加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Enabling clears any loading state and shows the hint; disabling only hides the content,
		// so the footer row stays in the list.
		if (enable) {
			mPullLoading = false;
			setFooterLoading(false);
			mFooterContent.setVisibility(View.VISIBLE);
			mFooterView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 刷新结束, 收起刷新头
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			// The flag is cleared before resetHeaderHeight so the header collapses to 0 instead of
			// resting at its full height.
			mPullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterLoading(false);
		}
	}

	/**
	 * 设置刷新头上显示的上次更新时间
	 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void startLoadMore() {
		// Ignored while disabled, already loading or refreshing.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		setFooterLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setFooterLoading(boolean loading) {
		// INVISIBLE rather than GONE keeps the footer's size unchanged when the two views swap.
		mFooterProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
		mFooterHint.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
	}

	private int getVisibleHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		// Negative heights from dragging upward are held at 0.
		lp.height = Math.max(height, 0);
		mHeaderContainer.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		// Returning on an unchanged state keeps the arrow animation from restarting on every move.
		if (state == mHeaderState) {
			return;
		}
		if (state == STATE_REFRESHING) {
			mHeaderArrow.clearAnimation();
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			if (state == STATE_READY) {
				mHeaderArrow.startAnimation(mRotateUpAnim);
				mHeaderHint.setText(R.string.xlistview_header_hint_ready);
			} else {
				// The arrow turns back only when leaving READY; otherwise any leftover rotation is
				// cleared.
				if (mHeaderState == STATE_READY) {
					mHeaderArrow.startAnimation(mRotateDownAnim);
				} else {
					mHeaderArrow.clearAnimation();
				}
				mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			}
		}
		mHeaderState = state;
	}

	private void updateHeaderHeight(float delta) {
		// The delta is already scaled by OFFSET_RADIO. The state follows the threshold only while
		// not refreshing, so a refreshing header keeps its spinner.
		setVisibleHeight((int) delta + getVisibleHeight());
		if (!mPullRefreshing) {
			setHeaderState(getVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list pinned at the top so the growing header stays in view.
		setSelection(0);
	}

	/**
	 * 松手后刷新头回弹: 刷新中停在刷新头高度, 否则收起
	 */
	private void resetHeaderHeight() {
		int height = getVisibleHeight();
		// Nothing to animate when the header is collapsed, or when it is refreshing and already at
		// or below the rest height.
		if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
			return;
		}
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		// Example with a 60 px header pulled to 150: while refreshing it animates from 150 to 60
		// over 400 ms, otherwise from 150 to 0.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A gesture that arrives without a DOWN still gets a start position.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Acts only at the top, and only when the header is already open or the finger moves
			// down; e.g. a 90 px move opens 50 px of header.
			if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉, 拉开刷新头
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Covers UP, CANCEL and any other action.
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A release past the threshold starts a refresh; the header switches to REFRESHING
				// before onRefresh is called.
				if (!mPullRefreshing && !mPullLoading && getVisibleHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderState(STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				// While refreshing this settles at the header height, otherwise it collapses.
				resetHeaderHeight();
			}
			break;
		}
		// The list still handles every event itself, so it scrolls as well.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Writes each animated height until the Scroller finishes.
			setVisibleHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// 用户滚动到末尾(底部可见)时加载更多
		int items = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		// Only adapter items count, so a list with no data never loads more; e.g. 13 in total with
		// one header and one footer gives 11. The last visible position reaching the total means
		// the footer is on screen.
		if (mScrollState != SCROLL_STATE_IDLE && items > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
	}
}
