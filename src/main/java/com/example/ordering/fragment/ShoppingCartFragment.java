/*
 * Shows the cart rows stored in the local database as a list, lets the user change quantities and
 * delete selected rows, and opens order submission for eating in the shop or outside. onCreateView
 * loads `data` through `OrderingdbDao.findall()`, and the inner adapter draws each row from it.
 * The plus and minus buttons write the new quantity to both the bean and the database. One shared
 * click listener handles the two submit buttons and a two-step delete. The first delete icon sets
 * `visflag` so checkboxes appear, item clicks collect ids in `selectIds`, and the second icon
 * deletes those rows and reloads the list.
 */
package com.example.ordering.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ordering.activity.SubmitOrderActivity;
import com.example.ordering.bean.OrderingMenuOneBean;
import com.example.ordering.db.OrderingdbDao;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.tool.UtilsTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
@SuppressLint("ValidFragment")
public class ShoppingCartFragment extends Fragment {

    /**
     * Bar holding the delete icons; it is hidden whenever the loaded cart has no rows, both on
     * creation and after a delete.
     */
    private LinearLayout layout;
    private ListView listView;
    private List<OrderingMenuOneBean> data;
    /**
     * True only while selection mode is on; getView reads it to show or hide each row's checkbox,
     * and item clicks are ignored while it is false.
     */
    private boolean visflag = false;
    private ImageView imageView;
    /**
     * Confirm-delete icon, shown only in selection mode; it swaps visibility with `imageView`, the
     * icon that starts selection mode.
     */
    private ImageView detela1;
    private ShoppingCartAdapter adapter;
    private LayoutInflater layoutInflater;
    private OrderingdbDao dbDao;
    /**
     * Scratch quantity shared by both quantity listeners; each click re-reads it from the bean
     * before changing it, so no value carries over between clicks.
     */
    private int num;
    private TextView eat_in_shop, eat_in_outside;
    /**
     * Ids of checked rows; it stays null until the first item click creates it, so every reader
     * checks for null before use.
     */
    private List<String> selectIds;

    /**
     * Root view kept so onDestroyView can detach it from its parent.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cater_fragment_shopping_car, container, false);
        layout = (LinearLayout) view.findViewById(R.id.eat_detele_layout);
        eat_in_shop = (TextView) view.findViewById(R.id.eat_in_shop);
        eat_in_outside = (TextView) view.findViewById(R.id.eat_in_outside);
        imageView = (ImageView) view.findViewById(R.id.eat_detele);
        detela1 = (ImageView) view.findViewById(R.id.eat_detele1);
        // All four buttons share listener `l`, which picks the action by the clicked view's id.
        eat_in_shop.setOnClickListener(l);
        eat_in_outside.setOnClickListener(l);
        imageView.setOnClickListener(l);
        detela1.setOnClickListener(l);
        listView = (ListView) view.findViewById(R.id.listView_fragment_shopping_cart);
        dbDao = new OrderingdbDao(getActivity());
        // The list is read from the database only here and again after a delete; quantity changes
        // edit these same bean objects in place.
        data = dbDao.findall();
        if (data.size() == 0) {
            layout.setVisibility(View.GONE);
        }
        layoutInflater = LayoutInflater.from(getActivity());
        adapter = new ShoppingCartAdapter();
        listView.setAdapter(adapter);
        // Item clicks only toggle selection while `visflag` is true.
        listView.setOnItemClickListener(clickListener);
        return view;
    }

    // 删除View
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the root from its parent once the fragment's view is destroyed.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
    }

    /**
     * Per-row cache of child views, stored as the row's tag so recycled rows skip findViewById.
     */
    class HolderView {
        ImageView iv;
        TextView tv1, tv2, tv3;
        ImageView im4, im5;
        CheckBox radioButton;
    }

    /**
     * Reads the fragment fields `data`, `visflag` and `selectIds` directly, so changing a field
     * and then calling a notify method redraws the list.
     */
    private class ShoppingCartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public OrderingMenuOneBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; item clicks look the bean up again through
            // getItem(position).
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView = null;
            // A row is inflated only when no recycled view is offered; otherwise its HolderView
            // comes back from the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.cater_item_fragment_shopping_car, null);
                holderView = new HolderView();
                holderView.iv = (ImageView) convertView.findViewById(R.id.imageView_shopping_cart_icon);
                holderView.tv1 = (TextView) convertView.findViewById(R.id.textview_shopping_cart_name);
                holderView.tv2 = (TextView) convertView.findViewById(R.id.textView_shopping_cart_unitprice);
                holderView.tv3 = (TextView) convertView.findViewById(R.id.shopping_cart_num);
                holderView.im4 = (ImageView) convertView.findViewById(R.id.imageView_shopping_cart_sub);
                holderView.im5 = (ImageView) convertView.findViewById(R.id.imageView_shopping_cart_add);

                holderView.radioButton = (CheckBox) convertView.findViewById(R.id.radioButton1);

                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            // Declared final so the listeners below can capture it; new listeners are attached on
            // every bind, so a recycled row acts on its current item.
            final OrderingMenuOneBean menuOneBean = data.get(position);
            UtilsTool.imageload_loadingpic(getActivity(), holderView.iv, menuOneBean.getImage());
            holderView.tv1.setText(menuOneBean.getName());
            holderView.tv2.setText(menuOneBean.getPrice());
            holderView.tv3.setText(menuOneBean.getNum() + "");

            // Minus stops at 1: a quantity of 2 becomes 1 and is saved, while at 1 the click does
            // nothing, so this button never reaches zero.
            holderView.im4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    num = menuOneBean.getNum();
                    if (num > 1) {
                        num--;
                        menuOneBean.setNum(num);
                        // The same value goes to the bean and the database, so the list stays in
                        // step with storage without a reload.
                        dbDao.savenum(menuOneBean.getId(), num);
                        notifyDataSetChanged();
                    }
                }
            });

            // Plus has no upper bound; each click adds one and saves it.
            holderView.im5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    num = menuOneBean.getNum();
                    num++;
                    menuOneBean.setNum(num);
                    dbDao.savenum(menuOneBean.getId(), num);
                    notifyDataSetChanged();
                }
            });
            // The check state is recomputed from `selectIds` on every bind, because a recycled row
            // would otherwise keep the previous item's check.
            holderView.radioButton.setChecked(selectIds != null && selectIds.contains(menuOneBean.getId()));
            if (visflag) {
                holderView.radioButton.setVisibility(View.VISIBLE);
            } else {
                holderView.radioButton.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    View.OnClickListener l = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both submit buttons start SubmitOrderActivity with a "shop" extra: "1" from the
                // eat-in button and "2" from the outside button.
                case R.id.eat_in_shop:
                    Intent intent1 = new Intent();
                    intent1.putExtra("shop", "1");
                    intent1.setClass(getActivity(), SubmitOrderActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.eat_in_outside:
                    Intent intent2 = new Intent();
                    intent2.putExtra("shop", "2");
                    intent2.setClass(getActivity(), SubmitOrderActivity.class);
                    startActivity(intent2);
                    break;
                // Enters selection mode: swaps the icons and redraws so every row shows its
                // checkbox.
                case R.id.eat_detele:
                    visflag = true;
                    imageView.setVisibility(View.GONE);
                    detela1.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    break;
                // Compares every selected id with every loaded row; when the comparison holds it
                // calls `deleta` with that id and the row's shopId, so the work grows with
                // selections × rows.
                case R.id.eat_detele1:
                    if (selectIds != null && selectIds.size() > 0) {
                        for (int i = 0; i < selectIds.size(); i++) {
                            for (int j = 0; j < data.size(); j++) {
                                if (selectIds.get(i) == data.get(j).getId()) {
                                    dbDao.deleta(selectIds.get(i), data.get(j).getShopId());
                                }
                            }
                        }
                    } else {
                        // With nothing selected only a prompt is shown, but the steps below still
                        // leave selection mode and reload.
                        Toast.makeText(getActivity(), "请选择删除项", Toast.LENGTH_SHORT).show();
                    }
                    // Selection mode ends whether or not anything was deleted.
                    if (visflag) {
                        visflag = false;
                        detela1.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                    // Reloads from the database and sets a fresh adapter, so deleted rows vanish
                    // and the delete bar hides when the cart becomes empty.
                    adapter.notifyDataSetInvalidated();
                    data = dbDao.findall();
                    if (data.size() == 0) {
                        layout.setVisibility(View.GONE);
                    }
                    adapter = new ShoppingCartAdapter();
                    listView.setAdapter(adapter);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Creates `selectIds` on the first click; after that, clicks count only in selection mode.
     */
    AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (selectIds == null) {
                selectIds = new ArrayList<String>();
            }
            String ids = adapter.getItem(position).getId();
            if (visflag) {
                // The clicked row's tag is the HolderView set in getView.
                HolderView viewHolder = (HolderView) view.getTag();
                // Toggles first and then reads the new state: a checked row adds its id and an
                // unchecked row removes it, and removing takes out the first equal string.
                viewHolder.radioButton.toggle();
                if (viewHolder.radioButton.isChecked()) {
                    selectIds.add(ids);
                    adapter.notifyDataSetChanged();
                } else {
                    selectIds.remove(ids);
                    adapter.notifyDataSetChanged();
                }

            }

        }
    };

}
