/*
 * Callback that receives the task's parsed entity, possibly null.
 */
package com.dradatro.app.advancedA71021.net;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

/**
 * 网络连接监听接口
 */
public interface NetTaskResultInterface {
	public void netTaskResultInterface(BaseEntity result);
}
