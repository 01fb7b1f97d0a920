/*
 * Event object carrying a code, a page index and a page name; all three are set by the constructor
 * and can still be changed through setters.
 */
package com.melnedor.activity.model;

public class CommonMsgEvent {
	
	/**
	 * Codes 100 to 102 are the named values for the code field, though the constructor accepts any
	 * int.
	 */
	public static final int CODE_DOREFRESH = 100;
	public static final int CODE_REFRESH_COMPLETE = 101;
	public static final int CODE_SELECT_PAGE = 102;
	
	int code;
	
	int pageIdx;
	
	String pageName;
	
	public CommonMsgEvent(int code, int pageIdx, String pageName){
		this.code = code;
		this.pageIdx = pageIdx;
		this.pageName = pageName;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getPageIdx() {
		return pageIdx;
	}

	public void setPageIdx(int pageIdx) {
		this.pageIdx = pageIdx;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
}
