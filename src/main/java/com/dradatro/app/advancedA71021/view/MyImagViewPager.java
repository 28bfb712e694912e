/*
 * Builds a banner carousel from a list of BannerListBean. init inflates the view_pager layout and
 * sizes its PagerContainer to the screen width at a 1.6 width-to-height ratio. setDatas creates
 * one ImageView page and one indicator dot per banner, then installs the adapter and the page
 * listener. A single-thread scheduled executor advances the shared positon index every three
 * seconds and posts to handler, which scrolls the ViewPager on the main thread; onPageSelected
 * then moves the selected dot. setDatas starts the timer itself, detaching stops it, and attaching
 * restarts it only once banners have been set.
 */
package com.dradatro.app.advancedA71021.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.MemBerGroupActivity;
import com.dradatro.app.advancedA71021.NewsDetailActivity;
import com.dradatro.app.advancedA71021.ProductInfoActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.BannerListBean;
import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.bean.NewsContentBean;
import com.dradatro.app.advancedA71021.bean.ProducListBean;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.MainActivityGroupActivity;
import com.dradatro.shopping.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyImagViewPager extends LinearLayout {
    private Context mContext;
    private View view;
    private PagerContainer mContainer;
    private ViewPager pager;
    private LayoutParams params;
    //声明一个图片容器
    private List<ImageView> contains;
    private LinearLayout gallery_out;
    private ImageView img;
    /**
     * 当前轮播页
     */
    private int positon;

    /**
     * Banner data from setDatas; it is null until then, and its size drives the page count, the
     * dot count and the modulo in ViewPagerTask.
     */
    private List<BannerListBean> item;
    /**
     * 定时任务
     */
    private ScheduledExecutorService scheduledExecutorService;


    public MyImagViewPager(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    public MyImagViewPager(Context context, ViewPager pager) {
        super(context);
        this.mContext = context;
        init();
    }


    public MyImagViewPager(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }


    private void init() {
        // The layout is inflated without a parent and then added as the single child filling this
        // LinearLayout.
        view = View.inflate(mContext, R.layout.view_pager, null);
        mContainer = (PagerContainer) view.findViewById(R.id.pager_container);

        int widh = Info.widthPixels;
        // Height is the width divided by 1.6 and truncated, e.g. a 1080-pixel-wide screen gives a
        // 675-pixel-high carousel.
        int height = (int) (widh / 1.6);
        FrameLayout.LayoutParams paramsContail = new FrameLayout.LayoutParams(
                widh, height);

        mContainer.setLayoutParams(paramsContail);
        contains = new ArrayList<ImageView>();

        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(view, params);

    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {


    }

    @SuppressWarnings("deprecation")
    public void setDatas(List<BannerListBean> item) {

        this.item = item;
        // The indicator dots live in the movie_sing_add_pic row of the inflated layout.
        gallery_out = (LinearLayout) view
                .findViewById(R.id.movie_sing_add_pic);

        // instantiateItem fetches pages from contains by position, so entry i must line up with
        // banner i.
        for (int i = 0; i < item.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            contains.add(imageView);
        }
           /*
        初始化所有线点
        */
        gallery_out.removeAllViews();
        // Dot i stands for banner i, and onPageSelected relies on the child index matching the
        // page index.
        for (int i = 0; i < item.size(); i++) {
            ImageView iv = new ImageView(mContext);
            iv.setBackgroundResource(R.drawable.radiobtn_unselected);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 10 on each side and 20 above and below every dot.
            params.setMargins(10, 20, 10, 20);

            iv.setLayoutParams(params);
            gallery_out.addView(iv);

        }

        pager = mContainer.getViewPager();
        PagerAdapter adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page instantiated, so pages are
        // not destroyed and rebuilt while swiping.
        pager.setOffscreenPageLimit(adapter.getCount());

        // Only the first dot is highlighted because the pager starts on page 0.
        if (item.size() > 0) {
            gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
        }

        pager.setClipChildren(false);
        pager.setOnPageChangeListener(new GuidePageChangeListener());

        // Any earlier timer and any pending scroll messages are cleared first, so a second
        // setDatas call does not leave two timers running. With an empty list no timer starts,
        // which also keeps the modulo in ViewPagerTask away from zero.
        stopTask();
        if (item.size() > 0) {
            startTask();
        }



    }


    /**
     * 填充ViewPager的页面适配器
     *
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // img only holds the most recently instantiated page; the click listener looks up the
            // banner through the captured position, not through img.
            img = contains.get(position);
            img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The menu id picks the destination, and the banner url is passed as its key.
                    // MD002 sends it as a company id and MD001 as a news url, with a toast instead
                    // when it is null. MD004 sends it as a product id. MD007 and MD010 store it in
                    // Info.goodsid and set ShoppingFragment.isGroupon false or true before opening
                    // the shopping activity. Any other id does nothing.
                    if ("MD002".equals(item.get(position).getMenuId())) {

                        MemberListBean bean = new MemberListBean();
                        bean.setCompanyId(item.get(position).getUrl());
                        Intent intent = new Intent(mContext, MemBerGroupActivity.class);
                        intent.putExtra("memberbean", bean);
                        mContext.startActivity(intent);

                    } else if ("MD001".equals(item.get(position).getMenuId())) {
                        if (item.get(position).getUrl() != null) {

                            NewsContentBean bean = new NewsContentBean();
                            bean.setUrl(item.get(position).getUrl());
                            Intent intent = new Intent(mContext, NewsDetailActivity.class);
                            intent.putExtra("ImgUrl", bean);
                            mContext.startActivity(intent);

                        } else {
                            Toast.makeText(mContext, "暂无链接地址", Toast.LENGTH_SHORT).show();

                        }

                    } else if ("MD004".equals(item.get(position).getMenuId())) {

                        ProducListBean bean = new ProducListBean();
                        bean.setProductId(item.get(position).getUrl());
                        Intent intent = new Intent(mContext, ProductInfoActivity.class);
                        intent.putExtra("productDetail", bean);
                        mContext.startActivity(intent);

                    } else if ("MD007".equals(item.get(position).getMenuId())) {
                        ShoppingFragment.isGroupon = false;
                        Info.goodsid = item.get(position).getUrl();
                        Intent intent = new Intent(mContext, MainActivityGroupActivity.class);
                        mContext.startActivity(intent);

                    } else if ("MD010".equals(item.get(position).getMenuId())) {
                        ShoppingFragment.isGroupon = true;
                        Info.goodsid = item.get(position).getUrl();
                        Intent intent = new Intent(mContext, MainActivityGroupActivity.class);
                        mContext.startActivity(intent);

                    }
                }
            });

            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));

            UtilsTool.imageload(mContext, img, item.get(position).getImage());


            UtilsTool.imageload(mContext, img, item.get(position).getImage());

            // The ImageView itself is returned as the page key, which is why isViewFromObject
            // compares by identity.
            container.addView(contains.get(position));
            return contains.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; the ImageView stays in contains and is added back when the
            // page is instantiated again.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * arg0 is the selected page index, which is also the child index of its dot because one
         * dot was added per banner.
         */
        @Override
        public void onPageSelected(int arg0) {
            //清除所有线点状态
                for(int i=0;i<item.size();i++){
                    gallery_out.getChildAt(i).setBackgroundResource(R.drawable.radiobtn_unselected);
                }
            //设置线点选中状态
            gallery_out.getChildAt(arg0).setBackgroundResource(R.drawable.radiobtn_selected);
        }
    }

    /**
     * 轮播切换任务
     *
     */
    private class ViewPagerTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread and advances with wraparound, e.g. with 4 banners
            // positon goes 1, 2, 3, 0. The scroll itself is handed to handler because the
            // ViewPager may only be changed on the main thread.
            positon = (positon + 1) % item.size();

            handler.obtainMessage().sendToTarget();

        }

    }

    private void startTask() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        // The first run comes after 3 seconds, then each later run comes 3 seconds after the
        // previous one finishes.
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
    }

    private void stopTask() {
        if (scheduledExecutorService != null) {
            // shutdownNow cancels the repeating run, and nulling the field lets onAttachedToWindow
            // know it must create a new executor.
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        // Dropping queued messages stops a scroll that was posted just before shutdown.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-scroll on reattach, but only when banners exist and no timer is already
        // running.
        if (item != null && item.size() > 0 && scheduledExecutorService == null) {
            startTask();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep posting scrolls while the view is off the window.
        stopTask();
        super.onDetachedFromWindow();
    }

    /**
     * 更新界面
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            pager.setCurrentItem(positon, true);
        }

        ;
    };

}
