/*
 * Fills center_frame with a MemBerListFragment for the company and module chosen in the parent
 * MemBerGroupActivity. The parent must be that activity, since init() casts getParent() and reads
 * its bean and moudId.
 */
package com.dradatro.app.advancedA71021;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.dradatro.app.advancedA71021.bean.MemberListBean;
import com.dradatro.app.advancedA71021.fragment.MemBerListFragment;
import com.umeng.analytics.MobclickAgent;

public class MenBerProductListActivity extends FragmentActivity {
	private MemberListBean bean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_frame);
		init();
	}
	
	private void init(){
		MemBerGroupActivity acticity= (MemBerGroupActivity)this.getParent(); 
		bean=acticity.bean;
		int moudIdposition=acticity.moudId;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The company id and module position come from the parent, so the list is scoped to the
		// company being viewed.
		MemBerListFragment newsListFragment = new MemBerListFragment("0", 0,moudIdposition,bean.getCompanyId());  
		// replace swaps out whatever fragment is already in center_frame instead of stacking a
		// second one.
		transaction.replace(R.id.center_frame, newsListFragment);
		transaction.commit();
	    }

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	

}
