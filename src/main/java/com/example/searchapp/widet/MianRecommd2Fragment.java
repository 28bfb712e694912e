/*
 * Reuses all of MianRecommdFragment's grid and click handling and swaps only the data source, to
 * Const.list_appcontent_2.
 */
package com.example.searchapp.widet;

import com.example.searchapp.bean.MainAppContentBean;
import com.example.searchapp.consts.Const;

import java.util.List;

/**
 * 叮搜首页第二个分类的推荐应用
 */
public class MianRecommd2Fragment extends MianRecommdFragment {

	/**
	 * Because this method is static, it hides the parent's getInstance rather than overriding it.
	 */
	public static MianRecommd2Fragment getInstance() {
		return new MianRecommd2Fragment();
	}

	@Override
	protected List<MainAppContentBean> getList() {
		return Const.list_appcontent_2;
	}
}
