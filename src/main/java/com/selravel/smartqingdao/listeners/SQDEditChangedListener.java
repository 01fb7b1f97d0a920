/*
 * Text watcher for a feedback form made of a content field, a contact field and a send button.
 * After each edit it rereads both fields. When the contact text is shorter than 11 characters and
 * the content is empty, it shows a toast asking for correct contact details. Each of its three
 * branches sets the send button's text colour to the white resource. beforeTextChanged only
 * records the incoming text, and onTextChanged does nothing.
 */
package com.selravel.smartqingdao.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selravel.smartqingdao.R;

/**
* <p></p>
* <p>SQDEditChangedListener</p>
* <p>Function: 输入文本框内容变化监听器</p>
*/

@SuppressLint("ResourceAsColor")
public class SQDEditChangedListener implements TextWatcher {
	
	
	Context context;
	/**
	 * Replaced on every beforeTextChanged call with the text passed in at that moment.
	 */
	private CharSequence temp;//监听前的文本
	private int editStart;//光标开始位置
	private int editEnd;//光标结束位置
	private final int charMaxNum = 10;
	EditText activity_feedback_layout_context;
	EditText activity_feedback_layout_information;
	Button send;
	

	/**
	 * afterTextChanged reads the two stored fields rather than the Editable it receives. The same
	 * checks therefore run whichever field this watcher is attached to.
	 */
	public SQDEditChangedListener(Context context, EditText activity_feedback_layout_context,
			EditText activity_feedback_layout_information, Button send) {
	
		this.context = context;
		this.activity_feedback_layout_context = activity_feedback_layout_context;
		this.activity_feedback_layout_information = activity_feedback_layout_information;
		this.send = send;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		//第一个参数CharSequence s:要输入的文本；int start:输入起始位置；int count:被改变的文本长度；int after:这里输入后的文本长度
		temp = s;
		
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//第一个参数CharSequence s:要输入的文本；int start:输入起始位置；int before:被改变的文本长度；int count:这里输入后的文本长度
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		//第一个参数Editable s:要编辑的文本;
		
		
		if(activity_feedback_layout_information.getText().toString().length()<11 && activity_feedback_layout_context.getText().toString().equals("")){
			
			// The toast fires on every edit while the condition holds. For example, typing "1",
			// "13" and then "138" into the contact field with empty content shows it three times.
			Toast.makeText(context, "请输入正确的联系方式！", Toast.LENGTH_SHORT).show();
			send.setTextColor(context.getResources().getColor(R.color.white));
			
		}else if(activity_feedback_layout_information.getText().toString().length()>=11 && activity_feedback_layout_context.getText().toString().length()<5){
			
			
			// Reached when the contact text has at least 11 characters and the content has fewer
			// than 5, e.g. an 11-digit number with the content "hi".
			send.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			
			// All remaining cases land here. Examples are a contact shorter than 11 characters
			// with non-empty content, or a contact of at least 11 characters with content of 5 or
			// more.
			send.setTextColor(context.getResources().getColor(  
			        R.color.white));
		}
	}
}
