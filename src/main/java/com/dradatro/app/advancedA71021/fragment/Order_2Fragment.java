/*
 * Builds a booking form at runtime from field definitions the server returns for the current
 * module, collects the user's entries and posts them back as JSON. On the first resume with a
 * stored login, getData requests the definitions. The back callback hands them to createForm,
 * which calls viewFactory for each field so that view_map and form_list grow in step, one entry
 * each per rendered field. The submit button runs workByKeySet, which reads view_map in the same
 * order, pairs each value with the form_list definition at the same index and sends the list;
 * newsNetTaskResultInterface reports the outcome. Both requests share one progress dialog, and
 * both depend on the isLogin flag in the person_info preferences.
 */
package com.dradatro.app.advancedA71021.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advancedA71021.LoginActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.EntityAddComment;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.OrderBean;
import com.dradatro.app.advancedA71021.bean.OrderHandBean;
import com.dradatro.app.advancedA71021.bean.OrderListBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.Order_parser;
import com.dradatro.app.advancedA71021.parser.SendOrderParser;
import com.dradatro.app.advancedA71021.tool.Debug;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Suppresses the lint check on the argument constructor. When the system recreates this fragment
 * it uses the no-argument constructor, so position is then 0.
 */
@SuppressLint("ValidFragment")
public class Order_2Fragment extends MiddleFragment {
	private LinearLayout liner_contaiter;
	private Button order_bt;
	private FragmentActivity activity;
	private MyProgressDialog myProgressDialog = null;
	/**
	 * Set after the first getData call, so later resumes neither request the form again nor append
	 * a second copy of its rows.
	 */
	private boolean isgetdata = false;
	/**
	 * Values read from the inputs in view_map order, rebuilt on every submit.
	 */
	private List<String> list_view;
	private List<OrderHandBean> list_hand_bean;
	private List<OrderBean> order_list;
	/**
	 * Screen width in pixels from Info.widthPixels, used to size each row's label and input.
	 */
	private int parentwith;
	private String moduleId;
	private String memberid;
	private SharedPreferences sp;
	private EntityAddComment bean;
	/**
	 * Index into Info.mLeftAppInfoList.getList() that picks the module whose form is shown and
	 * submitted.
	 */
	private int position;
    /**
     * One single-entry map per rendered field, keyed by its type ("Date", "Select" or "text") with
     * the input view as value; entry i belongs to form_list entry i.
     */
    private List<Map<String, View>> view_map;
    /**
     * Definitions of the fields viewFactory actually rendered, in display order; each supplies
     * field, type and isList for the submitted entry at the same index.
     */
    private List<OrderBean> form_list;

	public Order_2Fragment() {
	}

	public Order_2Fragment(int position) {
		this.position = position;
	}

	/** 提交预订的返回 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			// Only an EntityAddComment result is handled; a null or other result just closes the
			// dialog. A ret other than "1" or "0" shows nothing.
			if (myBaseEntity != null && myBaseEntity instanceof EntityAddComment) {
				bean = (EntityAddComment) myBaseEntity;
				if ("1".equals(bean.getRet())) {
					Toast.makeText(getActivity(), "预订成功", Toast.LENGTH_SHORT).show();
					// After a successful booking the button stops taking clicks, so the same form
					// cannot be sent twice.
					order_bt.setClickable(false);
					Toast.makeText(activity, "信息已经提交,不能重复提交", Toast.LENGTH_SHORT).show();
				} else if ("0".equals(bean.getRet())) {
					Toast.makeText(getActivity(), "预订失败", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs on every result, so the dialog never stays open.
			myProgressDialog.closeProgressDialog();
		}
	};
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				// The cast assumes the result for Order_parser is an OrderListBean.
				OrderListBean mOrderListBean = (OrderListBean) myBaseEntity;
				order_list = mOrderListBean.getOrder_list();

				// A null or empty list leaves the form blank; a later submit then builds an empty
				// list and stops at the "[]" check.
				if (order_list != null && order_list.size() > 0) {
					createForm(order_list);
				}
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the shared module list saved below, since onCreateView reads it straight
			// away.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for dialogs, preferences and inflating rows; the host must be a FragmentActivity or
		// this cast fails.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Must be set here because onResume calls isLogin, which reads sp, and onResume runs after
		// onCreateView.
		sp = activity.getSharedPreferences("person_info", Context.MODE_PRIVATE);
		// Attaches the order layout to the root view of the base class instead of returning a
		// standalone view.
		View view = inflater.inflate((R.layout.order), (ViewGroup) root, true);
		// The member id sent with the booking; it is an empty string when nothing is stored.
		memberid = sp.getString("userId", "");
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// Header colours come as text such as "[255,128,0]" and are turned into colour ints by
		// change2RGB.
		liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		liner_contaiter = (LinearLayout) view.findViewById(R.id.liner_contior);
		order_bt = (Button) view.findViewById(R.id.order_bt);
		myProgressDialog = new MyProgressDialog(this.getActivity(), getActivity().getString(R.string.loading));

		moduleId = ((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(position)).getModuleId();
		parentwith = Info.widthPixels;
		list_view = new ArrayList<String>();
		list_hand_bean = new ArrayList<OrderHandBean>();
		order_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is checked on each click, not only on resume.
				if (isLogin()) {
					net();

				} else {
					showLoginTipDialog();
				}

			}
		});
        // Both lists are created before any click or server result can reach workByKeySet or
        // createForm.
        view_map=new ArrayList<Map<String, View>>();
        form_list = new ArrayList<OrderBean>();
		tabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isLogin()) {
			// The form is fetched only once, and only when logged in. Otherwise the login prompt
			// appears on every resume.
			if (!isgetdata) {
				getData();
				isgetdata = true;
			}

		} else {
			showLoginTipDialog();
		}
	}

	public boolean isLogin() {
		boolean flag = sp.getBoolean("isLogin", false);
		return flag;
	}

	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin).setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Checks again, since the user may have logged in while the dialog was open.
				if (!isLogin()) {
					dialog.cancel();
					login();
				}
			}
		}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}

	private void login() {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	/** 获取预订表单数据 */
	private void getData() {
		// Builds the form request from the app id, this module's id, the literal "1" and
		// Info.pageCount. The result arrives in back.
		Order_parser parser = new Order_parser(activity.getResources().getString(R.string.app_id),
				((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(position)).getModuleId(), "1", Info.pageCount);
		// 使用通用的进度条
		NetTool.netWork(back, parser, myProgressDialog, getActivity());

	}

	/**
	 * Strips the brackets, splits on commas and feeds the first three parts to Color.rgb. For
	 * example, "[255,128,0]" becomes "255,128,0", then {"255","128","0"}, then
	 * Color.rgb(255,128,0). Each part must parse as an integer as it stands, and there must be at
	 * least three parts.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

    private void net() {
        workByKeySet(view_map);
	}

    /**
     * Reads the view_map field, not its argument. It validates and collects one value per rendered
     * field, pairs the values with form_list by index and sends them as JSON. Any empty date or
     * text field stops the whole submit.
     */
    public void workByKeySet(List<Map<String, View>> map ) {
        // 每次提交前清空上次收集的数据
        list_view.clear();
        list_hand_bean.clear();
        for (int i = 0; i < view_map.size(); i++) {
            Map<String, View> list=view_map.get(i);
            Set<String> key_2=list.keySet();
            Iterator<String> it_2=key_2.iterator();

            while (it_2.hasNext()){
                String s_2=it_2.next();
                 View view=list.get(s_2);
                if(s_2.equalsIgnoreCase("Date")){
                    EditText tv=(EditText)view;
                    String tv_content = tv.getText().toString().trim();
                    // Ends the method with a toast, before anything is built or sent.
                    if (tv_content.equalsIgnoreCase("")) {
                        Toast.makeText(activity, "亲！请填写完整!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        list_view.add(tv_content);
                    }
                }else if(s_2.equalsIgnoreCase("Select")){
                    Spinner spinner=(Spinner)view;
                    // The tag holds the text of the chosen option; viewFactory sets it to the
                    // first option and updates it on each selection.
                    list_view.add(spinner.getTag().toString());
                    Debug.showlog(spinner.getTag().toString()+"---------------------");
                }else if(s_2.equalsIgnoreCase("Text")){
                    EditText tv=(EditText)view;
                    String tv_content = tv.getText().toString().trim();
                    if (tv_content.equalsIgnoreCase("")) {
                        Toast.makeText(activity, "亲！请填写完整!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        list_view.add(tv_content);
                    }
                }
            }
        }
        // Index i of list_view is taken as the value of form_list field i. This holds because each
        // view_map entry adds exactly one value, in the same order in which createForm filled
        // form_list.
        for (int i = 0; i < form_list.size(); i++) {
            OrderHandBean bean = new OrderHandBean();
            bean.setField(form_list.get(i).getField());
            bean.setType(form_list.get(i).getType());
            bean.setValue(list_view.get(i));
            bean.setIsList(form_list.get(i).getIsList());
            list_hand_bean.add(bean);
        }
        for (int j = 0; j < list_view.size(); j++) {
            Debug.showlog(list_view.get(j));
        }
        // Pretty-printed JSON of the field/type/value/isList entries.
        String text_form = JSON.toJSONString(list_hand_bean, true);
        // An empty list serialises to "[]". This happens when no field was rendered, so the
        // request is skipped.
        if(text_form.equalsIgnoreCase("[]")){
            Toast.makeText(activity,"您输入的信息不符合要求！",Toast.LENGTH_SHORT).show();
        }else {
            // Sends the JSON with the app id, module id and member id; the reply goes to
            // newsNetTaskResultInterface.
            SendOrderParser parser = new SendOrderParser(getActivity().getResources().getString(R.string.app_id),
                    moduleId, text_form, memberid);
            NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, getActivity());
        }
    }

	/**
	 * Definitions with a null field are skipped. A definition joins form_list only if viewFactory
	 * added a view_map entry, so a type it does not handle, such as "Number", gets no row and
	 * leaves both lists aligned.
	 */
	private void createForm(List<OrderBean> order_list) {
		for (OrderBean orderBean : order_list) {
			if (orderBean != null) {
				if (orderBean.getField() != null) {
					int size = view_map.size();
					viewFactory(orderBean);
					if (view_map.size() > size) {
						form_list.add(orderBean);
					}
				}
			}
		}
	}

    /**
     * Matches the type after trimming and without case, and builds a row from order_item_time_1
     * with a single-line label and an input. The row is added to liner_contaiter and its input is
     * registered in view_map.
     */
    private void viewFactory(OrderBean orderBean) {
        if (orderBean.getType().toString().trim().equalsIgnoreCase("Date")) {
            LinearLayout liner_1 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.order_item_time_1, null);
            liner_1.setPadding(10, 5, 5,5);
            final EditText order_time = new EditText(activity);
            TextView order_time_title = new TextView(activity);
            order_time_title.setTextColor(0xff000000);
            order_time_title.setTextSize(18);
            order_time_title.setEllipsize(TextUtils.TruncateAt.END);
            order_time_title.setSingleLine();
            // Integer division comes first: with parentwith 1080, the label gets 270 px and the
            // input 1080/16*11 = 67*11 = 737 px.
            LayoutParams l1 = new LayoutParams(parentwith / 4, LayoutParams.WRAP_CONTENT);
            LayoutParams l2 = new LayoutParams(parentwith / 16 * 11, LayoutParams.WRAP_CONTENT);
            LayoutParams l3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            liner_1.addView(order_time_title, l1);
            liner_1.addView(order_time, l2);
            order_time_title.setText(orderBean.getField() + ":");
            // With no input type the keyboard does not open; the date reaches the field only
            // through the dialog.
            order_time.setInputType(InputType.TYPE_NULL);
            order_time.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Opens when the field gains focus, so tapping a field that already has
                        // focus does not reopen it.
                        UtilsTool.showDatedialog(activity, order_time).show();
                    }
                }
            });
            Map<String, View> view_list=new HashMap<String,View>();
            view_list.put("Date",order_time);
            view_map.add(view_list);
            liner_contaiter.addView(liner_1, l3);
        } else if (orderBean.getType().toString().trim().equalsIgnoreCase("Select")) {
            LinearLayout liner_2 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.order_item_time_1, null);
            liner_2.setPadding(10, 5, 5, 5);
            TextView spinner_type_tv = new TextView(activity);
            final Spinner spinner_type = new Spinner(activity);
            spinner_type_tv.setTextColor(0xff000000);
            spinner_type_tv.setTextSize(18);
            spinner_type_tv.setEllipsize(TextUtils.TruncateAt.END);
            spinner_type_tv.setSingleLine();
            LayoutParams l1 = new LayoutParams(parentwith / 4, LayoutParams.WRAP_CONTENT);
            LayoutParams l2 = new LayoutParams(parentwith / 16 * 11, LayoutParams.WRAP_CONTENT);
            LayoutParams l3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            liner_2.addView(spinner_type_tv, l1);
            liner_2.addView(spinner_type, l2);
            spinner_type_tv.setText(orderBean.getField() + ":");
            // The options are a comma-separated string. For example, "A,B,C" gives three items,
            // and the tag starts as "A".
            String value = orderBean.getValue().trim();
            final String[] value_2 = value.split(",");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_item, value_2);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_type.setAdapter(adapter);
            spinner_type.setVisibility(View.VISIBLE);
            spinner_type.setTag(value_2[0]);
            spinner_type.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps the tag equal to the selected option text, which workByKeySet reads.
                    spinner_type.setTag(value_2[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            Map<String, View> view_list=new HashMap<String,View>();
            view_list.put("Select",spinner_type);
            view_map.add(view_list);
            liner_contaiter.addView(liner_2, l3);
        } else if (orderBean.getType().toString().trim().equalsIgnoreCase("text")) {
            LinearLayout liner_3 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.order_item_time_1, null);
            liner_3.setPadding(10, 5, 5, 5);
            TextView order_person = new TextView(activity);
            EditText order_name_et = new EditText(activity);

            order_person.setTextColor(0xff000000);
            order_person.setTextSize(18);
            order_person.setEllipsize(TextUtils.TruncateAt.END);
            order_person.setSingleLine();
            LayoutParams l1 = new LayoutParams(parentwith / 4, LayoutParams.WRAP_CONTENT);
            LayoutParams l2 = new LayoutParams(parentwith / 16 * 11, LayoutParams.WRAP_CONTENT);
            LayoutParams l3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            liner_3.addView(order_person, l1);
            liner_3.addView(order_name_et, l2);
            order_person.setText(orderBean.getField() + ":");
            Map<String, View> view_list=new HashMap<String,View>();
            // Stored under lowercase "text"; workByKeySet's case-insensitive "Text" check still
            // finds it.
            view_list.put("text",order_name_et);
            view_map.add(view_list);
            liner_contaiter.addView(liner_3, l3);
        }
    }

	@Override
	protected void inintHeader(Button img_left, Button img_right, TextView tv_title) {
		super.inintHeader(img_left, img_right, tv_title);
		// Replaces the header title set by the base class.
		tv_title.setText("预订");

	}
}
