/*
 * Shows a list of SupplyBean entries in an XListView, headed by a MyImagViewPager carousel when
 * banners are given, with colours parsed from the app's colour bean. loadView with null builds the
 * list once and fetches page 1 when no data was passed in; the back callback stores the result and
 * calls loadView again with it. Pull-to-refresh reloads page 1 into the shared mOppotunity list
 * and resets page to 2. Load-more requests the current page, appends it and advances page through
 * handler. Both of these callbacks stop the list's refresh and load-more indicators.
 */
package com.dradatro.app.advancedA71021.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.OpportunityDetailActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.SupplyBean;
import com.dradatro.app.advancedA71021.bean.SupplyListBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.Supply_NewListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.class_style.BaseView;

import java.util.Date;
import java.util.List;

public class OpportunityView extends BaseView {
    private Activity activity = null;

    private String moduleid = "";

    private String type = "";


    // 加载进度对话框
    private MyProgressDialog myProgressDialog = null;

    // 列表数据适配器
    private MainNewsListAdapter adapterMainNews = null;

    private LayoutInflater inflater = null;
    // 内容view（包括了列表和轮播图）
    private LinearLayout newsContentView = null;

    private LinearLayout layout_ListView = null;
    /**
     * Next page number for load-more; page 1 comes from the first fetch or a refresh, so it starts
     * at 2 and is reset to 2 on refresh.
     */
    private int page = 2;
    private List<SupplyBean> mOppotunity = null;
    /**
     * Runs after a successful load-more: it refreshes the rows, stops the indicators and advances
     * page, e.g. from 2 to 3 once page 2 has arrived.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapterMainNews.notifyDataSetChanged();
            onStopListView();
            page++;

        }
    };
    public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            onStopListView();
            if (myBaseEntity != null
                    && myBaseEntity instanceof SupplyListBean) {
                if (((SupplyListBean) myBaseEntity).getList() != null) {
                    page = 2;
                    // removeAll on itself empties the list in place, so page 1 replaces the old
                    // rows instead of being appended, and the adapter keeps reading the same list
                    // object.
                    mOppotunity.removeAll(mOppotunity);
                    mOppotunity.addAll(((SupplyListBean) myBaseEntity)
                            .getList());
                    adapterMainNews.notifyDataSetChanged();
                }

            }

        }
    };
    public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            onStopListView();

            if (myBaseEntity != null
                    && myBaseEntity instanceof SupplyListBean) {

                if (((SupplyListBean) myBaseEntity).getList() != null) {
                    mOppotunity.addAll(((SupplyListBean) myBaseEntity)
                            .getList());
                    Message msg1 = new Message();
                    handler.sendEmptyMessage(0);

                } else if (((SupplyListBean) myBaseEntity).getList() == null) {
                    Toast.makeText(activity, "数据全部加载完!", Toast.LENGTH_SHORT).show();
                    adapterMainNews.notifyDataSetChanged();
                }

            }

        }
    };

    private AppColorBean mAppColorBean;

    private XListView listView_News;

    private int color;
    private int colorcontent;
    private int colortitle;
    private List<BannerListBean> list_binner;
    private MyImagViewPager mMyImagViewPager_view;

    public OpportunityView(Activity activity, String moduleid, String type,
                           List<SupplyBean> mOppotunity, List<BannerListBean> list_binner) {
        this.activity = activity;
        this.moduleid = moduleid;
        this.mOppotunity = mOppotunity;
        this.type = type;
        this.list_binner = list_binner;
        this.inflater = activity.getLayoutInflater();

        // The colour bean comes from static Info.mLeftAppInfoList, which has to be loaded before
        // this view is built.
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();

        mainView = (LinearLayout) inflater.inflate(R.layout.opportunity, null);

        newsContentView = (LinearLayout) mainView
                .findViewById(R.id.content_view);
        newsContentView.setBackgroundColor(change2RGB(mAppColorBean
                .getMod_bg()));

        layout_ListView = (LinearLayout) inflater.inflate(
                R.layout.news_listview, null);

        // The carousel is inflated here but only added as a list header in initView when banners
        // exist.
        mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(
                R.layout.my_view_pager, null);

        // Only the first fetch uses this dialog; refresh and load-more pass null to NetTool.
        myProgressDialog = new MyProgressDialog(activity,
                activity.getString(R.string.loading));
    }

    @Override
    public BaseView loadView(BaseEntity entity) {

        // A non-null entity only swaps the data in, so loadView(null) must have run first to
        // create the adapter.
        if (entity != null) {
            initData(entity);
        } else {
            initView();
        }
        return this;

    }

    private void initData(BaseEntity entity) {
        // 初始化列表数据
        mOppotunity = ((SupplyListBean) entity).getList();
        adapterMainNews.notifyDataSetChanged();
    }

    private void initView() {
        // 初始化列表组件
        newsContentView.removeAllViews();
        newsContentView.addView(layout_ListView);
        if (adapterMainNews == null) {
            adapterMainNews = new MainNewsListAdapter();
        }

        // The list is set up only on the first call; later calls just refresh the adapter.
        if (listView_News == null) {
            listView_News = (XListView) layout_ListView
                    .findViewById(R.id.listview);


            listView_News.setCacheColorHint(Color.WHITE);

            int colorline = change2RGB(mAppColorBean.getMod_line());
            colortitle = change2RGB(mAppColorBean.getMod_title());
            colorcontent = change2RGB(mAppColorBean.getMod_content());


            listView_News.setDivider(new ColorDrawable(colorline));
            listView_News.setDividerHeight(1);

            // The banner header is added before setAdapter, which older Android versions require
            // for header views.
            if (list_binner != null&&list_binner.size()>0) {

                listView_News.addHeaderView(mMyImagViewPager_view);
                mMyImagViewPager_view.setDatas(list_binner);
            }
            listView_News.setAdapter(adapterMainNews);
            listView_News.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // 减去列表头部(下拉刷新头, 有横幅时还有横幅)
                    int index = position - listView_News.getHeaderViewsCount();
                    // For example, with two header views, position 3 maps to item 1; taps on
                    // headers give negative indexes and are ignored.
                    if (index >= 0 && index < mOppotunity.size()) {
                        Intent intent = new Intent(activity,
                                OpportunityDetailActivity.class);
                        intent.putExtra("opportunityItem", mOppotunity
                                .get(index).getUrl());
                        activity.startActivity(intent);

                    }
                }
            });
            listView_News.setPullLoadEnable(true);

            listView_News.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    // Refresh always asks for page 1 with Info.pageCount items, and its result
                    // goes to the replacing callback.
                    Supply_NewListParser parser = new Supply_NewListParser(moduleid, type,
                            "1", Info.pageCount);

                    NetTool.netWork(newsNetTaskResultInterface1, parser,
                            null, activity);
                }

                public void onLoadMore() {

                    // Load-more asks for the current page as text, e.g. "2" after the first load,
                    // and its result goes to the appending callback.
                    Supply_NewListParser parser = new Supply_NewListParser(moduleid, type,
                            page + "", Info.pageCount);

                    NetTool.netWork(newsNetTaskResultInterface2, parser,
                            null, activity);
                }

            });

        } else {
            adapterMainNews.notifyDataSetChanged();
        }

        // Page 1 is fetched only when the list passed in is null or empty; otherwise that list is
        // shown as it is.
        boolean isState = mOppotunity != null;
        boolean isState2 = isState && mOppotunity.size() > 0;

        if (isState & isState2) {
        } else {
            getNetData(type);
        }
    }


    private int change2RGB(String bean) {
        // Parses a colour string of the form "[r,g,b]", e.g. "[255,128,0]" gives Color.rgb(255,
        // 128, 0). Spaces around the numbers or fewer than three parts make parsing throw.
        String[] str = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
        int color = Color.rgb(r, g, b);
        return color;
    }

    /**
     * 停止刷新和加载
     */
    private void onStopListView() {
        listView_News.stopRefresh();
        listView_News.stopLoadMore();
        // The refresh label shows the local time of the last completed request.
        listView_News.setRefreshTime(new Date().toLocaleString() + "");
    }

    /**
     * 请求列表数据的网络请求方法
     */
    private void getNetData(String type) {

        Supply_NewListParser parser = new Supply_NewListParser(moduleid, type,
                "1", Info.pageCount);

        // The first load goes to back, which closes myProgressDialog and shows the result through
        // loadView.
        NetTool.netWork(back, parser, myProgressDialog, activity);

    }

    private class MainNewsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while no data is loaded, so the list can be attached before the
            // first fetch returns.
            return mOppotunity == null ? 0 : mOppotunity.size();
        }

        @Override
        public Object getItem(int position) {
            return mOppotunity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder hodler = null;
            // Each row view is inflated once, with its children kept in a Holder tag that recycled
            // rows reuse.
            if (convertView == null) {
                hodler = new Holder();

                convertView = View.inflate(activity,
                        R.layout.news_item_textimg_layout, null);
                hodler.tv_title = (TextView) convertView
                        .findViewById(R.id.tv_extitle);
                hodler.rl_contentstyle = (RelativeLayout) convertView
                        .findViewById(R.id.rl_contentstyle);
                hodler.rl_contentstyle.setBackgroundColor(color);
                hodler.tv_content = (TextView) convertView
                        .findViewById(R.id.tv_context);

                hodler.img = (ImageView) convertView.findViewById(R.id.img);

                convertView.setTag(hodler);
            } else {
                hodler = (Holder) convertView.getTag();
            }
            hodler.tv_title.setText(mOppotunity.get(position).getTitle());
            hodler.tv_content.setText(mOppotunity.get(position).getContent());

            // The title and content colours come from the colour bean parsed in initView.
            hodler.tv_title.setTextColor(colortitle);
            hodler.tv_content.setTextColor(colorcontent);

            int width = Info.widthPixels;
            // The thumbnail is the screen width divided by 3.5, at a 1.6 ratio, e.g. 1080 pixels
            // gives 308 by 192.
            int width_1 = (int) (width / 3.5);
            int height = (int) (width_1 / 1.6);

            // A title image of "0" means no image, so the ImageView is hidden; any other value,
            // null included, goes to UtilsTool.imageload.
            if (!"0".equals(mOppotunity.get(position).getTitleImage())) {
                hodler.img.setVisibility(View.VISIBLE);
                hodler.img.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width_1, height);
                hodler.img.setLayoutParams(lp1);
                UtilsTool.imageload(activity, hodler.img, mOppotunity.get(position)
                        .getTitleImage());
            } else {
                hodler.img.setVisibility(View.GONE);
            }

            return convertView;
        }
        class Holder {
            TextView tv_title;
            ImageView img;
            RelativeLayout rl_contentstyle;
            TextView tv_content;
        }
    }

    /**
     * Closes the progress dialog first. On a non-null list it stores the list and reruns loadView,
     * which goes through initData; the final notify also runs when the response failed.
     */
    private NetTaskResultInterface back = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // 停止对话框控件的动画
            myProgressDialog.closeProgressDialog();

            // 如果网络数据返回正常，解析数据
            if (myBaseEntity != null
                    && myBaseEntity instanceof SupplyListBean) {

                SupplyListBean mOpp = (SupplyListBean) myBaseEntity;

                if (mOpp.getList() != null) {
                    mOppotunity = mOpp.getList();
                    loadView(mOpp);
                }

            }

            if (adapterMainNews != null) {
                adapterMainNews.notifyDataSetChanged();
            }

        }
    };


}
