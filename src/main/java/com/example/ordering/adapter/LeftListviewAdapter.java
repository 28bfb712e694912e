/*
 * Feeds a ListView of menu categories from a list of OrderingMenuBean, showing each category's
 * name and highlighting one selected row. The selection lives in a static field, so changeSelected
 * on any instance changes which position every instance highlights. getView reads that field on
 * each redraw to choose the highlighted style (black text) or the normal style (white text).
 */
package com.example.ordering.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ordering.bean.OrderingMenuBean;
import com.dradatro.app.advancedA71021.R;

import java.util.List;

public class LeftListviewAdapter extends BaseAdapter {
    /**
     * Position of the highlighted row. It is shared by every instance because it is static, and -1
     * matches no position, so nothing is highlighted until changeSelected is called.
     */
    public static int selectedId = -1;
    protected List<OrderingMenuBean> info;
    private Context context;
    private LayoutInflater inflater;

    public LeftListviewAdapter(Context context, List<OrderingMenuBean> info) {
        this.info = info;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public OrderingMenuBean getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<OrderingMenuBean> getinfo() {
        return info;
    }

    /**
     * Replaces the backing list and asks the ListView to redraw all rows from it.
     */
    public void setList(List<OrderingMenuBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    /**
     * Redraws only when the position actually changes. For example, with selectedId 2, a call with
     * 2 does nothing, while a call with 4 moves the highlight and refreshes the list.
     */
    public void changeSelected(int positon) {
        if (positon != selectedId) {
            selectedId = positon;
            notifyDataSetChanged();
        }
    }

    /**
     * 填充左边listview的item数据
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cater_item_menu_leftlist,
                    null);
            holderView = new HolderView();
            holderView.shopName = (TextView) convertView
                    .findViewById(R.id.textView_leftlist_shopname);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Both branches set a background and a text colour, because a recycled view still carries
        // the style of the row it last showed.
        if (selectedId == position) {
            holderView.shopName
                    .setBackgroundResource(R.drawable.cater_buttonbackground1);
            holderView.shopName.setTextColor(Color.BLACK);
        } else {
            holderView.shopName
                    .setBackgroundResource(R.drawable.cater_buttonbackground);
            holderView.shopName.setTextColor(Color.WHITE);
        }
        OrderingMenuBean menuBean = info.get(position);
        holderView.shopName.setText(menuBean.getClassName());

        return convertView;
    }

    class HolderView {
        TextView shopName;
    }

}
