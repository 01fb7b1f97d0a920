/*
 * Confirms and performs deletion of the selected cars. OK removes each selected car through
 * SQDWeiZhangMyCarManager and from the activity's list, then leaves delete mode; Cancel only
 * dismisses. The context must be an SQDWeiZhangMyCarActivity, because the handler casts it to
 * reach its list, checkNum and views. Selection flags come from the adapter's static map, keyed by
 * list index.
 */
package com.selravel.smartqingdao.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDWeiZhangMyCarActivity;
import com.selravel.smartqingdao.adapters.SQDWeiZhangMyCarAdapter;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;
import com.selravel.smartqingdao.utils.SQDWeiZhangMyCarManager;

import java.util.ArrayList;

public class SQDWeiZhangDelDialog {
    Context context;
    Button btnok;
    Button btncancel;
    Button activity_weizhang_mycar_edit_btn;
    SQDWeiZhangMyCarAdapter adapter;
    public SQDWeiZhangDelDialog(Context context,Button activity_weizhang_mycar_edit_btn,SQDWeiZhangMyCarAdapter adapter) {
        this.context=context;
        this.activity_weizhang_mycar_edit_btn=activity_weizhang_mycar_edit_btn;
        this.adapter=adapter;
    }
    public void showdialog(){

        // 先得到构造器
       final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window win = dlg.getWindow();
        win.setGravity(Gravity.CENTER_VERTICAL);
        // show() runs first, and the custom layout is then set on the shown dialog's window, where
        // both buttons are looked up.
        win.setContentView(R.layout.dialog_weizhang_mycardel_layout);
        btnok = (Button) win.findViewById(R.id.dialog_btn_ok);
        btnok.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Walks from the last index down, so removing item i never shifts items not yet
                // visited. With 3 items and indices 0 and 2 selected, 2 is removed first, then 0,
                // and item 1 stays.
                for (int i = ((SQDWeiZhangMyCarActivity)context).list.size() - 1; i >= 0; i--) {
                    if (SQDWeiZhangMyCarAdapter.getIsSelected().get(i)) {
                        SQDWeiZhangMyCarManager.delmycar(((SQDWeiZhangMyCarActivity)context).list.get(i).plateno,context);
                        // The list is refilled in place from a copy of the remaining items, so it
                        // stays the same object with the removed item gone.
                        ArrayList<SQDWeiZhangResultModel> newList = new ArrayList<SQDWeiZhangResultModel>();
                        ((SQDWeiZhangMyCarActivity)context).list.remove(i);
                        newList.addAll(((SQDWeiZhangMyCarActivity)context).list);
                        ((SQDWeiZhangMyCarActivity)context).list.clear();
                        ((SQDWeiZhangMyCarActivity)context).list.addAll(newList);
                        // Clears the flag stored under index i and lowers the activity's selected
                        // count by one for each deleted car.
                        SQDWeiZhangMyCarAdapter.getIsSelected().put(i, false);
                        ((SQDWeiZhangMyCarActivity)context).checkNum--;
                    }
                }
                // Afterwards the edit button label is reset and the adapter leaves delete mode.
                // The empty-list tip appears once no cars remain.
                activity_weizhang_mycar_edit_btn.setText("编辑");
                adapter.setIsShowDelete(false);
                if(((SQDWeiZhangMyCarActivity)context).list.size()<=0){
                    ((SQDWeiZhangMyCarActivity)context).findViewById(R.id.activity_weizhang_mycar_tip).setVisibility(View.VISIBLE);
                }
                dlg.dismiss();
            }
        });
        btncancel = (Button) win.findViewById(R.id.dialog_btn_cancel);
        btncancel.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }
}
