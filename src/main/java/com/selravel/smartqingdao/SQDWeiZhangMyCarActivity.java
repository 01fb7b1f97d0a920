/*
 * Lists the cars stored by SQDWeiZhangMyCarManager and lets the user open a car's violation result
 * or mark cars for deletion. The edit button's text holds the mode. "编辑" enters edit mode, "取消"
 * means edit mode with nothing checked, "删除" means at least one row is checked, and any other text
 * means browsing. An item click either opens the result for that row's plate or toggles the row's
 * CheckBox, records it in the adapter's selection map and updates checkNum. While the text is
 * "删除", the button hands deletion to SQDWeiZhangDelDialog along with the button and the adapter.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDWeiZhangMyCarAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.dialogs.SQDWeiZhangDelDialog;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDWeiZhangMyCarManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.util.ArrayList;

public class SQDWeiZhangMyCarActivity extends SQDBaseActivity {
    @ViewInject(id = R.id.activity_title_layout_backimg)
    ImageView return_btn;
    @ViewInject(id = R.id.activity_title_layout_titlename)
    TextView activity_title_layout_titlename;
    @ViewInject(id = R.id.activity_weizhang_mycar_edit_btn)
    Button activity_weizhang_mycar_edit_btn;
    @ViewInject(id = R.id.activity_weizhang_mycar_tip)
    TextView activity_weizhang_mycar_tip;
    @ViewInject(id = R.id.activity_weizhang_mycar_lv)
    ListView activity_weizhang_mycar_lv;

    SQDWeiZhangMyCarAdapter adapter;
    public ArrayList<SQDWeiZhangResultModel> list;

    /**
     * Rows checked in edit mode: each check adds one and each uncheck subtracts one. When it
     * reaches 0, the button text falls back to "取消".
     */
    public int checkNum = 0;
    SQDApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weizhang_mycar_layout);

        initview();
    }

    private void initview() {
        activity_title_layout_titlename.setText("我的车");
        return_btn.setVisibility(View.VISIBLE);
        // The listener class is given as a fully qualified name string, which the compiler does
        // not check when that class is renamed or moved.
        new SQDViewSetOnClickReflection(
                "com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
                return_btn, this);

        list = SQDWeiZhangMyCarManager.getmycar(this);
        // With no saved cars, only the tip is shown and the edit button gets no listener, so edit
        // mode cannot be entered.
        if (list.size() <= 0) {
            activity_weizhang_mycar_tip.setVisibility(View.VISIBLE);
        } else {
            activity_weizhang_mycar_edit_btn.setVisibility(View.VISIBLE);
            activity_weizhang_mycar_edit_btn
                    .setOnClickListener(new mycarEditOnClickListener());
        }
        adapter = new SQDWeiZhangMyCarAdapter(list, this);
        activity_weizhang_mycar_lv.setAdapter(adapter);
        // Row checkboxes start hidden and appear only after the edit button switches to edit mode.
        adapter.setIsShowDelete(false);

        dataChanged();

        activity_weizhang_mycar_lv
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view,
                                            int position, long id) {
                        // The mode is read from the button text, so these strings must match the
                        // ones set in mycarEditOnClickListener.
                        if (!activity_weizhang_mycar_edit_btn.getText()
                                .toString().equals("删除")
                                && !activity_weizhang_mycar_edit_btn.getText()
                                .toString().equals("取消")) {
                            showWeiZhang(list.get(position).plateno,
                                    list.get(position).platecjh, false);
                        } else {

                            CheckBox cb = (CheckBox) view
                                    .findViewById(R.id.weizhang_mycar_list_item_ck);
                            cb.toggle();
                            // getIsSelected is called on the adapter class and keyed by list
                            // position, so it records which rows are checked for deletion.
                            SQDWeiZhangMyCarAdapter.getIsSelected().put(position,
                                    cb.isChecked());
                            if (cb.isChecked()) {
                                activity_weizhang_mycar_edit_btn.setText("删除");
                                checkNum++;
                            } else {
                                checkNum--;
                                if (checkNum == 0) {
                                    activity_weizhang_mycar_edit_btn
                                            .setText("取消");
                                }
                            }
                        }
                    }
                });
    }

    class mycarEditOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            // "编辑" and "取消" only switch the checkbox column on or off. "删除" is reached only
            // through item clicks that check a row.
            if (activity_weizhang_mycar_edit_btn.getText().toString()
                    .equals("编辑")) {
                activity_weizhang_mycar_edit_btn.setText("取消");
                adapter.setIsShowDelete(true);
            } else if (activity_weizhang_mycar_edit_btn.getText().toString()
                    .equals("取消")) {
                activity_weizhang_mycar_edit_btn.setText("编辑");
                adapter.setIsShowDelete(false);
            } else if (activity_weizhang_mycar_edit_btn.getText().toString()
                    .equals("删除")) {

                SQDWeiZhangDelDialog mWeiZhangDelDialog = new SQDWeiZhangDelDialog(
                        SQDWeiZhangMyCarActivity.this,
                        activity_weizhang_mycar_edit_btn, adapter);
                mWeiZhangDelDialog.showdialog();
            }
        }
    }

    private void showWeiZhang(String carno, String carlhg,
                              boolean mycarBtnVisible) {
        // The plate and the platecjh field of the clicked row are passed with "02" and a null
        // argument. mycarBtnVisible is false from this screen.
        SQDWeiZhangMyCarManager.showWeiZhangResult(carno, carlhg, "02", this,
                null, mycarBtnVisible);
    }

    // 数据适配器改变
    private void dataChanged() {
        // 通知listView刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the car from storage by plate and then from list. The list is refilled in place
     * rather than replaced, so every holder of this reference sees the change: removing position 1
     * from [A, B, C] leaves [A, C].
     */
    private void delete(int position) {
        SQDWeiZhangMyCarManager.delmycar(list.get(position).plateno, this);
        ArrayList<SQDWeiZhangResultModel> newList = new ArrayList<SQDWeiZhangResultModel>();
        list.remove(position);
        newList.addAll(list);
        list.clear();
        list.addAll(newList);
    }
}
