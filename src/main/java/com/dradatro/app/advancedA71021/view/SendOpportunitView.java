/*
 * Form for publishing a supply-and-demand entry: it collects company, phone, title, content, end
 * date, a category from a spinner and a province and city from a picker screen, validates them and
 * sends them through NetTool. loadView runs initView, which finds the fields, fills the spinner
 * from plist and wires the focus handlers for the city and date fields. The city picker reports
 * back through a callback set on CitiesActivity, and the chosen province and city are read from
 * the shared Info fields both for display and when the request is built. The network result comes
 * back to newsNetTaskResultInterface, which toasts success or the returned code and closes the
 * progress dialog.
 */
package com.dradatro.app.advancedA71021.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.app.advancedA71021.CitiesActivity;
import com.dradatro.app.advancedA71021.R;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA71021.bean.PclassBean;
import com.dradatro.app.advancedA71021.bean.SendOpportunityBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.SendOpportunityParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.class_style.BaseView;

import java.text.SimpleDateFormat;
import java.util.List;

public class SendOpportunitView extends BaseView implements View.OnClickListener {

	private Activity activity;
	private String moduleid;
	/**
	 * Category list whose first and last entries are left out of the spinner; see the offset used
	 * in initView and onClick.
	 */
	private List<PclassBean> plist;

	private EditText send_et_title;
	private EditText send_city_title;
	private EditText send_et_content;
	private EditText send_et_company;
	private EditText send_et_phone;

	private EditText send_et_time_end;
	private Button send_bt;

	private Spinner spinner_type;
	private ArrayAdapter<String> adapter;
	private static String[] classNames = null;

	private MyProgressDialog myProgressDialog;
	private SendOpportunityBean send;
	private SharedPreferences sp;

	//发布的信息
	private String str_send_et_title;
	private String str_send_et_content;
	private String str_send_et_company;
	private String str_send_et_phone;
	private String str_send_et_end_time;
	
	public SendOpportunitView(Activity activity, String moduleid,
			List<PclassBean> plist) {
		this.activity = activity;
		this.moduleid = moduleid;
		this.plist = plist;
		mainView = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.send_opportunity, null);

		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		
		// Two fewer slots than plist because its first and last entries are skipped; plist needs
		// at least two entries or the array size is negative.
		classNames = new String[plist.size()-2] ;
	}

	@Override
	public BaseView loadView(final BaseEntity baseEntity) {
		if (baseEntity != null) {
			initData(baseEntity);
			initView();
		} else {
			initView();
		}
		return super.loadView(baseEntity);
	}

	private void initView() {
		// Holds the top bar color string that change2RGB parses.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		change2RGB(mAppColorBean.getMod_top_bg());
		send_et_title = (EditText) mainView.findViewById(R.id.send_et_title);
		send_city_title = (EditText) mainView
				.findViewById(R.id.send_city_title);
		send_et_content = (EditText) mainView
				.findViewById(R.id.send_et_content);
		send_et_company = (EditText) mainView
				.findViewById(R.id.send_et_company);
		send_et_phone = (EditText) mainView.findViewById(R.id.send_et_phone);
		
		send_et_time_end = (EditText) mainView
				.findViewById(R.id.send_et_time_end);
		send_bt = (Button) mainView.findViewById(R.id.send_bt);
		send_bt.setOnClickListener(this);

		
		//下拉框选项
		spinner_type = (Spinner) mainView.findViewById(R.id.spinner_type);
		// Copies plist entries 1 to size-2 into classNames slots 0 to size-3: with five plist
		// entries, indices 1, 2 and 3 land in slots 0, 1 and 2.
		for(int i=0;i<plist.size();i++){
			if(i!=0){
				if(i!=plist.size()-1){
					classNames[i-1] = plist.get(i).getClassName();
				}
			}
		}
		adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, classNames);
		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_type.setAdapter(adapter);
		spinner_type.setOnItemSelectedListener(new SpinnerSelectedListener());
		// 显示下拉框
		spinner_type.setVisibility(View.VISIBLE);
		
		//省市点击事件处理
		send_city_title.setInputType(InputType.TYPE_NULL);
		send_city_title.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Intent intent = new Intent(activity,CitiesActivity.class);
					// Request code 0; the chosen place comes back through the BackCites callback
					// registered below.
					activity.startActivityForResult(intent, 0);
				}
			}
		});

		send_et_time_end.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					UtilsTool.showOnlyDatedialog(activity, send_et_time_end).show();
				}
			}
		});
		// Registered through a static setter on CitiesActivity, not on this instance.
		CitiesActivity.setBackCites(new CitiesActivity.BackCites() {
			@Override
			public void back() {
				// Clearing focus lets the next tap on the field gain focus again and reopen the
				// picker; the text changes only when a province was chosen.
				send_city_title.clearFocus();
				if(!TextUtils.isEmpty(Info.province)){
					send_city_title.setText(Info.province+" "+ Info.city);
				}
			}
		});
	}

	/**
	 * Selected spinner index; classNames[i] came from plist[i + 1], so onClick reads
	 * plist.get(current_id + 1).
	 */
	private int current_id = 1;

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			current_id = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Parses a string like "[255,128,0]": brackets are stripped, the rest is split on commas and
	 * each part parsed, giving Color.rgb(255, 128, 0). A part with spaces such as " 128", or fewer
	 * than three parts, throws.
	 */
	private int change2RGB(String bean) {
		String str[] = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		int color = Color.rgb(r, g, b);
		return color;
	}

	private void initData(final BaseEntity entity) {
	} 
	//true 为已登录  false 为未登录
	public boolean isLogin(){
		// Reads the isLogin flag from the private login preferences file, defaulting to false when
		// it was never written.
		sp = activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
		boolean flag = sp.getBoolean("isLogin", false);
		return flag;
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//发布按钮
		case R.id.send_bt:
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			str_send_et_title = send_et_title.getText().toString().trim();
			str_send_et_content = send_et_content.getText().toString().trim();
			str_send_et_company = send_et_company.getText().toString().trim();
			str_send_et_phone = send_et_phone.getText().toString().trim();
			str_send_et_end_time = send_et_time_end.getText().toString().trim();
			// Checks run in the order company, phone, title, content, and the first empty one
			// stops submission with a toast; trim makes blank-only input count as empty.
			if(TextUtils.isEmpty(str_send_et_company)){
				Toast.makeText(activity, "发布企业不能为空", Toast.LENGTH_SHORT).show();
				return ;
			}
			
			if(TextUtils.isEmpty(str_send_et_phone)){
				Toast.makeText(activity, "电话号码不能为空", Toast.LENGTH_SHORT).show();
				return ;
			}
			
			if(TextUtils.isEmpty(str_send_et_title)){
    			Toast.makeText(activity, "供求标题不能为空", Toast.LENGTH_SHORT).show();
				return ;
			}
			if(TextUtils.isEmpty(str_send_et_content)){
				Toast.makeText(activity, "供求内容不能为空", Toast.LENGTH_SHORT).show();
				return ;
			}
			
			if(TextUtils.isEmpty(str_send_et_content)){
				Toast.makeText(activity, "供求内容不能为空", Toast.LENGTH_SHORT).show();
				return ;
			}
			// matches tests the whole string, so the phone must be exactly eleven digits:
			// 13800138000 passes, a ten-digit or dash-separated number fails.
			if(!str_send_et_phone.matches("[0-9]{11}")){
				Toast.makeText(activity, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
				return ;
			}
				// The app id comes from the first entry of Info.mLeftAppInfoList, the category
				// from the spinner offset, and province and city from the values the city picker
				// left in Info; the end time is sent as the field's text.
				SendOpportunityParser parser = new SendOpportunityParser(
						((LeftAppInfoBean) Info.mLeftAppInfoList.getList().get(0)).getAppId(),
						moduleid, plist.get(current_id+1).getClassId(),
						str_send_et_company, str_send_et_title,
						Info.province, Info.city,
						str_send_et_phone, str_send_et_content,
						str_send_et_end_time);			
				// The progress dialog handed in here is closed in newsNetTaskResultInterface.
				NetTool.netWork(newsNetTaskResultInterface, parser,
						myProgressDialog, activity);
			break;

		default:
			break;
		}
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				if (myBaseEntity instanceof SendOpportunityBean) {
					send = (SendOpportunityBean) myBaseEntity;
					// A ret of "1" means success; any other value is shown to the user unchanged.
					if("1".equals(send.getRet())){
					Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
					}else
						Toast.makeText(activity, send.getRet(), Toast.LENGTH_SHORT).show();
				}
			}
			// Runs for null or unexpected results as well, so the dialog closes whatever result
			// arrives.
			myProgressDialog.closeProgressDialog();
		}
	};
}
