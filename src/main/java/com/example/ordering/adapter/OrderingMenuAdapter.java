/*
 * Lists ordering shops, each row showing a logo, name, region and an open or paused label, with
 * three tap targets. Each tap target is wired inside getView to a listener that captures that
 * row's OrderingShopBean. Every listener acts only when the shop's status is "1". The info text
 * and the row body both open OrderingMenuActivity with the bean, differing only in the "showId"
 * string. The phone text opens TelOrderingActivity with the shop's number.
 */
package com.example.ordering.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ordering.activity.OrderingMenuActivity;
import com.example.ordering.activity.TelOrderingActivity;
import com.example.ordering.bean.OrderingShopBean;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.List;

/**
 * desc: 点餐店铺的适配器
 */
public class OrderingMenuAdapter extends BaseAdapter {
    private List<OrderingShopBean> shopBeans;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Intents used by the info and phone listeners; each tap assigns a fresh Intent before
     * starting it, so these fields hold only the last one launched.
     */
    private Intent intent1, intent2;

    public OrderingMenuAdapter(Context context, List<OrderingShopBean> shopBeans) {
        this.shopBeans = shopBeans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopBeans.size();
    }

    @Override
    public OrderingShopBean getItem(int position) {
        return shopBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // Looks up the child views once per inflated row and caches them in the view's tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cater_list_item_moreshop,
                    null);
            holderView = new HolderView();
            holderView.layout = (LinearLayout) convertView.findViewById(R.id.ordershop_linearlayout1);
            holderView.iv = (ImageView) convertView
                    .findViewById(R.id.imageView_orderingmenu_icon);
            holderView.tv1 = (TextView) convertView
                    .findViewById(R.id.textView_shopname);
            holderView.tv2 = (TextView) convertView
                    .findViewById(R.id.textView_shopaddress);
            holderView.tv3 = (TextView) convertView
                    .findViewById(R.id.textView_state);
            holderView.tv4 = (TextView) convertView.findViewById(R.id.text_shopInfo);
            holderView.tv5 = (TextView) convertView.findViewById(R.id.text_telordering);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Final so the anonymous listeners below can capture this row's bean; the listeners are
        // set again on every call, replacing those left from the row's previous position.
        final OrderingShopBean info = shopBeans.get(position);
        UtilsTool.imageload_loadingpic(context, holderView.iv, info.getLogourl());
        holderView.tv1.setText(info.getName());
        // Joins city and county with no separator after the region label; for example, city "A"
        // and county "B" display as "地区:AB".
        holderView.tv2.setText("地区:" + info.getCity() + info.getCounty());
        // Only the exact string "1" counts as open, and any other status shows the paused label.
        // getStatus must not return null here, since equals is called on its result.
        if (info.getStatus().equals("1")) {
            holderView.tv3.setText("营业中");
            holderView.tv3.setTextColor(Color.RED);
        } else {
            holderView.tv3.setText("暂停营业");
            holderView.tv3.setTextColor(Color.RED);
        }
        //点击店铺详情
        holderView.tv4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the shop bean as a Serializable extra with showId
                // "StoreIntroductionaFragment"; that string is the only thing separating this
                // launch from the row-body tap below.
                if (info.getStatus().equals("1")) {
                    intent1 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("showId", "StoreIntroductionaFragment");
                    bundle.putSerializable("shopbean", info);
                    intent1.putExtras(bundle);
                    intent1.setClass(context, OrderingMenuActivity.class);
                    context.startActivity(intent1);
                }
            }
        });
        //  点击电话
        holderView.tv5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info.getStatus().equals("1")) {
                    String phone = info.getPhone();
                    // A zero-length phone shows a toast instead of opening the phone screen; the
                    // phone must not be null, since equalsIgnoreCase is called on it.
                    if (phone.equalsIgnoreCase("")) {
                        Toast.makeText(context, "抱歉，当前店铺没有电话", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        intent2 = new Intent();
                        intent2.setClass(context, TelOrderingActivity.class);
                        intent2.putExtra("phone", phone);
                        context.startActivity(intent2);
                    }
                }
            }
        });

        // A tap anywhere else on the row opens the same activity with the same bean, but with
        // showId "OrderingMenuFragment".
        holderView.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getStatus().equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("showId", "OrderingMenuFragment");
                    bundle.putSerializable("shopbean", info);
                    intent.putExtras(bundle);
                    intent.setClass(context, OrderingMenuActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class HolderView {
        LinearLayout layout;
        ImageView iv;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
    }
}
