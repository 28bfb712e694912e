/* Stand-in for the gxj.zlin base list adapter: installs itself on the given list or grid, holds its
 * rows (setDatas/getDatas) and leaves each row's view to getExView. */
package gxj.zlin.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RootApdater<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	private List<T> datas = new ArrayList<T>();

	public RootApdater(Context context, AbsListView listview) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		listview.setAdapter(this);
	}

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getExView(position, convertView, parent);
	}
}
