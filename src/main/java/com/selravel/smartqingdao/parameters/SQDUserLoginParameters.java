/*
 * Holds references to the Android views of a user screen so they can be passed around as one
 * object: a logged-in group (layout, head image, name, account number, integral text and sign
 * button), a logged-out group (two layouts) and three text views for invitation codes. It creates
 * no views and reads no data. The code that finds the views must store each one through its
 * setter, and the code that updates the screen reads them back through the getters. Nothing links
 * the two groups, so showing one group and hiding the other is up to the caller.
 */
package com.selravel.smartqingdao.parameters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SQDUserLoginParameters {

	/**
	 * Views of the logged-in state; these fields have package access, so classes in this package
	 * can read or replace them without the accessors.
	 */
	RelativeLayout activity_user_layout_user_logined;
	ImageView activity_user_layout_user_logined_headimg;
	TextView activity_user_layout_user_logined_name;
	TextView activity_user_layout_user_logined_account_number;
	TextView activity_user_layout_user_logined_Integral;
	Button activity_user_layout_user_logined_sign;
	
	/**
	 * Views of the logged-out state, kept apart so a caller can switch visibility between this
	 * group and the logged-in one.
	 */
	LinearLayout activity_user_layout_user_unlogin;
	RelativeLayout activity_user_layout_unlogin_button_layout;
	
	//用户的预留邀请码
	TextView listview_user_item_my_invitation_TextView;
	TextView listview_user_item_my_invitation_code_TextView;
	//邀请好友时候的邀请码
	TextView popupwindow_recommend_friends_layout_Invitation_code;
	/**
	 * Each getter returns exactly what its setter last stored, with no check, so it returns null
	 * until the matching setter has run.
	 */
	public TextView getListview_user_item_my_invitation_code_TextView() {
		return listview_user_item_my_invitation_code_TextView;
	}
	public void setListview_user_item_my_invitation_code_TextView(
			TextView listview_user_item_my_invitation_code_TextView) {
		this.listview_user_item_my_invitation_code_TextView = listview_user_item_my_invitation_code_TextView;
	}
	public Button getActivity_user_layout_user_logined_sign() {
		return activity_user_layout_user_logined_sign;
	}
	public void setActivity_user_layout_user_logined_sign(
			Button activity_user_layout_user_logined_sign) {
		this.activity_user_layout_user_logined_sign = activity_user_layout_user_logined_sign;
	}
	public TextView getListview_user_item_my_invitation_TextView() {
		return listview_user_item_my_invitation_TextView;
	}
	public void setListview_user_item_my_invitation_TextView(
			TextView listview_user_item_my_invitation_TextView) {
		this.listview_user_item_my_invitation_TextView = listview_user_item_my_invitation_TextView;
	}
	public TextView getPopupwindow_recommend_friends_layout_Invitation_code() {
		return popupwindow_recommend_friends_layout_Invitation_code;
	}
	public void setPopupwindow_recommend_friends_layout_Invitation_code(
			TextView popupwindow_recommend_friends_layout_Invitation_code) {
		this.popupwindow_recommend_friends_layout_Invitation_code = popupwindow_recommend_friends_layout_Invitation_code;
	}
	public ImageView getActivity_user_layout_user_logined_headimg() {
		return activity_user_layout_user_logined_headimg;
	}
	public void setActivity_user_layout_user_logined_headimg(
			ImageView activity_user_layout_user_logined_headimg) {
		this.activity_user_layout_user_logined_headimg = activity_user_layout_user_logined_headimg;
	}
	public RelativeLayout getActivity_user_layout_user_logined() {
		return activity_user_layout_user_logined;
	}
	public void setActivity_user_layout_user_logined(
			RelativeLayout activity_user_layout_user_logined) {
		this.activity_user_layout_user_logined = activity_user_layout_user_logined;
	}
	public LinearLayout getActivity_user_layout_user_unlogin() {
		return activity_user_layout_user_unlogin;
	}
	public void setActivity_user_layout_user_unlogin(
			LinearLayout activity_user_layout_user_unlogin) {
		this.activity_user_layout_user_unlogin = activity_user_layout_user_unlogin;
	}
	public RelativeLayout getActivity_user_layout_unlogin_button_layout() {
		return activity_user_layout_unlogin_button_layout;
	}
	public void setActivity_user_layout_unlogin_button_layout(
			RelativeLayout activity_user_layout_unlogin_button_layout) {
		this.activity_user_layout_unlogin_button_layout = activity_user_layout_unlogin_button_layout;
	}
	public TextView getActivity_user_layout_user_logined_account_number() {
		return activity_user_layout_user_logined_account_number;
	}
	public void setActivity_user_layout_user_logined_account_number(
			TextView activity_user_layout_user_logined_account_number) {
		this.activity_user_layout_user_logined_account_number = activity_user_layout_user_logined_account_number;
	}
	public TextView getActivity_user_layout_user_logined_Integral() {
		return activity_user_layout_user_logined_Integral;
	}
	public void setActivity_user_layout_user_logined_Integral(
			TextView activity_user_layout_user_logined_Integral) {
		this.activity_user_layout_user_logined_Integral = activity_user_layout_user_logined_Integral;
	}
	public TextView getActivity_user_layout_user_logined_name() {
		return activity_user_layout_user_logined_name;
	}
	public void setActivity_user_layout_user_logined_name(
			TextView activity_user_layout_user_logined_name) {
		this.activity_user_layout_user_logined_name = activity_user_layout_user_logined_name;
	}
	
	/**
	 * Leaves every field null; a holder becomes useful only after the caller has set the views it
	 * needs.
	 */
	public SQDUserLoginParameters(){
		
	}
}
