/*
 * An image carousel that advances by itself. It inflates a layout holding a PagerContainer.
 * setDatas builds one ImageView and one indicator dot per image address, gives the container's
 * ViewPager an adapter over those ImageViews, and starts a single-thread timer. Every three
 * seconds the timer moves positon on by one, wrapping at the end, and posts a message to handler,
 * which scrolls the pager. GuidePageChangeListener then highlights the matching dot. Attaching to
 * a window restarts the timer and detaching stops it, so nothing ticks while the view is off
 * screen.
 */
package com.dradatro.education.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.PagerContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EduImagePager extends LinearLayout {

    private Context mContext;
    private View view;
    private LayoutParams params;
    private LinearLayout gallery_out;
    private List<String> item;
    /**
     * One ImageView per address, in the same order as item; the adapter returns these instances by
     * position instead of creating new views.
     */
    private List<ImageView> contains;
    private ImageView img;
    private ViewPager pager;
    private PagerContainer mContainer;

    public EduImagePager(Context context, ViewPager parentViewPager) {
        super(context);
        mContext = context;
        init();
    }

    public EduImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EduImagePager(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * mContainer must be found here, because setDatas takes its ViewPager from it.
     */
    private void init() {
        view = View.inflate(mContext, R.layout.edu_view_pager, null);
        mContainer = (PagerContainer) view.findViewById(R.id.pager_container);

        contains = new ArrayList<ImageView>();
        params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        addView(view, params);
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {

    }

    /**
     * item must hold at least one entry, or getChildAt(0) below returns null. Each dot index
     * matches a page index, which the page listener relies on.
     */
    public void setDatas(List<String> item) {
        this.item = item;
        gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);
        for (int i = 0; i < item.size(); i++) {
            ImageView img = new ImageView(mContext);
            contains.add(img);
        }

        gallery_out.removeAllViews();
        for (int i = 0; i < item.size(); i++) {
            ImageView iv = new ImageView(mContext);
            iv.setBackgroundResource(R.drawable.radiobtn_unselected);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 20, 10, 20);
            iv.setLayoutParams(params);
            gallery_out.addView(iv);
        }
        pager = mContainer.getViewPager();
        PagerAdapter adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);
        // With the limit equal to the page count, every page stays within reach, so each reused
        // ImageView stays attached rather than being destroyed and instantiated again.
        pager.setOffscreenPageLimit(adapter.getCount());

        // Any earlier timer is shut down before a new one is made, so only one task posts page
        // switches.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
        pager.setClipChildren(false);
        pager.setOnPageChangeListener(new GuidePageChangeListener());
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes three seconds after start, and each later tick comes three seconds
        // after the previous run ends.
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when data was already set and no timer is live, for example after
        // onDetachedFromWindow set the field to null.
        if (item != null && !item.isEmpty() && scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        // Drops switch messages that are already queued, so the pager is not moved after the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            img = contains.get(position);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            UtilsTool.imageload(mContext, img, item.get(position));
            UtilsTool.imageload(mContext, img, item.get(position));
            container.addView(contains.get(position));
            return contains.get(position);
        }
    }

    private int positon;

    private ScheduledExecutorService scheduledExecutorService;
    // 切换当前显示的图片
    private Handler handler = new Handler() {

        // The handler is built with no Looper argument when the view is constructed, so this runs
        // on that thread's Looper and not on the executor thread.
        @Override
        public void handleMessage(Message msg) {

            pager.setCurrentItem(positon, true);// 切换当前显示的图片
        }
    };

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

            // All dots are reset first, so exactly one stays selected. This covers both timed
            // switches and manual swipes.
            for (int i = 0; i < item.size(); i++) {
                gallery_out.getChildAt(i).setBackgroundResource(R.drawable.radiobtn_unselected);
            }
            gallery_out.getChildAt(position).setBackgroundResource(R.drawable.radiobtn_selected);

        }

    }

    private class ViewPagerTask implements Runnable {

        @Override
        public void run() {
            // With four images and positon 3, (3 + 1) % 4 = 0, so the pager wraps back to the
            // first page.
            positon = (positon + 1) % item.size();
            handler.obtainMessage().sendToTarget();
        }
    }

}
