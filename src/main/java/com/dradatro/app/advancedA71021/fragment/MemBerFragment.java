/*
 * Shows one module's member listing inside the shell that MiddleFragment provides: a tabbed
 * ViewPager with one page per parent class, or a single container when the module's class style
 * hides navigation. onCreateView reads the module's class style, list style and module id from the
 * shared Info.mLeftAppInfoList at MouIdposition, then requests page 1 (10 rows) for classId.
 * newsNetTaskResultInterface uses the returned class lists and those style codes to pick a loader.
 * Each loader fills the parallel lists contains and isload with one entry per parent class and
 * places a style view either in the page at crentposition or in liner_contains. Selecting a tab
 * calls net, which fetches that class once and routes the reply through
 * productNetTaskResultInterface into the selected page.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.LeftFragment;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.RightFragment;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MemberListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.ClassStyle1;
import com.dradatro.app.class_style.ClassStyle3;
import com.dradatro.app.class_style.ClassStyle5;
import com.dradatro.app.class_style.MemberContentStyle1;
import com.dradatro.app.class_style.MemberContentStyle2;
import com.dradatro.app.class_style.MemberContentStyle3;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is silenced because the fragment has a constructor with arguments; the
 * no-argument constructor leaves classId null and both positions at 0.
 */
@SuppressLint("ValidFragment")
public class MemBerFragment extends MiddleFragment {
    boolean isloading = false;//是否正在加载标签
    /**
     * PARENT, TEXTIMG and TOPBAR all equal 1, and SON, TEXT and UNTOPBAR all equal 2, so a test
     * such as topsype == TEXTIMG also matches a TOPBAR value; only the caller's choice of constant
     * gives the number its meaning.
     */
    private int PARENT = 1;//父类
    private int TEXTIMG = 1;//图文模式
    private int TEXT = 2;//文字模式
    private int TOPBAR = 1;//有顶部导航
    private int UNTOPBAR = 2;//没有顶部导航
    private int SON = 2;//子类
    private PagerSlidingTabStrip tabs;
    private ViewPager mPager;
    private LinearLayout liner_contains;
    private String classId;//选择的classId
    /**
     * Parent classes from the first-load reply; page i of the pager, contains[i] and isload[i] all
     * stand for plist[i].
     */
    private List<PclassBean> plist;
    /**
     * Sub classes from the first-load reply; whether it is null, empty or filled decides which
     * branch of the first-load callback runs.
     */
    private List<PclassBean> slist;
    private List<View> views;
    private MyPagerAdapter newsAdapter;
    /**
     * One LinearLayout per parent class, used directly as the pager's page views;
     * MyPagerAdapter.getCount returns its size, so the pager shows no pages until a loader fills
     * it.
     */
    private List<LinearLayout> contains;
    /**
     * MATCH_PARENT in both directions, used for every view added to a page, to liner_contains or
     * to the pager container.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Parallel to contains: true once a page has content or a request for it is in flight, so net
     * fetches each class at most once as long as the fetch fills the page.
     */
    private List<Boolean> isload;
    /**
     * Index into Info.mLeftAppInfoList.getList() for the module whose styles, id and title this
     * fragment uses.
     */
    private int MouIdposition = 0;//模块位置
    /**
     * Class style code compared with "STC01" to "STC05"; LStyleNO is compared with "STL01" to
     * "STL03". Both must be set before a reply arrives, because equals is called on them.
     */
    private String cStyleNO;
    private String LStyleNO;
    private String moduleid;
    private AppColorBean mAppColorBean;
    /**
     * Passed to every style view built here.
     */
    private int MemBerFragmentType = 1;//1是会员
    private int NewsFragmentType = 2;//2新闻
    private int ProductFragmentType = 4;
    private int ImageFragment = 5;
    private MyProgressDialog myProgressDialog = null;
    private FragmentActivity activity;
    //==========新闻模块=============
    private MyImagViewPager mMyImagViewPager_view;
    private FragmentTransaction t;
    private View view;
    LeftFragment leftFragment;
    RightFragment rightFragment;
    //topbar 风格
    private ClassStyle1 viewStyle1;//分类风格1
    private ClassStyle3 viewStyle3;//分类风格3
    private ClassStyle5 viewStyle5;//分类风格5
    private MemberContentStyle1 contentStyle1;//内容风格1
    private MemberContentStyle2 contentStyle2;//内容风格2
    private MemberContentStyle3 contentStyle3;//内容风格3
    //==========首次加载===============
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // A null reply skips all layout work, but the progress dialog is still closed at the
            // end.
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                plist = bean.getPclass();
                slist = bean.getSclass();
                List<MemberListBean> list_content = bean.getMember_list();
                List<BannerListBean> list_banner = bean.getBanner_list();
                // With both class levels present, STC01 and STC02 fill the tabbed pager, while
                // STC03 to STC05 replace the pager and tabs with the single container. A non-null
                // but empty slist matches neither this branch nor the next, so only the dialog is
                // closed.
                if (plist != null && plist.size() > 0 && slist != null && slist.size() > 0) {
                    if (cStyleNO.equals("STC01")) {//带导航图文
                        loadItemTextImg(plist, slist, SON, TOPBAR);
                    } else if (cStyleNO.equals("STC02")) {//带导航文字
                        loadItem(plist, slist, SON, TOPBAR);
                    } else if (cStyleNO.equals("STC03")) {//无导航无图
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        tabs.setVisibility(View.GONE);
                        loadItemtext(plist, slist, PARENT, UNTOPBAR);
                    } else if (cStyleNO.equals("STC04")) {//无导航瀑布流
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        tabs.setVisibility(View.GONE);
                        loadItemPubu(plist, slist, PARENT, UNTOPBAR);
                    } else if (cStyleNO.equals("STC05")) {//Gallery
                        tabs.setVisibility(View.GONE);
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        loadItemGallery(plist, slist, PARENT, UNTOPBAR);
                    }
                } else if (plist != null && plist.size() > 0 && slist == null) {
                    if (classId.equalsIgnoreCase("0")) {
                        if (cStyleNO.equals("STC03")) {
                            mPager.setVisibility(View.GONE);
                            liner_contains.setVisibility(View.VISIBLE);
                            tabs.setVisibility(View.GONE);
                            loadItemtext(plist, slist, PARENT, UNTOPBAR);
                        } else if (cStyleNO.equals("STC04")) {
                            mPager.setVisibility(View.GONE);
                            liner_contains.setVisibility(View.VISIBLE);
                            tabs.setVisibility(View.GONE);
                            loadItemPubu(plist, slist, PARENT, UNTOPBAR);
                        } else if (cStyleNO.equals("STC05")) {
                            tabs.setVisibility(View.GONE);
                            mPager.setVisibility(View.GONE);
                            liner_contains.setVisibility(View.VISIBLE);
                            loadItemGallery(plist, slist, PARENT, UNTOPBAR);
                        } else {
                            if (LStyleNO.equals("STL01")) {
                                loadcontentItem(plist, list_content, TEXTIMG, list_banner);
                            } else if (LStyleNO.equals("STL02")) {
                                loadcontentItem(plist, list_content, TEXT, list_banner);
                            } else if (LStyleNO.equals("STL03")) {
                                loadcontentPubuItem(plist, list_content, TEXTIMG, list_banner);
                            }
                            // With a single parent class the strip would show one tab, so it is
                            // hidden; the pager still shows that page.
                            if (plist.size() == 1) {
                                tabs.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // For any classId other than "0", the content list is used whatever
                        // cStyleNO is.
                        if (LStyleNO.equals("STL01")) {
                            loadcontentItem(plist, list_content, TEXTIMG, list_banner);
                        } else if (LStyleNO.equals("STL02")) {
                            loadcontentItem(plist, list_content, TEXT, list_banner);
                        } else if (LStyleNO.equals("STL03")) {
                            loadcontentPubuItem(plist, list_content, TEXTIMG, list_banner);
                        }
                        if (plist.size() == 1) {
                            tabs.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Reached on every path, including a null reply, so the dialog never stays open after
            // a reply.
            myProgressDialog.closeProgressDialog();
        }
    };
    //=========翻页加载=================
    public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // Handles a page selected after the first load; net points crentposition at the
            // requesting page before calling this, so every loader below writes into that page.
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                List<PclassBean> plist_other = bean.getPclass();
                List<PclassBean> slist_other = bean.getSclass();
                List<MemberListBean> list_content_other = bean.getMember_list();
                List<BannerListBean> list_banner = bean.getBanner_list();
                if (plist_other != null && plist_other.size() > 0 && slist_other != null && slist_other.size() > 0) {
                    if (cStyleNO.equals("STC01")) {//带导航图文
                        loadotherItemText(plist_other, slist_other, SON, TOPBAR);
                    } else if (cStyleNO.equals("STC02")) {//带导航文字
                        loadotherItem(plist_other, slist_other, SON, TOPBAR);
                    }
                    // This is a separate if rather than an else, but a code matches at most one of
                    // the three checks; STC03 and STC05 build nothing here.
                    if (cStyleNO.equals("STC04")) {//无导航瀑布流
                        loadotherItem(plist_other, slist_other, PARENT, UNTOPBAR);
                    }
                } else if (plist_other != null && plist_other.size() > 0 & slist_other == null) {
                    // The content loaders look up the class id at crentposition in the fragment's
                    // first-load plist, not in plist_other.
                    if (LStyleNO.equals("STL01")) {
                        loadcontentItemother(plist, list_content_other, TEXTIMG, list_banner);
                    } else if (LStyleNO.equals("STL02")) {
                        loadcontentItemother(plist, list_content_other, TEXT, list_banner);
                    } else if (LStyleNO.equals("STL03")) {
                        loadcontentPubuother(plist, list_content_other, TEXTIMG, list_banner);
                    }
                }
            }
            myProgressDialog.closeProgressDialog();
        }

    };
    /**
     * Selected page index; the loaders and addViewToMainContent index contains, isload and plist
     * with it, so it must stay below plist.size().
     */
    private int crentposition = 0;//当前位置
    private boolean tabsload = false;

    public MemBerFragment() {
        super();
    }

    public MemBerFragment(String classId, int crentposition, int MouIdposition) {
        this.classId = classId;
        this.crentposition = crentposition;
        this.MouIdposition = MouIdposition;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a FragmentActivity; the cached activity is
        // used to inflate the page containers.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Info.mLeftAppInfoList is static shared state read throughout this class; it is put back
        // from the copy that onSaveInstanceState stores under the same "MainBean" key.
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        }
    }

    // 将 "[r,g,b]" 格式的字符串转换为颜色值
    private int change2RGB(String bean) {
        // Example: "[255,128,0]" loses its brackets, splits into 255, 128 and 0, and becomes
        // Color.rgb(255,128,0). A space after a comma makes parseInt throw NumberFormatException,
        // and fewer than three parts throw ArrayIndexOutOfBoundsException.
        String str[] = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
        int color = Color.rgb(r, g, b);
        return color;
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = root;
        // The fragment instance can outlive its view, so old containers and cached style views
        // remain. Their children are removed first so the cached style views have no parent when
        // the loaders add them again, since adding a view that already has a parent throws
        // IllegalStateException.
        if (plist != null && plist.size() > 0) {
            for (int i = 0; i < plist.size(); i++) {
                contains.get(i).removeAllViews();
            }
        }
        if (liner_contains != null) {
            liner_contains.removeAllViews();
        }
        // These come from MiddleFragment after super.onCreateView has built them; tabs is a static
        // field there.
        mPager = super.mPager;
        liner_contains = super.liner_contains;
        tabs = MiddleFragment.tabs;

        //颜色调用
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
        tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));

        // Fresh lists drop the previous view's pages; the loaders refill them when the reply
        // arrives.
        contains = new ArrayList<>();
        views = new ArrayList<>();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        isload = new ArrayList<>();
        //得到模块ID等风格数据
        cStyleNO = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getCStyleNO();
        // All three values come from the same module entry, so getList() must have an element at
        // MouIdposition.
        LStyleNO = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getLStyleNO();
        moduleid = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getModuleId();
        myProgressDialog = new MyProgressDialog(getActivity(), getActivity().getString(R.string.loading));
        //列表
        MemberListParser parser = new MemberListParser(moduleid, classId, "1", "10");
        // Requests page "1" with "10" rows for the class given to the constructor; the reply goes
        // to newsNetTaskResultInterface.
        NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, getActivity());

        newsAdapter = new MyPagerAdapter();
        mPager.setAdapter(newsAdapter);
        // The adapter count is 0 here because contains was just emptied; pages appear later, when
        // the loaders call notifyDataSetChanged.
        mPager.setOffscreenPageLimit(newsAdapter.getCount());
        mPager.setPageMargin(15);
        mPager.setClipChildren(false);

        // Selecting a tab updates crentposition before net runs, so the request and its reply
        // target the selected page.
        tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {//翻页时加载数据
                crentposition = position;
                net(position);
            }
        });
        // Replaces the 15-pixel margin set above with 4 dp converted for the screen density, e.g.
        // 8 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        // Bound after the adapter is set, so the strip takes its titles from
        // MyPagerAdapter.getPageTitle.
        tabs.setViewPager(mPager);
        return view;
    }

    /**
     * The title is the menu name of the module entry at MouIdposition.
     */
    @Override
    protected void inintHeader(Button img_left, Button img_right, TextView tv_title) {
        super.inintHeader(img_left, img_right, tv_title);
        tv_title.setText(((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(MouIdposition)).getMenuName());
    }

    //加载图文或文字模式
    private void loadcontentItem(List<PclassBean> plist_other, List<MemberListBean> list_content,//内容样式1
                                 int topsype, List<BannerListBean> list_banner) {

        // Creates one empty container and one false flag per parent class before notifying the
        // adapter and tabs, so the page at crentposition exists when addViewToMainContent fills
        // it. A cached style view is reused with the class and data it was built with, not with
        // list_content.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        // topsype 1 (TEXTIMG) builds MemberContentStyle1 and 2 (TEXT) builds MemberContentStyle2;
        // any other value leaves the new pages empty.
        if (topsype == TEXTIMG) {        //判断图文还是文字模式
            if (contentStyle1 != null) {
                addViewToMainContent(contentStyle1);
            } else {
                contentStyle1 = new MemberContentStyle1(moduleid, getActivity(), plist.get(crentposition).getClassId(), topsype, list_content,
                        list_banner, MemBerFragmentType, MouIdposition);
                contentStyle1.loadView(null);
                addViewToMainContent(contentStyle1);
            }
        } else if (topsype == TEXT) {
            if (contentStyle2 != null) {
                addViewToMainContent(contentStyle2);
            } else {
                contentStyle2 = new MemberContentStyle2(moduleid, getActivity(), plist.get(crentposition).getClassId(), topsype, list_content,
                        list_banner, MemBerFragmentType, MouIdposition);
                contentStyle2.loadView(null);
                addViewToMainContent(contentStyle2);
            }
        }
    }


    //加载瀑布流
    private void loadcontentPubuItem(List<PclassBean> plist_other, List<MemberListBean> list_content,//内容样式3
                                     int topsype, List<BannerListBean> list_banner) {
        // Same page setup as loadcontentItem, but always uses MemberContentStyle3, which receives
        // topsype but not MouIdposition.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (contentStyle3 != null) {
            addViewToMainContent(contentStyle3);
        } else {
            contentStyle3 = new MemberContentStyle3(moduleid, getActivity(), plist.get(crentposition).getClassId(), topsype, list_content,
                    list_banner, MemBerFragmentType);
            contentStyle3.loadView(null);
            addViewToMainContent(contentStyle3);
        }
    }

    //翻页加载图文或文字模式
    private void loadcontentItemother(List<PclassBean> plist_other, List<MemberListBean> list_content,//内容样式1
                                      int topsype, List<BannerListBean> list_banner) {
        // Builds a new style view every time, replacing the cached field, and appends it to the
        // page at crentposition without clearing that page; net only requests a page whose isload
        // flag is false.
        if (topsype == TEXTIMG) {        //判断图文还是文字模式
            contentStyle1 = new MemberContentStyle1(moduleid, getActivity(), plist.get(crentposition).getClassId(), topsype, list_content,
                    list_banner, MemBerFragmentType, MouIdposition);
            contentStyle1.loadView(null);
            contains.get(crentposition).addView(contentStyle1.mainView, params);
        } else if (topsype == TEXT) {
            contentStyle2 = new MemberContentStyle2(moduleid, getActivity(), plist.get(crentposition).getClassId(), topsype, list_content,
                    list_banner, MemBerFragmentType, MouIdposition);
            contentStyle2.loadView(null);
            contains.get(crentposition).addView(contentStyle2.mainView, params);
        }
        newsAdapter.notifyDataSetChanged();
    }

    //翻页加载瀑布流
    private void loadcontentPubuother(List<PclassBean> plist_other, List<MemberListBean> list_content,//内容样式3
                                      int topsype, List<BannerListBean> list_banner) {
        // Waterfall version of the page-turn load: builds a new MemberContentStyle3 and appends it
        // to the page at crentposition.
        contentStyle3 = new MemberContentStyle3(moduleid, getActivity(), plist.get(crentposition).getClassId(), topsype, list_content,
                list_banner, MemBerFragmentType);
        contentStyle3.loadView(null);
        contains.get(crentposition).addView(contentStyle3.mainView, params);
        newsAdapter.notifyDataSetChanged();
    }

    //翻页加载分类风格3
    private void loadotherItem(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // The plist and slist parameters shadow the fields, so the class id comes from this
        // reply's parent list at crentposition. It is called for STC02 with SON/TOPBAR and for
        // STC04 with PARENT/UNTOPBAR.
        viewStyle3 = new ClassStyle3(moduleid, getActivity(), plist.get(crentposition).getClassId(), plist, slist, type, topsype, this, MemBerFragmentType, MouIdposition, null);
        viewStyle3.loadView(null);
        contains.get(crentposition).addView(viewStyle3.mainView, params);
        newsAdapter.notifyDataSetChanged();
    }

    //翻页加载分类风格1
    private void loadotherItemText(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // Passes 2 in the argument where the first-load ClassStyle1 loaders pass 1.
        viewStyle1 = new ClassStyle1(moduleid, getActivity(), plist.get(crentposition).getClassId(), plist, slist, type, topsype, this, MemBerFragmentType, 2, MouIdposition);
        viewStyle1.loadView(null);
        contains.get(crentposition).addView(viewStyle1.mainView, params);
        newsAdapter.notifyDataSetChanged();
    }

    //带导航文字
    private void loadItem(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // STC02: builds the pages, then shows one ClassStyle3 for the constructor's classId, not
        // the class at crentposition, in the current page.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (viewStyle3 != null) {
            addViewToMainContent(viewStyle3);
        } else {
            viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId, plist, slist, type, topsype, this, MemBerFragmentType, MouIdposition, null);
            viewStyle3.loadView(null);
            addViewToMainContent(viewStyle3);
        }
    }

    //带导航图文
    private void loadItemTextImg(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // STC01: same page setup, with a ClassStyle1 that receives 1 in the argument where the
        // page-turn version passes 2.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (viewStyle1 != null) {
            addViewToMainContent(viewStyle1);
        } else {
            viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, plist, slist, type, topsype, this, MemBerFragmentType, 1, MouIdposition);
            viewStyle1.loadView(null);
            addViewToMainContent(viewStyle1);
        }
    }

    //无导航瀑布流
    private void loadItemPubu(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // STC04: pages are still created so the adapter count and isload match plist, but the view
        // goes into liner_contains, which the callback has made visible in place of the pager.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (viewStyle3 != null) {
            addViewToMainContentGallery(viewStyle3);
        } else {
            viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId, plist, slist, type, topsype, this, MemBerFragmentType, MouIdposition, null);
            viewStyle3.loadView(null);
            addViewToMainContentGallery(viewStyle3);
        }
    }

    //无导航文字
    private void loadItemtext(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // STC03: same page setup, with ClassStyle1 placed in liner_contains.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (viewStyle1 != null) {
            addViewToMainContentGallery(viewStyle1);
        } else {
            viewStyle1 = new ClassStyle1(moduleid, getActivity(), classId, plist, slist, type, topsype, this, MemBerFragmentType, 1, MouIdposition);
            viewStyle1.loadView(null);
            addViewToMainContentGallery(viewStyle1);
        }
    }

    //无导航Gallery
    private void loadItemGallery(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // STC05: same page setup, with ClassStyle5 placed in liner_contains.
        for (int i = 0; i < plist.size(); i++) {//加载默认数据
            isload.add(false);
            //添加布局控件==============================
            LinearLayout liner_mContaiter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        newsAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (viewStyle5 != null) {
            addViewToMainContentGallery(viewStyle5);
        } else {
            viewStyle5 = new ClassStyle5(moduleid, getActivity(), classId, plist, slist, type, topsype, this, MemBerFragmentType, MouIdposition, null);
            viewStyle5.loadView(null);
            addViewToMainContentGallery(viewStyle5);
        }
    }

    /**
     * Replaces whatever the page at crentposition holds, marks it loaded and makes the pager show
     * it. contains and isload must already have an entry at crentposition, which the first-load
     * loaders ensure by filling them first. A null view or null mainView leaves the page empty but
     * still marked as loaded.
     */
    public void addViewToMainContent(BaseView newBaseView) {
        if (contains.get(crentposition).getChildCount() > 0) {
            contains.get(crentposition).removeAllViews();
        }
        if (newBaseView != null && newBaseView.mainView != null) {
            contains.get(crentposition).addView(newBaseView.mainView, params);
        }
        isload.set(crentposition, true);
        mPager.setCurrentItem(crentposition);
    }

    /**
     * Used when navigation is hidden: swaps the single container's content and leaves isload and
     * the pager unchanged.
     */
    public void addViewToMainContentGallery(BaseView newBaseView) {
        if (liner_contains.getChildCount() > 0) {
            liner_contains.removeAllViews();
        }
        if (newBaseView != null && newBaseView.mainView != null) {
            liner_contains.addView(newBaseView.mainView, params);
        }
    }

    private void net(int position) {
        // Unboxes the flag; position must be within isload, which holds one entry per parent
        // class.
        Boolean temp = isload.get(position);
        if (!temp) {
            final int pos = position;
            MemberListParser parser = new MemberListParser(moduleid, plist.get(position).getClassId(), "1", "10");
            NetTool.netWork(new NetTaskResultInterface() {

                @Override
                public void netTaskResultInterface(BaseEntity myBaseEntity) {
                    // Another tab may have been selected while the request ran, so crentposition
                    // points at the requesting page only for the duration of the shared callback.
                    // Example: the request is for page 2 and the user moves to page 3; current is
                    // 3, the loaders write into contains[2], then crentposition returns to 3.
                    int current = crentposition;
                    crentposition = pos;
                    productNetTaskResultInterface.netTaskResultInterface(myBaseEntity);
                    crentposition = current;
                    // If nothing was added (a null reply or no matching branch), the flag is
                    // cleared so that selecting the tab again retries.
                    if (contains.get(pos).getChildCount() == 0) {
                        isload.set(pos, false);
                    }
                }
            }, parser, myProgressDialog, getActivity());
            // Set right after the request is issued, before any reply, so selecting the tab again
            // in the meantime does not start a second request.
            isload.set(position, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, keeping the shared module list across process
        // recreation.
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

    public boolean isFirst() {
        // True when the pager shows its first page.
        return mPager.getCurrentItem() == 0;
    }

    public boolean isEnd() {
        // True on the last page; with 5 pages the last index is 4.
        return mPager.getCurrentItem() == contains.size() - 1;
    }

    /**
     * The page objects are the containers held in contains, so destroyItem only detaches them;
     * their content survives and is shown again when the page is re-instantiated.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return contains.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns "" when plist is null; otherwise position must be within plist, which the
            // loaders keep the same length as contains.
            return plist == null ? "" : plist.get(position).getClassName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same container object is both added to the pager and returned as the page key,
            // which is why isViewFromObject compares by identity.
            container.addView(contains.get(position), params);
            return contains.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
