/*
 * Builds a scrolling list of text-only content rows, each with a title and body text, plus an
 * image banner as a list header when banners exist. The constructor inflates the shared content
 * layout and applies the app color scheme. loadView attaches the adapter, entry animation and
 * listeners. Pulling up fetches the next page through NetTool, and the callback appends rows to
 * the list the adapter already holds. Tapping a row opens a news detail or member group screen,
 * depending on fragmentType.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.MemBerGroupActivity;
import com.dradatro.app.advancedA71021.NewsDetailActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 类名: ContentStyle2
 * 描述: 分类样式 2 只显示标题和内容
 */
public class ContentStyle2 extends BaseView {
    // 上下文
    private Activity activity = null;
    private LayoutInflater inflater = null;
    private MyProgressDialog myProgressDialog = null;
    private List<NewsContentBean> list_content;
    private List<BannerListBean> list_banner;
    private int TEXTIMG = 1;
    private int TEXT = 2;
    /**
     * Only the values 2 (news) and 1 (member) make a row tap open a screen; any other value leaves
     * taps without effect.
     */
    private int fragmentType = 1;
    private int MemBerFragmentType = 1;
    private int NewsFragmentType = 2;// 新闻资讯
    private int SupplyFragmentType = 3;// 供应
    private int ProductFragmentType = 4;// 产品图谱
    private int ImageFragmentType = 5;// 图片资讯
    private int MemberListFragmentType = 7;// 会员列表
    private LinearLayout all_back;
    private MyImagViewPager mMyImagViewPager_view;
    private ListAdapter adapter;
    private String moduleid;
    private String classId;
    private int modetype = 1;
    public static String tag = "ClassStyle1";
    private XListView listview;
    /**
     * The first page arrives through the constructor, so the first load-more asks for page 2.
     */
    private int Page = 2;
    private AppColorBean mAppColorBean;
    /**
     * Computed once from mod_bg; it colors both the outer container and each row background.
     */
    private int color;
    private int colorline;

    public ContentStyle2(String moduleid, Activity activity, String classId,
                       int style, List<NewsContentBean> list_content,
                       List<BannerListBean> list_banner, int fragmentType) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.list_content = list_content;
        this.list_banner = list_banner;
        this.fragmentType = fragmentType;
        // mainView comes from BaseView; content_layout must provide both all_back and
        // content_listview.
        mainView = (LinearLayout) inflater.inflate(R.layout.content_layout, null);
        all_back= (LinearLayout) mainView.findViewById(R.id.all_back);
        mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(R.layout.my_view_pager, null);
        myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
        this.moduleid = moduleid;
        this.classId = classId;
        this.modetype = style;
        listview = (XListView) mainView.findViewById(R.id.content_listview);
        //背景颜色
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        color=change2RGB(mAppColorBean.getMod_bg());
        all_back.setBackgroundColor(color);
        //listview 线条颜色
        colorline=change2RGB(mAppColorBean.getMod_line());
        listview.setDivider(new ColorDrawable(colorline));
        listview.setDividerHeight(1);

    }

    private int change2RGB(String bean) {// 格式如 "[242,242,242]"

        // Example: "[242,242,242]" loses its brackets, splits into "242", "242" and "242", and
        // yields an opaque Color.rgb(242,242,242); a missing part or a non-numeric part throws.
        String[] str = bean.replace("[", "").replace("]", "").split("\\,");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
       int color = Color.rgb(r, g, b);
        return color;
    }


    @Override
    public BaseView loadView(BaseEntity entity) {
        // Both branches reach initView, so the list is built even without an entity.
        if (entity != null) {
            initData(entity);
            initView();
        } else {
            initView();
        }
        return super.loadView(entity);
    }

    /**
     * 描述: 初始化布局
     */
    private void initView() {
        listview.setPullLoadEnable(true);
        // Each row fades in over 50 ms while sliding down 100 ms from one row height above, and
        // rows start staggered by half the animation duration.
        AnimationSet set = new AnimationSet(true);
        // 动画A：透明度
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);
        // 动画B：上下移动
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(100);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        listview.setLayoutAnimation(controller);

        // When banners exist, the banner pager is added as a header, which pushes every data row
        // one position further down.
        if (list_banner != null && list_banner.size() > 0) {
            listview.addHeaderView(mMyImagViewPager_view);
            mMyImagViewPager_view.setDatas(list_banner);
        }
        // Passing list_content itself lets later appends in the callback reach the adapter without
        // a new list.
        adapter = new ListAdapter(list_content);
        listview.setAdapter(adapter);
        listview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A pull-down refresh fetches nothing; it only resets the indicators.
                onStopListView();
            }

            @Override
            public void onLoadMore() {
                getNetData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (fragmentType == NewsFragmentType) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    // Item positions include header rows: one is subtracted without a banner and
                    // two with it, so position 1 maps to index 0 when there is no banner.
                    if (list_banner != null && list_banner.size() > 0) {
                        intent.putExtra("ImgUrl", (Serializable) list_content.get(position - 2));
                    } else {
                        intent.putExtra("ImgUrl", (Serializable) list_content.get(position - 1));
                    }
                    activity.startActivity(intent);
                }else if(fragmentType == MemBerFragmentType){

                    Intent intent = new Intent(activity, MemBerGroupActivity.class);
                    if (list_banner != null && list_banner.size() > 0) {
                        intent.putExtra("memberbean", (Serializable) list_content.get(position - 2));
                    } else {
                        intent.putExtra("memberbean", (Serializable) list_content.get(position - 1));
                    }
                    activity.startActivity(intent);
                }
            }
        });


    }

    private void onStopListView() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    /**
     * 描述: 初始化数据
     *
     * @param entity
     */
    private void initData(BaseEntity entity) {
    }

    /**
     * 描述: 下一页数据返回后的回调
     */
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // Indicators are stopped before anything else, so a null result still ends the loading
            // state.
            onStopListView();
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                List<NewsContentBean> list = bean.getList();
                if (list != null && list.size() > 0) {
                    // Appending to the shared list and notifying shows the new page below the
                    // existing rows.
                    list_content.addAll(list);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty page leaves the list unchanged; the page counter has still moved
                    // on.
                    Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
            // Closed on every path through the callback, including a null entity.
            myProgressDialog.closeProgressDialog();
        }
    };

    /**
     * 描述: 获取下一页的数据
     */
    private void getNetData() {
        // Requests page Page of this module and class, ten items per page.
        ClassParser dynamic = new ClassParser(moduleid, classId, Page + "", "10");
        NetTool.netWork(newsNetTaskResultInterface, dynamic, myProgressDialog, activity);
        // Incremented right after the request is sent, so the next pull asks for the following
        // page whatever this one returns.
        Page = Page + 1;
    }

    /**
     * 类名: ListAdapter 描述: listview
     */
    class ListAdapter extends BaseAdapter {
        List<NewsContentBean> list;

        public ListAdapter(List<NewsContentBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean, so callers needing the item read the list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Adapter positions start at the first data row; header rows are not counted here.
            NewsContentBean bean = list.get(position);
            Holder hodler;
            // Uses the same row layout as the image style, but only the title, content and
            // background are looked up and bound; the layout's image view is left untouched.
            if (convertView == null) {
                hodler = new Holder();
                convertView = View.inflate(activity,
                        R.layout.news_item_textimg_layout, null);
                hodler.tv_title = (TextView) convertView.findViewById(R.id.tv_extitle);
                hodler.rl_contentstyle = (RelativeLayout) convertView.findViewById(R.id.rl_contentstyle);
                hodler.rl_contentstyle.setBackgroundColor(color);
                hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_context);
                convertView.setTag(hodler);
            } else {
                hodler = (Holder) convertView.getTag();
            }

            // Text colors are re-parsed from the color bean each time a row is bound.
            int colortitle=change2RGB(mAppColorBean.getMod_title());
            int colorcontent=change2RGB(mAppColorBean.getMod_content());

            hodler.tv_title.setText(bean.getTitle());
            hodler.tv_title.setTextColor(colortitle);
            hodler.tv_content.setText(bean.getContent());
            hodler.tv_content.setTextColor(colorcontent);

            return convertView;
        }

        class Holder {
            TextView tv_title, tv_content;
            RelativeLayout rl_contentstyle;
        }
    }
}
