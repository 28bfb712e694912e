/*
 * Builds a product list for one module class, optionally topped by a banner pager, and opens a
 * product's detail screen when a row is tapped. The constructor inflates the layout, paints its
 * background from the shared app colour bean and keeps the ids, template type, product list and
 * banner list; loadView then wires the list up through initView. Rows come from the inner
 * ListAdapter, which reuses inflated rows through a Holder tag and sizes each image from the
 * screen width. Pull-to-refresh and load-more only stop their indicators, so the list shows the
 * items passed to the constructor.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.ProductInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ClassParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 这是文本+图片的模板
 */
public class SupplyContentStyle1 extends BaseView {
    public static   String  tag = "ClassStyle1" ;
    private Activity activity = null;
    private LayoutInflater inflater = null;
    private MyProgressDialog myProgressDialog = null;
    private XListView listview;
    private String moduleid, classId;
    private List<ProducListBean> list_content;
    private MyImagViewPager mMyImagViewPager_view;
    private int TEXTIMG = 1;// 文本图片模板
    private int TEXT = 2;// 文本模板
    /**
     * The constructor always overwrites this default with its modetype argument.
     */
    private int modetype = TEXTIMG;// 默认

    private LinearLayout all_back;
    private AppColorBean mAppColorBean;
    private int color;


    /**
     * @param moduleid
     * @param activity        当前显示界面 上下文
     * @param classId
     * @param modetype
     * @param list_content
     * @param list_banner
     */
    public SupplyContentStyle1(String moduleid, Activity activity, String classId, int modetype, List<ProducListBean> list_content, List<BannerListBean> list_banner) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.list_content = list_content;
        this.list_banner = list_banner;
        // mainView is inherited from BaseView, and all_back and content_listview are looked up
        // inside it, so this inflate has to come first.
        mainView = (LinearLayout) inflater.inflate(R.layout.content_layout, null);
        all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        // Mod_bg is read as a bracketed "r,g,b" string; see change2RGB.
        color = change2RGB(mAppColorBean.getMod_bg());
        all_back.setBackgroundColor(color);

        // The banner pager is inflated on its own and is attached as a list header in initView
        // only when banners exist.
        this.mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(
                R.layout.my_view_pager, null);
        myProgressDialog = new MyProgressDialog(activity,
                activity.getString(R.string.loading));

        this.moduleid = moduleid;
        this.classId = classId;
        this.modetype = modetype;
        listview = (XListView) mainView.findViewById(R.id.content_listview);
    }

    /**
     * Turns a bracketed colour string into an opaque colour int: "[255,128,0]" loses its brackets,
     * splits into "255", "128" and "0", and becomes Color.rgb(255,128,0). Each part must be a bare
     * integer, because parseInt rejects spaces or other text, and fewer than three parts throw an
     * index exception.
     */
    private int change2RGB(String bean) {
        String[] str = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
        int color = Color.rgb(r, g, b);
        return color;
    }

    /**
     * 加载View
     */
    @Override
    public BaseView loadView(BaseEntity base_entity) {
        // Both branches run initView, and initData runs only when an entity is given. The method
        // returns whatever BaseView.loadView returns for the same entity.
        if (base_entity != null) {
            initData(base_entity);
            initView();
        } else {
            initView();
        }
        return super.loadView(base_entity);
    }

    private List<BannerListBean> list_banner;

    /**
     * 初始化各组件
     */
    private void initView() {
        listview.setPullLoadEnable(true);
        // The banner header is added before setAdapter, and the click handler's index offset
        // depends on whether it was added.
        if (list_banner != null && list_banner.size() > 0) {
            listview.addHeaderView(mMyImagViewPager_view);
            mMyImagViewPager_view.setDatas(list_banner);
        }
        ListAdapter adapter = new ListAdapter(list_content);
        listview.setAdapter(adapter);
        // Neither gesture fetches anything; both only end the XListView's pending indicators
        // through onStopListView.
        listview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                onStopListView();
            }

            @Override
            public void onLoadMore() {
                onStopListView();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(activity, ProductInfoActivity.class);
                // skip the list header and, when shown, the banner header
                if (list_banner != null && list_banner.size() > 0) {
                    // Positions include the headers, so with a banner the first product sits at
                    // position 2 and maps to index 0; without one it sits at position 1. The bean
                    // is cast to Serializable so it can travel as the "productDetail" extra.
                    intent.putExtra("productDetail", (Serializable) list_content.get(position - 2));
                } else {
                    intent.putExtra("productDetail", (Serializable) list_content.get(position - 1));
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Ends both indicators at once, so either gesture leaves the list idle.
     */
    private void onStopListView() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    /**
     * 数据整理
     *
     * @param base_entity
     */
    private void initData(BaseEntity base_entity) {
    }

    /**
     * Builds a ClassParser from the module and class ids plus the fixed arguments "1" and "10",
     * and hands it to NetTool together with the progress dialog and the callback below.
     */
    private void getNetData() {
        ClassParser parse = new ClassParser(moduleid, classId, "1", "10");
        NetTool.netWork(newsNetTaskResultInterface, parse, myProgressDialog,
                activity);
    }

    /**
     * Passes a non-null parsed entity to loadView. The progress dialog is closed on every
     * callback, including a null result.
     */
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {
                loadView(myBaseEntity);
            }
            myProgressDialog.closeProgressDialog();
        }
    };

    /**
     * Binds ProducListBean items to product_item_textimg_layout rows, and shows a null list as
     * empty.
     */
    class ListAdapter extends BaseAdapter {
        List<ProducListBean> list;

        public ListAdapter(List<ProducListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself rather than the bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder hodler;
            ProducListBean bean = list.get(position);
            // A row is inflated only when no recycled view is offered. Its child views are cached
            // in a Holder stored as the tag, and a recycled row reuses that Holder.
            if (convertView == null) {
                hodler = new Holder();
                convertView = View.inflate(activity, R.layout.product_item_textimg_layout, null);
                hodler.tv_title = (TextView) convertView.findViewById(R.id.tv_extitle);
                hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_context);
                hodler.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                hodler.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(hodler);
            } else {
                hodler = (Holder) convertView.getTag();
            }
            hodler.tv_title.setText(bean.getTitle());
            // The price is prefixed with the full-width yen sign.
            hodler.tv_price.setText("￥" + bean.getPrice());
            int width = Info.widthPixels;
            // The image box is a fraction of the screen width. With widthPixels 1080, width_1 =
            // (int)(1080/3.5) = 308 and height = (int)(308/1.6) = 192.
            int width_1 = (int) (width / 3.5);
            int height = (int) (width_1 / 1.6);
            // a bare host means the item has no image
            if (!"http://appnew.example".equals(bean.getTitleImage())) {
                // Visibility is set in both branches because a recycled row may still carry the
                // state of an earlier item.
                hodler.img.setVisibility(View.VISIBLE);
                hodler.img.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width_1, height);
                hodler.img.setLayoutParams(lp1);
                UtilsTool.imageload(activity, hodler.img, bean.getTitleImage());
            } else {
                hodler.img.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches a row's child views so that getView avoids repeated findViewById lookups.
         */
        class Holder {
            TextView tv_title, tv_content, tv_price;
            ImageView img;
        }


    }

}
