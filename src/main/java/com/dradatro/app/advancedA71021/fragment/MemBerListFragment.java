/*
 * Shows a member's product list inside the page frame that MiddleFragment builds. On view creation
 * it colours the header from Info.mLeftAppInfoList, reads the style codes and module id of the
 * menu entry at MouIdposition, and requests page 1 of 10 items for classId and MemberId.
 * newsNetTaskResultInterface then decides, from which class lists came back, whether to show a
 * class menu or a content list in liner_contains. When tabs are used, selecting one calls net,
 * whose reply goes to productNetTaskResultInterface and is drawn into the ViewPager page at
 * crentposition, which is a LinearLayout from contains. contains and isload are grown together and
 * indexed by page position, and the adapter's page count is the size of contains.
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
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MemberProductListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.ClassStyle1;
import com.dradatro.app.class_style.ClassStyle3;
import com.dradatro.app.class_style.ClassStyle5;
import com.dradatro.app.class_style.MemberListClassStyle1;
import com.dradatro.app.class_style.MemberListContentStyle1;
import com.dradatro.app.class_style.ProductContentStyle1;
import com.dradatro.app.class_style.ProductContentStyle3;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表
 *
 */
@SuppressLint("ValidFragment")
public class MemBerListFragment extends MiddleFragment {
    private FragmentTransaction transaction;
    private FragmentActivity activity;
    LeftFragment leftFragment;
    RightFragment rightFragment;
    boolean isloading = false;
    private AppColorBean mAppColorBean;
    private ViewPager mPager;
    /**
     * PARENT, SON, TEXTIMG and TEXT are codes passed to the style views; PARENT and TEXTIMG share
     * the value 1, and SON and TEXT share 2, so only the name shows which meaning a call uses.
     */
    private int PARENT = 1;
    private int TEXTIMG = 1;
    private int TEXT = 2;

    /**
     * Top-bar mode passed along with the codes above: TOPBAR for class views drawn inside a tab
     * page, UNTOPBAR for the full-width layout.
     */
    private int TOPBAR = 1;
    private int UNTOPBAR = 2;

    /**
     * Index into Info.mLeftAppInfoList.getList() of this fragment's menu entry; it selects the
     * title, the style codes and the module id.
     */
    private int MouIdposition = 0;
    private int SON = 2;
    private int contetnposition = 0;
    /**
     * 点击的来自 会员列表
     */
    private int MemBerFragmentType = 1;
    /**
     * 点击的来自 新闻列表
     */
    private int NewsFragmentType = 2;
    /**
     * 产品二级界面 类
     */
    private int ProductFragmentType = 4;
    /**
     * 图片 二级界面 获取 从类里面dan点 来的
     */
    private int ImageFragment = 5;
    /**
     * 会员列表 二级界面 获取 从类里面dan点 来的
     */
    private int MemberListFragmentType = 6;

    /**
     * 加载动画
     */
    private MyProgressDialog myProgressDialog = null;
    /**
     * Handles the first request sent from onCreateView. It keeps the returned parent and sub class
     * lists in plist and slist for the tab titles and net, then picks a view. When both lists are
     * non-empty it draws the member class menu. When there are parents only, it draws the class
     * menu while Info.isload is false and the content list after that. When there are no lists it
     * draws the content list. Other combinations, such as an empty but non-null list, draw
     * nothing.
     */
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
        @SuppressWarnings("unchecked")
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                plist = bean.getPclass();
                slist = bean.getSclass();
                List<ProducListBean> list_content = bean
                        .getProduct_list();
                List<BannerListBean> list_banner = bean.getBanner_list();

                if (plist != null && plist.size() > 0 && slist != null
                        && slist.size() > 0) {
                    mPager.setVisibility(View.GONE);
                    liner_contains.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.GONE);
                    loadItemtext(plist, slist, PARENT, UNTOPBAR);
                } else if (plist != null && plist.size() > 0 && slist == null) {

                    // Info.isload is a static flag shared by the whole app, not one per fragment;
                    // once it is set here, later member lists with parent classes only go straight
                    // to the content list.
                    if (!Info.isload) {
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        tabs.setVisibility(View.GONE);
                        loadItemtext(plist, slist, PARENT, UNTOPBAR);
                        Info.isload = true;

                    } else {
                        tabs.setVisibility(View.GONE);
                        loadcontentItem(plist, list_content, TEXTIMG,
                                list_banner);
                    }
                } else if (plist == null && slist == null) {
                    // On the first load the pager is hidden and liner_contains is shown before
                    // drawing; later loads leave the visibility as it already is.
                    if (!Info.isload) {
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        tabs.setVisibility(View.GONE);
                        loadcontentItem(plist, list_content, TEXTIMG,
                                list_banner);

                    } else {
                        tabs.setVisibility(View.GONE);
                        loadcontentItem(plist, list_content, TEXTIMG,
                                list_banner);
                    }
                }

            }
            // Runs even when the entity is null, so the dialog handed to NetTool.netWork is closed
            // in that case too.
            myProgressDialog.closeProgressDialog();
        }
    };

    /**
     * Handles the per-tab request sent by net. Its class lists are kept in locals, so plist, which
     * names the tabs, is not replaced. When both lists are non-empty, cStyleNO picks the view:
     * STC01 builds ClassStyle1, while STC02 and STC04 build ClassStyle3 with different codes. With
     * parents only, LStyleNO picks the view: MB001 and MB002 build ProductContentStyle1 with
     * TEXTIMG or TEXT, and MB003 builds ProductContentStyle3. All of these draw into the page at
     * crentposition.
     */
    public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {

        @SuppressWarnings("unchecked")
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {

                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                List<PclassBean> plist_other = bean.getPclass();
                List<PclassBean> slist_other = bean.getSclass();
                List<ProducListBean> list_content_other = bean
                        .getProduct_list();
                List<BannerListBean> list_banner = bean.getBanner_list();
                if (plist_other != null && plist_other.size() > 0
                        && slist_other != null && slist_other.size() > 0) {
                    // 有一级分类 和二级分类 显示一级分类 和 二级分类 的界面
                    if (cStyleNO.equals("STC01")) {
                        loadotherItemText(plist_other, slist_other, SON,
                                TOPBAR);
                    } else if (cStyleNO.equals("STC02")) {
                        loadotherItem(plist_other, slist_other, SON,
                                TOPBAR);
                    }

                    if (cStyleNO.equals("STC04")) {

                        loadotherItem(plist_other, slist_other, PARENT,
                                UNTOPBAR);
                    }
                } else if (plist_other != null && plist_other.size() > 0
                        && slist_other == null) {
                    if (LStyleNO.equals("MB001")) {
                        // The field plist is passed here, but loadcontentItemother and
                        // loadcontentPubuother never read their first argument.
                        loadcontentItemother(plist, list_content_other,
                                TEXTIMG, list_banner);

                    } else if (LStyleNO.equals("MB002")) {
                        loadcontentItemother(plist, list_content_other, TEXT,
                                list_banner);
                    } else if (LStyleNO.equals("MB003")) {
                        loadcontentPubuother(plist, list_content_other,
                                TEXTIMG, list_banner);
                    }

                }

            }
            myProgressDialog.closeProgressDialog();
        }

    };



    private MyPagerAdapter mAdapter;
    /**
     * Class-view and content-view style codes of the menu entry; they are read in onCreateView and
     * compared in productNetTaskResultInterface.
     */
    private String cStyleNO;
    private String LStyleNO;
    /**
     * 当前position
     */
    private int crentposition = 0;
    /**
     * Full-width container used while the pager is hidden; it is filled by
     * addViewToMainContentGallery.
     */
    private LinearLayout liner_contains;

    /**
     * Cached views; when one is non-null, loadcontentItem, loadcontentPubuItem or loadItemPubu
     * reuses it instead of building a new one.
     */
    private ProductContentStyle1 contentStyle1;
    private ProductContentStyle3 contentStyle3;
    private ClassStyle3 viewStyle3;

    private ClassStyle5 viewStyle5;
    /**
     * 布局参数
     */
    private LinearLayout.LayoutParams params;
    /**
     * 类 目录
     */
    private ClassStyle1 viewStyle1;
    private List<View> views;
    /**
     * One flag per pager page, set once that page's data was requested or its view was placed; net
     * reads it so that a page is not fetched twice.
     */
    private List<Boolean> isload;
    private View view;
    private String moduleid;
    /**
     * No-argument constructor, which the framework uses when it recreates the fragment; it leaves
     * classId and MemberId null and both positions at 0.
     */
    public MemBerListFragment() {
    }

    private List<PclassBean> plist;
    private List<PclassBean> slist;
    /**
     * One LinearLayout per pager page; the adapter takes both its count and its pages from this
     * list.
     */
    private List<LinearLayout> contains;
    private PagerSlidingTabStrip tabs;
    private boolean tabsload = false;//判断是否是tabs 页面滑动

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the layout inflater used in loadcontentPubuItem and loadItemPubu.
        this.activity = (FragmentActivity) activity;
    }

    private String classId;
    private String MemberId;

    /**
     * Constructor used to open a list: classId and MemberId go into each request, currentposition
     * is the starting page and MouIdposition is the menu entry.
     */
    public MemBerListFragment(String classId, int currentposition,
                              int MouIdposition, String MemberId) {
        this.classId = classId;
        this.crentposition = currentposition;
        this.MouIdposition = MouIdposition;
        this.MemberId = MemberId;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the shared menu data so that onCreateView can read colours and style codes
        // after recreation; MiddleFragment.onCreate does the same.
        if (savedInstanceState != null) {

            Info.mLeftAppInfoList = (LeftAppInfoList) (savedInstanceState)
                    .getSerializable("MainBean");

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);

    }

    /**
     * Turns colour text such as "[255,128,0]" into a colour int. The brackets are stripped to give
     * "255,128,0", which is split on commas and passed as Color.rgb(255, 128, 0). Values must be
     * plain integers with no spaces, because Integer.parseInt rejects " 128". Fewer than three
     * parts throws, and any extra parts are ignored.
     */
    private int change2RGB(String bean) {

        String s = bean.replace("[", "");
        String s2 = s.replace("]", "");
        String[] settings = s2.split(",");
        int left = Integer.parseInt(settings[0]);
        int top = Integer.parseInt(settings[1]);
        int right = Integer.parseInt(settings[2]);
        int color = Color.rgb(left, top, right);
        return color;

    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // root was set by super.onCreateView just above, so this is the freshly inflated
        // activity_main layout.
        view = root;

        // Fields survive when the view is recreated, so the page containers and liner_contains
        // left from the previous view are emptied first.
        if (plist!=null&&plist.size()>0) {
            if (plist.size() > 0&&contains!=null&&contains.size()>0) {
                for (int i = 0; i < plist.size(); i++) {
                    contains.get(i).removeAllViews();
                }
            }
        }

        if (liner_contains!=null) {
            liner_contains.removeAllViews();
        }


        // Switches to the views just inflated by super.onCreateView; the clearing above acted on
        // the previous ones.
        mPager = super.mPager;
        liner_contains = super.liner_contains;


        // tabs, liner and tv_title are static in MiddleFragment and point at the most recently
        // inflated layout.
        tabs = MiddleFragment.tabs;
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        tabs.setBackgroundColor(change2RGB(mAppColorBean.getMod_class_bg()));
        MiddleFragment.liner
                .setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
        MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean
                .getMod_name()));

        liner = MiddleFragment.liner;
        tabs.setVisibility(View.GONE);
        liner.setVisibility(View.GONE);
        contains = new ArrayList<LinearLayout>();
        views = new ArrayList<View>();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        isload = new ArrayList<Boolean>();
        // get(MouIdposition) throws if the index lies outside the menu list.
        cStyleNO = Info.mLeftAppInfoList.getList().get(MouIdposition)
                .getCStyleNO();

        LStyleNO = Info.mLeftAppInfoList.getList().get(MouIdposition)
                .getLStyleNO();

        moduleid = Info.mLeftAppInfoList.getList().get(MouIdposition)
                .getModuleId();

		/*
		 * 加载动画
		 */
        myProgressDialog = new MyProgressDialog(getActivity(), getActivity()
                .getString(R.string.loading));

        // First request: page "1" with "10" items for the class given to the constructor; the
        // reply goes to newsNetTaskResultInterface.
        MemberProductListParser parser = new MemberProductListParser(moduleid,
                classId, "1", "10", MemberId);
        NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
                getActivity());
        // contains is still empty at this point, so the pager starts with no pages and the
        // offscreen limit passed below is 0, which ViewPager raises to its minimum of 1.
        mAdapter = new MyPagerAdapter();
        mPager.setAdapter(mAdapter);
        // 设置预加载页面（超过关闭预加载）
        mPager.setOffscreenPageLimit(mAdapter.getCount());
        mPager.setPageMargin(15);
        mPager.setClipChildren(false);

        // 切换标签时加载对应分类的数据
        tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // crentposition is set before net runs so that the reply handler draws into the
                // selected page.
                crentposition = position;
                net(position);
            }
        });


        // 设置页面之间的间隔
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        // Replaces the 15-pixel margin set above with 4dp converted to pixels, for example 8 px at
        // density 2.
        mPager.setPageMargin(pageMargin);
        // Binds the strip to the pager so that tab titles come from MyPagerAdapter.getPageTitle.
        tabs.setViewPager(mPager);
        return view;
    }

    /**
     * Keeps the drawer listeners from MiddleFragment and sets the title to the menu name. It is
     * called from super.onCreateView, so the constructor must already have set MouIdposition.
     */
    @Override
    protected void inintHeader(Button img_left, Button img_right,
                               TextView tv_title) {
        super.inintHeader(img_left, img_right, tv_title);

        String text = Info.mLeftAppInfoList.getList()
                .get(MouIdposition).getMenuName();
        tv_title.setText(text);

    }

    private void loadcontentItem(List<PclassBean> plist_other,
                                 List<ProducListBean> list_content, int topsype,
                                 List<BannerListBean> list_banner) {
        // contentStyle1 is assigned only in loadcontentItemother; the MemberListContentStyle1
        // built below stays local, so each call made before then builds a new one.
        if (this.contentStyle1 != null) {
            addViewToMainContentGallery(this.contentStyle1);
        } else {
            MemberListContentStyle1 contentStyle1 = null;
            contentStyle1 = new MemberListContentStyle1(moduleid, getActivity(),
                    classId, topsype, list_content, list_banner,
                    MemberListFragmentType, MouIdposition);
            contentStyle1.loadView(null);
            addViewToMainContentGallery(contentStyle1);
        }
    }

    private void loadcontentPubuItem(List<PclassBean> plist_other,
                                     List<ProducListBean> list_content, int topsype,
                                     List<BannerListBean> list_banner) {
        // Adds one unloaded flag and one empty container per parent class, which gives the pager
        // and the tab strip one page per class; each call appends again.
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(R.layout.conn_liner_comtioner,
                            null);
            contains.add(liner_mContaiter);
        }
        mAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        // The view goes into the page at crentposition through addViewToMainContent, which also
        // marks that page loaded and shows it.
        if (this.contentStyle3 != null) {
            addViewToMainContent(contentStyle3);
        } else {
            contentStyle3 = new ProductContentStyle3(moduleid, getActivity(),
                    classId, topsype, list_content, list_banner);
            contentStyle3.loadView(null);
            addViewToMainContent(contentStyle3);
        }
    }

    private void loadcontentItemother(List<PclassBean> plist_other,
                                      List<ProducListBean> list_content, int topsype,
                                      List<BannerListBean> list_banner) {

        // Always builds a new view and adds it to the current page without removing earlier
        // children; contains must hold an entry at crentposition.
        contentStyle1 = new ProductContentStyle1(moduleid, getActivity(),
                classId, topsype, list_content, list_banner);
        contentStyle1.loadView(null);
        contains.get(crentposition).addView(contentStyle1.mainView, params);

        mAdapter.notifyDataSetChanged();
    }

    private void loadcontentPubuother(List<PclassBean> plist_other,
                                      List<ProducListBean> list_content, int topsype,
                                      List<BannerListBean> list_banner) {

        contentStyle3 = new ProductContentStyle3(moduleid, getActivity(),
                classId, topsype, list_content, list_banner);
        contentStyle3.loadView(null);
        contains.get(crentposition).addView(contentStyle3.mainView, params);

        mAdapter.notifyDataSetChanged();
    }

    private void loadotherItem(List<PclassBean> plist, List<PclassBean> slist,
                               int type, int topsype) {

        // Uses the class id of the current tab's parent class, so crentposition must be a valid
        // index into the plist argument.
        viewStyle3 = new ClassStyle3(moduleid, getActivity(), plist.get(
                crentposition).getClassId(), plist, slist, type, topsype, this,
                ProductFragmentType, MouIdposition, null);
        viewStyle3.loadView(null);
        contains.get(crentposition).addView(viewStyle3.mainView, params);
        mAdapter.notifyDataSetChanged();
    }

    private void loadotherItemText(List<PclassBean> plist,
                                   List<PclassBean> slist, int type, int topsype) {

        // Works like loadotherItem but builds a ClassStyle1 and stores it in viewStyle1, which
        // loadItemtext then reuses.
        viewStyle1 = new ClassStyle1(moduleid, getActivity(), plist.get(
                crentposition).getClassId(), plist, slist, type, topsype, this,
                ProductFragmentType, 1, MouIdposition);
        viewStyle1.loadView(null);
        contains.get(crentposition).addView(viewStyle1.mainView, params);
        mAdapter.notifyDataSetChanged();
    }

    private void loadItemPubu(List<PclassBean> plist, List<PclassBean> slist,
                              int type, int topsype) {
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(R.layout.conn_liner_comtioner,
                            null);
            contains.add(liner_mContaiter);
        }
        mAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        // Unlike loadcontentPubuItem, this method places the view in the full-width
        // liner_contains, not in a pager page.
        if (this.viewStyle3 != null) {
            addViewToMainContentGallery(viewStyle3);
        } else {
            viewStyle3 = new ClassStyle3(moduleid, getActivity(), classId,
                    plist, slist, type, topsype, this, ProductFragmentType,
                    MouIdposition, null);
            viewStyle3.loadView(null);
            addViewToMainContentGallery(viewStyle3);
        }
    }

    private void loadItemtext(List<PclassBean> plist, List<PclassBean> slist,
                              int type, int topsype) {

        // viewStyle1 is assigned only by loadotherItemText; the MemberListClassStyle1 below is
        // kept local, so it is rebuilt on each call until that happens.
        if (this.viewStyle1 != null) {
            addViewToMainContentGallery(this.viewStyle1);
        } else {
            MemberListClassStyle1 viewStyle1 = new MemberListClassStyle1(
                    moduleid, getActivity(), classId, plist, slist, type, topsype,
                    this, MemberListFragmentType, 2, MouIdposition, MemberId);
            viewStyle1.loadView(null);
            addViewToMainContentGallery(viewStyle1);
        }
    }

    /**
     * Replaces the current page's content with the view's mainView, marks that page loaded and
     * shows it; a null view or mainView leaves the page empty but still marked.
     */
    public void addViewToMainContent(BaseView newBaseView) {

        if (contains.get(crentposition).getChildCount() > 0) {
            contains.get(crentposition).removeAllViews();
        }
        if (newBaseView != null) {
            if (newBaseView.mainView != null)
                contains.get(crentposition).addView(newBaseView.mainView,
                        params);
        }
        isload.set(crentposition, true);
        mPager.setCurrentItem(crentposition);
    }

    /**
     * Replaces whatever liner_contains holds with the view's mainView; a null view only clears it.
     */
    public void addViewToMainContentGallery(BaseView newBaseView) {
        if (liner_contains.getChildCount() > 0) {
            liner_contains.removeAllViews();
        }
        if (newBaseView != null) {
            if (newBaseView.mainView != null) {

                liner_contains.addView(newBaseView.mainView, params);
            }

        }

    }

    /**
     * Serves the LinearLayouts in contains as pages. instantiateItem returns the container itself,
     * so isViewFromObject can compare by identity.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(contains.get(position), params);
            return contains.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from plist by position, so when plist is set it needs at least as
            // many entries as contains.
            return plist == null ? "" : plist.get(position).getClassName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return contains.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Requests the data for the tab at position only once. The flag is set as soon as the request
     * is sent, so selecting the tab again sends nothing, whatever the reply was. isload must
     * already hold an entry at position, and only loadcontentPubuItem and loadItemPubu add
     * entries.
     */
    private void net(int position) {
        if (!isload.get(position)) {
            MemberProductListParser parser = new MemberProductListParser(
                    moduleid, plist.get(position).getClassId(), "1", "10",
                    MemberId);
            NetTool.netWork(productNetTaskResultInterface, parser,
                    myProgressDialog, getActivity());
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


    public boolean isFirst() {
        return mPager.getCurrentItem() == 0;
    }

    /**
     * With no pages, contains.size() - 1 is -1, so this returns false.
     */
    public boolean isEnd() {
        return mPager.getCurrentItem() == contains.size() - 1;
    }

}
