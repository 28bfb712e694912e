/*
 * Shows a client adapter as a grid of equal-width columns inside one XListView, which supplies
 * pull-to-refresh and load-more. RowAdapter turns every mColumnNumber consecutive items into one
 * horizontal row and fills a short last row with blank cells. mObserver forwards the client's
 * data-set changes to RowAdapter. Refresh, load-more and scroll calls go to the inner list. A cell
 * click reports the item's position counted after all list headers.
 */
package com.dradatro.app.advancedA71021.libs;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.define.view.XListView;

/**
 * 多列(瀑布流)的下拉刷新、加载更多列表
 * 内部是一个 XListView, 每行放 plaColumnNumber 个单元格;
 * 位置 0 是刷新头, 其后是 addHeaderView 加入的头部, 再后是适配器的各项
 */
public class PbXListView extends PLA_AdapterView<ListAdapter> {

	private static final int DEFAULT_COLUMN_NUMBER = 2;
	// 单元格间距(dp)
	private static final int CELL_MARGIN = 3;

	private XListView mListView;
	private int mColumnNumber;
	/**
	 * Applied to all four sides of every cell, so neighbouring cells are two margins apart.
	 */
	private int mCellMargin;
	private ListAdapter mAdapter;
	private RowAdapter mRowAdapter = new RowAdapter();

	private DataSetObserver mObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			mRowAdapter.notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			mRowAdapter.notifyDataSetInvalidated();
		}
	};

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener extends XListView.IXListViewListener {
	}

	public PbXListView(Context context) {
		this(context, null);
	}

	public PbXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
		// At least one column, since getCount divides by this.
		mColumnNumber = Math.max(1, a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber,
				DEFAULT_COLUMN_NUMBER));
		a.recycle();
		mCellMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_MARGIN,
				getResources().getDisplayMetrics());

		mListView = new XListView(context);
		mListView.setDivider(null);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unhooked so its changes no longer refresh the rows.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		// The same RowAdapter is set each time; XListView adds its footer only on the first call.
		mListView.setAdapter(mRowAdapter);
	}

	public void addHeaderView(View v) {
		mListView.addHeaderView(v);
	}

	public void setPullLoadEnable(boolean enable) {
		mListView.setPullLoadEnable(enable);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListView.setXListViewListener(l);
	}

	public void stopRefresh() {
		mListView.stopRefresh();
	}

	public void stopLoadMore() {
		mListView.stopLoadMore();
	}

	public void setRefreshTime(String time) {
		mListView.setRefreshTime(time);
	}

	/**
	 * 滚到顶部(View.FOCUS_UP)或底部(View.FOCUS_DOWN)
	 */
	public void fullScroll(int direction) {
		if (direction == View.FOCUS_UP) {
			mListView.setSelection(0);
		} else if (direction == View.FOCUS_DOWN) {
			// getCount includes the headers and footer, so once an adapter is set the last
			// position is the footer.
			mListView.setSelection(mListView.getCount() - 1);
		}
	}

	/**
	 * 把适配器的各项按列数分行, 每行是一个横向 LinearLayout
	 */
	private class RowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Rounds up: 7 items in 2 columns make 4 rows.
			return mAdapter == null ? 0 : (mAdapter.getCount() + mColumnNumber - 1) / mColumnNumber;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 行本身不可点, 点击由各单元格处理
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// ListView never selects or clicks rows; only the cells' own listeners react.
			return false;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout rowView;
			if (convertView instanceof LinearLayout) {
				rowView = (LinearLayout) convertView;
			} else {
				rowView = new LinearLayout(getContext());
				rowView.setOrientation(LinearLayout.HORIZONTAL);
			}
			int count = mAdapter.getCount();
			for (int column = 0; column < mColumnNumber; column++) {
				// Row 3, column 1 with 2 columns is item 7.
				final int index = row * mColumnNumber + column;
				View old = column < rowView.getChildCount() ? rowView.getChildAt(column) : null;
				View cell;
				if (index < count) {
					// The view already in that column is offered for reuse, unless it is a blank
					// placeholder that the client adapter never made.
					cell = mAdapter.getView(index, old instanceof EmptyCell ? null : old, rowView);
					cell.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Offset by every list header, the refresh header included.
							performItemClick(v, mListView.getHeaderViewsCount() + index,
									mAdapter.getItemId(index));
						}
					});
				} else {
					// 最后一行不满时用空白占位, 保持列宽
					cell = old instanceof EmptyCell ? old : new EmptyCell(getContext());
				}
				// Only a new view is swapped in; a reused one keeps its place and params.
				if (cell != old) {
					if (old != null) {
						rowView.removeViewAt(column);
					}
					// Width 0 with weight 1 splits the row evenly between the columns.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
					lp.setMargins(mCellMargin, mCellMargin, mCellMargin, mCellMargin);
					rowView.addView(cell, column, lp);
				}
			}
			return rowView;
		}
	}

	/**
	 * Marks placeholder cells so they are reused as blanks and never handed to the client adapter.
	 */
	private static class EmptyCell extends View {
		public EmptyCell(Context context) {
			super(context);
		}
	}
}
