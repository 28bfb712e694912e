/*
 * Binds GoodsBean items into shop list rows. Each row shows the name, the price cut to two
 * decimals, a struck-through market price and an image sized from the screen width, plus the
 * participant count in group-buy mode. getExView inflates or reuses a row, caches its child views
 * in a Holder, then fills the row from getDatas() at the given position. The row's shop button
 * stores the item in the local cart through ShoppingCarDBDao, keyed by goods id and the userId
 * kept in the "person_info" preferences.
 */
package com.dradatro.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.BeeFrameworkApp;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.define.view.XListView;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.shopping.ShoppingFragment;
import com.dradatro.shopping.Shopping_Buy_Car;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.db.ShoppingCarDBDao;

import gxj.zlin.base.RootApdater;

public class MainNumAdapter extends RootApdater<GoodsBean>{
	private String count = "";					/*加入购物车的count*/
	private String newStr = "";					/*价格小数点后仅两位，运算的新字符串*/
	/**
	 * Read on each cart add for "userId"; when that key is absent, "0" is used as the user key.
	 */
	private SharedPreferences sp = BeeFrameworkApp.getInstance().getSharedPreferences("person_info", Context.MODE_PRIVATE);		/*userid*/
	/**
	 * Created in the constructor from the adapter's context, so it exists before any row is bound.
	 */
	private ShoppingCarDBDao dao ;				/*加入购物车*/
	
	public MainNumAdapter(Context context, XListView listview) {
		super(context, listview);
		dao = new ShoppingCarDBDao(context);
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// First use of a row: inflate the layout and cache its child views so later binds skip
		// findViewById.
		if(convertView==null)
		{
			holder = new Holder();
			convertView = inflater.inflate(R.layout.main_shop_item_layout, null);;
			
			holder.tv_content = (TextView) convertView.findViewById(R.id.main_shop_item_tv_content);
			holder.tv_price = (TextView)convertView.findViewById(R.id.main_shop_item_tv_price);
			holder.tv_market_price = (TextView) convertView.findViewById(R.id.main_shop_item_tv_maket_price);
			holder.img = (ImageView)convertView.findViewById(R.id.main_item_img_show);
			holder.shop = (TextView) convertView.findViewById(R.id.main_item_img_shop);
			holder.join_person = (TextView) convertView.findViewById(R.id.join_person);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder)convertView.getTag();
			// Only on reused rows where both discount and stock are present: the stock string is
			// parsed as a double into the shared Info.allCount.
			if (getDatas().get(position).getDiscount()!=null && getDatas().get(position).getNumber()!=null) {
				Info.allCount=Double.parseDouble(getDatas().get(position).getNumber());
			}
		}
		
		// A static flag in ShoppingFragment selects group-buy mode. GONE removes the participant
		// text from the layout altogether.
		if (ShoppingFragment.isGroupon) {//团购详情
			holder.join_person.setVisibility(View.VISIBLE);
			holder.join_person.setText(getDatas().get(position).getPersonTime());
		}else{
			holder.join_person.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind, so the captured position always matches the
		// item the recycled row now shows.
		holder.shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Shopping_Buy_Car.class);
				
				// A null stock value counts as sold out: count becomes "0" and nothing is saved.
				if (getDatas().get(position).getNumber()!=null) {
					count = getDatas().get(position).getDiscount();
					int max = Integer.parseInt(getDatas().get(position).getNumber());
					/*加入购物车*/
					boolean b = dao.find(getDatas().get(position).getGoodsid(), sp.getString("userId", "0"));
					if (!b) { /*不存在购物车中*/
						dao.save(getDatas().get(position).getGoodsid(),
								getDatas().get(position).getTitleImage(),
								getDatas().get(position).getGoodsname(),
								getDatas().get(position).getPrice(),
								1, max, sp.getString("userId", "0"));/*数量为1，选中*/
						Toast.makeText(context, "成功加入购物车", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(context, "购物车已存在", Toast.LENGTH_SHORT).show();
					}
				}else
				{
					count = "0";
					Toast.makeText(context, "库存中已售完该商品", Toast.LENGTH_SHORT).show();
					
				}
			}
		});
		
		holder.tv_content.setText(getDatas().get(position).getGoodsname());
		
		// Keeps at most two digits after the point. "12.3456" becomes "12.34", "12.5" stays
		// "12.5", and "12" stays "12".
		String[] str = getDatas().get(position).getPrice().split("\\.");
		if(str.length==2&&str[1]!=null){
			newStr = str[0]+"."+str[1].substring(0, Math.min(2, str[1].length()));
		}else{
			newStr = str[0];
		}
		holder.tv_price.setText("￥"+newStr);
		// Replaces the paint flags with anti-alias plus strike-through, so the market price is
		// drawn crossed out.
		holder.tv_market_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
		if(getDatas().get(position).getMarketPrice()!=null){
			holder.tv_market_price.setVisibility(View.VISIBLE);
			holder.tv_market_price.setText("￥"+getDatas().get(position).getMarketPrice());
		}else{
			// INVISIBLE instead of GONE keeps the market price's space, so the row layout does not
			// shift.
			holder.tv_market_price.setVisibility(View.INVISIBLE);
		}
		
		// Image box from the screen width: 1080 pixels gives 1080/3.5 = 308 wide and 308/1.6 = 192
		// high. FIT_XY then stretches the picture to fill that box whatever its own ratio.
		int width =(Info.widthPixels);
		int width_1 = (int) (width/3.5);
		int height = (int)(width_1/1.6);
		holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width_1, height);
		holder.img.setLayoutParams(lp1);
		
		String picPath = getDatas().get(position).getTitleImage();
		UtilsTool.imageload(context, holder.img, picPath);
		return convertView;
	}
	
	/**
	 * Holds a row's child views; stored with setTag and read back when the row is reused.
	 */
	private class Holder{
		/*
		 * 商品标题
		 */
		TextView tv_content ;
		ImageView img ;
		/*
		 * 商品价格
		 */
		TextView tv_price;
		/*
		 * 商品市场价格
		 */
		TextView tv_market_price;
		
		TextView shop;
		/*
		 * 团购的参加人数
		 */
		TextView join_person;

	}
}
