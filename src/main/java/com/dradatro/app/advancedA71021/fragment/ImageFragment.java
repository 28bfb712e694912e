/*
 * Shows an image module as pager pages or a single content area, built from the server's category
 * and image lists. On view creation it reads the module's colors and style codes from the shared
 * Info.mLeftAppInfoList and requests the lists for classId. The first response fills plist and
 * slist and, depending on whether sub-categories exist and on cStyleNO or LStyleNO, either creates
 * one LinearLayout page per top category for the ViewPager or draws one view into liner_contains
 * with the pager and tabs hidden. Selecting a tab calls net, which fetches that category once and
 * routes the result through productNetTaskResultInterface with crentposition pointing at the
 * requested page. contains and isload are parallel lists indexed by page, and MyPagerAdapter
 * serves contains to the pager.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.dradatro.app.advancedA71021.bean.ImageListBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ImageListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.ClassStyle1;
import com.dradatro.app.class_style.ClassStyle3;
import com.dradatro.app.class_style.ClassStyle5;
import com.dradatro.app.class_style.ImageListContentStyle1;
import com.dradatro.app.class_style.ImageListContentStyle3;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MiddleFragment, whose root view, pager, content area and static header views this class
 * takes over in onCreateView instead of inflating its own layout.
 */
@SuppressLint("ValidFragment")
public class ImageFragment extends MiddleFragment {
    /**
     * 视图
     */
    private View view;
    private Bundle bundle;
    private ViewPager mPager;
    /**
     * Single content area taken from the superclass, used by the list, waterfall and gallery
     * styles in place of the pager.
     */
    private LinearLayout liner_contains;
    private TextView tv_top;
    private ClassStyle3 viewStyle3;
    /**
     * Sub-categories from the first response; null means the module has none, which selects the
     * content-list branch.
     */
    private List<PclassBean> slist;
    private FragmentActivity activity;
    /**
     * Pager pages, one LinearLayout per entry of plist and in the same order; the adapter's page
     * count and every page index come from this list.
     */
    private List<LinearLayout> contains;
    private MyPagerAdapter imgAdapter;
    private LinearLayout.LayoutParams params;
    /**
     * Parallel to contains: true once a page holds content or has a request pending, so net does
     * not fetch it again.
     */
    @SuppressLint("ValidFragment")
    private List<Boolean> isload;
    private AppColorBean mAppColorBean;
    /**
     * Top-level categories from the first response; each entry gives one tab, its title and the
     * class id used for that page's request.
     */
    private List<PclassBean> plist;
    private ClassStyle1 viewStyle1;
    private ClassStyle5 viewStyle5;
    private ImageListContentStyle1 contentStyle1;
    private ImageListContentStyle3 contentStyle3;
    /**
     * Both codes are read in onCreateView before the first request; cStyleNO picks a category
     * layout (STC01 to STC05) and LStyleNO a content layout (STL01 to STL03).
     */
    private String LStyleNO;
    private String cStyleNO;
    private String moduleid;
    boolean isloading = false;
    LeftFragment leftFragment;
    RightFragment rightFragment;
    /**
     * Codes handed to the style classes; PARENT, TEXTIMG and TOPBAR all equal 1 and SON, TEXT and
     * UNTOPBAR all equal 2, so each is told apart only by the argument slot it fills.
     */
    private int PARENT = 1;
    private int TEXTIMG = 1;
    private int TEXT = 2;
    private int TOPBAR = 1;
    private int UNTOPBAR = 2;
    private int SON = 2;
    /**
     * Index into Info.mLeftAppInfoList.getList() of this fragment's module entry, the source of
     * its style codes, module id and header title.
     */
    private int MouIdposition=0;
    @SuppressLint("ValidFragment")
    private int MemBerFragmentType = 1;
    @SuppressLint("ValidFragment")
    private int NewsFragmentType = 2;
    @SuppressLint("ValidFragment")
    private int ProductFragmentType = 4;
    /**
     * Passed to every style and content builder created in this class.
     */
    @SuppressLint("ValidFragment")
    private int ImageFragment_2 = 5;
    private PagerSlidingTabStrip tabs;
    private MyImagViewPager mMyImagViewPager_view;
    /**
     * Created in onCreateView and handed to each request; both result handlers close it as their
     * last step.
     */
    private MyProgressDialog myProgressDialog = null;
    /**
     * Handles the first response for classId and decides the whole layout of the fragment.
     */
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // A null result skips all layout work; only the dialog is closed below.
            if(myBaseEntity!=null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                // Kept in fields, unlike in productNetTaskResultInterface, because adapter titles,
                // net and the content builders read plist later.
                plist = bean.getPclass();
                slist = bean.getSclass();
                List<ImageListBean>
                        list_content = bean.getImage_list();
                List<BannerListBean>
                        list_banner = bean.getBanner_list();
                // ***********************包含子分类*********************
                if (plist != null && plist.size() > 0 && (slist != null && slist.size() > 0)) {
                    // ************导航文字+图片*************
                    if (cStyleNO.equals("STC01")) {
                        loadItemTextImg(plist, slist, SON, TOPBAR);
                    }
                    else if (cStyleNO.equals("STC02")) {
                        loadItem(plist, slist, SON, TOPBAR);
                    }
                    // **************九宫格*****************
                    else if (cStyleNO.equals("STC03")) {
                        //列表
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        tabs.setVisibility(View.GONE);
                        // Single-area styles hide the pager and tabs and draw into liner_contains;
                        // they pass PARENT and UNTOPBAR where STC01 and STC02 pass SON and TOPBAR.
                        loadItemtext(plist, slist, PARENT, UNTOPBAR);
                    }
                    // ****************瀑布***********************
                    else if (cStyleNO.equals("STC04")) {
                        // 瀑布
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        tabs.setVisibility(View.GONE);
                        loadItemPubu(plist, slist, PARENT, UNTOPBAR);
                    }
                    else if (cStyleNO.equals("STC05")) {
                        // ****************画廊***********************
                        tabs.setVisibility(View.GONE);
                        mPager.setVisibility(View.GONE);
                        liner_contains.setVisibility(View.VISIBLE);
                        loadItemGallery(plist, slist, PARENT, UNTOPBAR);
                    }
                }
                /*********
                 * 不包含子分类
                 *********/
                else if ((plist != null && plist.size() > 0) && (slist == null)) {
                    // Only when classId equals "0", ignoring case, are the category styles STC03
                    // to STC05 honored; any other cStyleNO falls to the content layouts.
                    if (classId.equalsIgnoreCase("0")) {
                        if (cStyleNO.equals("STC03")) {
                            // 列表
                            mPager.setVisibility(View.GONE);
                            liner_contains.setVisibility(View.VISIBLE);
                            tabs.setVisibility(View.GONE);
                            loadItemtext(plist, slist, PARENT, UNTOPBAR);
                        }
                        // ***********瀑布************
                        else if (cStyleNO.equals("STC04")) {
                            // 瀑布
                            mPager.setVisibility(View.GONE);
                            liner_contains.setVisibility(View.VISIBLE);
                            tabs.setVisibility(View.GONE);
                            loadItemPubu(plist, slist, PARENT, UNTOPBAR);
                        }
                        // ***********画廊************
                        else if (cStyleNO.equals("STC05")) {
                            tabs.setVisibility(View.GONE);
                            mPager.setVisibility(View.GONE);
                            liner_contains.setVisibility(View.VISIBLE);
                            loadItemGallery(plist, slist, PARENT, UNTOPBAR);
                        }

                        else {

                            // STL01 and STL02 share the list builder and differ only in the
                            // TEXTIMG or TEXT code; STL03 uses the waterfall builder; any other
                            // code builds nothing.
                            if (LStyleNO.equals("STL01")) {
                                loadcontentItem(plist, list_content, TEXTIMG, list_banner);
                            } else if (LStyleNO.equals("STL02")) {
                                loadcontentItem(plist, list_content, TEXT, list_banner);
                            } else if (LStyleNO.equals("STL03")) {
                                loadcontentPubuItem(plist, list_content, TEXTIMG, list_banner);
                            }

                            // With a single category the tab strip is hidden, while its one page
                            // is still shown in the pager.
                            if (plist.size() == 1) {
                                // 在类别中只有一个标签时
                                tabs.setVisibility(View.GONE);
                            }
                        }
                    } else {

                        // For any classId other than "0" the category styles are ignored and
                        // LStyleNO alone decides the layout.
                        if (LStyleNO.equals("STL01")) {
                            loadcontentItem(plist, list_content, TEXTIMG, list_banner);
                        } else if (LStyleNO.equals("STL02")) {
                            loadcontentItem(plist, list_content, TEXT, list_banner);
                        } else if (LStyleNO.equals("STL03")) {
                            loadcontentPubuItem(plist, list_content, TEXTIMG, list_banner);
                        }

                        if (plist.size() == 1) {
                            // 在类别中只有一个标签时
                            tabs.setVisibility(View.GONE);
                        }

                    }

                }
            }
            // Reached for null results and unmatched codes too, so the dialog closes whichever
            // branch was taken.
            myProgressDialog.closeProgressDialog();
        }
    };
    /**
     * Handles a response for a tab opened through net; lists stay local so the fields from the
     * first response are kept, and every builder it calls adds to the page at crentposition, which
     * net points at the requested page first.
     */
    public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if(myBaseEntity!=null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                List<PclassBean> plist_other = bean.getPclass();
                List<PclassBean> slist_other = bean.getSclass();
                List<ImageListBean>
                        list_content_other = bean.getImage_list();
                List<BannerListBean>
                        list_banner = bean.getBanner_list();

                if ((plist_other != null && plist_other.size() > 0) && (slist_other != null && slist_other.size() > 0)) {

                    // Category styles with sub-categories add a ClassStyle1 or ClassStyle3 view to
                    // the requested page.
                    if (cStyleNO.equals("STC01")) {
                        loadotherItemText(plist_other, slist_other, SON, TOPBAR);
                    } else if (cStyleNO.equals("STC02")) {
                        loadotherItem(plist_other, slist_other, SON, TOPBAR);
                    }
                    // A separate check: STC04 pages get a ClassStyle3 with PARENT and UNTOPBAR,
                    // while STC03 and STC05 add nothing here.
                    if (cStyleNO.equals("STC04")) {
                        loadotherItem(plist_other, slist_other, PARENT, UNTOPBAR);
                    }
                } else if (plist_other != null && ((plist_other.size() > 0) & (slist_other == null))) {
                    if (LStyleNO.equals("STL01")) {
                        // Passes the field plist: the builder takes the page's class id from plist
                        // at crentposition, which is the tab being loaded.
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
     * Page that the builders fill; set by the constructor and on tab selection, and swapped for
     * the duration of a net callback.
     */
    private int crentposition = 0;
    /**
     * mid becomes classId for the first request, position the first page to receive content, and
     * no the module index; the no-argument constructor leaves classId null and both indexes at 0.
     */
    public ImageFragment(String mid, int position,int no) {
        this.classId = mid;
        this.crentposition = position;
        this.MouIdposition=no;
    }
    public ImageFragment() {
    }
    private String classId;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the module list saved by onSaveInstanceState, since onCreateView reads
        // Info.mLeftAppInfoList with no null check.
        if (savedInstanceState != null) {
            // 加载，保存，储存LeftAppInfoList
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
                    .getSerializable("MainBean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 加载，保存，储存LeftAppInfoList
        outState.putSerializable("MainBean",
                Info.mLeftAppInfoList);
    }
    private boolean tabsload = false;
    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        bundle = savedInstanceState;
        view = super.root;

        // plist is non-null here only when the view is created again after data arrived; the old
        // page containers are emptied before contains is replaced below, which needs contains to
        // hold at least plist.size() entries.
        if (plist != null && plist.size() > 0) {
            for (int i = 0; i < plist.size(); i++) {
                contains.get(i).removeAllViews();
            }
        }
        if (liner_contains != null) {
            liner_contains.removeAllViews();

        }

        // tabs is a static field of MiddleFragment, so the same strip is shared by every user of
        // MiddleFragment.tabs.
        mPager = super.mPager;
        liner_contains = super.liner_contains;
        tabs = MiddleFragment.tabs;

        // Colors arrive as bracketed RGB text and are converted by change2RGB.
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        MiddleFragment.liner
                .setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
        MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean
                .getMod_name()));

        // Fresh, empty lists: pages are only added once a response arrives.
        contains = new ArrayList<LinearLayout>();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        isload = new ArrayList<Boolean>();
       //创建全局变量
        cStyleNO = Info.mLeftAppInfoList.getList().get(MouIdposition).getCStyleNO();
        LStyleNO = Info.mLeftAppInfoList.getList().get(MouIdposition).getLStyleNO();
        moduleid = Info.mLeftAppInfoList.getList().get(MouIdposition).getModuleId();
        myProgressDialog = new MyProgressDialog(getActivity(),getActivity().getString(R.string.loading));
        // The callback reads cStyleNO, LStyleNO and moduleid, so they must be assigned before this
        // request; the "1" and "10" arguments are the same ones net passes for each tab.
        ImageListParser parser =new ImageListParser(moduleid,classId,"1","10");
        NetTool.netWork(newsNetTaskResultInterface, parser,myProgressDialog,getActivity());

        imgAdapter = new MyPagerAdapter();

        mPager.setAdapter(imgAdapter);
        // contains is still empty, so the count is 0, which ViewPager raises to its minimum limit
        // of 1.
        mPager.setOffscreenPageLimit(imgAdapter.getCount());
        mPager.setPageMargin(15);
        mPager.setClipChildren(false);
        // Selecting a tab records it as the current page and lazily loads its category through
        // net.
        tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                crentposition = i;
                net(i);
            }
        });

        // Replaces the 15 px margin set above with 4 dp in pixels; on a screen of density 2.0 this
        // is 8 px.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources()
                        .getDisplayMetrics());
        mPager.setPageMargin(pageMargin);

        // Bound while there are no pages; the loaders refresh the strip with setViewPager or
        // notifyDataSetChanged once pages exist.
        tabs.setViewPager(mPager);

        return view;
    }

    /**
     * Parses text such as "[255,128,0]": brackets removed, split on commas, giving Color.rgb(255,
     * 128, 0); parseInt does not trim, so a space after a comma, or fewer than three parts,
     * throws.
     */
    private int change2RGB(String bean) {
        String[] str = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
        int color = Color.rgb(r, g, b);
        return color;
    }

    @Override
    protected void inintHeader(Button img_left, Button img_right,
                               TextView tv_title) {
        super.inintHeader(img_left, img_right, tv_title);
        tv_top = tv_title;
        tv_title.setText(Info.mLeftAppInfoList.getList().get(MouIdposition).getMenuName());
    }

    /**
     * Iterates the field plist rather than plist_other, adding one empty page and one false flag
     * per category, then refreshes the adapter and rebinds the tab strip to the new count.
     */
    private void loadcontentItem(List<PclassBean> plist_other, List<ImageListBean> list_content, int topsype, List<BannerListBean> list_banner) {
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        imgAdapter.notifyDataSetChanged();
        tabs.setViewPager(mPager);
        // An existing contentStyle1 is reused as is; otherwise one is built for the class at
        // crentposition and placed in that page, which also selects it.
        if (contentStyle1 != null) {
            addViewToMainContent(contentStyle1);
        } else {
            contentStyle1 = new ImageListContentStyle1(moduleid,
                    activity,
                    plist.get(crentposition).getClassId(),
                    topsype, list_content, list_banner,ImageFragment_2);
            contentStyle1.loadView(null);
            addViewToMainContent(contentStyle1);
        }
    }


    /**
     * Same steps as loadcontentItem, with an ImageListContentStyle3 kept in contentStyle3.
     */
    private void loadcontentPubuItem(List<PclassBean> plist_other, List<ImageListBean> list_content, int topsype, List<BannerListBean> list_banner) {
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        imgAdapter.notifyDataSetChanged();

        tabs.setViewPager(mPager);

        if (contentStyle3 != null) {
            addViewToMainContent(contentStyle3);
        } else {
            contentStyle3 = new ImageListContentStyle3(moduleid,
                    activity,
                    plist.get(crentposition).getClassId(),
                    topsype, list_content, list_banner,ImageFragment_2);
            contentStyle3.loadView(null);
            addViewToMainContent(contentStyle3);
        }
    }
    /**
     * Always builds a new content view and appends it to the page at crentposition without
     * clearing it first; its only caller is productNetTaskResultInterface, reached after net has
     * pointed crentposition at the requested page.
     */
    private void loadcontentItemother(List<PclassBean> plist_other, List<ImageListBean> list_content, int topsype, List<BannerListBean> list_banner) {
        contentStyle1 = new ImageListContentStyle1(moduleid,activity, plist.get(crentposition).getClassId(), topsype, list_content, list_banner,ImageFragment_2);
        contentStyle1.loadView(null);
        contains.get(crentposition).addView(contentStyle1.mainView, params);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * Same as loadcontentItemother, with an ImageListContentStyle3 replacing contentStyle3.
     */
    private void loadcontentPubuother(List<PclassBean> plist_other, List<ImageListBean> list_content, int topsype, List<BannerListBean> list_banner) {
        contentStyle3 = new ImageListContentStyle3(moduleid,activity,
                plist.get(crentposition).getClassId(),
                topsype, list_content, list_banner,ImageFragment_2);
        contentStyle3.loadView(null);
        contains.get(crentposition).addView(contentStyle3.mainView, params);
        imgAdapter.notifyDataSetChanged();
    }
    /**
     * 二级分类
     *
     * @param plist
     * @param slist
     */
    private void loadotherItem(List<PclassBean> plist, List<PclassBean> slist,
                               int type, int topsype) {
        // Builds a new ClassStyle3 from this response's lists but with the fragment's own classId,
        // replaces the viewStyle3 field and appends its view to the page at crentposition.
        viewStyle3 = new ClassStyle3(moduleid,activity, classId, plist, slist, type,
                topsype, this,ImageFragment_2,MouIdposition,null);
        viewStyle3.loadView(null);
        contains.get(crentposition).addView(viewStyle3.mainView, params);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * 二级分类
     *
     * @param plist
     * @param slist
     */
    private void loadotherItemText(List<PclassBean> plist,
                                   List<PclassBean> slist, int type, int topsype) {
        // Same as loadotherItem with a ClassStyle1 that receives 1 before MouIdposition.
        viewStyle1 = new ClassStyle1(moduleid,activity, classId, plist, slist, type,
                topsype, this,ImageFragment_2,1,
                MouIdposition);
        viewStyle1.loadView(null);
        contains.get(crentposition).addView(viewStyle1.mainView, params);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * 九宫格
     *
     * @param plist
     * @param slist
     */
    private void loadItem(List<PclassBean> plist, List<PclassBean> slist,
                          int type, int topsype) {
        // One empty container and one false flag per top category, so contains, isload and plist
        // line up by index before the adapter and tab strip are refreshed.
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }

        imgAdapter.notifyDataSetChanged();

        tabs.notifyDataSetChanged();
        // An existing viewStyle3 is reused as is; otherwise it is built for classId and placed in
        // the page at crentposition, which also selects that page.
        if (viewStyle3 != null) {
            addViewToMainContent(viewStyle3);
        } else {
            viewStyle3 = new ClassStyle3(moduleid,getActivity(), classId, plist, slist, type,
                    topsype, this,ImageFragment_2,MouIdposition, null);
            viewStyle3.loadView(null);
            addViewToMainContent(viewStyle3);
        }
    }

    /***
     * 含有自分类导航信息图标
     *
     * @param plist
     * @param slist
     */
    private void loadItemTextImg(List<PclassBean> plist, List<PclassBean> slist, int type, int topsype) {
        // Same as loadItem, but with a ClassStyle1 that receives 1, kept in viewStyle1.
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }
        imgAdapter.notifyDataSetChanged();

        tabs.notifyDataSetChanged();
        if (viewStyle1 != null) {
            addViewToMainContent(viewStyle1);
        } else {

            viewStyle1 = new ClassStyle1(moduleid,getActivity(), classId, plist,
                    slist, type, topsype, this,ImageFragment_2,1,MouIdposition);
            viewStyle1.loadView(null);
            addViewToMainContent(viewStyle1);
        }
    }

    /**
     * 瀑布
     *
     * @param plist
     * @param slist
     */
    private void loadItemPubu(List<PclassBean> plist, List<PclassBean> slist,
                              int type, int topsype) {
        // Creates page containers like loadItem, although its callers hide the pager; the
        // ClassStyle3 view goes into liner_contains, reusing viewStyle3 when set.
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }

        imgAdapter.notifyDataSetChanged();

        tabs.notifyDataSetChanged();
        if (viewStyle3 != null) {
            addViewToMainContentGallery(viewStyle3);
        } else {
            viewStyle3 = new ClassStyle3(moduleid,getActivity(), classId, plist, slist, type,
                    topsype, this,ImageFragment_2,MouIdposition,null);
            viewStyle3.loadView(null);
            addViewToMainContentGallery(viewStyle3);
        }
    }

    private void loadItemtext(List<PclassBean> plist, List<PclassBean> slist,
                              int type, int topsype) {
        // Like loadItemTextImg, except ClassStyle1 receives 2 instead of 1 and its view goes into
        // liner_contains.
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }

        imgAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
        if (viewStyle1 != null) {
            addViewToMainContentGallery(viewStyle1);
        } else {
            viewStyle1 = new ClassStyle1(moduleid,getActivity(), classId, plist,
                    slist, type, topsype, this,ImageFragment_2,2,MouIdposition);
            viewStyle1.loadView(null);
            addViewToMainContentGallery(viewStyle1);
        }
    }

    /**
     * 画廊
     *
     * @param plist
     * @param slist
     */
    private void loadItemGallery(List<PclassBean> plist,
                                 List<PclassBean> slist, int type, int topsype) {
        for (int i = 0; i < plist.size(); i++) {
            isload.add(false);
            LinearLayout liner_mContaiter = (LinearLayout) activity
                    .getLayoutInflater().inflate(
                            R.layout.conn_liner_comtioner, null);
            contains.add(liner_mContaiter);
        }

        imgAdapter.notifyDataSetChanged();

        tabs.notifyDataSetChanged();

        // Unlike the other category builders, always creates a new ClassStyle5, and passes it the
        // inherited tv_title view.
        viewStyle5 = new ClassStyle5(moduleid,activity, classId, plist, slist, type,
                topsype, this,ImageFragment_2,MouIdposition,tv_title);
        viewStyle5.loadView(null);
        addViewToMainContentGallery(viewStyle5);
    }


    /**
     * Needs an entry at crentposition, or get throws IndexOutOfBoundsException; a fragment built
     * with position 2 whose response has two categories fails here. Clearing first stops repeated
     * calls stacking views, and the flag keeps net from requesting this page.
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
     * Replaces whatever liner_contains holds; isload and the pager are left untouched because
     * these styles use no pages.
     */
    public void addViewToMainContentGallery(BaseView newBaseView) {
        if (liner_contains.getChildCount() > 0) {
            liner_contains.removeAllViews();
        }
        if (newBaseView != null && newBaseView.mainView != null) {
            liner_contains.addView(newBaseView.mainView, params);
        }

    }

    /**
     * Fetches one category page at most once while it is loaded or pending.
     */
    private void net(int position) {
        if (!isload.get(position)) {
            final int pos = position;
            ImageListParser parser =new ImageListParser(moduleid,plist.get(position).getClassId(),"1","10");
            NetTool.netWork(new NetTaskResultInterface() {
                @Override
                public void netTaskResultInterface(BaseEntity myBaseEntity) {
                    // Points crentposition at the requested page while the shared handler builds
                    // into it, then restores the current tab; for example, on tab 3 when tab 2's
                    // response arrives, content goes into contains[2] and crentposition returns to
                    // 3.
                    int current = crentposition;
                    crentposition = pos;
                    productNetTaskResultInterface.netTaskResultInterface(myBaseEntity);
                    crentposition = current;
                    // Nothing was added, such as for a null result or unmatched code, so the flag
                    // is cleared and the next selection retries.
                    if (contains.get(pos).getChildCount() == 0) {
                        isload.set(pos, false);
                    }
                }
            }, parser,myProgressDialog,getActivity());
            // Marked before the response arrives so that reselecting the tab meanwhile sends no
            // second request.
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
        return 0 == mPager.getCurrentItem();
    }

    public boolean isEnd() {
        // With no pages contains.size() - 1 is -1, so this returns false.
        return (contains.size() - 1) == mPager.getCurrentItem();
    }

    /**
     * Serves the containers in contains as pages, so page content lives in those views and
     * survives paging.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the existing container rather than a new view and returns it as the page key,
            // which isViewFromObject matches by identity.
            container.addView(
                    (View) contains.get(position), params);
            return contains.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty until the first response sets plist; afterwards plist and contains
            // have the same length, so position is in range.
            return plist == null ? "" : plist.get(position).getClassName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; contains still holds it, so reinstantiating the page shows
            // its content again.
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

}
