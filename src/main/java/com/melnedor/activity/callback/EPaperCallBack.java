package com.melnedor.activity.callback;

/**
 * Implemented by a screen that can show the share panel for a page of the e-paper; the page's
 * JavaScript calls it through WebBaseInterfaceforJS.shareEPaper.
 */
public interface EPaperCallBack {
    void showSharePanel(String para);
}
