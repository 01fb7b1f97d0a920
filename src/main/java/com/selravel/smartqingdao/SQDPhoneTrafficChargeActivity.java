/*
 * Runs a mobile-data top-up screen where the user types or picks a phone number, chooses a data
 * package from a grid, and pays. When the field reaches eleven characters after spaces are
 * removed, getList posts the number and swaps in a grid adapter built from the server's package
 * list. The contact name and carrier are shown beside the number at the same time. Tapping a grid
 * item fills the para_* fields and ordermeal and enables the charge button. The button opens a
 * pay-type dialog whose choice sets para_paytype and then calls pay(), which stores a recharge
 * record on the shared SQDApplication and hands the order to CommonPayTool.
 */
package com.selravel.smartqingdao;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.adapters.SQDPhoneTrafficTagListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.dialogs.PayTypeSelectDialog;
import com.selravel.smartqingdao.dialogs.SimpleContentYesDialog;
import com.selravel.smartqingdao.listeners.SQDActivityBackOnClickListener;
import com.selravel.smartqingdao.listeners.SQDOpenPhoneAddressOnClickListener;
import com.selravel.smartqingdao.models.PayInfoData;
import com.selravel.smartqingdao.models.PhoneRechargeParamsModel;
import com.selravel.smartqingdao.models.PhoneTrafficDataModel;
import com.selravel.smartqingdao.models.PhoneTrafficIncountryModel;
import com.selravel.smartqingdao.models.PhoneTrafficPriceTagModel;
import com.selravel.smartqingdao.models.PhoneTrafficResultModel;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.pay.CommonPayTool;
import com.selravel.smartqingdao.pay.GetPayInfoTask;
import com.selravel.smartqingdao.tasks.SQDGetPhoneOwnershipAsyncTask;
import com.selravel.smartqingdao.utils.ContractUtil;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SQDPhoneTrafficChargeActivity extends SQDBaseActivity{
	
	@ViewInject(id=R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id=R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id=R.id.customview_phone_address_open_icon)
	ImageView customview_phone_address_open_icon;
	@ViewInject(id=R.id.customview_phone_edittxt)
	EditText customview_phone_edittxt;
	@ViewInject(id=R.id.customview_phone_del_icon)
	ImageView customview_phone_del_icon;
	@ViewInject(id=R.id.phone_traffic_size_select_list)
	GridView phone_traffic_size_select_list;
	@ViewInject(id=R.id.customview_phone_address_tip_txt)
	TextView customview_phone_address_tip_txt;
	@ViewInject(id=R.id.phone_traffic_type_country)
	TextView phone_traffic_type_country;
	@ViewInject(id=R.id.phone_traffic_type_province)
	TextView phone_traffic_type_province;
	@ViewInject(id=R.id.phone_traffic_money_value_txt)
	TextView phone_traffic_money_value_txt;
	@ViewInject(id=R.id.phone_traffic_charge_btn)
	TextView phone_traffic_charge_btn;
	
	
	/**
	 * Current grid adapter. It starts with the built-in tags from getexampledata and is replaced
	 * by getList on a successful lookup, so PhoneDelOnClickListener always resets whichever
	 * adapter is currently shown.
	 */
	SQDPhoneTrafficTagListAdapter adapter;
	
	/**
	 * These flags are read and written only through the accessors at the end of the class; nothing
	 * else in this class reads them.
	 */
	boolean countryEnable = false;
	boolean provinceEnable = false;
	
	/**
	 * Order parameters are copied from the tapped tag in onItemClick and passed in this order to
	 * GetPayInfoTask by pay(). They stay null until an item is picked, and para_paytype stays null
	 * until a dialog choice is made.
	 */
	String para_id;
	String para_apptype;
	String para_productname;
	String para_price;
	String para_number;
	String para_totalfee;
	String para_paytype;
	String para_tradetype;
	
	/**
	 * phonenum holds the number with spaces removed and is set by the text watcher, the item click
	 * and the contact picker. ordermeal holds the traffic size of the tapped tag, and pay() copies
	 * both into the recharge record.
	 */
	String phonenum;
	String ordermeal;
	SQDApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_service_phone_traffic_charge);
		app = ((SQDApplication)getApplicationContext());
		initview();
		initlistener();
		
		//我的足迹
		app = ((SQDApplication)getApplicationContext());
		// Builds the footprint entry for this screen and drops any earlier entry with the same
		// column name before adding it, so the screen ends up last in the footprint list.
		SQDServiceColumnModel model = new SQDServiceColumnModel();
		model.setColumnname("充流量");
		model.setTypeid("0");
		model.setUrl("smartqd://chongliuliang");
		for(int i=0;i<app.getMyFootPrintList().size();i++){
			SQDServiceColumnModel smo = app.getMyFootPrintList().get(i);
			if(smo.getColumnname().equals("充流量")){
				app.getMyFootPrintList().remove(i);
			}
		}
		app.getMyFootPrintList().add(model);
	}

	private void initview(){
		activity_title_layout_titlename.setText("充流量");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		// The grid shows the built-in tags until a number is looked up; getList later builds its
		// adapter with 2 as the last argument instead of 1.
		adapter = new SQDPhoneTrafficTagListAdapter(getexampledata(),1,this,1);
		phone_traffic_size_select_list.setAdapter(adapter);
		
	}
	
	private void initlistener(){
		activity_title_layout_backimg.setOnClickListener(new SQDActivityBackOnClickListener(this, null));
		customview_phone_address_open_icon.setOnClickListener(new SQDOpenPhoneAddressOnClickListener(this, null, null));
		customview_phone_del_icon.setOnClickListener(new PhoneDelOnClickListener());
		customview_phone_edittxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				Log.v("SHANG-ON", s.length()+"");
				// Spaces are stripped first, so formatted input such as "138 0000 0000" counts as
				// 11 characters.
				String res = s.toString().replace(" ", "");
				
				if(res.length()>11){
					// setText re-enters this callback with exactly 11 characters, and that nested
					// call runs the lookup branch below. phonenum is written after setText
					// returns, so it is set to the trimmed 11 characters as well.
					customview_phone_edittxt.setText(res.toString().substring(0, 11));
					phonenum=res.toString().substring(0, 11);
					Log.v("SHANG","PHONE:"+phonenum);
					Log.v("SHANG-SUB", res.toString().substring(0, 11));
				}else if(res.length()>=11){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(customview_phone_edittxt.getWindowToken(), 0);
					getList(res.toString());
					phonenum=res.toString();
					Log.v("SHANG","PHONE2:"+phonenum);
					String name = ContractUtil.getContactNameByPhoneNumber(SQDPhoneTrafficChargeActivity.this, res.toString());
					if(name == null){
						name = "未知号码";
					}
					customview_phone_address_tip_txt.setText(name);
					
					
					showPhoneAddress(res.toString());
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		
		phone_traffic_size_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap does nothing unless the field holds a number accepted by
				// ContractUtil.checkPhoneNo, so without a valid number the price and order fields
				// are not filled.
				if(ContractUtil.checkPhoneNo(customview_phone_edittxt.getText().toString().replace(" ", ""))){
					Log.v("SHANG", "item selected 2");
					SQDPhoneTrafficTagListAdapter adapter = (SQDPhoneTrafficTagListAdapter)parent.getAdapter();
					ordermeal = adapter.getList().get(position).getTrafficnum();
					adapter.uptSelectItemBg(position);
					adapter.notifyDataSetChanged();
					// The price text is read from the tapped cell's own view, and the order fields
					// are filled only when that view exists.
					TextView pricetxt = (TextView)view.findViewById(R.id.phone_traffic_price);
					if(pricetxt!=null){
						phonenum = customview_phone_edittxt.getText().toString().replace(" ", "");
						Log.v("SHANG","PHONE3:"+phonenum);
						String price = pricetxt.getText().toString();
						phone_traffic_money_value_txt.setText("￥"+price);
						phone_traffic_charge_btn.setBackgroundColor(Color.parseColor("#cc1300"));
						phone_traffic_charge_btn.setEnabled(true);
						
						para_id = adapter.getList().get(position).getId();
						para_apptype = "datausage";
						// The product name joins the carrier name and the traffic size; with the
						// built-in tags, "1" plus "20M" gives "120M".
						para_productname = adapter.getList().get(position).getCarriername()+adapter.getList().get(position).getTrafficnum();
						para_price = adapter.getList().get(position).getPrice();
						// The quantity is fixed at one, so the total fee equals the unit price.
						para_number = "1";
						para_totalfee = para_price;
						para_tradetype = "APP";
					}
				}
			}
		});
		
		phone_traffic_charge_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final PayTypeSelectDialog dialog = new PayTypeSelectDialog(SQDPhoneTrafficChargeActivity.this);
				dialog.setClickListener(new PayTypeSelectDialog.ClickListenerInterface() {
					
					@Override
					public void dowork(int item) {
						// Dialog item 1 maps to pay type "2" and item 2 maps to "1". Any other
						// item leaves the previous para_paytype in place, and pay() still runs.
						switch (item) {
						case 1:
							para_paytype="2";
							break;
						case 2:
							para_paytype="1";
							break;
						default:
							break;
						}
						pay();
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	private void pay(){
		// Sends the order fields plus the device UUID from the application. The success callback
		// receives the pay type and the order data used to choose the payment route.
		new GetPayInfoTask(para_id, para_apptype, para_productname, para_price, para_number, para_totalfee, para_paytype, para_tradetype, app.getSQDUUID(this),new GetPayInfoTask.OuterInterface() {
			public void onsucess(String type,PayInfoData data) {
				Log.v("SHANG", "HUO QU CHENG GONG");
				
				PhoneRechargeParamsModel pmo = new PhoneRechargeParamsModel();
				pmo.setMobile(phonenum);
				pmo.setOut_trade_no(data.getOut_trade_no());
				pmo.setPay_type(type);
				pmo.setOrdermeal(ordermeal);
				pmo.setPrice(para_price);
				// The timestamp is parsed as epoch milliseconds. If it is not numeric, the
				// exception is printed and paytime stays unset, but payment still proceeds.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					pmo.setPaytime(formatter.format(new Date(Long.parseLong(data.getTimestamp()))));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The recharge record and a goods type of 1 are stored on the shared application
				// object before payment starts.
				app.phoneRechargeParams = pmo;
				
				app.PlayGoodsType = 1;//流量为1
				
				
				CommonPayTool cp = new CommonPayTool(SQDPhoneTrafficChargeActivity.this);
				// Type "1" routes to payByWX and "2" routes to payByZFB; type "3" and any other
				// type start no payment.
				if ("1".equals(type)) {
					cp.payByWX(data);
				} else if ("2".equals(type)) {
					cp.payByZFB(data);
				}else if("3".equals(type)){
					
				}
			}
			@Override
			public void onfault(String code, String errmsg) {
				Toast.makeText(SQDPhoneTrafficChargeActivity.this, errmsg, Toast.LENGTH_SHORT).show();
			};
		});
	
	}

	
	
	/**
	 * Builds a data model with six in-country tags, pairing sizes and prices by index; for
	 * example, index 2 yields 100M at the third price. Every tag gets carrier id, carrier name and
	 * id "1", and the two arrays must keep equal lengths.
	 */
	private PhoneTrafficDataModel getexampledata(){
		PhoneTrafficDataModel dm = new PhoneTrafficDataModel();
		dm.setCarrierid("1");
		PhoneTrafficIncountryModel countrymo = new PhoneTrafficIncountryModel();
		countrymo.setInserver("1");
		ArrayList<PhoneTrafficPriceTagModel> list = new ArrayList<PhoneTrafficPriceTagModel>();
		String[] sizelist = new String[]{"20M","50M","100M","200M","500M","800M"};
		String[] pricelist = new String[]{"3元","6元","10元","15元","30元","45元"};
		for (int i = 0; i < sizelist.length; i++) {
			PhoneTrafficPriceTagModel tmo = new PhoneTrafficPriceTagModel();
			tmo.setCarrierid("1");
			tmo.setCarriername("1");
			tmo.setId("1");
			tmo.setTrafficnum(sizelist[i]);
			tmo.setPrice(pricelist[i]);
			list.add(tmo);
		}
		countrymo.setList(list);
		dm.setIncountry(countrymo);
		
		return dm;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 1001 is handled, and only when the picker returned RESULT_OK.
		case 1001:
			if (resultCode == RESULT_OK) {
				// 通过URI和cursor获取所选联系人的手机号
				Uri uri = data.getData();
				
				// The cursor is moved to its first row so ContractUtil reads the chosen contact's
				// row.
				Cursor cursor = managedQuery(uri, null, null, null, null);
				cursor.moveToFirst();
				
				HashMap<String, String> map = ContractUtil.getContactPhone(this, cursor);
				// A valid picked number is written into the field, which fires the text watcher;
				// an 11-character number therefore starts the package lookup and contact-name
				// display. The icons are then swapped to show the delete button.
				if(ContractUtil.checkPhoneNo(map.get("phonenum"))){
					// 展示要充值的手机号
					customview_phone_edittxt.setText(map.get("phonenum"));
					phonenum = customview_phone_edittxt.getText().toString().replace(" ", "");
					customview_phone_address_open_icon.setVisibility(View.GONE);
					customview_phone_del_icon.setVisibility(View.VISIBLE);
				}else{
					// An invalid number leaves the field untouched and shows a one-button dialog
					// that only closes itself.
					final SimpleContentYesDialog dialog = new SimpleContentYesDialog(this, "你选的手机号码格式错误，请重新选择", "确定");
					dialog.setClicklistener(new SimpleContentYesDialog.ClickListenerInterface() {
						@Override
						public void doYes() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Creates the carrier lookup task and registers a callback that appends the carrier in
	 * parentheses to the tip text; for example, "Name" becomes "Name(carrier)".
	 */
	private void showPhoneAddress(String number){
		SQDGetPhoneOwnershipAsyncTask task = new SQDGetPhoneOwnershipAsyncTask(number);
		task.setInterface(new SQDGetPhoneOwnershipAsyncTask.PhoneOwnerInterface() {
			@Override
			public void doOtherByNumber(String carrier) {
				Log.v("SHANG", "doOtherByNumber");
				customview_phone_address_tip_txt.setText(customview_phone_address_tip_txt.getText()+"("+carrier+")");
			}
		});
	}

	//删除电话号码监听
	class PhoneDelOnClickListener implements View.OnClickListener{
		/**
		 * Clearing the field fires the text watcher with empty text, which matches neither of its
		 * branches, so no lookup runs.
		 */
		public void onClick(View v) {
			//清除输入的号码
			customview_phone_edittxt.setText("");
			customview_phone_address_tip_txt.setText("");
			//隐藏删除按钮，显示联系人icon
			customview_phone_address_open_icon.setVisibility(View.VISIBLE);
			customview_phone_del_icon.setVisibility(View.GONE);
			//重置所有单选
			adapter.disableAllItemBg();
			adapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Posts the number and the device UUID to the data-usage list endpoint; the response is
	 * handled on the callback.
	 */
	private void getList(String number){
		final SQDApplication app=(SQDApplication)getApplicationContext();
		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("number", number);
		params.put("squuid", app.getSQDUUID(this));
		finalhttp.post(SQDInterFaceConstant.SQDGetPhoneDataUsageList, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.v("SHANGeee", t);
				// An empty JSON array for data is rewritten as an empty object so Gson can map it
				// onto the object-typed data field; only the exact text "data":[] with no spaces
				// is matched.
				String s = t.replace("\"data\":[]", "\"data\":{}");
				Gson gson  = new Gson();
				PhoneTrafficResultModel mo ;
				try {
					mo = gson.fromJson(s, PhoneTrafficResultModel.class);
					// A null parse result returns silently, while a parse exception shows a toast
					// and returns; in both cases the grid is left unchanged.
					if(mo == null){
						return;
					}
				} catch (Exception e) {
					Toast.makeText(SQDPhoneTrafficChargeActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					return;
				}
				// A result of "1" means success. The country and province labels are styled from
				// each section's inserver value, and then the country label is set to the "2"
				// style.
				if("1".equals(mo.getResult())){
					setTypeBtn1Background(mo.getData().getIncountry().getInserver());
					setTypeBtn2Background(mo.getData().getInpvovince().getInserver());
					setTypeBtn1Background("2");
					customview_phone_address_open_icon.setVisibility(View.GONE);
					customview_phone_del_icon.setVisibility(View.VISIBLE);
					// The server's packages replace the grid only when the in-country list is
					// non-empty; otherwise the grid is cleared.
					if(mo.getData().getIncountry().getList()!=null&&mo.getData().getIncountry().getList().size()>0){
						adapter = new SQDPhoneTrafficTagListAdapter(mo.getData(), 1, SQDPhoneTrafficChargeActivity.this,2);
						phone_traffic_size_select_list.setAdapter(adapter);
					}else{
						phone_traffic_size_select_list.setAdapter(null);
					}
					super.onSuccess(s);
				}else{
					// Error code 212 shows a missing-parameters message, 219 shows an
					// unsupported-number message, and any other code shows a generic failure
					// message. The grid is cleared in every error case.
					if("212".equals(mo.getErrcode())){
						Toast.makeText(SQDPhoneTrafficChargeActivity.this, "参数缺失", Toast.LENGTH_SHORT).show();
					}else if("219".equals(mo.getErrcode())){
						Toast.makeText(SQDPhoneTrafficChargeActivity.this, "该手机号不合法或暂不支持", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(SQDPhoneTrafficChargeActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
					}
					phone_traffic_size_select_list.setAdapter(null);
				}
			};
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(SQDPhoneTrafficChargeActivity.this, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	/**
	 * Maps a state string to the country label. "0" hides it but keeps its layout space, "1"
	 * applies the gray style and "2" applies the yellow style with white text; any other value
	 * leaves the label unchanged.
	 */
	private void setTypeBtn1Background(String btn1type){
		if("0".equals(btn1type)){
			phone_traffic_type_country.setVisibility(View.INVISIBLE);
		}else if("1".equals(btn1type)){
			phone_traffic_type_country.setVisibility(View.VISIBLE);
			phone_traffic_type_country.setBackgroundResource(R.drawable.bg_radioline_stroke_gray_solid_lightgray);
			phone_traffic_type_country.setTextColor(Color.parseColor("#999999"));
			
		}else if("2".equals(btn1type)){
			phone_traffic_type_country.setVisibility(View.VISIBLE);
			phone_traffic_type_country.setBackgroundResource(R.drawable.bg_radioline_stroke_yellow_solid_lightyellow);
			phone_traffic_type_country.setTextColor(Color.parseColor("#ffffff"));
		}
	}
	
	
	/**
	 * Applies the same three-state mapping as setTypeBtn1Background to the province label.
	 */
	private void setTypeBtn2Background(String btn2type){
		if("0".equals(btn2type)){
			phone_traffic_type_province.setVisibility(View.INVISIBLE);
		}else if("1".equals(btn2type)){
			phone_traffic_type_province.setVisibility(View.VISIBLE);
			phone_traffic_type_province.setBackgroundResource(R.drawable.bg_radioline_stroke_gray_solid_lightgray);
			phone_traffic_type_province.setTextColor(Color.parseColor("#999999"));
			
		}else if("2".equals(btn2type)){
			phone_traffic_type_province.setVisibility(View.VISIBLE);
			phone_traffic_type_province.setBackgroundResource(R.drawable.bg_radioline_stroke_yellow_solid_lightyellow);
			phone_traffic_type_province.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	public boolean isCountryEnable() {
		return countryEnable;
	}

	/**
	 * Besides storing the flag, this always applies the yellow style to the country label,
	 * whatever value is passed.
	 */
	public void setCountryEnable(boolean countryEnable) {
		this.countryEnable = countryEnable;
		phone_traffic_type_country.setBackgroundResource(R.drawable.bg_radioline_stroke_yellow_solid_lightyellow);
		phone_traffic_type_country.setTextColor(Color.parseColor("#ffffff"));
	}

	public boolean isProvinceEnable() {
		return provinceEnable;
	}

	/**
	 * Only stores the flag; the province label is not restyled.
	 */
	public void setProvinceEnable(boolean provinceEnable) {
		this.provinceEnable = provinceEnable;
	}

	
}
