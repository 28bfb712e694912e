/*
 * Builds a product list screen from a pull-to-refresh layout, with an optional banner pager as the
 * list header and a background colour taken from the shared Info colour settings. The constructor
 * inflates the views and registers this object as the list's refresh and load-more listener.
 * loadView then attaches the header and a StaggeredAdapter that renders list_content. Pulling up
 * calls getNetData, whose callback appends the next page to list_content, advances page and
 * refreshes the adapter; pulling down only stops the refresh indicator. Tapping a row opens
 * ProductInfoActivity with the matching product.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.ProductInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.ClassBeanList;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.libs.PLA_AdapterView;
import com.dradatro.app.advancedA71021.libs.PbXListView;
import com.dradatro.app.advancedA71021.libs.ScaleImageView;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.ProductListParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyImagViewPager;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.Serializable;
import java.util.List;

public class ProductContentStyle3 extends BaseView implements PbXListView.IXListViewListener{

    public static String tag = "ClassStyle1";

    private Activity activity = null;
    private LayoutInflater inflater = null;
    private MyProgressDialog myProgressDialog = null;
    private int TEXTIMG = 1;
    private int TEXT = 2;
    private int PARENT = 1;
    private int SON = 2;
    private int type = PARENT;
    private int modetype = 1;
    private PbXListView listview_mAdapterView = null;
    private StaggeredAdapter mAdapter = null;

    /**
     * Next page to request, starting at 2 with list_content supplied through the constructor; it
     * advances only when a non-empty page arrives, so an empty or null reply leaves the same page
     * to be requested again.
     */
    private int page = 2;
    private String moduleid;
    private String classId;
    private List<ProducListBean> list_content;
    private List<BannerListBean> list_banner;
    private MyImagViewPager mMyImagViewPager_view;

    private AppColorBean mAppColorBean;

    public ProductContentStyle3(String moduleid, Activity activity, String classId, int modetype, List<ProducListBean> list_content, List<BannerListBean> list_banner) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.modetype = modetype;
        this.list_content = list_content;
        this.list_banner = list_banner;
        this.mainView = (LinearLayout) inflater
                .inflate(R.layout.act_pull_to_refresh_sample, null);

        LinearLayout pull_all = (LinearLayout) mainView.findViewById(R.id.pull_all);

        // Info.mLeftAppInfoList is dereferenced here, so the shared colour settings must be loaded
        // before this view is built.
        mAppColorBean=Info.mLeftAppInfoList.getColorBean();
        int color=change2RGB(mAppColorBean.getMod_bg());
        pull_all.setBackgroundColor(color);
        myProgressDialog = new MyProgressDialog(activity,
                activity.getString(R.string.loading));

        this.moduleid = moduleid;
        this.classId = classId;
        mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(R.layout.my_view_pager, null);
        listview_mAdapterView = (PbXListView) mainView.findViewById(R.id.list);
        // Enables pull-up loading; onLoadMore below is reached through the listener registered on
        // the next line.
        listview_mAdapterView.setPullLoadEnable(true);
        listview_mAdapterView.setXListViewListener(this);
    }

    // 将 "[r,g,b]" 格式的字符串转换为颜色值
    private int change2RGB(String bean){
        // Strips the brackets and splits on commas, e.g. "[12,34,56]" becomes 12, 34 and 56 and
        // then Color.rgb(12,34,56); fewer than three parts throws ArrayIndexOutOfBoundsException,
        // and a part with spaces or non-digits throws NumberFormatException.
        String str[]=bean.replace("[","").replace("]","").split(",");
        int color=Integer.parseInt(str[0]);//获取RGB的值
        int color2=Integer.parseInt(str[1]);
        int color3=Integer.parseInt(str[2]);
        color = Color.rgb(color,color2,color3);//可以根据RGB的值来设置颜色，也可以直接设置颜色的，例如：Color.BLACK
        return color;

    }



    @Override
    public BaseView loadView(BaseEntity baseEntity) {

        // initData does nothing, so both branches end up only running initView before the entity
        // is passed on to BaseView.loadView.
        if (baseEntity != null) {
            initData(baseEntity);
            initView();
        } else {
            initView();
        }

        return super.loadView(baseEntity);
    }

    private void initView() {

        // The banner pager becomes a list header only when banners exist, and it is added before
        // the adapter is set.
        if (list_banner != null && list_banner.size() > 0) {
            listview_mAdapterView.addHeaderView(mMyImagViewPager_view);

            mMyImagViewPager_view.setDatas(list_banner);
        }
        mAdapter = new StaggeredAdapter(activity, listview_mAdapterView);
        listview_mAdapterView.setAdapter(mAdapter);

        listview_mAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(activity, ProductInfoActivity.class);

                // 列表头部占位：有轮播图时多一个头部视图
                if (list_banner != null && list_banner.size()>0){

                    // With the banner header, click position 2 is the first product at index 0;
                    // without it, position 1 is; e.g. position 5 gives index 3 with banners and
                    // index 4 without.
                    intent.putExtra("productDetail", (Serializable) list_content.get(position-2));
                }else {
                    intent.putExtra("productDetail", (Serializable) list_content.get(position-1));
                }

                activity.startActivity(intent);
            }
        });

    }

    private void initData(BaseEntity baseEntity) {

    }


    /**
     * Sends moduleid, classId and the current page as a string to the network layer while showing
     * myProgressDialog; the reply arrives in newsNetTaskResultInterface.
     */
    private void getNetData() {
        // 拷入用于加载网络数据的网络参数实体
        ProductListParser pObject = new ProductListParser(moduleid, classId,
                page + "","10");
        NetTool.netWork(newsNetTaskResultInterface, pObject, myProgressDialog,
                activity);

    }

    /**
     * Inserts each item at index 0 in turn, so [a, b, c] ends up as c, b, a at the front; the
     * adapter is not notified here.
     */
    public void addItemTop(List<ProducListBean> datas) {
        for (ProducListBean info : datas) {
            list_content.add(0, info);
        }

    }
    public class StaggeredAdapter extends BaseAdapter {
        private Context mContext;

        public StaggeredAdapter(Context context, PbXListView xListView) {
            mContext = context;
        }

        /**
         * Reuses convertView when one is given, creating and tagging a ViewHolder only for new
         * rows, then fills in the image size, title, image and price from list_content at the same
         * position.
         */
        public View getView(int position, View convertView,
                ViewGroup parent) {

            ProducListBean duitangInfo =  list_content.get(position);

            if(convertView==null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.infos_list, null);
                ViewHolder holder = new ViewHolder();
                holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
                holder.contentView = (TextView) convertView.findViewById(R.id.news_title);
                holder.price=(TextView)convertView.findViewById(R.id.news_price);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            holder.price.setVisibility(View.VISIBLE);
            // Image width and height arrive as strings and are parsed here; a non-numeric value
            // throws NumberFormatException.
            holder.imageView.setImageWidth(Integer.parseInt(duitangInfo.getImgWidth()));
            holder.imageView.setImageHeight(Integer.parseInt(duitangInfo.getImgHeight()));
            holder.contentView.setText(duitangInfo.getTitle());
            UtilsTool.imageload(mContext, holder.imageView, duitangInfo.getTitleImage());
            // The price is shown after the ￥ sign, e.g. "25" is displayed as "￥25".
            holder.price.setText("￥"+duitangInfo.getPrice());
            return convertView;
        }

        @Override
        public int getCount() {
            return list_content == null ? 0  : list_content.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the product; the click handler reads
            // list_content directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            ScaleImageView imageView;
            TextView contentView;
            TextView price;

        }

        /**
         * Appends to list_content, which getCount and getView read, without notifying the adapter.
         */
        public void addItemLast(List<ProducListBean> datas) {
            list_content.addAll(datas);
        }
    }

    // 加载更多数据回调
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // The load-more indicator is stopped first, so it ends even when the reply is null.
            listview_mAdapterView.stopLoadMore();
            if (myBaseEntity != null) {
                // The reply is expected to be a ClassBeanList; any other entity type throws
                // ClassCastException.
                ClassBeanList bean = (ClassBeanList) myBaseEntity;

                List<ProducListBean> list = bean.getProduct_list();
                if(list!=null&&list.size()>0){
                    list_content.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // page moves on only after a non-empty page, so the next pull asks for the
                    // following page.
                    page++;
                }else{
                    System.out.println("111111111111111111111111111");
                    Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
            // The progress dialog is closed for null and non-null replies alike.
            myProgressDialog.closeProgressDialog();
        }
    };


    @Override
    public void onRefresh() {

        // A refresh reloads nothing; it only stops the pull-down indicator.
        listview_mAdapterView.stopRefresh();

    }

    @Override
    public void onLoadMore() {
        getNetData();

    }
}
