/*
 * Shows site-search results for one category chosen from listBean by curentposition. That
 * category's menu id decides both the load-more request and where a tapped row leads. The
 * constructor inflates the layout and applies the background and divider colours. loadView then
 * runs initView, which sets up an entry animation, the adapter over list_content and the pull
 * listeners. Load-more fetches pages of 10 with SiteClassParser. The callback appends into
 * list_content, the same list the adapter holds, then notifies the adapter. Refresh only stops the
 * indicators and reloads nothing.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.MemBerGroupActivity;
import com.dradatro.app.advancedA71021.NewsDetailActivity;
import com.dradatro.app.advancedA71021.ProductInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.bean.SiteClassBean;
import com.dradatro.app.advancedA71021.bean.SiteClassList;
import com.dradatro.app.advancedA71021.bean.SiteSearchBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.SiteClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.MainActivityGroupActivity;

import java.util.List;

public class SiteSearchContentStyle1 extends BaseView {

    public static String tag = "ClassStyle1";

    private Activity activity = null;
    private XListView listview;
    private LayoutInflater inflater = null;

    private MyProgressDialog myProgressDialog = null;
    private LinearLayout all_back;
    private List<SiteSearchBean> list_content;
    private ListAdapter adapter;
    private AppColorBean mAppColorBean;
    private int color;
    private int colorline;
    /**
     * Next page to request. The first load-more asks for page 2.
     */
    private int Page = 2;
    private List<SiteClassBean> listBean;
    /**
     * Index into listBean of the category whose menu id drives requests and row routing.
     */
    private int curentposition;

    public SiteSearchContentStyle1(Activity activity, List<SiteClassBean> listBean, int curentposition, List<SiteSearchBean> list_content) {

        this.activity = activity;
        inflater = activity.getLayoutInflater();
        // Kept as the same reference given to ListAdapter, so appending to it is enough for new
        // rows to appear.
        this.list_content = list_content;
        this.listBean = listBean;
        this.curentposition=curentposition;
        // 加载视图
        mainView = (LinearLayout) inflater
                .inflate(R.layout.content_layout, null);
        all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
        listview = (XListView) mainView.findViewById(R.id.content_listview);

        mAppColorBean = Info.mLeftAppInfoList
                .getColorBean();
        color = change2RGB(mAppColorBean.getMod_bg());
        all_back
                .setBackgroundColor(color);

        // Dividers take the module line colour and are 1 px tall.
        colorline = change2RGB(mAppColorBean.getMod_line());
        listview.setDivider(new ColorDrawable(colorline));
        listview.setDividerHeight(1);
    }

    /**
     * Parses a "[r,g,b]" string. For example, "[12,34,56]" gives Color.rgb(12,34,56). Spaces or
     * fewer than three parts make the parse throw.
     */
    private int change2RGB(String bean) {
        String[] str = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
        int c = Color.rgb(r, g, b);
        return c;

    }

    @Override
    public BaseView loadView(BaseEntity t) {

        // initData is empty, so both branches only run initView before the base class loads.
        if (t != null) {

            initData(t);
            /*
             * 显示新闻列表
			 */
            initView();

        } else {
            initView();
        }
        return super.loadView(t);
    }

    private void initView() {
        listview.setPullLoadEnable(true);

        // Each row fades in over 50 ms while sliding down from one row-height above its place over
        // 100 ms.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(100);
        set.addAnimation(animation);

        // A delay of 0.5 starts each child half an animation duration after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        listview.setLayoutAnimation(controller);
        adapter = new ListAdapter(list_content);
        listview.setAdapter(adapter);
        listview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh fetches nothing. It only stops the indicators, so the list stays as
                // loaded.
                onStopListView();
            }

            @Override
            public void onLoadMore() {
                getNetData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The list position is shifted down by one before indexing list_content, so
                // position 1 reads result 0.
                final int position = arg2 - 1;
                String menuId = listBean.get(curentposition).getMenuId();
                // Menu ids route the tap to different screens. MD001 passes a news bean, MD002 a
                // member bean with the company id, and MD004 a product bean. MD007 sets the global
                // goods id. Any other id does nothing.
                if ("MD001".equals(menuId)) {
                    Intent intent = new Intent(activity,
                            NewsDetailActivity.class);
                    NewsContentBean bean = new NewsContentBean();

                    // The news bean's url field is filled from the result's itemId, and its newsId
                    // from the result's id.
                    bean.setUrl(list_content.get(position).getItemId());
                    bean.setTitle(list_content.get(position).getTitle());
                    bean.setContent(list_content.get(position)
                            .getContent());
                    bean.setNewsId(list_content.get(position).getId());

                    intent.putExtra("ImgUrl", bean);
                    activity.startActivity(intent);
                } else if ("MD002".equals(menuId)) {
                    Intent intent = new Intent(activity,
                            MemBerGroupActivity.class);
                    MemberListBean bean = new MemberListBean();
                    bean.setCompanyId(list_content.get(position).getId());
                    intent.putExtra("memberbean", bean);
                    activity.startActivity(intent);
                } else if ("MD004".equals(menuId)) {
                    Intent intent = new Intent(activity,
                            ProductInfoActivity.class);
                    ProducListBean bean = new ProducListBean();
                    bean.setProductId(list_content.get(position).getId());
                    intent.putExtra("productDetail", bean);
                    activity.startActivity(intent);
                } else if ("MD007".equals(menuId)) {
                    Intent intent = new Intent(activity,
                            MainActivityGroupActivity.class);
                    // This screen takes its goods id from the shared Info field instead of an
                    // intent extra, so the field is set before the activity starts.
                    Info.goodsid = list_content.get(position).getId();
                    activity.startActivity(intent);

                }

            }
        });

    }

    private void onStopListView() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    class ListAdapter extends BaseAdapter {

        List<SiteSearchBean> list;

        public ListAdapter(List<SiteSearchBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so a null list_content shows no rows and does not throw
            // here.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean. Callers index list_content directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder hodler;
            SiteSearchBean bean = list.get(position);
            // Recycled rows reuse the Holder stored in the tag, so findViewById runs only for
            // newly inflated rows.
            if (convertView == null) {
                hodler = new Holder();
                convertView = View.inflate(activity, R.layout.news_item_textimg_layout, null);
                hodler.tv_title = (TextView) convertView.findViewById(R.id.tv_extitle);
                hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_context);
                hodler.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(hodler);
            } else {
                hodler = (Holder) convertView.getTag();
            }

            hodler.tv_title.setText(bean.getTitle());
            hodler.tv_content.setText(bean.getContent());

            // list设置item图片 xy
            int width = Info.widthPixels;
            // The image width is screen width / 3.5 and its height is that / 1.6. At 1080 px this
            // gives 308 × 192.
            int width_1 = (int) (width / 3.5);
            int height = (int) (width_1 / 1.6);

            // The image is hidden when its string is empty or equals the fixed string compared
            // here. Otherwise it is shown at the computed size and loaded by UtilsTool.
            if ("http://appnew.example".equals(bean.getImg()) || TextUtils.isEmpty(bean.getImg())) {
                // Recycled rows may have a visible image, so the visibility is set on every bind.
                hodler.img.setVisibility(View.GONE);

            } else {

                hodler.img.setVisibility(View.VISIBLE);
                hodler.img.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width_1, height);
                hodler.img.setLayoutParams(lp1);
                UtilsTool.imageload(activity, hodler.img, bean.getImg());
            }

            return convertView;
        }

        class Holder {
            TextView tv_title;
            TextView tv_content;
            ImageView img;
        }
    }

    private void initData(BaseEntity t) {
    }

    private void getNetData() {
        // Requests 10 items of the current page for the selected category's menu id.
        SiteClassParser parser = new SiteClassParser(
                Info.app_id, "10", "" + Page,
                listBean.get(curentposition).getMenuId());
        NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
                activity);
        // Page advances as soon as the request is sent, whatever the result.
        Page++;
    }

    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // Indicators stop first, so they stop even when the response is null and the list is
            // left unchanged.
            onStopListView();
            if (myBaseEntity != null) {
                SiteClassList list = (SiteClassList) myBaseEntity;
                List<SiteSearchBean> list_content_more = list.getList_search();
                if (list_content_more != null && list_content_more.size() > 0) {

                    // Appends into list_content, which is also the adapter's list, then notifies
                    // so the new rows are drawn. An empty page shows a toast instead.
                    list_content.addAll(list_content_more);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        }
    };
}
