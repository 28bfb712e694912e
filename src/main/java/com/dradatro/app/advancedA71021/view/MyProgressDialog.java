/*
 * Wraps an AppsLoadingDialog that shows loadText and cannot be dismissed by touching outside it.
 * showProgressDialog builds and shows a dialog when none is held, or replaces the reference with a
 * new one when the held dialog is still showing. closeProgressDialog cancels and dismisses a
 * showing dialog and always clears the reference, so the next show builds a fresh dialog.
 */
package com.dradatro.app.advancedA71021.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class MyProgressDialog {

    private boolean isCancelable = false;

    private Context context;

    private String loadText;

    private AppsLoadingDialog mProgressDialog = null;

    public MyProgressDialog(Context context, String loadText) {
        this.context = context;
        this.loadText = loadText;
    }


    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }


    public void showProgressDialog() {

        if (mProgressDialog == null) {

            mProgressDialog = new AppsLoadingDialog(context);
            mProgressDialog.show(loadText);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } else if (mProgressDialog.isShowing()) {

            mProgressDialog = null;
            mProgressDialog = new AppsLoadingDialog(context);
            mProgressDialog.show(loadText);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(keylistener);//设置监听
            mProgressDialog.show();
        }
    }


    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            }
            // Returning false leaves every key, including Back, to the dialog's own handling.
            return false;//默认返回 false
        }
    };

    public void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog.dismiss();
        }

        mProgressDialog = null;
    }

}
