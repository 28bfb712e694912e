/*
 * Shows a grid of up to six shops, each a round image with a name, plus a banner image, all taken
 * from one network request that NetTool runs with an Ordering_shop_Parser keyed by Info.app_id.
 * onCreateView inflates the layout into the inherited root, colours the header from the shared
 * Info.mLeftAppInfoList, binds the six slots, starts the request and gives every slot the same
 * click listener. The result callback stores the shop list and fills the slots; with six or more
 * shops, the sixth slot becomes a "more" image. Tapping one of the first five slots opens
 * OrderingMenuActivity for that shop, while the sixth opens MoreShopActivity with the whole list.
 * Info.mLeftAppInfoList is global state, saved to and restored from the instance-state bundle
 * under "MainBean".
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ordering.activity.MoreShopActivity;
import com.example.ordering.activity.OrderingMenuActivity;
import com.example.ordering.bean.OrderingShopBean;
import com.example.ordering.bean.OrderingShopImgbean;
import com.example.ordering.bean.OrderingShoplist;
import com.example.ordering.parser.Ordering_shop_Parser;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.CircleImageView;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.io.InputStream;
import java.util.List;

/**
 * The lint check is silenced because the fragment has constructors that take arguments; when the
 * system re-creates a fragment it calls the no-argument constructor, which leaves MouIdposition at
 * 0.
 */
@SuppressLint("ValidFragment")
public class OrderingFragment extends MiddleFragment {
	private String classId;
	private View view;
	/**
	 * The two arrays run in parallel: index i of each describes the same on-screen slot, and index
	 * 5 doubles as the "more" entry.
	 */
	private CircleImageView[] circleImageViews = new CircleImageView[6];
	private TextView[] textViews = new TextView[6];
	private MyProgressDialog myProgressDialog;
	private ImageView imageView;
	private Intent intent = null;
	private int crentposition;
	/**
	 * Index into Info.mLeftAppInfoList.getList(), used by inintHeader to pick the title.
	 */
	private int MouIdposition;
	/**
	 * Holds the shops from the latest response; it stays null until the network callback runs.
	 */
	private List<OrderingShopBean> orderingShopBean;
	private FragmentActivity activity;
	private OrderingShoplist shoplist;

	public OrderingFragment() {

	}

	public OrderingFragment(String classId) {
		this.classId = classId;
	}

	public OrderingFragment(String classId, int crentposition,int MouIdposition) {
		this.classId = classId;
		this.crentposition = crentposition;
		this.MouIdposition = MouIdposition;

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The global menu list is put back before onCreateView reads its colour bean and
		// inintHeader reads the menu name.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Because attachToRoot is true, inflate returns the inherited root itself, so view is that
		// container and the findViewById calls below search inside it.
		view = inflater.inflate(R.layout.cater_fragment_homepage,
				(ViewGroup) root, true);
		tabs.setVisibility(View.GONE);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		circleImageViews[0] = (CircleImageView)view.findViewById(R.id.ord_ordering_Circle_img1);
		circleImageViews[1] = (CircleImageView)view.findViewById(R.id.ord_ordering_Circle_img2);
		circleImageViews[2] = (CircleImageView)view.findViewById(R.id.ord_ordering_Circle_img3);
		circleImageViews[3] = (CircleImageView)view.findViewById(R.id.ord_ordering_Circle_img4);
		circleImageViews[4] = (CircleImageView)view.findViewById(R.id.ord_ordering_Circle_img5);
		circleImageViews[5] = (CircleImageView)view.findViewById(R.id.ord_ordering_Circle_img6);
		textViews[0] = (TextView)view.findViewById(R.id.ord_ordering_Circle_tx1);
		textViews[1] = (TextView)view.findViewById(R.id.ord_ordering_Circle_tx2);
		textViews[2] = (TextView)view.findViewById(R.id.ord_ordering_Circle_tx3);
		textViews[3] = (TextView)view.findViewById(R.id.ord_ordering_Circle_tx4);
		textViews[4] = (TextView)view.findViewById(R.id.ord_ordering_Circle_tx5);
		textViews[5] = (TextView)view.findViewById(R.id.ord_ordering_Circle_tx6);
		imageView = (ImageView)view.findViewById(R.id.ord_ordering_logo);

		myProgressDialog = new MyProgressDialog(getActivity(), getActivity()
				.getString(R.string.loading));

		// A new request is sent on every onCreateView, and the dialog is passed in so that it
		// shows while the request runs.
		Ordering_shop_Parser shop_Parser = new Ordering_shop_Parser(
				Info.app_id);
		NetTool.netWork(shopResultInterface, shop_Parser, myProgressDialog,
				activity);


		// One shared listener serves all six slots and tells them apart by view id.
		for(int i = 0; i<circleImageViews.length;i++){
			circleImageViews[i].setOnClickListener(itemClickListener);

		}

		return view;
	}

	NetTaskResultInterface shopResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			// The dialog is closed before the null check, so it closes on failure as well.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				shoplist = (OrderingShoplist)myBaseEntity;
				orderingShopBean = shoplist.getShopBeans();
				// Only the first banner image is used; an empty image list gives null, and then no
				// banner is loaded.
				OrderingShopImgbean imgbean = shoplist.getImgbeans().isEmpty() ? null : shoplist.getImgbeans().get(0);
				// With 3 shops, imagechang(3) fills slots 0–2 and leaves 3–5 as laid out. With 8
				// shops, imagechang(5) fills slots 0–4 and slot 5 shows the cater_more picture.
				// With exactly 6 shops the sixth shop is also reached only through the "more"
				// screen.
				if(orderingShopBean.size()<6){

					imagechang(orderingShopBean.size());

				}else{
					// only six slots; the last one becomes the "more" button
					imagechang(circleImageViews.length - 1);
					// The raw drawable is decoded to a bitmap so it can replace whatever the sixth
					// slot held.
					InputStream inputStream = getResources().openRawResource(
							R.drawable.cater_more);
					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					circleImageViews[5].setImageBitmap(bitmap);
				}

				if (imgbean != null)
					UtilsTool.RroundImageView(imgbean.getBakImage(), imageView);
			}

		}

	};
	/**
	 * Fills slots 0 to size-1 with each shop's logo and name and makes those name views visible.
	 * size must not exceed the shop count or the six slots.
	 */
	public void imagechang(int size){
		for(int i = 0; i<size;i++){
			UtilsTool.RroundImageView(shoplist.getShopBeans().get(i).getLogourl(), circleImageViews[i]);
			textViews[i].setText(shoplist.getShopBeans().get(i).getName());
			textViews[i].setVisibility(View.VISIBLE);
		}

	}
	View.OnClickListener itemClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// The loop stops at index 4, so a tap on one of the first five slots that has no shop
			// returns here. The sixth slot is never filtered out and always reaches the "more"
			// case.
			for (int i = 0; i < circleImageViews.length - 1; i++) {
				if (v == circleImageViews[i] && i >= shoplist.getShopBeans().size()) {
					return;
				}
			}
			// Slot ids map to fixed list indices 0–4, so the order of the layout ids must match
			// the order in which imagechang fills them.
			switch(v.getId()){
			case R.id.ord_ordering_Circle_img1:
				shop(shoplist.getShopBeans().get(0));
				break;
			case R.id.ord_ordering_Circle_img2:
				shop(shoplist.getShopBeans().get(1));
				break;
			case R.id.ord_ordering_Circle_img3:
				shop(shoplist.getShopBeans().get(2));
				break;
			case R.id.ord_ordering_Circle_img4:
				shop(shoplist.getShopBeans().get(3));
				break;
			case R.id.ord_ordering_Circle_img5:
				shop(shoplist.getShopBeans().get(4));
				break;
			case R.id.ord_ordering_Circle_img6:

				intent = new Intent();
				intent.setClass(getActivity(), MoreShopActivity.class);
				// The whole shop list goes to the next screen, not only the shops left over after
				// the first five.
				intent.putExtra("moreshop", shoplist);
				activity.startActivity(intent);
				break;
			}
		}


	};

	/**
	 * Bundles the screen name under "showId" and the chosen shop under "shopbean", then starts
	 * OrderingMenuActivity through the attached activity.
	 */
	private void shop(OrderingShopBean bean){
		intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("showId","OrderingMenuFragment");
		mBundle.putSerializable("shopbean", bean);

		intent.putExtras(mBundle);
		intent.setClass(getActivity(),OrderingMenuActivity.class);
		activity.startActivity(intent);
	}


	@Override
	protected void inintHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// The title is the menu name of the module at MouIdposition in the global list.
		tv_title.setText(Info.mLeftAppInfoList.getList().get(MouIdposition)
				.getMenuName());

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches view, which is the inherited root, from its parent when the fragment is
		// destroyed.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
	}

}
