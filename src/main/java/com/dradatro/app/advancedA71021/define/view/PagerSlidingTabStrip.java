/*
 * Horizontally scrolling row of text tabs bound to a ViewPager. setViewPager installs an internal
 * PageListener on the pager and builds one tab per adapter page, and clicking a tab sets the
 * pager's current item. While the pager scrolls, the listener records the current page and its
 * offset and scrolls the strip so the current tab sits scrollOffset from the left edge. It also
 * invalidates the view so onDraw slides the indicator between tabs. The pager's own listener slot
 * is taken, so callers must register through setOnPageChangeListener, which receives all three
 * callbacks, or setMyPageChangeListener, which receives only page selection.
 */
package com.dradatro.app.advancedA71021.define.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

/**
 * 与 ViewPager 绑定的可滑动标签栏
 * 标签文字取自 ViewPager 适配器的 getPageTitle, 点击标签切换页面, 当前页下方画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * 页面切换的回调
	 */
	public interface MyPageChangeListener {
		void onPageSelected(int position);
	}

	/**
	 * A single listener instance is installed on the pager and forwards to the two optional
	 * listeners below.
	 */
	private final PageListener pageListener = new PageListener();
	private ViewPager.OnPageChangeListener delegatePageListener;
	private MyPageChangeListener myPageChangeListener;

	private LinearLayout tabsContainer;
	private LinearLayout.LayoutParams defaultTabLayoutParams;
	private LinearLayout.LayoutParams expandedTabLayoutParams;
	private ViewPager pager;

	/**
	 * Page count at the last rebuild. Drawing and scrolling use it rather than the adapter's live
	 * count.
	 */
	private int tabCount;
	private int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition to the next page during a swipe.
	 */
	private float currentPositionOffset = 0f;
	/**
	 * Last value passed to scrollTo, so repeated scroll callbacks with the same target do not
	 * scroll again.
	 */
	private int lastScrollX = 0;

	private Paint rectPaint;
	private Paint dividerPaint;

	/**
	 * Colours are ARGB. 0x1A alpha gives faint lines.
	 */
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private boolean shouldExpand = false;
	private boolean textAllCaps = true;
	/**
	 * The sizes below start as dp (tabTextSize as sp) and are turned into pixels in the
	 * constructor.
	 */
	private int scrollOffset = 52;
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int dividerPadding = 12;
	private int tabPadding = 24;
	private int dividerWidth = 1;
	private int tabTextSize = 14;
	private int tabTextColor = 0xFF666666;
	/**
	 * 0 means tabs get no background resource.
	 */
	private int tabBackgroundResId = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Makes the tab row fill the width when the tabs are narrower, which lets the expanded
		// weights share the full width.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default. Without this the indicator, underline and dividers
		// would not appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		// 尺寸默认值由 dp/sp 换算成像素
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For example, on a density of 2.0, 52 dp becomes 104 px.
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
		underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
		dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
		dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
		// The sp unit also applies the user's font scale.
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

		// XML attributes override the converted defaults, and dimension attributes arrive already
		// in pixels. tabTextSize, tabTextColor and dividerWidth are not read here and keep their
		// defaults.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_indicatorColor, indicatorColor);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_underlineColor, underlineColor);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_dividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_indicatorHeight,
				indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_underlineHeight,
				underlineHeight);
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_dividerPadding,
				dividerPadding);
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_tabPaddingLeftRight,
				tabPadding);
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_scrollOffset,
				scrollOffset);
		tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_tabBackground,
				tabBackgroundResId);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_shouldExpand, shouldExpand);
		textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_textAllCaps, textAllCaps);
		// A TypedArray must be recycled after use.
		a.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		// The stroke width is fixed here, so dividerWidth changes after construction have no
		// effect.
		dividerPaint.setStrokeWidth(dividerWidth);

		defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		// Width 0 with weight 1 gives each tab an equal share of the row when shouldExpand is
		// true.
		expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
	}

	/**
	 * 绑定 ViewPager, 按其适配器生成标签
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any listener previously set on the pager. This must be called after the pager's
		// adapter is set, or no tabs are built.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setMyPageChangeListener(MyPageChangeListener listener) {
		this.myPageChangeListener = listener;
	}

	/**
	 * 适配器的页面变化后重建标签
	 */
	public void notifyDataSetChanged() {
		// Silently does nothing until a pager with an adapter is bound.
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		PagerAdapter adapter = pager.getAdapter();
		// Old tabs are removed first so a rebuild does not duplicate them.
		tabsContainer.removeAllViews();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// A page with no title gets an empty tab.
			addTextTab(i, title == null ? "" : title.toString());
		}
		// Clamps into the tab range: current item 5 with 3 tabs gives 2, and no tabs gives 0.
		currentPosition = Math.min(pager.getCurrentItem(), Math.max(tabCount - 1, 0));
		currentPositionOffset = 0f;
		// Tab positions are 0 until layout, so scrolling to the current tab is posted to run after
		// the layout pass.
		post(new Runnable() {

			@Override
			public void run() {
				if (pager != null && pager.getCurrentItem() < tabCount) {
					currentPosition = pager.getCurrentItem();
					scrollToChild(currentPosition, 0);
				}
			}
		});
		invalidate();
	}

	private void addTextTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		// toUpperCase uses the default locale.
		tab.setText(textAllCaps ? title.toUpperCase() : title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		// Pixel unit, because tabTextSize was already converted from sp.
		tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		tab.setTextColor(tabTextColor);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		if (tabBackgroundResId != 0) {
			tab.setBackgroundResource(tabBackgroundResId);
		}
		tab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The final position captured at creation selects this tab's page.
				pager.setCurrentItem(position);
			}
		});
		// Inserting at index position keeps tab order equal to page order.
		tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams
				: defaultTabLayoutParams);
	}

	private void scrollToChild(int position, int offset) {
		// Nothing to scroll before tabs exist or for an index past the last tab.
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		// The target is the tab's left edge plus the swipe progress in pixels.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The scrollOffset margin is skipped only for the first tab at rest. For example, tab left
		// 300 with offset 0 and scrollOffset 104 scrolls to 196, while the first tab scrolls to 0.
		// HorizontalScrollView.scrollTo clamps to the content range.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing to draw in the layout editor, with no tabs, or before the current tab exists.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		final int height = getHeight();

		// 当前页的指示条, 滑动时在两个标签之间过渡
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Interpolates toward the next tab. With offset 0.25, the current tab at 0 to 100 and the
		// next at 100 to 220, the bar spans 25 to 130.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// 底线
		rectPaint.setColor(underlineColor);
		// The underline spans the whole tab row, not just the visible part.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 标签间的分隔线
		dividerPaint.setColor(dividerColor);
		// Draws tabCount - 1 dividers at the right edge of each tab but the last, inset by
		// dividerPadding at top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding,
					dividerPaint);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Ignores scroll events for pages whose tabs are not built yet.
			if (position < tabsContainer.getChildCount()) {
				currentPosition = position;
				currentPositionOffset = positionOffset;
				// The pixel offset is progress times the current tab's width: 0.5 on a 200 px tab
				// gives 100.
				scrollToChild(position,
						(int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
				invalidate();
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling stops, the strip snaps to the settled page with no offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
			if (myPageChangeListener != null) {
				myPageChangeListener.onPageSelected(position);
			}
		}
	}
}
