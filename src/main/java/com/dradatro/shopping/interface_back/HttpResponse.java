/*
 * Callback that receives the parsed entity once a network request finishes.
 */
package com.dradatro.shopping.interface_back;

import com.dradatro.app.advancedA71021.bean.BaseEntity;

public interface HttpResponse {
	public void comeback(BaseEntity result);
}
