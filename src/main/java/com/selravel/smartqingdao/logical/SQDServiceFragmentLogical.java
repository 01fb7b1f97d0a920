/*
 * Filters the application-wide service list down to the group whose id matches the tapped button,
 * and stores that selection on the application object. It then restyles the buttons in the row and
 * tells the list fragment to update. All the work runs inside the constructor, so creating an
 * instance performs the action. The shared state is held on SQDApplication: the selected button
 * id, the selected list, and a 0/1 list flag.
 */
package com.selravel.smartqingdao.logical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.fragments.SQDServiceListFragment;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;

import java.util.ArrayList;

public class SQDServiceFragmentLogical {

    Button button;
    Context context;
    LinearLayout llpage;
    SQDApplication app;
    /**
     * Filled only when the button id is nonzero, with matching entries in their original order; a
     * new instance always starts empty.
     */
    ArrayList<SQDServiceColumnModel> serviceMessageList = new ArrayList<SQDServiceColumnModel>();

    public SQDServiceFragmentLogical(Context context, Button button, LinearLayout llpage) {
        this.button = button;
        this.context = context;
        this.llpage = llpage;
        DisPlayColumnIcon();
    }

    // 显示该栏目的图标横向栏目
    @SuppressLint("NewApi")
    private void DisPlayColumnIcon() {
        // The cast requires the application context to be an SQDApplication; any other type throws
        // ClassCastException here.
        app = (SQDApplication) context.getApplicationContext();
        app.setServiceButtonID(button.getId());
        // Group ids are strings, so the int id is compared as text. For example, button id 5 keeps
        // entries whose group id is "5". An id of 0 skips filtering and selects the whole list.
        if (button.getId() != 0) {
            for (int i = 0; i < app.getServiceMessageList().size(); i++) {
                if (app.getServiceMessageList().get(i).getGroupid().equals(String.valueOf(button.getId()))) {
                    serviceMessageList.add(app.getServiceMessageList().get(i));
                }
            }
            app.setSelectServiceMessageList(serviceMessageList);
        } else {
            app.setSelectServiceMessageList(app.getServiceMessageList());
        }

        // The child whose id equals the button's id turns white, and every other child gets the
        // default button background. A failed background set is printed and skipped, and any Error
        // thrown in the loop is silently dropped.
        for (int i = 0; i < llpage.getChildCount(); i++) {
            try{
                if (button.getId() == llpage.getChildAt(i).getId()) {
                    button.setBackgroundResource(R.color.white);
                } else {
                    try {
                        llpage.getChildAt(i).setBackground(context.getResources().getDrawable(R.drawable.activity_service_button_bg));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }catch (Error e){
            }

        }

        // Flag 0 marks the unfiltered list and 1 marks a filtered group, following the same id-0
        // rule as above.
        if (button.getId() == 0) {
            app.setServiceListMessage(0);
        } else {
            app.setServiceListMessage(1);
        }
        // Called last, after the selection and flag are already stored on the application object.
        SQDServiceListFragment.updateDetail("layout1");
    }
}
