/*
 * Shows a module's supply-and-demand listings as tabbed pages, one page per category returned by
 * the server. onCreateView builds the pager and requests the first category. The shared callback
 * `back` then builds the tabs once, putting an "all" category at the front. After that, each tab
 * selection goes through net and getData, and each result is placed into that tab's container
 * through viewFactory and addViewToMainContent. The lists `contains`, `isload` and `plist` are
 * index-aligned per tab, and `crentposition` decides which container receives a view.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.bean.SupplyBean;
import com.dradatro.app.advancedA71021.bean.SupplyListBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.Supply_NewListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.advancedA71021.view.OpportunityView;
import com.dradatro.app.advancedA71021.view.SendOpportunitView;
import com.dradatro.app.class_style.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求信息
 */
@SuppressLint("ValidFragment")
public class SupplyFragment extends MiddleFragment {

    // 加载滑动条框架
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter newsAdapter;
    private List<SupplyBean> mOppotunity;
    private Activity mActivity;
    private MyProgressDialog myProgressDialog;
    /**
     * One inflated container per tab, created in initTabBar; the adapter serves these same
     * instances as pages.
     */
    private List<LinearLayout> contains;
    private LinearLayout.LayoutParams params;
    private AppColorBean mAppColorBean;
    /**
     * Per-tab flag marking a tab as requested or shown; empty until the first response has built
     * the tabs.
     */
    private List<Boolean> isload;
    private String classId;
    private String moduleid;
    private List<BannerListBean> list_banner;
    private List<PclassBean> plist;
    private List<PclassBean> orplist;
    private int crentposition = 0;
    private boolean isFirst = false;

    /**
     * 标签的获取网络数据监听
     */
    private NetTaskResultInterface back = new NetTaskResultInterface() {

        // Turns a response into tabs and content. The list from the response gets a "全部" entry
        // with class id "0" at index 0. plist and orplist refer to that same list, so both see the
        // insert. The tabs are built only on the first call after onCreateView, but plist is
        // replaced on every call.
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            myProgressDialog.closeProgressDialog();
            if (myBaseEntity != null
                    && myBaseEntity instanceof SupplyListBean) {
                SupplyListBean mOpp = (SupplyListBean) myBaseEntity;
                orplist = mOpp.getPlist();
                list_banner = mOpp.getBanner_lsit();
                if (orplist != null && orplist.size() > 0) {
                    plist = orplist;
                    PclassBean bean = new PclassBean();
                    bean.setClassId("0");
                    bean.setClassName("全部");
                    plist.add(0, bean);
                    mOppotunity = mOpp.getList();

                    if (orplist != null && orplist.size() > 0) {
                        if (plist != null && plist.size() > 0) {
                            initTabBar();
                        }
                        if (mOpp.getList() != null) {
                            viewFactory();
                        }
                    }
                }

            }
        }
    };

    /**
     * Saves the shared app info so onCreate can put it back when the fragment is recreated,
     * because onCreateView reads colours and the module from it.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }
    private int MouIdposition;

    public SupplyFragment() {
    }

    public SupplyFragment(String classId, int crentposition, int MouIdposition) {
        this.classId = classId;
        this.crentposition = crentposition;
        this.MouIdposition = MouIdposition;

    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (FragmentActivity) activity;
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = root;
        mPager = mPager;

        tabs = MiddleFragment.tabs;
        // On recreation, empties the containers from the previous view; they are replaced by a new
        // list right below.
        if (plist != null && plist.size() > 0) {
            for (int i = 0; i < plist.size(); i++) {
                contains.get(i).removeAllViews();
            }
        }
        if (liner_contains != null) {
            liner_contains.removeAllViews();
        }
        liner_contains = liner_contains;
        contains = new ArrayList<LinearLayout>();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The colours arrive as strings and are converted by change2RGB; a malformed value throws
        // here.
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
        tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
        myProgressDialog = new MyProgressDialog(mActivity, mActivity
                .getString(R.string.loading));// 加载进度条
        isload = new ArrayList<Boolean>();
        // Resets the one-time tab building, so the first response for this view builds the tabs
        // again.
        isFirst = false;
        // The module id used for every request, taken from the menu entry chosen by MouIdposition.
        moduleid = Info.mLeftAppInfoList.getList().get(MouIdposition).getModuleId();

        newsAdapter = new MyPagerAdapter();
        mPager.setAdapter(newsAdapter);
        // contains is still empty here, so the adapter's count is 0 at this point.
        mPager.setOffscreenPageLimit(newsAdapter.getCount());
        mPager.setPageMargin(15);
        mPager.setClipChildren(false);
        tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {

            public void onPageSelected(int position) {
                crentposition = position;
                net(position);
            }
        });
        // 设置两个分页页面的间距
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());

        // This 4dp margin replaces the 15 set above.
        mPager.setPageMargin(pageMargin);
        tabs.setViewPager(mPager);
        // isload is still empty, so this request always goes straight to getData and fetches class
        // "0".
        net(0);

        return v;
    }

    @Override
    protected void inintHeader(Button img_left, Button img_right, TextView tv_title) {
        super.inintHeader(img_left, img_right, tv_title);
        // The title is the menu name of the same entry that supplies moduleid.
        tv_title.setText(Info.mLeftAppInfoList.getList().get(MouIdposition).getMenuName());
    }

    /**
     * 加载fragment子项
     *
     * @param position
     */
    private void net(int position) {
        // An empty list means the tabs are not built yet, so the data is fetched without marking
        // anything.
        if (isload.size() == 0) {
            getData(position);
        } else {
            // A tab already loaded or in flight is skipped. The flag is set before the request, so
            // a second tap does not send a second request.
            if (!isload.get(position)) {
                isload.set(position, true);
                // The last category shows the send form instead of a list, so it needs no network
                // request.
                if (position != plist.size() - 1) {
                    getData(position);

                } else {
                    SendOpportunitView sendView = new SendOpportunitView(
                            mActivity, moduleid, plist);
                    sendView.loadView(null);
                    addViewToMainContent(sendView);

                }
            }
        }
    }

    /**
     * 数据加载
     */
    public void viewFactory() {

        // Chooses the view for the tab in crentposition. Every tab except the last gets the
        // listing, and the last one gets the send form. The isload check skips the listing until
        // initTabBar has created the containers.
        if (crentposition != plist.size() - 1) {
            if (isload.size() > 0) {
                OpportunityView opportunityView = new OpportunityView(
                        mActivity, moduleid, plist.get(crentposition)
                        .getClassId(), mOppotunity, list_banner);
                opportunityView.loadView(null);
                addViewToMainContent(opportunityView);

            }

        } else {
            SendOpportunitView sendView = new SendOpportunitView(
                    mActivity, moduleid, plist);
            sendView.loadView(null);
            addViewToMainContent(sendView);
        }

    }

    private void getData(int position) {

        final int pos = position;
        String classid = "";
        // Tab 0 is the inserted "all" entry, so its class id is fixed to "0" and not read from
        // plist.
        if (position == 0) {
            classid = "0";
        } else {
            if (plist != null && plist.size() > 0) {
                classid = plist.get(position).getClassId();
            }
        }
        // Always asks for page "1" with Info.pageCount items.
        Supply_NewListParser parser = new Supply_NewListParser(moduleid,
                classid, "1", Info.pageCount);
        NetTool.netWork(new NetTaskResultInterface() {

            public void netTaskResultInterface(BaseEntity myBaseEntity) {
                // The tab may have changed while waiting for the response. crentposition is set to
                // the requested tab so the result lands in that tab's container, then put back.
                // For example, a reply for tab 2 that arrives while tab 4 is showing still fills
                // container 2.
                int current = crentposition;
                crentposition = pos;
                back.netTaskResultInterface(myBaseEntity);
                crentposition = current;
                // If nothing was added, such as on a failed request or an empty category list, the
                // flag is cleared so that selecting the tab again retries.
                if (isload.size() > pos && contains.get(pos).getChildCount() == 0) {
                    isload.set(pos, false);
                }
            }
        }, parser, myProgressDialog, mActivity);
    }

    private void initTabBar() {
        if (!isFirst) {
            // Adds one unloaded flag and one empty container per category, keeping both lists the
            // same length as plist.
            for (int i = 0; i < plist.size(); i++) {
                isload.add(false);
                LinearLayout liner_mContaiter = (LinearLayout) mActivity
                        .getLayoutInflater().inflate(
                                R.layout.conn_liner_comtioner, null);
                contains.add(liner_mContaiter);
            }
            newsAdapter.notifyDataSetChanged();
            tabs.notifyDataSetChanged();
            // 默认加载首页
            isload.set(0, true);
            isFirst = true;
        }

    }

    /**
     * 字符串转颜色参数
     *
     * @param bean
     * @return
     */
    private int change2RGB(String bean) {
        // Parses a "[r,g,b]" string. For example, "[12,34,56]" becomes the parts "12", "34" and
        // "56", which give Color.rgb(12, 34, 56). A space after a comma makes parseInt throw, and
        // fewer than three parts gives an index error.
        String[] rgb = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(rgb[0]);
        int g = Integer.parseInt(rgb[1]);
        int b = Integer.parseInt(rgb[2]);
        int c = Color.rgb(r, g, b);
        return c;
    }

    /**
     * 动态绑定界面
     */
    public void addViewToMainContent(BaseView newBaseView) {

        // Replaces anything already in the target tab, so each tab holds at most one view.
        if (contains.get(crentposition).getChildCount() > 0)
            contains.get(crentposition).removeAllViews();
        // A missing view or main view leaves the tab empty, which lets getData's callback clear
        // its loaded flag.
        if (newBaseView != null && newBaseView.mainView != null) {
            contains.get(crentposition).addView(newBaseView.mainView);
        }

    }

    private class MyPagerAdapter extends PagerAdapter {

        public int getCount() {
            return contains.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt containers filled to match_parent, so the pager only attaches
            // and detaches them and never creates content.
            container.addView(contains.get(position), params);
            return contains.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Tab titles come from plist, so plist must hold at least as many entries as contains.
            return plist == null ? "" : plist.get(position).getClassName();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
