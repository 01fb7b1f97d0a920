/*
 * Fills one row of a three-column service grid with icons, names and click handlers. The
 * constructor stores its arguments and immediately renders the row at position, so each new
 * instance binds one row. The service list is shared through the application object: when the
 * application's list is empty it is filled from the first column of the model and stored back,
 * otherwise the application's selected-service list is shown instead.
 */
package com.selravel.smartqingdao.logical;

import android.content.Context;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDServiceAllModel;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.parameters.SQDServiceAdapterParameters;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;

import java.util.ArrayList;
import java.util.Collection;

public class SQDServiceAdapterLogical {
	SQDApplication app;
	ArrayList<SQDServiceColumnModel> serviceMessageList = new ArrayList<SQDServiceColumnModel>();
	SQDServiceAdapterParameters parameters;
	int position;
	SQDServiceAllModel oneLayerModel;
	Context contex;

	public SQDServiceAdapterLogical(SQDServiceAdapterParameters parameters,
			int position, SQDServiceAllModel oneLayerModel, Context contex) {
		this.parameters = parameters;
		this.position = position;
		this.oneLayerModel = oneLayerModel;
		this.contex = contex;
		SQDServiceAdapterDisPlay(position, oneLayerModel);
	}

	private void SQDServiceAdapterDisPlay(int position,
			SQDServiceAllModel oneLayerModel) {

			app=(SQDApplication)contex.getApplicationContext();
			
			serviceMessageList=app.getServiceMessageList();

			if (app.getServiceMessageList().size() == 0) {

				// The loop runs once, with i only 0, so only the first entry of getColumn() is
				// added; the cast lets its contents be added as a collection.
				for (int i = 0; i < 1; i++) {
					serviceMessageList
							.addAll((Collection) oneLayerModel.getColumn().get(i));
				}
				app.setServiceMessageList(serviceMessageList);
			} else {
				serviceMessageList=app.getSelectServiceMessageList();
			}

			// 每行显示三个服务项
			for (int i = position * 3; i < position * 3 + 3; i++) {
				// Row position covers indexes position*3 to position*3+2, and i%3 picks the slot:
				// for row 2, i=6,7,8 fill slots one, two and three while each index is within the
				// list.
				if (i % 3 == 0 && i < serviceMessageList.size()) {
					SQDConstant.finalBitmap
							.display(parameters
									.getListview_service_item_layout_One_ImageView(),
									serviceMessageList.get(i).getIcon());
					parameters.getListview_service_item_layout_One_TextView()
							.setText(serviceMessageList.get(i).getColumnname());
					// The filled slot's image view, with its url and column name, is handed to
					// SQDViewSetOnClickReflection together with a listener class name.
					new SQDViewSetOnClickReflection(
							"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
							parameters
									.getListview_service_item_layout_One_ImageView(),contex,
							serviceMessageList.get(i).getUrl() ,serviceMessageList.get(i).getColumnname());
				} else if (i % 3 == 1 && i < serviceMessageList.size()) {
					SQDConstant.finalBitmap
							.display(parameters
									.getListview_service_item_layout_Two_ImageView(),
									serviceMessageList.get(i).getIcon());
					parameters.getListview_service_item_layout_Two_TextView()
							.setText(serviceMessageList.get(i).getColumnname());
					new SQDViewSetOnClickReflection(
							"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
							parameters
									.getListview_service_item_layout_Two_ImageView(),contex,
							serviceMessageList.get(i).getUrl(),serviceMessageList.get(i).getColumnname());
				} else if (i % 3 == 2 && i < serviceMessageList.size()) {
					SQDConstant.finalBitmap
							.display(parameters
									.getListview_service_item_layout_Three_ImageView(),
									serviceMessageList.get(i).getIcon());
					parameters.getListview_service_item_layout_Three_TextView()
							.setText(serviceMessageList.get(i).getColumnname());
					new SQDViewSetOnClickReflection(
							"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
							parameters
									.getListview_service_item_layout_Three_ImageView(),contex,
							serviceMessageList.get(i).getUrl(),serviceMessageList.get(i).getColumnname());
				} else if (serviceMessageList.size() % 3 == 1) {// 不足三个时，清空多余位置的图标和文字
					// Reached for an index past the list's end. Example: 7 services, row 2: i=6
					// fills slot one, then i=7 and i=8 clear slots two and three since 7%3 is 1.
					// If the size is a multiple of 3, nothing is cleared.
					parameters.getListview_service_item_layout_Two_ImageView()
							.setImageBitmap(null);
					parameters.getListview_service_item_layout_Two_TextView()
							.setText("");
					parameters.getListview_service_item_layout_Three_ImageView()
							.setImageBitmap(null);
					parameters.getListview_service_item_layout_Three_TextView()
							.setText("");
				} else if (serviceMessageList.size() % 3 == 2) {// 不足三个时，清空多余位置的图标和文字

					// Example: 8 services, row 2: i=6 and 7 fill slots one and two, and i=8 clears
					// slot three.
					parameters.getListview_service_item_layout_Three_ImageView()
							.setImageBitmap(null);
					parameters.getListview_service_item_layout_Three_TextView()
							.setText("");
				}
			}
	}
}
