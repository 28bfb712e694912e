/*
 * Builds the app's main screen: a drawer layout with left, center and right frames, plus a bottom
 * bar of six image buttons. On create it looks up the views, puts a right-side menu fragment and a
 * default center fragment in place, and requests the bottom-bar style through NetTool. When that
 * result arrives, the callback fills the per-button icon URLs and menu ids and opens the entry for
 * the second button. changeFragment turns a menu position into a menu id using the shared static
 * list, highlights the matching bar button, and then either replaces the center fragment or starts
 * a screen, dialog or request. Static fields expose the instance, drawer and frames to other
 * classes.
 */
package com.dradatro.app.advancedA71021;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.example.searchapp.MainActivity;
import com.example.searchapp.bean.AboutUsBean;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MianViewBean;
import com.dradatro.app.advancedA71021.bean.MianViewstlyBean;
import com.dradatro.app.advancedA71021.fragment.AboutUsFragment;
import com.dradatro.app.advancedA71021.fragment.BottomleftFragment;
import com.dradatro.app.advancedA71021.fragment.EducationFragment;
import com.dradatro.app.advancedA71021.fragment.IChangeFragment;
import com.dradatro.app.advancedA71021.fragment.ImageFragment;
import com.dradatro.app.advancedA71021.fragment.LotteryFragment;
import com.dradatro.app.advancedA71021.fragment.MainFragment;
import com.dradatro.app.advancedA71021.fragment.MemBerFragment;
import com.dradatro.app.advancedA71021.fragment.MiddleFragment;
import com.dradatro.app.advancedA71021.fragment.NewsFragment;
import com.dradatro.app.advancedA71021.fragment.Order_2Fragment;
import com.dradatro.app.advancedA71021.fragment.OrderingFragment;
import com.dradatro.app.advancedA71021.fragment.ProductFragment;
import com.dradatro.app.advancedA71021.fragment.RssFragment;
import com.dradatro.app.advancedA71021.fragment.SingleFragment;
import com.dradatro.app.advancedA71021.fragment.SiteSearch2Fragment;
import com.dradatro.app.advancedA71021.fragment.SupplyFragment;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.About_usParser;
import com.dradatro.app.advancedA71021.parser.Main_view_Parser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.LoadImage;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SlidingBottomActivity2 extends FragmentActivity implements IChangeFragment {

    /**
     * Set in onCreate and returned by getInstance, so it always refers to the most recently
     * created instance.
     */
    private static SlidingBottomActivity2 activity;
    
    /**
     * Set in right() from the list's color bean; LoginMain reads its class background color, so
     * right() must run before LoginMain.
     */
    public static AppColorBean mAppColorBean;
    /**
     * 左侧应用信息
     */
    public static LeftAppInfoList list;

    /** 整个滑动菜单 */
    public static DrawerLayout mDrawerLayout;
    /** 左边菜单栏（根据情况可选择是否显示） */
    public static FrameLayout fl_left_frame;
    /** 中间整个主screen */
    private FrameLayout fl_center_frame;
    /** 右边整个小图标栏的 */
    public static FrameLayout fl_right_frame;
    /**
     * Root view of the bottom bar, looked up in init and exposed statically.
     */
    public static View radio_button_group;
    private AboutUsBean aboutUsBean;
    /** 右边选择栏目条目栏的 */
    RightFragment rightFragment;
    /** 中间主要区域的内容 */
    MiddleFragment newsFragment;
    /**
     * Latest bottom-bar style result; its style list feeds upurl, downurl and types in order.
     */
    private MianViewBean mianViewBean;
    private List<MianViewstlyBean> list_MianViewstlyBean;
    int i;

    /**
     * The six bar buttons; index i pairs with upurl, downurl and types at the same index.
     */
    private ImageView[] radioButtons = new ImageView[6];
    /**
     * Normal-state icon URL per bar button, appended in result order and never cleared.
     */
    private List<String> upurl = new ArrayList<String>();
    /**
     * Selected-state icon URL per bar button, at the same index as upurl.
     */
    private List<String> downurl = new ArrayList<String>();
    /**
     * Menu id per bar button; the click listener and changeFragment's highlight loop match against
     * it.
     */
    private List<String> types = new ArrayList<String>();

    /**
     * Receives the bottom-bar style. right() runs before the lists are filled so that list and
     * mAppColorBean are set before LoginMain reads them. A null result only closes the progress
     * dialog and leaves the lists empty, so every bar click is then ignored.
     */
    public NetTaskResultInterface netTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {
                mianViewBean = (MianViewBean) myBaseEntity;
                list_MianViewstlyBean = mianViewBean.getList_MianViewstlyBean();
                right();
                for (int i = 0; i < list_MianViewstlyBean.size(); i++) {
                    upurl.add(list_MianViewstlyBean.get(i).getImageUrl());
                    downurl.add(list_MianViewstlyBean.get(i).getImageUrlOn());
                    types.add(list_MianViewstlyBean.get(i).getMenuId());
                }
                myProgressDialog.closeProgressDialog();
                LoginMain();
            } else {
                myProgressDialog.closeProgressDialog();
            }
        }
    };

    /**
     * Result of the dial request: if an AboutUsBean with a mobile number arrives, it opens the
     * dialer with "tel:" plus the trimmed number; a bean without one shows a toast; any other
     * result only closes the progress dialog.
     */
    public NetTaskResultInterface newsNetTaskResultInterface1 = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null && myBaseEntity instanceof AboutUsBean) {
                aboutUsBean = (AboutUsBean) myBaseEntity;
                if (aboutUsBean != null && aboutUsBean.getMobile() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + aboutUsBean.getMobile().trim());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "获取电话号码失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                myProgressDialog.closeProgressDialog();
            }
        }
    };
    /**
     * Result of the map request: it copies latitude, longitude and name into static Info fields
     * before starting BaiduMapActivity; any other result only closes the progress dialog.
     */
    public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null && myBaseEntity instanceof AboutUsBean) {
                aboutUsBean = (AboutUsBean) myBaseEntity;
                Intent intent = new Intent(SlidingBottomActivity2.this, BaiduMapActivity.class);
                Info.memberDetailLat = aboutUsBean.getLat();
                Info.memberDetailLng = aboutUsBean.getLng();
                Info.companyName = aboutUsBean.getName();
                startActivity(intent);
            } else {
                myProgressDialog.closeProgressDialog();
            }
        }
    };

    private SharedPreferences sp;

    private MyProgressDialog myProgressDialog;

    private LoadImage loadImage;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    /**
     * Read from the launching intent's "position" extra, default 0.
     */
    private int position_which = 0;
    /**
     * When a bitmap finishes loading, it is applied to each bar button whose tag equals the URL
     * (findViewWithTag also matches the view itself); button_change sets those tags.
     */
    private LoadImage.ImageLoadListener loadListener = new LoadImage.ImageLoadListener() {

        @Override
        public void imageLoadOk(Bitmap bitmap, String url) {
            for (int i = 0; i < radioButtons.length; i++) {
                ImageView imageView = (ImageView) radioButtons[i].findViewWithTag(url);
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    /**
     * Each fragment shown in the center frame by changeFragment, in order; onBackPressed trims the
     * last one while more than one remains.
     */
    private List<Fragment> list_fragment;

    /**
     * Order matters: the layout must be set before init and initRadios look up views, and init
     * creates rightFragment, which right() uses when the style result arrives. loadImage is
     * created after the request starts, while button_change, reached from the result path, uses
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list_fragment = new ArrayList<Fragment>();
        position_which = getIntent().getIntExtra("position", 0);
        setContentView(R.layout.main3);

        activity = this;
        Info.bottom = 16;
        myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
        init();
       
        initRadios();
        bottomimage();

        loadImage = new LoadImage(this, loadListener);
        // 百度推送
        PushManager.startWork(getApplicationContext(), 0,
                UtilsTool.getMetaValue(this, "api_key"));
    }

    /**
     * 获得SlidingBottomActivity2自己
     * 
     */
    public static SlidingBottomActivity2 getInstance() {
        // Null until the first onCreate has run.
        return activity;
    }

    /**
     * One transaction places a RightFragment (given this activity as its context) in the right
     * frame and a MiddleFragment in the center frame.
     */
    private void init() {
        radio_button_group = (View) this.findViewById(R.id.radio_button_groups);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // 设置菜单拉动时背后的滑动阴影
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);// 左侧
        fl_center_frame = (FrameLayout) findViewById(R.id.center_frame);// 中间新闻展示部分的（fragment加载到这）
        fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);// 右侧或底部应用分类（点击对应的频道）

        // 开启一个事务
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        rightFragment = new RightFragment();
        rightFragment.context = this;
        // 用rightFragment 替换 fl_right_frame中的内容
        t.replace(R.id.right_frame, rightFragment);

        newsFragment = new MiddleFragment();
        // 用newsFragment 替换 fl_center_frame中的内容
        t.replace(R.id.center_frame, newsFragment);

        t.commit();
    }

    /**
     * Sends the app id and Info.styleNO to the server through Main_view_Parser; NetTool delivers
     * the parsed result to netTaskResultInterface.
     */
    public void bottomimage() {
        Main_view_Parser parser = new Main_view_Parser(activity.getString(R.string.app_id), Info.styleNO);
        NetTool.netWork(netTaskResultInterface, parser, myProgressDialog, this);
    }

    /**
     * All six buttons share one listener, which dispatches on the view id.
     */
    public void initRadios() {
        radioButtons[0] = ((ImageView) findViewById(R.id.radio16_button0));
        radioButtons[1] = ((ImageView) findViewById(R.id.radio16_button1));
        radioButtons[2] = ((ImageView) findViewById(R.id.radio16_button2));
        radioButtons[3] = ((ImageView) findViewById(R.id.radio16_button3));
        radioButtons[4] = ((ImageView) findViewById(R.id.radio16_button4));
        radioButtons[5] = ((ImageView) findViewById(R.id.radio16_button5));

        radioButtons[0].setOnClickListener(listener);
        radioButtons[1].setOnClickListener(listener);
        radioButtons[2].setOnClickListener(listener);
        radioButtons[3].setOnClickListener(listener);
        radioButtons[4].setOnClickListener(listener);
        radioButtons[5].setOnClickListener(listener);
    }

    /**
     * Clicks are ignored until at least six menu ids and six normal URLs exist. Buttons 0–4 look
     * up their menu id's position in the list; for example, if types.get(2) equals the menu id of
     * list item 7, changeFragment(7) runs. Button 5 always passes 100, which changeFragment maps
     * to "More".
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (types.size() < radioButtons.length || upurl.size() < radioButtons.length) {
                return;
            }
            switch (v.getId()) {
            case R.id.radio16_button0:
                button_change((ImageView) findViewById(R.id.radio16_button0));
                changeFragment(MenuId(types.get(0)));
                break;
            case R.id.radio16_button1:
                button_change((ImageView) findViewById(R.id.radio16_button1));
                changeFragment(MenuId(types.get(1)));
                break;
            case R.id.radio16_button2:
                button_change((ImageView) findViewById(R.id.radio16_button2));
                changeFragment(MenuId(types.get(2)));
                break;
            case R.id.radio16_button3:
                button_change((ImageView) findViewById(R.id.radio16_button3));
                changeFragment(MenuId(types.get(3)));
                break;
            case R.id.radio16_button4:
                button_change((ImageView) findViewById(R.id.radio16_button4));
                changeFragment(MenuId(types.get(4)));
                break;
            case R.id.radio16_button5:
                button_change((ImageView) findViewById(R.id.radio16_button5));
                changeFragment(100);
                break;
            }

        }
    };

    /**
     * Opens the entry matching the second bar button, then applies the class background color;
     * this needs mAppColorBean set by right().
     */
    private void LoginMain() {
        changeFragment(MenuId(types.get(1)));
        UtilsTool.change2RGB(mAppColorBean.getMod_class_bg());
    }

    /**
     * 右侧栏
     */
    private void right() {
        // Uses the static Info.mLeftAppInfoList. The color bean and a push tag holding the first
        // item's app id are set only when the adapter is non-null; otherwise only a toast is
        // shown.
        list = Info.mLeftAppInfoList;
        if (rightFragment.getAdapter(list) != null) {
            rightFragment.getAdapter(list).notifyDataSetChanged();
            mAppColorBean = list.getColorBean();
            List<String> tags = new ArrayList<String>();
            tags.add(list.getList().get(0).getAppId());
            PushManager.setTags(getApplicationContext(), tags);

        }else {
            Toast.makeText(this, getString(R.string.adapter_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 修改Fragment为对应点击条目
     */
    @Override
    public void changeFragment(int position) {
        // 开启一个事务
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        String meunId = null;

        switch (position) {
        case 0:
            meunId = list.getList().get(0).getMenuId();
            break;
        case 1:
            meunId = list.getList().get(1).getMenuId();
            break;
        case 2:
            meunId = list.getList().get(2).getMenuId();
            break;
        case 3:
            meunId = list.getList().get(3).getMenuId();
            break;
        case 4:
            meunId = list.getList().get(4).getMenuId();
            break;
        case 5:
            meunId = list.getList().get(5).getMenuId();
            break;
        case 6:
            meunId = list.getList().get(6).getMenuId();
            break;
        case 7:
            meunId = list.getList().get(7).getMenuId();
            break;
        case 8:
            meunId = list.getList().get(8).getMenuId();
            break;
        case 9:
            meunId = list.getList().get(9).getMenuId();
            break;
        case 10:
            meunId = list.getList().get(10).getMenuId();
            break;
        case 11:
            meunId = list.getList().get(11).getMenuId();
            break;
        case 12:
            meunId = list.getList().get(12).getMenuId();
            break;
        case 13:
            meunId = list.getList().get(13).getMenuId();
            break;
        case 14:
            meunId = list.getList().get(14).getMenuId();
            break;
        case 15:
            meunId = list.getList().get(15).getMenuId();
            break;
        case 16:
            meunId = list.getList().get(16).getMenuId();
            break;
        case 17:
            meunId = list.getList().get(17).getMenuId();
            break;
        case 18:
            meunId = list.getList().get(18).getMenuId();
            break;
        case 19:
            meunId = list.getList().get(19).getMenuId();
            break;
        case 20:
            meunId = list.getList().get(20).getMenuId();
            break;
        case 21:
            meunId = list.getList().get(21).getMenuId();
            break;
        case 22:
            meunId = list.getList().get(22).getMenuId();
            break;
        case 23:
            meunId = list.getList().get(23).getMenuId();
            break;
        case 24:
            meunId = list.getList().get(24).getMenuId();
            break;
        case 25:
            meunId = list.getList().get(25).getMenuId();
            break;
        case 100:
            meunId = "More";
            break;
        }

        // Highlights the first bar button whose menu id matches, ignoring case; if none matches,
        // the highlight stays as it was.
        for (int i = 0; i < types.size(); i++) {
            if (radioButtons == null || radioButtons.length == 0) {

            }
            else {
                if (meunId.equalsIgnoreCase(types.get(i))) {
                    button_change(radioButtons[i]);
                    break;
                }
            }

        }

        // Each menu id selects a fragment or an action. For MD009, DingSo, CallTel, MyMap and
        // unknown ids, the method returns after the highlight has changed, and the open
        // transaction is never committed.
        Fragment newsFragment = null;
        if (meunId.equalsIgnoreCase("MD000")) {// 首页
            newsFragment = new MainFragment(position);
        }
        else if (meunId.equalsIgnoreCase("MD001")) {// 新闻
            newsFragment = new NewsFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD002")) {// 会员
            newsFragment = new MemBerFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD003")) {
            newsFragment = new SupplyFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD004")) {
            newsFragment = new ProductFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD005")) {// 单页
            newsFragment = new SingleFragment(position);
        }
        else if (meunId.equalsIgnoreCase("MD006")) {// 图库
            newsFragment = new ImageFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD007")) {// 特惠列表
            // Stores the position in Info before the ShoppingFragment is built; MD010 does the
            // same.
            Info.shopping_position = position;
            newsFragment = new ShoppingFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD008")) {// 分类信息
            newsFragment = new Order_2Fragment(position);
        }
        else if (meunId.equalsIgnoreCase("MD009")) {// 招聘
            return;
        }
        else if (meunId.equalsIgnoreCase("MD010")) {// 特惠(区域2)
            Info.shopping_position = position;
            newsFragment = new ShoppingFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD011")) {// 订餐
            newsFragment = new OrderingFragment("0", 0, position);
        }
        else if (meunId.equalsIgnoreCase("MD012")) {
            newsFragment = new EducationFragment(position);
        }
        else if (meunId.equalsIgnoreCase("Lottery")) {// 大转盘
            newsFragment = new LotteryFragment(position);
        }
        else if (meunId.equalsIgnoreCase("DingSo")) {// 搜索

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return;
        }
        else if (meunId.equalsIgnoreCase("AppSearch")) {// 全站搜索
            newsFragment = new SiteSearch2Fragment(position);
        }
        else if (meunId.equalsIgnoreCase("AboutUs")) {// 关于我们
            newsFragment = new AboutUsFragment();
        }
        else if (meunId.equalsIgnoreCase("Rss")) {// Rss
            newsFragment = new RssFragment();
        }
        else if (meunId.equalsIgnoreCase("CallTel")) {// 拨号
            showLoginTipDialog();
            return;
        }
        else if (meunId.equalsIgnoreCase("MyMap")) {// 我的地图
            MyMap();
            return;
        }
        else if (meunId.equalsIgnoreCase("More")) {// 更多界面
            newsFragment = new BottomleftFragment();
        }
        else {
            Toast.makeText(this, "模块是空啊", Toast.LENGTH_SHORT).show();
            return;
        }
        // Tracked so onBackPressed can trim it. commitAllowingStateLoss lets the switch commit
        // even after the activity state is saved, for example when called from a network callback.
        list_fragment.add(newsFragment);
        // 用newsFragment 替换 fl_center_frame中的内容
        t.replace(R.id.center_frame, newsFragment);
        t.commitAllowingStateLoss();
    }

    /**
     * The positive button fetches company details, which the dial callback uses, only when the
     * "isLogin" flag is false; when it is true, the button does nothing. The negative button just
     * cancels.
     */
    public void showLoginTipDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.dialogtip);
        dialog.setMessage(R.string.pleasedail).setPositiveButton(R.string.dialok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isLogin()) {
                    dialog.cancel();
                    About_usParser parser = new About_usParser(getResources().getString(R.string.app_id));
                    NetTool.netWork(newsNetTaskResultInterface1, parser, myProgressDialog, SlidingBottomActivity2.this);
                    myProgressDialog.closeProgressDialog();
                }
            }
        }).setNegativeButton(R.string.dailcancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Fetches company details through About_usParser; newsNetTaskResultInterface2 then opens the
     * map screen.
     */
    public void MyMap() {
        About_usParser parser = new About_usParser(getResources().getString(R.string.app_id));
        NetTool.netWork(newsNetTaskResultInterface2, parser, myProgressDialog, SlidingBottomActivity2.this);
        myProgressDialog.closeProgressDialog();
    }

    /**
     * Reads the boolean "isLogin" from the private "login" preferences, default false, and keeps
     * the preferences in sp.
     */
    public boolean isLogin() {
        sp = getSharedPreferences("login", MODE_PRIVATE);
        boolean flag = sp.getBoolean("isLogin", false);
        return flag;
    }

    /**
     * Runs the default back handling first, then drops the last tracked fragment, always keeping
     * at least one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (list_fragment.size() > 1) {
            list_fragment.remove(list_fragment.size() - 1);
        }
    }

    /**
     * Only a back key down with an empty fragment back stack is intercepted. Example: with
     * exitTime 0, a press at time t shows the toast, sets exitTime to t and returns without
     * passing the event on. A second press at t+1500 finds 1500 not above 2000, so it finishes,
     * stops push work and kills the process.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断是否是否可返回
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (System.currentTimeMillis() - exitTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();// 更新time
                    return false;
                }
                else {
                    finish();//结束当前Activity
                    PushManager.stopWork(this);
                    android.os.Process.killProcess(android.os.Process.myPid());//退出进程
                    return true;//表明这个事件已经被消费了，不会向下进行传递
                }
            }
        }
        return super.dispatchKeyEvent(event);// 其他按键事件依然将其传递下去
    }

    /**
     * Lets an already running instance switch content; without a "position" extra it opens list
     * entry 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int position = intent.getIntExtra("position", 0);
        changeFragment(position);
    }

    /**
     * First resets every button to its normal icon and tags it with its normal URL for the load
     * listener. It then shows the selected icon on the button passed in, if that bitmap is already
     * available. Needs at least six entries in upurl and downurl.
     */
    public void button_change(ImageView radioButton) {
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setTag(upurl.get(i));
            Bitmap bitmap = loadImage.getBitmap(upurl.get(i));
            if (bitmap != null) {

                radioButtons[i].setImageBitmap(bitmap);
            }
        }
        for (int i = 0; i < radioButtons.length; i++) {
            if (radioButton == radioButtons[i]) {

                radioButtons[i].setTag(upurl.get(i));

                Bitmap bitmap = loadImage.getBitmap(downurl.get(i));
                if (bitmap != null) {
                    radioButtons[i].setImageBitmap(bitmap);
                }
                break;
            }
        }
    }

    /**
     * Exact, case-sensitive search that returns the first matching index. An unmatched id returns
     * 0, the same as a match at index 0; for example, an id not in the list opens entry 0.
     */
    private int MenuId(String meunId) {
        int position = 0;
        for (int i = 0; i < list.getList().size(); i++) {
            if (list.getList().get(i).getMenuId().equals(meunId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Resumes the analytics session, paired with onPause below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

   

    /**
     * Pauses the analytics session started in onResume.
     */
    @Override
    public void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }
}
