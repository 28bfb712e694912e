/*
 * Draws a vertical picker of adapter strings. The current item sits in the centre row in bold
 * black, its neighbours are grey, and two lines frame the centre row. Finger drags, Scroller
 * flings and the snap-back all feed pixel deltas into doScroll. doScroll adds them to
 * scrollingOffset and moves currentItem each time the offset passes half a row. On release,
 * onTouchEvent starts either a fling or justify, and computeScroll replays the Scroller position
 * as deltas until it stops. Listeners are told of every change of currentItem.
 */
package com.dradatro.app.advancedA71021.define.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * 显示 visibleItems 行, 中间一行是当前项; 上下拖动或甩动切换, 松手后对齐到最近的一项
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	// 行高和字号(dp/sp)
	private static final int ITEM_HEIGHT = 36;
	private static final int TEXT_SIZE = 18;
	/**
	 * Minimum content width in dp; onMeasure widens it to fit the widest item text.
	 */
	private static final int MIN_WIDTH = 80;

	/**
	 * onDraw asks for indices below 0 and past the end and skips null results, so getItem is
	 * expected to return null for those.
	 */
	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	// 拖动中当前项相对中间行的偏移(像素, 向下为正)
	private int scrollingOffset = 0;

	/**
	 * Listeners are called in the order they were added; one added twice is called twice.
	 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint;
	private Paint valuePaint;
	private Paint linePaint;
	/**
	 * Fallback row height in pixels before layout, and the row height onMeasure uses for the
	 * preferred height.
	 */
	private int defaultItemHeight;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * Pixels per second, matching the velocity computed over 1000 ms on release.
	 */
	private int minFlingVelocity;
	/**
	 * Only the whole-pixel delta is added here, so a fractional remainder carries into the next
	 * move: three moves of 0.4 px give deltas 0, 0 and 1.
	 */
	private float lastTouchY;
	/**
	 * Last Scroller y already passed to doScroll; it is reset to 0 before each fling or snap
	 * because both start the Scroller at y 0.
	 */
	private int lastScrollY;
	/**
	 * True from the start of a fling until justify; computeScroll snaps to a row after the
	 * Scroller stops only while this is set.
	 */
	private boolean flinging = false;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
				getResources().getDisplayMetrics());
		defaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT,
				getResources().getDisplayMetrics());

		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(0xFF888888);

		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(0xFF000000);
		valuePaint.setFakeBoldText(true);

		linePaint = new Paint();
		linePaint.setColor(0xFFB0B0B0);
		linePaint.setStrokeWidth(2);

		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public ArrayWheelAdapter<?> getAdapter() {
		return adapter;
	}

	/**
	 * 设置数据, 当前项超出范围时移到最后一项
	 */
	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// Stops a running animation so computeScroll does not apply old deltas to the new data.
		scroller.forceFinished(true);
		flinging = false;
		scrollingOffset = 0;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Clamps without notifying listeners; with an empty or null adapter currentItem becomes 0.
		if (currentItem >= count) {
			currentItem = Math.max(count - 1, 0);
		}
		// Layout is redone because the measured width depends on the item texts.
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no items there is no valid index, since changeCurrentItem would clamp to -1.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		scroller.forceFinished(true);
		flinging = false;
		scrollingOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void changeCurrentItem(int index) {
		// Clamps into the data range, e.g. with 10 items 15 becomes 9 and -3 becomes 0; callers
		// make sure there is at least one item.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	private int getItemHeight() {
		// Rows split the content height by integer division, e.g. 252 px over 5 rows gives 50 px
		// rows; before layout the height is 0 and the default is used.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (height > 0 && visibleItems > 0) {
			return height / visibleItems;
		}
		return defaultItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is the largest of the minimum and each item's width in the bold paint, plus
		// padding; height is visibleItems default rows plus padding; both are then fitted to the
		// parent's spec.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_WIDTH,
				getResources().getDisplayMetrics());
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String text = adapter.getItem(i);
				if (text != null) {
					width = Math.max(width, (int) valuePaint.measureText(text));
				}
			}
		}
		width += getPaddingLeft() + getPaddingRight();
		int height = defaultItemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

		if (adapter != null) {
			// One extra row is drawn on each side so rows sliding in during a drag show up: 5
			// visible items draw offsets -3 to 3.
			int half = visibleItems / 2 + 1;
			for (int i = -half; i <= half; i++) {
				String text = adapter.getItem(currentItem + i);
				if (text == null) {
					continue;
				}
				Paint paint = i == 0 ? valuePaint : itemPaint;
				float y = centerY + i * itemHeight + scrollingOffset;
				// Ascent is negative, so subtracting half of descent plus ascent centres the
				// glyphs vertically on y.
				canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
			}
		}

		// 中间选中行的上下边线
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		// The event is recorded before the switch so the release velocity includes the final
		// point.
		velocityTracker.addMovement(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			flinging = false;
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				lastTouchY += delta;
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			lastScrollY = 0;
			if (Math.abs(velocityY) > minFlingVelocity) {
				flinging = true;
				// The Scroller starts at 0 with near-unbounded limits; doScroll clamps at the
				// first and last item, and its edge result ends the fling.
				scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
			} else {
				justify();
			}
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * 滚动 delta 像素, 超过半行时切换当前项
	 *
	 * @return 是否已到第一项或最后一项的尽头
	 */
	private boolean doScroll(int delta) {
		// Example with 50 px rows, currentItem 3 and offset 0: a delta of +30 gives offset 30,
		// count round(0.6) = 1, pos 2 and offset -20. Item 2 becomes current and sits 20 px above
		// the centre. A positive offset (drag down) moves toward lower indices.
		int itemHeight = getItemHeight();
		int max = adapter.getItemsCount() - 1;
		scrollingOffset += delta;

		int count = Math.round((float) scrollingOffset / itemHeight);
		int pos = currentItem - count;
		// At an end, count is cut to the rows that exist, so the offset keeps the overshoot:
		// currentItem 0 with offset 40 keeps 40, which the limit below cuts to 25.
		if (pos < 0) {
			pos = 0;
			count = currentItem;
		} else if (pos > max) {
			pos = max;
			count = currentItem - max;
		}
		// Leaves the offset within about half a row of the centre.
		scrollingOffset -= count * itemHeight;

		// 到头时最多拉出半行
		boolean edge = false;
		int limit = itemHeight / 2;
		if (pos == 0 && scrollingOffset > limit) {
			scrollingOffset = limit;
			edge = true;
		} else if (pos == max && scrollingOffset < -limit) {
			scrollingOffset = -limit;
			edge = true;
		}
		changeCurrentItem(pos);
		invalidate();
		// computeScroll uses this to stop a fling at either end.
		return edge;
	}

	/**
	 * 回弹到当前项居中
	 */
	private void justify() {
		// Clearing flinging first keeps computeScroll from calling justify again when this snap
		// ends.
		flinging = false;
		lastScrollY = 0;
		if (scrollingOffset != 0) {
			// Animates y from 0 to -scrollingOffset over 300 ms; computeScroll feeds the steps to
			// doScroll, so an offset of 20 is undone by deltas summing to -20.
			scroller.startScroll(0, 0, 0, -scrollingOffset, 300);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (adapter != null && scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			// A fling that reaches an end is stopped. The next computeScroll then takes the else
			// branch with flinging still set and snaps back the overshoot.
			if (delta != 0 && doScroll(delta) && flinging) {
				scroller.forceFinished(true);
			}
			postInvalidate();
		} else if (flinging) {
			// A finished fling, whether it ran out or hit an end, settles on the nearest row.
			justify();
		}
	}
}
