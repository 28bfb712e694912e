/* Stand-in for the payment service (Alipay's secure-pay service, reached through MobileSecurePayer.pay).
 * It takes no money: like the service when the user leaves the payment, it answers unpaid
 * (resultStatus={6001}) through the caller's Handler, posted as Message{what, obj = result string}.
 * Only a test's own code may set answerPaid, and then it answers paid (resultStatus={9000}). */
package com.dradatro.shopping.pay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	/** set only by a test: the payments that follow answer paid */
	public static boolean answerPaid = false;

	/** Starts the payment of orderInfo; the result reaches callback as what=myWhat. */
	public boolean pay(String orderInfo, Handler callback, int myWhat, Activity activity) {
		String result = answerPaid
				? "resultStatus={9000};memo={};result={}"
				: "resultStatus={6001};memo={操作已经取消。};result={}";
		callback.sendMessage(callback.obtainMessage(myWhat, result));
		return true;
	}
}
