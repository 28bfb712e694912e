/*
 * Shows the signed-in user's shopping cart, loaded from ShoppingCarDBDao by the "userId"
 * preference (default "0"), and lets the user pick items, change quantities, delete picked items
 * or go to checkout. The cart rows live in list, and the picked rows live in shopping_id, which
 * starts as every row. ImageAdapter draws each row from list and edits both lists and the
 * database. After each change calculateSumAndCount writes the total price and count into the
 * footer, and those same values are passed to AccountCenterActivity.
 */
package com.dradatro.shopping;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.AsyncImageLoader;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.dradatro.shopping.db.ShoppingCarDBDao;
import com.dradatro.shopping.network.FileManager;
import com.dradatro.shopping.network.GetBitmap;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Shopping_Buy_Car extends SectActivity implements OnClickListener{
	
	private ListView lv;
	private ImageAdapter adapter;
	private Button buy_car_center;
	private InputMethodManager manager;
	private TextView all_money,all_money_count;
	private ShoppingCarDBDao dao=null;
	/**
	 * Rows of the cart as last read from the database; the adapter reads this field on every call,
	 * so swapping in a new list needs only a refresh.
	 */
	private List<ShoppingCarGood> list;
	/**
	 * Total quantity of the picked rows, set by calculateSumAndCount and sent to checkout.
	 */
	private int count=0;
	private SharedPreferences sp; 
	/**
	 * Total price of the picked rows, always with two decimals; the adapter's own newStr field
	 * hides this one inside ImageAdapter.
	 */
	private String newStr="";
	/**
	 * Rows that are currently picked; the total and checkout use only these.
	 */
	private List<ShoppingCarGood> shopping_id;
	private AppColorBean mAppColorBean;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	private FileManager fm_img = new FileManager("app/fm_img");
	int newPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("person_info",MODE_PRIVATE);
		// Info.mLeftAppInfoList must be restored before getColorBean is read a few lines below.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList	= (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		} 

		manager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		setContentView(R.layout.buy_car);
		buy_car_center=(Button) findViewById(R.id.buy_car_center);
		buy_car_center.setOnClickListener(this);
		lv=(ListView) findViewById(R.id.lv_buy_car);
		shopping_id=new ArrayList<ShoppingCarGood>();
		all_money=(TextView) findViewById(R.id.all_money);
		all_money_count=(TextView) findViewById(R.id.all_money_count);
		dao=MyApp.getDao(this);
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
		liner_top.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		
		list = new ArrayList<ShoppingCarGood>();
			// The adapter is attached while list is still empty; getCount reads the field, so the
			// list assigned below shows up without setting the adapter again.
			if(adapter==null){
			adapter=new ImageAdapter();
			lv.setAdapter(adapter);
			}
		//默认全选
			list=dao.findAll(sp.getString("userId", "0"));
			shopping_id.addAll(list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		  // Reloading here and picking every row again means each return to this screen resets the
		  // selection to all items.
		  list=dao.findAll(sp.getString("userId", "0"));
		  // removeAll with itself empties the list before it is filled again.
		  shopping_id.removeAll(shopping_id);
		 shopping_id.addAll(list);
		    if(adapter!=null){
		    	lv.invalidateViews();
		        lv.invalidate();
		        // The footer totals are only written here when an adapter exists, which onCreate
		        // always sets up.
		        calculateSumAndCount();
		    }
		    MobclickAgent.onResume(this);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean",
				Info.mLeftAppInfoList);

	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	/**
	 * Expects text such as "[255,0,0]": the brackets are removed and the first three
	 * comma-separated parts become red, green and blue; a part that is not a plain integer makes
	 * parseInt throw.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt( str[0]);
		int g = Integer.parseInt(str[1]);  
		int b = Integer.parseInt(str[2]);   
		int color = Color.rgb(r, g, b);
		return color;
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press that reaches the activity and is not handled by a child view hides the soft
		// keyboard of the focused view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {   
			if (Shopping_Buy_Car.this.getCurrentFocus() != null) {   
				if (Shopping_Buy_Car.this.getCurrentFocus().getWindowToken() != null) {   
					manager.hideSoftInputFromWindow(Shopping_Buy_Car.this.getCurrentFocus()   .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
				}  
			}  
		} 
		return super.onTouchEvent(event); 
	}
	
	
//页面头
	
	
	 @Override
	 protected void initialHeader(Button back,TextView title,Button right,Button right_2){
		 super.initialHeader(back, title, right, right_2);
	 		title.setText("购物车");
	 		// right_2 acts as the delete button for picked rows.
	 		right.setVisibility(View.GONE);
	 		right_2.setVisibility(View.VISIBLE);
	 		right_2.setTextColor(Color.WHITE);
	 		back.setBackgroundResource(R.drawable.icon_64_6); 
	 		
	 		right_2.setBackgroundResource(R.drawable.con_shangchu);
	 		right_2.setOnClickListener(new OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) {
	 				if(shopping_id.size()==0){
	 					Toast.makeText(Shopping_Buy_Car.this, "请选择要删除的商品", Toast.LENGTH_SHORT).show();
	 				}else{
	 					// This branch runs only when something is picked, so it fires only if the
	 					// selection still holds rows after the cart emptied.
	 					if(list.size()==0){
		 					Toast.makeText(Shopping_Buy_Car.this, "请添加商品到购物车", Toast.LENGTH_SHORT).show();
		 				}else{
		 				
		 					for (int i = 0; i < shopping_id.size(); i++) {
		 						ShoppingCarGood good=shopping_id.get(i);
		 						for (int j = 0; j < list.size(); j++) {
		 							// Each picked good is deleted by its shopping id for the
		 							// current user, but only if it is still in list.
		 							if(list.contains(good)){  
		 								dao.delete(good.getShopping_id(),sp.getString("userId", "0"));
		 							}
		 						}
		 					}
		 					// The totals are cleared straight away, because the selection is
		 					// emptied below and no recalculation follows.
		 					all_money.setText("0");
		 					all_money_count.setText("0");
		 					list=dao.findAll(sp.getString("userId", "0"));
		 					adapter.notifyDataSetChanged();
		 					shopping_id.clear();
		 				}
	 				}
	 			}
	 		});
	}
//页面头结束
	private class ImageAdapter extends BaseAdapter {
		private String newStr;
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the good; rows read list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			 // Each call inflates a new row and does not reuse the recycled view.
			 View view1=View.inflate(Shopping_Buy_Car.this, R.layout.buy_car_lv_item, null);
			final ImageView delete=(ImageView) view1.findViewById(R.id.delete_selected);
			final ImageView iv=(ImageView) view1.findViewById(R.id.buy_car_lv_iv);
			Button shop_car_img_add=(Button) view1.findViewById(R.id.shop_car_img_add);
			Button shop_car_img_minus=(Button) view1.findViewById(R.id.shop_car_img_minus);
			final TextView buy_car_lv_et=(TextView) view1.findViewById(R.id.shop_car_num);
			TextView buy_car_lv_tv=(TextView) view1.findViewById(R.id.buy_car_lv_tv);
			TextView buy_car_money=(TextView) view1.findViewById(R.id.buy_car_money);
			buy_car_lv_et.clearFocus();
			
			buy_car_lv_et.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					UtilsTool.showMyDialog(Shopping_Buy_Car.this, buy_car_lv_et).show();
				}
			});
			
			String picPath = list.get(position).getUrl();
			// The URL is stored as the tag so the async callback can find the row that is on
			// screen now.
			iv.setTag(picPath);

			// Cached images are stored under the last URL segment, e.g. ".../img/a1.jpg" is stored
			// as "a1.jpg" in fm_img's folder.
			String strs[] = picPath.split("/");
			final String id = strs[strs.length - 1];
			String path = fm_img.getDirPath() + "/" + id;
			File file = new File(path);
			if (file.exists()) {
				iv.setImageBitmap(GetBitmap.getLoacalBitmap(path));
			} else {
				// 开始后台加载图片
				if (!picPath.trim().equals("")) {
					asyncImageLoader.loadDrawable(picPath,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(
									Drawable imageDrawable, String path) {
								
								// The row may have been redrawn or scrolled off, so the view is
								// looked up by tag rather than captured; when no match is found,
								// nothing is shown or cached.
								ImageView imageViewByTag = (ImageView) lv
										.findViewWithTag(path);
								if (imageViewByTag != null
										&& imageDrawable != null) {
									imageViewByTag
											.setImageDrawable(imageDrawable);
									
									String[] name =imageViewByTag.getTag().toString().split("/");
									String id = name[name.length-1];
									// The image is saved under the same file name that the
									// exists() check above looks for, so the next draw loads it
									// from disk; the drawable must be a BitmapDrawable.
									fm_img.SaveFile(id, ((BitmapDrawable)imageDrawable).getBitmap());
									
									
								}
							}
						});
				}
				}
			
			delete.setOnClickListener(Shopping_Buy_Car.this);
			buy_car_lv_tv.setText(list.get(position).getTitle());
			// Prices are cut off, not rounded, to at most two decimals: "19.999" shows "19.99",
			// "25" shows "25".
			String[] str = list.get(position).getMoney().split("\\.");
			if(str.length==2&&str[1]!=null){
				newStr = str[0] + "." + str[1].substring(0, Math.min(2, str[1].length())); //最多保留两位小数
			}else{
				newStr = str[0]; // 整数金额
			}
			buy_car_money.setText("￥" + newStr);
			if(shopping_id.contains(list.get(position))){
				delete.setImageResource(R.drawable.button_right);
			}else{
				delete.setImageResource(R.drawable.button_right_gray);
			}
			
			shop_car_img_add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int count=Integer.parseInt(buy_car_lv_et.getText().toString());
					// getAllcount is the stock limit; the new text triggers the watcher below,
					// which saves the count.
					if(count<list.get(position).getAllcount()){
						
					count++;
					buy_car_lv_et.setText(""+count);
					}else{
					Toast.makeText(Shopping_Buy_Car.this, "亲,库存中没有这么多商品", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			shop_car_img_minus.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int count=Integer.parseInt(buy_car_lv_et.getText().toString());
					// The count never goes below 1.
					if(count>1){
						
						count--;
						buy_car_lv_et.setText(""+count);
					}
				}
			});
			
			buy_car_lv_et.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
					
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {
					
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					
					// Runs on every text change, including the setText calls just below, so each
					// time a row is drawn its count is saved again and the totals are
					// recalculated.
					String content=buy_car_lv_et.getText().toString();
					if (!TextUtils.isEmpty(content)) {
						int newCount=Integer.parseInt(content);
						// A count over stock is not saved, but the text keeps the value that was
						// typed.
						if(newCount<=list.get(position).getAllcount()){
							ShoppingCarGood good=list.get(position);
							list.get(position).setCount(newCount);
							// Removing and adding again moves a picked good to the end of the
							// selection, and it stays picked.
							if(shopping_id.contains(good)){
								shopping_id.remove(good);
								shopping_id.add(good);
							}
							int allCount= good.getAllcount();
							// Saves the whole row again with the new count and the current user
							// id.
							dao.save(good.getShopping_id(), good.getUrl(), good.getTitle(), good.getMoney(),newCount,allCount, sp.getString("userId", "0"));
							calculateSumAndCount();
						}else{
							Toast.makeText(Shopping_Buy_Car.this, "亲,库存中没有这么多商品", Toast.LENGTH_SHORT).show();
						}
					}
				
				}
			});
			
			
			// A stored count of 0 is shown as 1; setting the text triggers the watcher, which
			// saves 1.
			if(list.get(position).getCount()!=0){
				buy_car_lv_et.setText(""+list.get(position).getCount());
			}else{
				buy_car_lv_et.setText("1");
			}
			
		
			// This replaces the activity listener set earlier on the same view; a tap toggles
			// whether the row is picked and updates its icon.
			delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(shopping_id.contains(list.get(position))){
						delete.setImageResource(R.drawable.button_right_gray);
						shopping_id.remove(list.get(position));
					}else{
						delete.setImageResource(R.drawable.button_right);
						shopping_id.add(list.get(position));
					}
					calculateSumAndCount();
				}
			});
			return view1;
		}
	}
	
	/**
	 * Adds count times price over the picked rows only. Example: two picks, 2 × "3.5" and 1 ×
	 * "4.25", give sum 11.25 and count 3.
	 */
	private void calculateSumAndCount() {
		double sum = 0;
		 count=0;
		for (int i = 0; i < shopping_id.size(); i++) {
			ShoppingCarGood shopping_bean = shopping_id.get(i);
			double money = shopping_bean.getCount() * Double.parseDouble(shopping_bean.getMoney());
			sum = sum + money;
			count = count + shopping_bean.getCount();
		}
		// 金额格式化为两位小数
		sum = Math.round(sum * 100) / 100.0;
		// Pads the decimal text to two places: 12.5 becomes "12.50", and 3.0 splits into "3" and
		// "0" and becomes "3.00".
		String[] str=(sum+"").split("\\.");
		if(str.length==2&&str[1]!=null){
			if(str[1].length()>1){
				newStr = str[0] + "." + str[1].substring(0,2) ;
			}else{

				newStr = str[0] + "." + str[1].substring(0, 1)+"0" ;
			}
		}else{
			// Used only when the double's text has no "." part.
			newStr = str[0]+".00";
		}
		all_money.setText("￥"+newStr);
		all_money_count.setText(count+"件");
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.buy_car_center:
			// Checkout needs at least one picked row.
			if(shopping_id.size()==0){
				Toast.makeText(Shopping_Buy_Car.this, "请选择要结算的商品", Toast.LENGTH_SHORT).show();
				break;
			}else{
				if(list.size()==0){
					Toast.makeText(Shopping_Buy_Car.this, "请添加商品到购物车", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(Shopping_Buy_Car.this,AccountCenterActivity.class);
					// Sends the picked rows, the formatted total and the count, all taken from the
					// last calculateSumAndCount.
					intent.putExtra("list",  (Serializable) shopping_id);
					intent.putExtra("sum", ""+newStr);
					intent.putExtra("count", ""+count);  //数量
					startActivity(intent);
					// The selection is emptied after starting checkout, but onResume picks every
					// row again when the user comes back.
					shopping_id.clear();//跳转结算后清空选中
			}
			}
			break;
		}
	}
}
