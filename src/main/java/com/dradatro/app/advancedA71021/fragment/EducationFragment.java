/*
 * Builds an education home page with a top image pager filled from a network result and a two-page
 * bottom pager holding six icon buttons, each of which opens an activity. onCreateView inflates
 * the layout into the inherited root, colours the header from Info.mLeftAppInfoList, starts the
 * image request with Edu_Image_parser and sets up the bottom ViewPager over two copies of the same
 * button layout. interface1 passes the result's five picture strings to the image pager and closes
 * the loading dialog. myViewpageradapter binds the six ImageView fields, and listener dispatches
 * taps by comparing the clicked view with them. piosition, set through the constructor, picks the
 * menu entry whose name becomes the title.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.education.EduAboutactivity;
import com.dradatro.education.EduArrActivity;
import com.dradatro.education.EduMenuActivity;
import com.dradatro.education.EduOrderActivity;
import com.dradatro.education.EduQueryActivity;
import com.dradatro.education.EduTListActivity;
import com.dradatro.education.bean.EduImagebean;
import com.dradatro.education.parser.Edu_Image_parser;
import com.dradatro.education.view.EduImagePager;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because of the constructor that takes an argument; when the system
 * recreates the fragment it uses the no-argument constructor, so piosition falls back to 0.
 */
@SuppressLint("ValidFragment")
public class EducationFragment extends MiddleFragment {
    private FragmentActivity activity;
    private MyProgressDialog myProgressDialog;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private EduImagePager imagViewPager;
    /**
     * The two pages of the bottom pager; onCreateView adds them and the adapter holds this same
     * list.
     */
    private List<View> list2 = new ArrayList<View>();
    ImageView imageView;
    private Intent intent;
    /**
     * Picture strings for the top pager, recreated in each onCreateView and filled by interface1.
     */
    private List<String> list;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    List<ImageView> contains = new ArrayList<ImageView>();
    /**
     * Index into Info.mLeftAppInfoList.getList() used for the title; only the one-argument
     * constructor sets it.
     */
    private int piosition;
    private View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    public EducationFragment(int piosition) {
        this.piosition = piosition;
    }

    /**
     * With this constructor piosition stays 0, so the title shows the first menu entry's name.
     */
    public EducationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.eductionfragment, (ViewGroup) root, true);
        if (view == null) {
            view = (LinearLayout) inflater.inflate(R.layout.main_layout, (ViewGroup) root, true);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
                .getMod_top_bg()));
        tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
        list = new ArrayList<String>();
        // The dialog is created before the request so that the request can show it and the
        // callback can close it.
        myProgressDialog = new MyProgressDialog(getActivity(), getActivity().getString(R.string.loading));
        Edu_Image_parser image_parser = new Edu_Image_parser(getString(R.string.app_id));
        NetTool.netWork(interface1, image_parser, myProgressDialog, getActivity());
        // Both pages use the same layout, so each holds three image views with the same ids; the
        // adapter tells them apart by page.
        list2.add(inflater.inflate(R.layout.eductionfragment_buttom, null));
        list2.add(inflater.inflate(R.layout.eductionfragment_buttom, null));
        imagViewPager = (EduImagePager) view.findViewById(R.id.edu_imagepager);
        viewPager = (ViewPager) view.findViewById(R.id.edu_buttompager);

        myViewpageradapter viewpageradapter = new myViewpageradapter(list2);
        viewPager.setAdapter(viewpageradapter);
        viewPager.setCurrentItem(0);
        tabs.setVisibility(View.GONE);
        return view;
    }

    /**
     * Any non-null result is treated as an EduImagebean. Pictures 1 to 5 are appended in that
     * order, so the pager always gets exactly five entries, possibly null ones. A null result only
     * closes the dialog.
     */
    NetTaskResultInterface interface1 = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (null != myBaseEntity) {
                EduImagebean imagebean = (EduImagebean) myBaseEntity;
                list.add(imagebean.getPic1());
                list.add(imagebean.getPic2());
                list.add(imagebean.getPic3());
                list.add(imagebean.getPic4());
                list.add(imagebean.getPic5());
                imagViewPager.setDatas(list);
            }
            myProgressDialog.closeProgressDialog();
        }
    };

    @Override
    protected void inintHeader(Button img_left, Button img_right,
                               TextView tv_title) {
        super.inintHeader(img_left, img_right, tv_title);
        // For example, a piosition of 2 shows the menu name of the third entry in the shared list.
        tv_title.setText(Info.mLeftAppInfoList.getList().get(piosition).getMenuName());
    }

    /**
     * The page objects are the views themselves, which is why isViewFromObject compares by
     * identity.
     */
    public class myViewpageradapter extends PagerAdapter {

        private List<View> list = new ArrayList<View>();

        public myViewpageradapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; the view stays in the list, so instantiateItem can add it
            // again later.
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every call rebinds all six fields across both pages, whatever the position: ids 1 to
            // 3 on page 0 become imageView1 to imageView3, and the same ids on page 1 become
            // imageView4 to imageView6. This keeps the listener's identity checks matching the
            // live views.
            View view = list.get(0);
            View view1 = list.get(1);
            imageView1 = (ImageView) view.findViewById(R.id.edu_imageView1);
            imageView2 = (ImageView) view.findViewById(R.id.edu_imageView2);
            imageView3 = (ImageView) view.findViewById(R.id.edu_imageView3);
            imageView4 = (ImageView) view1.findViewById(R.id.edu_imageView1);
            imageView5 = (ImageView) view1.findViewById(R.id.edu_imageView2);
            imageView6 = (ImageView) view1.findViewById(R.id.edu_imageView3);
            imageView1.setOnClickListener(listener);
            imageView2.setOnClickListener(listener);
            imageView3.setOnClickListener(listener);
            imageView4.setOnClickListener(listener);
            imageView5.setOnClickListener(listener);
            imageView6.setOnClickListener(listener);
            // The drawables are fixed: page 0 shows edu_buttom01 to 03, page 1 shows 04 to 06.
            imageView1.setImageResource(R.drawable.edu_buttom01);
            imageView2.setImageResource(R.drawable.edu_buttom02);
            imageView3.setImageResource(R.drawable.edu_buttom03);
            imageView4.setImageResource(R.drawable.edu_buttom04);
            imageView5.setImageResource(R.drawable.edu_buttom05);
            imageView6.setImageResource(R.drawable.edu_buttom06);
            // Only the requested page is added to the container, even though both pages were bound
            // above.
            container.addView(list.get(position));
            return list.get(position);
        }
    }

    /* * 按钮点击事件监听；
    */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The checks compare view identity with the fields set in instantiateItem; a view that
            // matches none of them does nothing, and every match starts its activity from the host
            // captured in onAttach.
            if (v == imageView1) {//关于学院
                intent = new Intent(activity, EduAboutactivity.class);
                activity.startActivity(intent);
            } else if (v == imageView2) {//课程表
                intent = new Intent(activity, EduMenuActivity.class);
                activity.startActivity(intent);
            } else if (v == imageView3) {//讲师团队
                intent = new Intent(activity, EduTListActivity.class);
                activity.startActivity(intent);
            } else if (v == imageView4) {//成绩查询
                intent = new Intent(activity, EduQueryActivity.class);
                activity.startActivity(intent);
            } else if (v == imageView5) {//课程预定
                intent = new Intent(activity, EduOrderActivity.class);
                activity.startActivity(intent);
            } else if (v == imageView6) {//校区
                intent = new Intent(activity, EduArrActivity.class);
                activity.startActivity(intent);
            }

        }
    };

}
