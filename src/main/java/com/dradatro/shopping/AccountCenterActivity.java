/*
 * Checkout screen for shopping-cart goods. It takes the total and the item count from saved state
 * or the launching intent, colours the header, and loads four saved contact fields from the
 * "person_info" preferences. Each field that has a value is shown as read-only text. The edit
 * button switches all four to editable inputs, then validates and stores them. flag ties these
 * steps together: it is false only while the inputs are being edited. Submitting requires login,
 * four non-empty saved values and flag true. It then removes the bought goods from the cart
 * database and opens the order detail screen with the list, total, count and remark.
 */
package com.dradatro.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CitiesActivity;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.shopping.bean.ShoppingCarGood;
import com.dradatro.shopping.db.ShoppingCarDBDao;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 账单中心
 */

public class AccountCenterActivity extends SectActivity {

    private EditText buy_car_phone_et; // 电话
    private EditText buy_car_person_et; // 联系人
    private EditText buy_car_address_et; // 地址
    private EditText buy_car_et_remark; // 备注
    /**
     * Bound to the same view id as buy_car_address_et.
     */
    private EditText selectDialog; // 地区选择
    private EditText buy_car_code_et; // 邮编
    private TextView buy_car_person_tv;
    private TextView buy_car_address_tv;
    private TextView buy_car_code_tv;
    private TextView buy_car_phone_tv;
    private Button account_center_edit;

    private TextView account_center_all_money; //总价
    private Button bt_commit; // 提交按钮

    /**
     * These hold the last loaded or saved contact values; the submit check reads these rather than
     * the EditTexts.
     */
    private String str_buy_car_phone_et;
    private String str_buy_car_person_et;
    private String str_buy_car_address_et;
    private String str_buy_car_code_et;

    private InputMethodManager manager;

    private List<ShoppingCarGood> accountCenter = new ArrayList<ShoppingCarGood>();

    /**
     * Both stay "" when neither saved state nor the intent supplies a total, and the total line
     * then shows only "￥".
     */
    private String sum = "";
    private String count = "";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * True while the contact fields are shown as saved text; the edit button sets it false while
     * they are being edited.
     */
    private boolean flag = false;
    private boolean fistrtFlag = true;

    private ShoppingCarDBDao dao = null;

    /**
     * The shared app info is saved with the totals, so onCreate can restore it before it reads the
     * colour bean from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
        outState.putString("sum", sum);
        outState.putString("count", count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 回复程序***************************/
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            sum = savedInstanceState.getString("sum");
            count = savedInstanceState.getString("count");
        } else {
            // count is read only when sum is present.
            if (getIntent().getStringExtra("sum") != null) {
                sum = getIntent().getStringExtra("sum");
                count = getIntent().getStringExtra("count");
            } else {
                Toast.makeText(this, "sum 是空啊", Toast.LENGTH_SHORT).show();
            }
        }
       /***************************************/

        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        setContentView(R.layout.account_center);
        LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);

        // mod_top_bg must parse through change2RGB, or the screen fails before any view is bound.
        liner_top.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));

        dao = MyApp.getDao(AccountCenterActivity.this);

        selectDialog = (EditText) findViewById(R.id.buy_car_address_et);
        account_center_all_money = (TextView) findViewById(R.id.account_center_all_money);
        buy_car_phone_et = (EditText) findViewById(R.id.buy_car_phone_et);
        buy_car_person_et = (EditText) findViewById(R.id.buy_car_person_et);
        buy_car_address_et = (EditText) findViewById(R.id.buy_car_address_et);
        buy_car_code_et = (EditText) findViewById(R.id.buy_car_code_et);
        buy_car_et_remark = (EditText) findViewById(R.id.buy_car_et_remark);
        bt_commit = (Button) findViewById(R.id.account_center_commit);
        buy_car_person_tv = (TextView) findViewById(R.id.buy_car_person_tv);
        buy_car_address_tv = (TextView) findViewById(R.id.buy_car_address_tv);
        buy_car_code_tv = (TextView) findViewById(R.id.buy_car_code_tv);
        buy_car_phone_tv = (TextView) findViewById(R.id.buy_car_phone_tv);

        account_center_edit = (Button) findViewById(R.id.account_center_edit);

        // Reassigned from the intent's "list" extra below; it stays null when that extra is
        // absent, and submit checks for that.
        accountCenter = null;

        /* 保存用户的地址等等信息*/
        sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);
        // One editor shared by onResume and the edit button; each of those commits its own writes.
        editor = sp.edit();

        // The same pattern repeats for all four fields: a stored non-empty value hides the
        // EditText and shows the TextView holding that value.
        str_buy_car_person_et = sp.getString("person", "");
        if (!TextUtils.isEmpty(str_buy_car_person_et)) {
            buy_car_person_et.setVisibility(View.GONE);
            buy_car_person_tv.setVisibility(View.VISIBLE);
            buy_car_person_tv.setText(str_buy_car_person_et);
            flag = true;
        } else {
            // fistrtFlag starts true on every new instance, so this branch also sets flag true,
            // and flag is true after this block whether or not a person was stored.
            if (fistrtFlag) {
                fistrtFlag = false;
                flag = true;
            }
        }

        str_buy_car_address_et = sp.getString("address", "");
        if (!TextUtils.isEmpty(str_buy_car_address_et)) {
            buy_car_address_et.setVisibility(View.GONE);
            buy_car_address_tv.setVisibility(View.VISIBLE);
            buy_car_address_tv.setText(str_buy_car_address_et);
            flag = true;
        }
        str_buy_car_code_et = sp.getString("code", "");
        if (!TextUtils.isEmpty(str_buy_car_code_et)) {
            buy_car_code_et.setVisibility(View.GONE);
            buy_car_code_tv.setVisibility(View.VISIBLE);
            buy_car_code_tv.setText(str_buy_car_code_et);
            flag = true;
        }
        str_buy_car_phone_et = sp.getString("phone", "");
        if (!TextUtils.isEmpty(str_buy_car_phone_et)) {
            buy_car_phone_et.setVisibility(View.GONE);
            buy_car_phone_tv.setVisibility(View.VISIBLE);
            buy_car_phone_tv.setText(str_buy_car_phone_et);
            flag = true;
        }

        // The unchecked cast relies on the caller putting a List of ShoppingCarGood under "list".
        accountCenter = (List<ShoppingCarGood>) getIntent().getSerializableExtra("list");
        account_center_all_money.setText("￥" + sum);

        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: login, then four non-empty saved values, then not being in edit
                // mode; only after all three does the order go ahead.
                if (Info.islogin) {
                    // These fields change only on a load from preferences or on the edit button,
                    // so text typed but not yet saved cannot pass this check on its own.
                    if (!TextUtils.isEmpty(str_buy_car_person_et) && !TextUtils.isEmpty(str_buy_car_address_et)
                            && !TextUtils.isEmpty(str_buy_car_code_et) && !TextUtils.isEmpty(str_buy_car_phone_et)) {
                        if (!flag) {
                            Toast.makeText(AccountCenterActivity.this, "请保存用户资料", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            if (accountCenter != null) {
                                for (int i = 0; i < accountCenter.size(); i++) {
                                    // Each bought good is removed from the cart for the stored
                                    // userId, which falls back to "0" when none is stored.
                                    dao.delete(accountCenter.get(i).getShopping_id(), sp.getString("userId", "0"));
                                }
                            }
                            Intent intent = new Intent(AccountCenterActivity.this, AccountCenterDetailActivity.class);
                            if (accountCenter != null) {
                                // Cast so putExtra takes it as Serializable; the object came from
                                // getSerializableExtra.
                                intent.putExtra("list", (Serializable) accountCenter);
                            }
                            intent.putExtra("sum", sum);
                            intent.putExtra("count", count);
                            // The remark is trimmed and passed on without any validation.
                            intent.putExtra("Remark", buy_car_et_remark.getText().toString().trim());
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(AccountCenterActivity.this, "请输入用户资料", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    showLoginTipDialog();
                }
            }
        });

        if (!flag) {
            buy_car_address_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AccountCenterActivity.this, CitiesActivity.class);
                    startActivityForResult(intent, 20);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked; on 20 the address text becomes the static province and city
        // joined with no separator.
        if (20 == resultCode) {
            buy_car_address_tv.setText(Info.province + Info.city);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // An activity receives only touches that no child view consumed, so a tap on empty space
        // hides the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.onTouchEvent(event);
    }

    private int change2RGB(String bean) {
        // Expects three comma-separated integers without spaces: "[12,34,56]" becomes "12,34,56"
        // and then rgb(12, 34, 56). A space after a comma reaches parseInt and throws, and fewer
        // than three parts throws on the index.
        String str[] = bean.replace("[", "").replace("]", "").split(",");
        int r = Integer.parseInt(str[0]);
        int g = Integer.parseInt(str[1]);
        int b = Integer.parseInt(str[2]);
        int color = Color.rgb(r, g, b);
        return color;
    }

    @Override
    protected void onResume() {
        // Each resume stores the current local time under "time" in the same preferences, and
        // commit writes it synchronously.
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String a1 = dateformat1.format(new Date());
        editor.putString("time", a1);
        editor.commit();
        /*修改结算中心中用户信息*/
        account_center_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When flag is true this press enters edit mode: the inputs are filled with the
                // saved values and the button reads "保存". Otherwise the press validates and saves.
                if (flag) {
                    buy_car_person_et.setVisibility(View.VISIBLE);
                    buy_car_person_tv.setVisibility(View.GONE);
                    buy_car_person_et.setText(str_buy_car_person_et);

                    buy_car_address_tv.setVisibility(View.GONE);
                    buy_car_address_et.setVisibility(View.VISIBLE);
                    buy_car_address_et.setText(str_buy_car_address_et);

                    buy_car_code_tv.setVisibility(View.GONE);
                    buy_car_code_et.setVisibility(View.VISIBLE);
                    buy_car_code_et.setText(str_buy_car_code_et);

                    buy_car_phone_tv.setVisibility(View.GONE);
                    buy_car_phone_et.setVisibility(View.VISIBLE);
                    buy_car_phone_et.setText(str_buy_car_phone_et);

                    flag = false;
                    account_center_edit.setText("保存");
                } else {
                    // The fields take the typed values before validation. On a failed check flag
                    // stays false, so submit is still blocked.
                    str_buy_car_person_et = buy_car_person_et.getText().toString().trim();
                    str_buy_car_address_et = buy_car_address_et.getText().toString().trim();
                    str_buy_car_code_et = buy_car_code_et.getText().toString().trim();
                    str_buy_car_phone_et = buy_car_phone_et.getText().toString().trim();

                    // Allows ASCII digits and letters and CJK characters U+4E00 to U+9FA5, at
                    // least one of them; "Room 5" fails on its space. Checks stop at the first
                    // failure and show its message.
                    if (str_buy_car_person_et.equals("") || !str_buy_car_person_et.matches("[0-9a-zA-Z\u4e00-\u9fa5]{1,}")) {
                        Toast.makeText(AccountCenterActivity.this, "收货人只能是数字,字母,下划线或汉字", Toast.LENGTH_SHORT).show();
                    } else {
                        if (str_buy_car_address_et.equals("") || !str_buy_car_address_et.matches("[0-9a-zA-Z\u4e00-\u9fa5]{1,}")) {
                            Toast.makeText(AccountCenterActivity.this, "收货地址只能是数字,字母,下划线或汉字", Toast.LENGTH_SHORT).show();
                        } else {
                            // Digits only, 3 to 16 of them: "100080" passes, while "AB1" and "12"
                            // fail.
                            if (str_buy_car_code_et.equals("") || !(str_buy_car_code_et.matches("[0-9]{3,16}"))) {
                                Toast.makeText(AccountCenterActivity.this, "邮编由3到16位数字或字母组成", Toast.LENGTH_SHORT).show();
                            } else {
                                // Exactly 11 digits. Only when this last check passes are all four
                                // values stored and shown as text again.
                                if (!str_buy_car_phone_et.equals("") && str_buy_car_phone_et.matches("[0-9]{11}")) {
                                    editor.putString("person", str_buy_car_person_et);
                                    editor.putString("address", str_buy_car_address_et);
                                    editor.putString("code", str_buy_car_code_et);
                                    editor.putString("phone", str_buy_car_phone_et);
                                    editor.commit();

                                    buy_car_person_et.setVisibility(View.GONE);
                                    buy_car_person_tv.setVisibility(View.VISIBLE);
                                    buy_car_person_tv.setText(str_buy_car_person_et);

                                    buy_car_address_et.setVisibility(View.GONE);
                                    buy_car_address_tv.setVisibility(View.VISIBLE);
                                    buy_car_address_tv.setText(str_buy_car_address_et);

                                    buy_car_code_et.setVisibility(View.GONE);
                                    buy_car_code_tv.setVisibility(View.VISIBLE);
                                    buy_car_code_tv.setText(str_buy_car_code_et);
                                    buy_car_phone_et.setVisibility(View.GONE);
                                    buy_car_phone_tv.setVisibility(View.VISIBLE);
                                    buy_car_phone_tv.setText(str_buy_car_phone_et);
                                    account_center_edit.setText("编辑");
                                    flag = true;
                                } else {
                                    Toast.makeText(AccountCenterActivity.this, "手机号码由11位数字组成", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });
        super.onResume();
        // Reports the page to the analytics library once the base class has resumed.
        MobclickAgent.onResume(this); // 统计关联的Activity页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    protected void initialHeader(Button back, TextView title, Button right, Button right_2) {
        super.initialHeader(back, title, right, right_2);
        title.setText("结算中心");
        right.setVisibility(View.GONE);
        right_2.setVisibility(View.INVISIBLE);
        back.setBackgroundResource(R.drawable.icon_64_6);
    }

    /**
     * Login opens the login screen if the user is still logged out. Cancel closes both the dialog
     * and this checkout screen.
     */
    public void showLoginTipDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.dialogtip);
        dialog.setMessage(R.string.pleaselogin)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!Info.islogin) {
                            dialog.cancel();
                            login();
                        }

                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        }).show();
    }

    private void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
