package com.belratix.android.handle;

import com.belratix.android.pojo.BehaviorMk;
import com.belratix.android.thread.HttpPostGzipThread;
import com.belratix.android.tools.Enc;
import com.belratix.android.tools.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sends behaviour records. A record is one line of key=value fields joined by tabs, in the form
 * BehSendThreadMk gives the marketing records; the line is encoded with Enc and posted gzip'd
 * to the record's receive URL on a thread of its own.
 */
public class BehaviorHandle {
	private static final String TAB_ESCAPE = "Zrx@>sMpet";
	private static final String NEWLINE_ESCAPE = "z;/?Yh,OqU";

	public void send(BehaviorMk beh) {
		String message;
		try {
			message = toRecord(beh);
		} catch (Exception e) {
			TLog.log("BehaviorHandle.send", e);
			return;
		}
		TLog.log("BehaviorHandle.send [" + message + "]");
		new Thread(new HttpPostGzipThread(beh.getRCVUrl(), Enc.encode(message), "UTF-8")).start();
	}

	private static String toRecord(BehaviorMk beh) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuilder sb = new StringBuilder();
		sb.append("uuid=").append(escape(beh.getUserid())).append('\t');
		sb.append("currTime=").append(escape(sdf.format(new Date(beh.getCurrTime())))).append('\t');
		sb.append("eventTag=").append(escape(beh.getEventTag())).append('\t');
		sb.append("behkey=").append(escape(beh.getBehkey())).append('\t');
		sb.append("ctx=").append(escape(beh.getCtxName())).append('\t');
		sb.append("uri=").append(escape(beh.getUri())).append('\t');
		sb.append("itemid=").append(escape(beh.getItemid())).append('\t');
		sb.append("title=").append(escape(beh.getTitle())).append('\t');
		sb.append("extra=").append(escape(beh.getEncodedExtra()));
		return sb.toString();
	}

	private static String escape(String orig) {
		if (orig == null) return "";
		return orig.replace("\t", TAB_ESCAPE).replace("\n", NEWLINE_ESCAPE);
	}
}
