/*
 * Pushes freshly loaded server data into the list adapters of many screens and then refreshes the
 * pull-to-refresh list. Each overload of DispalyListView makes the same choice based on the shared
 * static flag SQDConstant.AsyncTaskRefresh. With a model and the flag false, the adapter's rows
 * are replaced (first load or pull-down). With a model and the flag true, the new page is appended
 * unless the reply marks failure. With no model, the adapter is only re-notified and reattached.
 * The caller must set the flag before the call, and every call that stops the refresh indicator is
 * paired with setting the flag back to false, so the next call defaults to a replace.
 */
package com.selravel.smartqingdao.logical;

import android.content.Context;

import com.selravel.smartqingdao.adapters.SQDCollectDailyBenefitAdapter;
import com.selravel.smartqingdao.adapters.SQDCollectNewsAdapter;
import com.selravel.smartqingdao.adapters.SQDDailyBenefitAdapter;
import com.selravel.smartqingdao.adapters.SQDHeadLineAdapter;
import com.selravel.smartqingdao.adapters.SQDHomePageAdapter;
import com.selravel.smartqingdao.adapters.SQDMainSearchDayBenefitAdapter;
import com.selravel.smartqingdao.adapters.SQDMainSearchTopNewsAdapter;
import com.selravel.smartqingdao.adapters.SQDMyPostAdapter;
import com.selravel.smartqingdao.adapters.SQDPostBarHomePageAdapter;
import com.selravel.smartqingdao.adapters.SQDPostBarSubjectThreadAdapter;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusCollectionAdapter;
import com.selravel.smartqingdao.adapters.SQDReceivedCommentAdapter;
import com.selravel.smartqingdao.adapters.SQDSendCommentAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.BusListModel;
import com.selravel.smartqingdao.models.SQDDailyBenefitDetailsCollectOneModel;
import com.selravel.smartqingdao.models.SQDDailyBenefitOneModel;
import com.selravel.smartqingdao.models.SQDHeadlineOneModel;
import com.selravel.smartqingdao.models.SQDHomePageAllModel;
import com.selravel.smartqingdao.models.SQDMainSearchDayBenefitModel;
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsModel;
import com.selravel.smartqingdao.models.SQDMyCommentOneModel;
import com.selravel.smartqingdao.models.SQDMyPostOneModel;
import com.selravel.smartqingdao.models.SQDNewsCollectOneModel;
import com.selravel.smartqingdao.models.SQDPostBarDetailsListOneModel;
import com.selravel.smartqingdao.models.SQDPostBarListOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDRefreshListAsyLogical {

	/**
	 * Application object taken from the context by the home-page overload; it holds the shared
	 * home-page adapter.
	 */
	static SQDApplication app;

	/**
	 * Home-page variant: instead of filling the passed adapter, on a first load or pull-down it
	 * builds a new SQDHomePageAdapter from the model, and on every path it notifies and sets
	 * whichever adapter it holds at the end. With the flag true, the passed adapter is only
	 * re-notified and reattached, and the flag is left unchanged unless that step throws.
	 */
	public static void DispalyListView(SQDHomePageAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDHomePageAllModel informationOneModel) {
		app = (SQDApplication) mContext.getApplicationContext();
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			// Reassigning the parameter only changes this method's local reference; the caller's
			// variable still points to its old adapter, while the list gets the new one below.
			mAdapter = new SQDHomePageAdapter(mContext, informationOneModel);
			// Only the first adapter built is kept in the application; later refreshes put new
			// adapters on the list but leave the stored one in place.
			if (app.getHomePageAdapter() == null) {
				app.setHomePageAdapter(mAdapter);
			}
			RefreshListView.onRefreshComplete();

			SQDConstant.AsyncTaskRefresh = false;
		}

		// Runs on every path; with a null model and a null adapter the call throws, and the catch
		// stops the refresh indicator and resets the flag so the list does not stay in the
		// refreshing state.
		try {
			mAdapter.notifyDataSetChanged();
			RefreshListView.setAdapter(mAdapter);
		} catch (Exception e) {

			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		}

	}

	/**
	 * Post-bar list variant, and the pattern for the list-based overloads below. Example: the
	 * adapter shows 20 posts; a pull-down (flag false) returning 10 leaves 10, while a load-more
	 * (flag true) returning 10 with an errcode other than "101" leaves 30, and an errcode of "101"
	 * leaves 20 with only the indicator stopped.
	 */
	public static void DispalyListView(SQDPostBarHomePageAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDPostBarListOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			// Clearing and refilling the adapter's own list, instead of swapping in the model's
			// list, keeps the list instance the adapter reads from, so notifyDataSetChanged
			// redraws the new rows.
			mAdapter.getPostBarListArrayList().getData().clear();
			mAdapter.getPostBarListArrayList().getData()
					.addAll(informationOneModel.getData());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的json不是101，添加数据
			if (!informationOneModel.getErrcode().equals("101")) {
				// Load-more path: the page goes after the existing rows; an errcode of "101" skips
				// the append.
				mAdapter.getPostBarListArrayList().getData()
						.addAll(informationOneModel.getData());
				mAdapter.notifyDataSetChanged();
			}
			// Stopping the indicator and resetting the flag happen whether or not rows were
			// appended.
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			// No model: the current rows stay and the adapter is re-notified and reattached; only
			// an exception here stops the indicator and resets the flag.
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Bus collection variant; same steps as the post-bar one, on the adapter's getData() list and
	 * with the same "101" errcode check.
	 */
	public static void DispalyListView(
			SQDRealTimeBusCollectionAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			BusListModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getData().clear();
			mAdapter.getHeadLineArrayList().getData()
					.addAll(informationOneModel.getData());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的json不是101，添加数据
			if (!informationOneModel.getErrcode().equals("101")) {
				mAdapter.getHeadLineArrayList().getData()
						.addAll(informationOneModel.getData());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * My-posts variant; same steps, on getLists() and with the "101" errcode check.
	 */
	public static void DispalyListView(SQDMyPostAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDMyPostOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getPostBarListArrayList().getLists().clear();
			mAdapter.getPostBarListArrayList().getLists()
					.addAll(informationOneModel.getLists());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的json不是101，添加数据
			if (!informationOneModel.getErrcode().equals("101")) {
				mAdapter.getPostBarListArrayList().getLists()
						.addAll(informationOneModel.getLists());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Subject-thread variant. A pull-down replaces the adapter model's whole data object, and
	 * load-more appends to its lists. There is no branch for a null model, so in that case nothing
	 * is updated and the indicator and flag stay as they are.
	 */
	public static void DispalyListView(
			SQDPostBarSubjectThreadAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDPostBarDetailsListOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			// The adapter's model now holds the incoming data object itself, so a later append
			// adds to the lists reached through it.
			mAdapter.getPostBarDetailsListOneModel().setData(
					informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				// Here failure is signalled by a result of "error" rather than an errcode.
				mAdapter.getPostBarDetailsListOneModel().getData().getLists()
						.addAll(informationOneModel.getData().getLists());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		}

	}

	/**
	 * Headline variant; replace or append on getLists(), skipping the append when the result is
	 * "error".
	 */
	public static void DispalyListView(SQDHeadLineAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDHeadlineOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getLists().clear();
			mAdapter.getHeadLineArrayList().getLists()
					.addAll(informationOneModel.getLists());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getLists()
						.addAll(informationOneModel.getLists());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Daily-benefit variant with the same getLists() replace-or-append steps and "error" check.
	 */
	public static void DispalyListView(SQDDailyBenefitAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDDailyBenefitOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getLists().clear();
			mAdapter.getHeadLineArrayList().getLists()
					.addAll(informationOneModel.getLists());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getLists()
						.addAll(informationOneModel.getLists());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Collected-benefit variant; the rows live one level deeper, in getData().getProduct(), on
	 * both the adapter's model and the incoming one.
	 */
	public static void DispalyListView(
			SQDCollectDailyBenefitAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDDailyBenefitDetailsCollectOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getData().getProduct().clear();
			mAdapter.getHeadLineArrayList().getData().getProduct()
					.addAll(informationOneModel.getData().getProduct());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getData().getProduct()
						.addAll(informationOneModel.getData().getProduct());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Search day-benefit variant; replace or append on getData() with the "error" check.
	 */
	public static void DispalyListView(
			SQDMainSearchDayBenefitAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDMainSearchDayBenefitModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getData().clear();
			mAdapter.getHeadLineArrayList().getData()
					.addAll(informationOneModel.getData());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getData()
						.addAll(informationOneModel.getData());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Search top-news variant, identical in steps to the day-benefit search one.
	 */
	public static void DispalyListView(
			SQDMainSearchTopNewsAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDMainSearchTopNewsModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getData().clear();
			mAdapter.getHeadLineArrayList().getData()
					.addAll(informationOneModel.getData());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getData()
						.addAll(informationOneModel.getData());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

	/**
	 * Collected-news variant; the adapter's rows are its model's getNews() list, while the
	 * incoming rows come from getData().getNews().
	 */
	public static void DispalyListView(SQDCollectNewsAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDNewsCollectOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			// Both the replace here and the append below read the incoming rows through getData(),
			// not directly from the model.
			mAdapter.getHeadLineArrayList().getNews().clear();
			mAdapter.getHeadLineArrayList().getNews()
					.addAll(informationOneModel.getData().getNews());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getNews()
						.addAll(informationOneModel.getData().getNews());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}
	/**
	 * Sent-comment variant on getData() with the "error" check; it takes the same model type as
	 * the received-comment overload below.
	 */
	public static void DispalyListView(SQDSendCommentAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDMyCommentOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getData().clear();
			mAdapter.getHeadLineArrayList().getData()
					.addAll(informationOneModel.getData());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getData()
						.addAll(informationOneModel.getData());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}
	/**
	 * Received-comment variant, identical in steps to the sent-comment one but bound to its own
	 * adapter type.
	 */
	public static void DispalyListView(SQDReceivedCommentAdapter mAdapter,
			WalkCloudsRefreshListView RefreshListView, Context mContext,
			SQDMyCommentOneModel informationOneModel) {
		// 第一次执行
		if (informationOneModel != null && !SQDConstant.AsyncTaskRefresh) {
			mAdapter.getHeadLineArrayList().getData().clear();
			mAdapter.getHeadLineArrayList().getData()
					.addAll(informationOneModel.getData());

			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
			SQDConstant.AsyncTaskRefresh = false;
		}
		// 不是下拉时
		else if (informationOneModel != null && SQDConstant.AsyncTaskRefresh) {
			// 返回的结果不是error，添加数据
			if (!informationOneModel.getResult().equals("error")) {
				mAdapter.getHeadLineArrayList().getData()
						.addAll(informationOneModel.getData());
				mAdapter.notifyDataSetChanged();
			}
			RefreshListView.onRefreshComplete();
			SQDConstant.AsyncTaskRefresh = false;
		} else {
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {

				RefreshListView.onRefreshComplete();
				SQDConstant.AsyncTaskRefresh = false;
			}
		}

	}

}
