/* Stand-in for the gxj.zlin base activity of the shopping screens: gives them This (the activity
 * itself) and a ready-shown progress dialog. */
package gxj.zlin.base;

import android.app.Activity;
import android.app.ProgressDialog;

public class RootActivity extends Activity {
	protected Activity This = this;

	public ProgressDialog showProgressDialog(String message) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
