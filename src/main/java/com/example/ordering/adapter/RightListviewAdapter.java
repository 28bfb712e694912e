/*
 * Fills the dish list for a category, showing each OrderingMenuOneBean's image, name and price,
 * plus a cart button. The cart button's background shows whether the dish is already stored
 * locally. getView queries OrderingdbDao with the dish id and shop id every time it draws a row,
 * so the cart icon follows the database after any notifyDataSetChanged.
 */
package com.example.ordering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ordering.bean.OrderingMenuOneBean;
import com.example.ordering.db.OrderingdbDao;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

public class RightListviewAdapter extends BaseAdapter {
    private List<OrderingMenuOneBean> info;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Reassigned to a new OrderingdbDao each time getView draws a row; ison holds the result of
     * the most recent lookup.
     */
    private OrderingdbDao db;
    private boolean ison;
    private int Num = 1;

    public RightListviewAdapter(Context context, List<OrderingMenuOneBean> info) {
        this.info = info;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public OrderingMenuOneBean getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     *填充右边listview的item的数据
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cater_item_menu_rightlist,
                    null);
            holderView = new HolderView();
            holderView.icon = (ImageView) convertView
                    .findViewById(R.id.imageView_rightlist_icon);
            holderView.foodNmae = (TextView) convertView
                    .findViewById(R.id.textView_rightlist_shopname);
            holderView.unitPrice = (TextView) convertView
                    .findViewById(R.id.textView_rightlist_unitprice);
            holderView.imageButton = (ImageView) convertView
                    .findViewById(R.id.imageButton_shopping_cart);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        OrderingMenuOneBean menuOneBean = info.get(position);
        UtilsTool.imageload(context, holderView.icon, menuOneBean.getImage());
        holderView.foodNmae.setText(menuOneBean.getName());
        // The price text is set exactly as the bean returns it, with no formatting added here.
        holderView.unitPrice.setText(menuOneBean.getPrice());

        // The lookup runs on every getView call, including for recycled rows, so the cart icon is
        // recomputed rather than cached in the holder.
        db = new OrderingdbDao(context);
        ison = db.find(menuOneBean.getId(), menuOneBean.getShopId());
        // A dish found for this shop shows cater_carup, otherwise cater_carin. Both branches set a
        // background, so a recycled row does not keep the previous row's icon.
        if (ison == true) {
            holderView.imageButton
                    .setBackgroundResource(R.drawable.cater_carup);
        } else {
            holderView.imageButton.setBackgroundResource(R.drawable.cater_carin);
        }
        return convertView;
    }

    class HolderView {
        ImageView icon;
        TextView foodNmae;
        TextView unitPrice;
        ImageView imageButton;
    }

}
