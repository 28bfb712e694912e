/*
 * Base fragment for module screens. onCreateView inflates activity_main, exposes its title bar,
 * pager, full-width container, bar and tab strip as fields for subclasses, and then lets
 * inintHeader wire up the header buttons. tabs, liner, tv_title and mmActivity are static, so each
 * new view overwrites them and they refer to the most recently created one. Info.mLeftAppInfoList
 * is saved and restored under "MainBean" across recreation.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.SlidingActivity;
import com.dradatro.app.advancedA71021.SlidingBottomActivity;
import com.dradatro.app.advancedA71021.SlidingBottomActivity2;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.view.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

public class MiddleFragment extends Fragment {

    public ParentViewPager mPager;
    public LinearLayout liner_contains;
    public static PagerSlidingTabStrip tabs;
    private List<Fragment> list_fragment = new ArrayList<Fragment>();
    public static LinearLayout liner;
    public View root;

    public static FragmentActivity mmActivity;

    protected Button img_left;
    protected Button img_right;
    public static TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the shared menu data that subclasses read in their onCreateView.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View upview;
        mmActivity = getActivity();
        upview = inflater.inflate(R.layout.activity_main, container, false);
        root = upview;
        img_left = (Button) upview.findViewById(R.id.img_left);
        img_right = (Button) upview.findViewById(R.id.img_right);
        tv_title = (TextView) upview.findViewById(R.id.conn_tv_title);
        mPager = (ParentViewPager) upview.findViewById(R.id.pager);
        liner_contains = (LinearLayout) upview
                .findViewById(R.id.liner_contail_2);
        liner = (LinearLayout) upview.findViewById(R.id.liner);
        tabs = (PagerSlidingTabStrip) upview.findViewById(R.id.tabs);

        // Called after every view field is found, so an override can use the pager and containers
        // as well as the buttons.
        inintHeader(img_left, img_right, tv_title);
        // 底部导航模式下隐藏左侧按钮
        if (Info.bottom == 16 || Info.bottom == 13) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            img_left.setVisibility(View.INVISIBLE);
        }

        return upview;
    }


    /**
     * 设置标题栏左右按钮的点击事件
     *
     * @param img_left
     * @param img_right
     * @param tv_title
     */
    protected void inintHeader(Button img_left, Button img_right,
                               TextView tv_title) {
        // The left button always opens SlidingActivity's left drawer, through that activity's
        // static fields.
        img_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SlidingActivity.mDrawerLayout
                        .openDrawer(SlidingActivity.fl_left_frame);
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println(Info.bottom);
                // Info.bottom is read at click time: 13 opens SlidingBottomActivity's right
                // drawer, 16 opens SlidingBottomActivity2's, and any other value opens
                // SlidingActivity's.
                if (Info.bottom == 13) {
                    SlidingBottomActivity.mDrawerLayout.openDrawer(SlidingBottomActivity.fl_right_frame);
                } else if (Info.bottom == 16) {
                    SlidingBottomActivity2.mDrawerLayout.openDrawer(SlidingBottomActivity2.fl_right_frame);
                } else {
                    SlidingActivity.mDrawerLayout
                            .openDrawer(SlidingActivity.fl_right_frame);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    public List<Fragment> getList_fragment() {
        return list_fragment;
    }

    /**
     * Replaces the held list with the caller's own list object instead of copying its entries.
     */
    public void setList_fragment(List<Fragment> list_fragment) {
        this.list_fragment = list_fragment;
    }

}
