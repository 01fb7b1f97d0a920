/*
 * Builds one tab-separated marketing record from the constructor's id, event and type, and hands
 * it to HttpPostGzipThread on a new thread. run refuses a second run of the same instance, calls
 * sendOneBeh once, then sleeps 50 ms. sendOneBeh holds the class lock while collectDataMarketing
 * fills the static behData and _sendMarketingData reads it, because every instance shares that
 * field.
 */
package com.belratix.android.thread;

import android.content.Context;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.handle.BehaviorHandle;
import com.belratix.android.tools.Enc;
import com.belratix.android.tools.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Builds one tab-separated marketing record from the constructor's id, event and type and posts
 * it. run does this once, pauses 50 ms and then returns.
 */
public class BehSendThreadMk implements Runnable {
	
	private static String max_count = null;
	private static String behData = null;
	
	/**
	 * Marker strings that ecsapeString puts in place of tabs and newlines inside field values, so
	 * that a value cannot split the record into extra fields or lines.
	 */
	private static String TAB_ESCAPE = "Zrx@>sMpet";
	private static String NEWLINE_ESCAPE = "z;/?Yh,OqU";
	
	private String mkID,event,type;
	
	private String none = "none";
	
	public BehSendThreadMk(Context context,String mkId,String event,String type){
		try {
			mkID = mkId;
			this.event = event;
			this.type = type;
		}catch(Throwable e){
			TLog.log( e.toString() );
		}
	}
	
	public static String getMax_Count(){
		return max_count;
	}
	
	Timer timer = null;
	private boolean isRunning = false;

	@Override
	public void run() {
		TLog.log("BehSendThreadMk.run ...........");
		try {
			// The guard is per instance. Running the same object twice returns at once, while each
			// new instance sends its own record.
			if( ! isRunning ){
				isRunning = true;/*已经运行*/
			}else
				return; /*重复运行*/
			
			// The loop body always ends in the break, so one record is attempted per run even when
			// sendOneBeh throws.
			while(true) {
				try {
					sendOneBeh();
					System.gc();
					try{ 
						//休息片刻
						Thread.sleep(50);
					}catch(Throwable e){}
				} catch (Throwable e) {
					TLog.log("BehSendThread.run 出现异常",e);
				}
				break;
			}
		}catch(Throwable e){
			TLog.log("BehSendThread.run 出现异常",e);
		}
	}
	
	String sendMode = null;
	BehaviorHandle behHandle = null;
	
	
	private void collectDataMarketing(){
		
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式   
		System.out.println("当前时间："+sdf.format(d));
		StringBuilder behDataBuilder = new StringBuilder();
		
		behDataBuilder.append("uuid=").append(ecsapeString(MAgent.getUuid())+"\t");
		behDataBuilder.append("currTime=").append(ecsapeString(sdf.format(d))+"\t");
		
		// Example: type "market" with event "arrive" and id "42" gives uuid=…, currTime=…,
		// is_market_info=market, market_arrive=arrive, click=none, is_mess_info=none,
		// mess_arrive=none, return_visit=none, marketId=42.
		if("market".equals(type)){
			if("arrive".equals(event)){
				behDataBuilder.append("is_market_info=").append(ecsapeString(type)+"\t");
				behDataBuilder.append("market_arrive=").append(ecsapeString(event)+"\t");
				behDataBuilder.append("click=").append(ecsapeString(none)+"\t");
			}else{
				behDataBuilder.append("is_market_info=").append(ecsapeString(none)+"\t");
				behDataBuilder.append("market_arrive=").append(ecsapeString(none)+"\t");
				behDataBuilder.append("click=").append(ecsapeString("click")+"\t");
			}
			behDataBuilder.append("is_mess_info=").append(ecsapeString(none)+"\t");
			behDataBuilder.append("mess_arrive=").append(ecsapeString(none)+"\t");
			behDataBuilder.append("return_visit=").append(ecsapeString(none)+"\t");
		}else{
			behDataBuilder.append("is_market_info=").append(ecsapeString(none)+"\t");
			behDataBuilder.append("market_arrive=").append(ecsapeString(none)+"\t");
			behDataBuilder.append("click=").append(ecsapeString(none)+"\t");
			// For any type other than "market", the event "marrive" marks a message arrival, and
			// every other event is recorded as return_visit=mvisit.
			if("marrive".equals(event)){
				behDataBuilder.append("is_mess_info=").append(ecsapeString("mess")+"\t");
				behDataBuilder.append("mess_arrive=").append(ecsapeString("marrive")+"\t");
				behDataBuilder.append("return_visit=").append(ecsapeString(none)+"\t");
			}else{
				behDataBuilder.append("is_mess_info=").append(ecsapeString(none+"")+"\t");
				behDataBuilder.append("mess_arrive=").append(ecsapeString(none)+"\t");
				behDataBuilder.append("return_visit=").append(ecsapeString("mvisit")+"\t");
			}
		}
		// marketId closes the record with no trailing tab; each earlier field ends in one.
		behDataBuilder.append("marketId=").append(ecsapeString(mkID));
		behData = behDataBuilder.toString();
		
		TLog.log("collectDataMarketing--behData--["+behData+"]");
	}
	
	public boolean sendOneBeh() {
		// behData is static, so the lock keeps another instance from overwriting it between
		// building and sending.
		synchronized (BehSendThreadMk.class) {
			collectDataMarketing();
			_sendMarketingData(behData);
		}
		
		return true;
	}
	
	private void _sendMarketingData(String behData) {
		/*准备URL和MESSAGE*/
		String toUrl = LAgent.getBehsRootUrlForMk() + "/lbm/m?tm=" + System.currentTimeMillis();
		String message = Enc.encode(behData);
		TLog.log("ttttRootUrl1:::"+LAgent.getBehsRootUrlForMk());
		TLog.log("ttttURL::::::"+toUrl);
		TLog.log("ttttMESSAGE::::::"+Enc.decode(message));
		new Thread(new HttpPostGzipThread(toUrl, message,"UTF-8")).start();
		TLog.log("tttt__sendMarketingData, 满足发送条件,发送营销日志..."); 
	}
	
	private String ecsapeString(String orig){
		// A null value becomes an empty field rather than the text "null".
		if(orig == null) return "";
		String escaped= orig.replaceAll("\t", TAB_ESCAPE).replaceAll("\n", NEWLINE_ESCAPE);
		return escaped;
	}

}
