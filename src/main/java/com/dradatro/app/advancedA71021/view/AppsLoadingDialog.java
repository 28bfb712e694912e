/*
 * Shows a progress dialog with a custom layout whose single text view displays a caller-supplied
 * message. show(String) only stores the text, and onCreate copies it into the view when the dialog
 * is first built, so the text must be set before that happens. The dialog ignores touches outside
 * it, and dismiss is guarded so that it acts only while the dialog is visible.
 */
package com.dradatro.app.advancedA71021.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dradatro.app.advancedA71021.R;

public class AppsLoadingDialog extends ProgressDialog {

	private TextView loadingTextView;
	private String message;

	public AppsLoadingDialog(Context context) {
		super(context);
	}

	public AppsLoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_loading_dialog);

		loadingTextView = (TextView) findViewById(R.id.loadingTextView);

		// Applies whatever message show(String) stored before creation; a later show(String) call
		// only updates the field, not this view.
		loadingTextView.setText(message);

		setCanceledOnTouchOutside(false);
	}

	public void show(String text) {
		message = text;
	}

	@Override
	public void dismiss() {
		// Dismissing a dialog that is not showing (never shown, or already dismissed) is skipped
		// rather than passed to the base class.
		if (this.isShowing())
			super.dismiss();
	}

}
