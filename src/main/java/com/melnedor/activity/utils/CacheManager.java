/*
 * Keeps the app's small persistent state, such as start-up config, user info, catgory lists,
 * per-catgory news lists, search history, counters and flags, as JSON strings or primitives in one
 * private SharedPreferences file, and start-up ad files in a folder under the app cache directory.
 * Typed getters and savers wrap the generic saveJsonData/getJsonData, saveIntData and saveLongData
 * helpers, and every reader falls back to null, 0 or a fixed default when a key is absent.
 * getUserCatgorys merges a freshly fetched catgory list into the cached one and writes the merge
 * back. clear wipes both the preference file and the files under the cache directory.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.CMoStartUpAcInfo;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.model.MoStartUpRoot;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.PQDNewsRoot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheManager {

	/**
	 * Every key in this class lives in this one private preference file, so clearJsonCache erases
	 * all of them together.
	 */
	private static final String SP_FILE_NAME = "CACHE_DATA";

	/**
	 * Sub-folder of getCacheDir; getADRes, saveAdRes and getAdFileDir all build their paths
	 * against it, so renaming it orphans files already saved.
	 */
	private static final String AD_FILE_CDIR = "startUpAdFile";
	private static final String PIC_CACHE_CDIR = "pic_chche_cdir";

	public static final String JSON_KEY_START_UP = "jsonkeystartup";
	private static final String JSON_KEY_START_UP_AC_INFO = "jsonkeystartupacinfo";
	public static final String JSON_KEY_USER_CATGORY_LIST = "jsonkeyuser_catgorys";
	public static final String JSON_KEY_LATEST_USER_CATGORY_LIST = "jsonkey_latest_user_catgorys";
	public static final String JSON_KEY_USER_INFO = "jsonkeyuser_info";
	
	private static final String BOOLEAN_KEY_PUSH_PERMISSION = "booleankeypushpermission";
	public static final String JSON_KEY_BOARD_SEARCH_HISTORY = "jsonkeysearch_board_history";
	public static final String INT_KEY_ARTICLE_READ_TIMES = "intkeyarticlereadtimes";
	public static final String INT_KEY_LAST_TIMESTAMP_TO_APPSTORE = "intkeylasttimetamptoappstore";

	/**
	 * Prefix only: the stored key is this text followed by the catid, so catid 12 uses
	 * "catgorynews12".
	 */
	private static final String CATGORY_NEWS = "catgorynews";

	private static final String CONFIG_GUIDE_IS_SHOWN = "config_guide_activity_is_shown_5_1_6";

	public static void setPushPermission(Context context, Boolean permission) {
		saveBooleanData(context, BOOLEAN_KEY_PUSH_PERMISSION, permission);
	}

	/**
	 * Defaults to true, so a user who never changed the setting counts as permitted.
	 */
	public static boolean getPushPermission(Context context) {
		return getSP(context).getBoolean(BOOLEAN_KEY_PUSH_PERMISSION, true);
	}
	
	/**
	 * 获取全部缓存大小。
	 * 
	 * @param context
	 * @return
	 */
	public static String getTotalCacheSize(Context context) {
		// Returned unchanged if DataCleanManager throws.
		String size = "0K";
		try {
			size = DataCleanManager.getTotalCacheSize(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 清除全部缓存。
	 * 
	 * @param context
	 */
	public static void cleanAllCache(Context context) {
		DataCleanManager.clearAllCache(context);
	}

	/**
	 * 判断是否弹出启动页面。
	 * 判断弹出的原则是：比较本地缓存的页面与本次获取的对象ID 是否相同。
	 * 相同者，不弹出。
	 * 不同者弹出，并将缓存重置。
	 * 
	 * @param context
	 * @param acInfo
	 *            该记录的对象id
	 * @return
	 */
	public static boolean canShowFrontWebPage(Context context, CMoStartUpAcInfo acInfo) {
		boolean showFlag = false;
		String localInfo = getJsonData(context, JSON_KEY_START_UP_AC_INFO);
		CMoStartUpAcInfo bean = null;
		try {
			bean = new Gson().fromJson(localInfo, CMoStartUpAcInfo.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Trace: cached id "a7" and incoming "a7" gives false with nothing written; incoming "b2"
		// stores acInfo and gives true; no cached entry, or JSON Gson cannot parse, also stores
		// and gives true. acInfo must be non-null.
		if (bean != null && bean.getId() != null) {
			String localId = bean.getId();
			if (localId.equals(acInfo.getId())) {
				showFlag = false;
			} else {
				saveJsonData(context, JSON_KEY_START_UP_AC_INFO, new Gson().toJson(acInfo));
				showFlag = true;
			}
		} else {
			saveJsonData(context, JSON_KEY_START_UP_AC_INFO, new Gson().toJson(acInfo));
			showFlag = true;
		}
		return showFlag;
	}

	
	
	public static List<String> getBoardSearchHistory(Context context) {
		List<String> data = null;
		// Null when the history was never saved.
		String json = getJsonData(context, JSON_KEY_BOARD_SEARCH_HISTORY);
		if (json != null) {
			data = new Gson().fromJson(json, new TypeToken<List<String>>() {
			}.getType());
		}
		return data;
	}
	
	
	
	public static void saveBoardSearchHistory(Context context, List<String> data) {
		String json = new Gson().toJson(data);
		saveJsonData(context, JSON_KEY_BOARD_SEARCH_HISTORY, json);
	}
	
	
	

	/**
	 * 存储startUp json 数据到缓存文件中。
	 * 
	 * @param net_data
	 */
	public static void saveStartUpDataCache(Context context, MoStartUpRoot net_data) {
		saveJsonData(context, JSON_KEY_START_UP, new Gson().toJson(net_data));
	}

	/**
	 * 获取缓存的处理后的Star_up 数据。
	 * 
	 * @param context
	 * @return
	 */
	public static MoStartUpRoot getStartUpDataCache(Context context) {
		MoStartUpRoot net_data = null;
		String json = getJsonData(context, JSON_KEY_START_UP);
		// Null when nothing was cached; a malformed cache makes Gson throw here, since nothing
		// catches it.
		if (json != null) {
			net_data = new Gson().fromJson(json, MoStartUpRoot.class);
		}
		return net_data;
	}
	

	/**
	 * 存储用户信息对象。
	 * 
	 * @param context
	 * @param userinfo
	 *            void
	 */
	public static void saveUserInfo(Context context, MoUserInfo userinfo) {
		saveJsonData(context, JSON_KEY_USER_INFO, new Gson().toJson(userinfo));
	}
	
	
	/**
	 * 清除用户信息。
	 * 
	 * @param context
	 */
	public static void clearUserInfo(Context context) {
		// Writes an empty string instead of removing the key; Gson returns null for empty input,
		// so getUserInfo then yields null.
		saveJsonData(context, JSON_KEY_USER_INFO, "");
	}

	/**
	 * 获取用户信息对象。
	 * 
	 * @param context
	 * @return MoUserInfo
	 */
	public static MoUserInfo getUserInfo(Context context) {
		// The in-memory copy on MyApplication wins; the preference file is read only when that
		// copy is null, and the parsed result is not stored back on MyApplication.
		MoUserInfo userInfo = MyApplication.getInstance().getUserinfo();
		String json = null;
		if (userInfo != null) {
			userInfo = MyApplication.getInstance().getUserinfo();
		} else {
			json = getJsonData(context, JSON_KEY_USER_INFO);
			userInfo = new Gson().fromJson(json, MoUserInfo.class);
		}
		return userInfo;
	}

	/**
	 * 清除数据缓存。
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		// Preferences are cleared first, then the files under the cache directory.
		clearJsonCache(context);
		clearRaw(context);
	}

	/**
	 * 获取相关广告资源的地址。（缓存）
	 * 
	 * @param context
	 * @param neturl
	 * @return
	 */
	public static String getADRes(Context context, String neturl) {
		// The file name is the text after the last '/', so a URL ending in "/img/splash.png" maps
		// to startUpAdFile/splash.png; null is returned until that file exists.
		String path = getCacheDir(context) + "/" + AD_FILE_CDIR + "/" + getFileNameFromUrl(neturl);
		LogEx.L("neturl:" + neturl);
		LogEx.L("path:" + path);
		File res_file = new File(path);
		if (!res_file.exists()) {
			path = null;
		}
		return path;
	}

	/***
	 * 存储广告资源。（缓存）
	 * 
	 * @param context
	 * @param netUrl
	 */
	public static void saveAdRes(Context context, String netUrl) {
		String fileName = getFileNameFromUrl(netUrl);
		String res_path = getCacheDir(context) + "/" + AD_FILE_CDIR + "/" + fileName;
		LogEx.L("存储的资源路径：" + res_path);
		String rootDir = getCacheDir(context) + "/" + AD_FILE_CDIR + "/";

		// The folder must exist before the download is started, because the file is written into
		// it.
		makeRootDirectory(rootDir);

		File res_file = new File(res_path);
		if (!res_file.exists()) {
			// A file already present under the same name is never fetched again, so two URLs with
			// the same last segment share one file.
			OK.DownFile(netUrl, rootDir, fileName);
		}
	}

	/**
	 * 创建广告缓存文件夹。
	 * 
	 * @param rootDir
	 */
	private static void makeRootDirectory(String rootDir) {
		try {
			File file = new File(rootDir);
			if (!file.exists()) {
				// mkdir creates only the last level, so the cache directory itself must already
				// exist; any failure is silently ignored.
				file.mkdir();
			}
		} catch (Exception e) {
		}
	}

	// //////// 数据存储操作类////////

	public static void saveJsonData(Context context, String JsonKey, String JsonVal) {
		SharedPreferences mSharedPreferences = getSP(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(JsonKey, JsonVal);
		// commit writes synchronously, so each saver has written its value to disk by the time it
		// returns.
		editor.commit();
	}

	public static String getJsonData(Context context, String JsonKey) {
		// A null context falls back to the application instance; getSP repeats the same fallback.
		if (context == null) {
			context = MyApplication.getInstance();
		}
		SharedPreferences mSharedPreferences = getSP(context);
		return mSharedPreferences.getString(JsonKey, null);
	}

	public static void saveBooleanData(Context context, String booleanKey, boolean booleanVal) {
		SharedPreferences mSharedPreferences = getSP(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(booleanKey, booleanVal);
		editor.commit();
	}

	public static void saveIntData(Context context, String key, int ival) {
		SharedPreferences mSharedPreferences = getSP(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putInt(key, ival);
		editor.commit();
	}

	public static int getIntData(Context context, String key) {
		SharedPreferences mSharedPreferences = getSP(context);
		// Keys never written read as 0, and so does getLongData below.
		int ival = mSharedPreferences.getInt(key, 0);
		return ival;
	}

	public static void saveLongData(Context context, String key, long longVal) {
		SharedPreferences mSharedPreferences = getSP(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putLong(key, longVal);
		editor.commit();
	}

	public static long getLongData(Context context, String key) {
		SharedPreferences mSharedPreferences = getSP(context);
		long ival = mSharedPreferences.getLong(key, 0);
		return ival;
	}

	// /////////////直接获取缓存数据
	public static String getAdFileDir(Context context, String fileName) {
		// Same lookup as getADRes, but the caller passes the file name directly instead of a URL.
		String path = getCacheDir(context) + "/" + AD_FILE_CDIR + "/" + fileName;
		File file = new File(path);
		if (!file.exists()) {
			path = null;
		}
		return path;
	}

	public static String getPicCacheFileDir(Context context) {
		// Only builds the path; the folder is neither checked nor created here.
		String path = getCacheDir(context) + "/" + PIC_CACHE_CDIR;
		return path;
	}
	
	
	public static boolean guideActivityIsShown(Context context) {
		// False until the second overload stores true.
		return getSP(context).getBoolean(CONFIG_GUIDE_IS_SHOWN, false);
	}

	public static void guideActivityIsShown(Context context, boolean isShown) {
		SharedPreferences mSharedPreferences = getSP(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(CONFIG_GUIDE_IS_SHOWN, isShown);
		editor.commit();
	}

	// /////数据清除的操作类/////////

	private static void clearJsonCache(Context context) {
		// Removes every key in the file, including the push permission, the guide flag, the
		// counters and the catgory lists.
		getSP(context).edit().clear().commit();
	}

	private static void clearRaw(Context context) {
		DeleteFile(new File(getCacheDir(context)));
	}

	private static String getCacheDir(Context context) {
		String path = null;
		// Internal cache is used only when external storage is not mounted and is removable;
		// otherwise the external cache is used, and if getExternalCacheDir returns null the
		// exception is printed and null is returned.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
			path = context.getCacheDir().getPath();
		} else {
			try {
				path = context.getExternalCacheDir().getPath();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	/**
	 * Recurses depth-first and calls delete on each regular file it reaches beneath rootFile.
	 */
	public static void DeleteFile(File rootFile) {
		if (rootFile.exists()) {
			if (rootFile.isFile()) {
				rootFile.delete();
			} else if (rootFile.isDirectory()) {

				File[] childFile = rootFile.listFiles();

				// listFiles returns null for an unreadable directory; both that and an empty
				// directory end this branch.
				if (childFile == null || childFile.length == 0) {
					return;
				}

				for (File f : childFile) {
					DeleteFile(f);
				}
			}
		}

	}

	private static SharedPreferences getSP(Context context) {
		if (context == null) {
			context = MyApplication.getInstance();
		}
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		return mSharedPreferences;
	}

	// ////////实用功能类////////

	private static String getFileNameFromUrl(String netUrl) {
		String path = null;
		try {
			// With no '/' present, lastIndexOf gives -1 and the whole string is kept; a null URL
			// throws inside the try and yields null.
			int lastIndex = netUrl.lastIndexOf("/");
			path = netUrl.substring(lastIndex + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	// 获取所有的栏目信息。

	public static List<CMoStartUpCatgory> getAllCatgorys(Context context) {
		List<CMoStartUpCatgory> catgorys = null;
		String json = getJsonData(context, JSON_KEY_USER_CATGORY_LIST);
		LogEx.L("get catgorys cache:" + json);
		// An empty string is treated the same as a missing key.
		if (json != null && !"".equals(json)) {
			catgorys = new Gson().fromJson(json, new TypeToken<List<CMoStartUpCatgory>>() {
			}.getType());
		}
		return catgorys;
	}

	public static void saveAllCatgorys(Context context, List<CMoStartUpCatgory> list) {
		LogEx.L("list:" + new Gson().toJson(list));
		saveJsonData(context, JSON_KEY_USER_CATGORY_LIST, new Gson().toJson(list));
	}

	/**
	 * 获取本地的栏目缓存跟网络返回的栏目列表对比，看是否新增或者减少了栏目。
	 * 
	 * @param context
	 * @param catgorys
	 * @return
	 */
	public static List<CMoStartUpCatgory> getUserCatgorys(Context context, List<CMoStartUpCatgory> catgorys) {
		List<CMoStartUpCatgory> datas = new ArrayList<CMoStartUpCatgory>();
		String json = getJsonData(context, JSON_KEY_USER_CATGORY_LIST);
		List<CMoStartUpCatgory> nativeList = null;
		List<CMoStartUpCatgory> list = null;
		if (json != null && !"".equals(json)) {
			nativeList = new Gson().fromJson(json, new TypeToken<List<CMoStartUpCatgory>>() {
			}.getType());
		}
		// Merging happens only when a non-empty local list exists; otherwise the network list is
		// used as is and nothing is saved.
		if (nativeList != null && nativeList.size() != 0) {
			// Step one updates or inserts each network item into the local list; step two drops
			// local items the network no longer sends. The local order is kept throughout.
			for (int m = 0; m < catgorys.size(); m++) {
				uptCatgoryItem(catgorys.get(m), nativeList);
			}
			ifNotHaveDeleteCatgoryItem(nativeList, catgorys);
			list = nativeList;
			// The merged list is written back, so the next call merges against it.
			saveJsonData(context, JSON_KEY_USER_CATGORY_LIST, new Gson().toJson(list));
		} else {
			list = catgorys;
		}
		// Only items whose default_subscribe is 1 are returned, whichever list was chosen.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getDefault_subscribe() == 1) {
				datas.add(list.get(i));
			}
		}
		return datas;
	}

	/**
	 * Unlike the overload above, returns the whole cached list unfiltered, or null when nothing is
	 * cached.
	 */
	public static List<CMoStartUpCatgory> getUserCatgorys(Context context) {
		List<CMoStartUpCatgory> datas = new ArrayList<CMoStartUpCatgory>();
		String json = getJsonData(context, JSON_KEY_USER_CATGORY_LIST);
		List<CMoStartUpCatgory> nativeList = null;
		if (json != null && !"".equals(json)) {
			nativeList = new Gson().fromJson(json, new TypeToken<List<CMoStartUpCatgory>>() {
			}.getType());
		}
		return nativeList;
	}

	/**
	 * 判断本地栏目是否包含在网络返回的栏目列表中，如果没有就删除该项目（网络获取的栏目不包含的情况删除）
	 * 
	 * @param nativeList
	 * @param catgorys
	 */
	private static void ifNotHaveDeleteCatgoryItem(List<CMoStartUpCatgory> nativeList, List<CMoStartUpCatgory> catgorys) {
		// Iterates from the end so that removing index m does not shift the items still to be
		// checked.
		for (int m = nativeList.size() - 1; m >= 0; m--) {
			int id = nativeList.get(m).getCatid();
			boolean isHave = false;
			for (int n = 0; n < catgorys.size(); n++) {
				// Items are matched by catid only.
				if (catgorys.get(n).getCatid() == id) {
					isHave = true;
					break;
				}
			}
			if (!isHave) {
				nativeList.remove(m);
			}
		}
	}

	private static void uptCatgoryItem(CMoStartUpCatgory catgory, List<CMoStartUpCatgory> nativeList) {
		boolean isHave = false;
		for (int i = 0; i < nativeList.size(); i++) {
			if (catgory.getCatid() == nativeList.get(i).getCatid()) {
				isHave = true;
				// Only type, name, template and hint are copied, so local fields such as
				// default_subscribe and the item's position survive the update.
				nativeList.get(i).setType(catgory.getType());
				nativeList.get(i).setName(catgory.getName());
				nativeList.get(i).setTemplate(catgory.getTemplate());
				nativeList.get(i).setHint(catgory.getHint());
				break;
			}
		}
		if (!isHave) {
			// A new item goes to index getOrder() only when that index lies strictly between 0 and
			// the list size: with 5 local items, order 2 inserts at index 2, while order 0 or 7
			// appends.
			if (catgory.getOrder() < nativeList.size() && catgory.getOrder() > 0) {
				nativeList.add(catgory.getOrder(), catgory);
			} else {
				nativeList.add(catgory);
			}
		}
	}

	public static int getOpenNewsTimes(Context context) {
		int val = getIntData(context, INT_KEY_ARTICLE_READ_TIMES);
		return val;
	}

	public static void addOpenNewsTimes(Context context) {
		// Read, increment and write back; starts from 0 when never set.
		int val = getIntData(context, INT_KEY_ARTICLE_READ_TIMES);
		val++;
		saveIntData(context, INT_KEY_ARTICLE_READ_TIMES, val);
	}

	public static long getLastAppStoreOpenTime(Context context) {
		long val = getLongData(context, INT_KEY_LAST_TIMESTAMP_TO_APPSTORE);
		return val;
	}

	public static void saveLastAppStoreOpenTime(Context context, long val) {
		saveLongData(context, INT_KEY_LAST_TIMESTAMP_TO_APPSTORE, val);
	}

	// 缓存栏目新闻列表。

	/**
	 * 保存栏目新闻列表
	 * 
	 * @param context
	 * @param catid
	 * @param root
	 */
	public static void saveCatgorysNewsList(Context context, int catid, PQDNewsRoot root) {
		saveJsonData(context, CATGORY_NEWS + catid, new Gson().toJson(root));
	}

	/**
	 * 获取栏目新闻列表
	 * 
	 * @param context
	 * @param catid
	 * @return
	 */
	public static PQDNewsRoot getCatgorysNewsList(Context context, int catid) {
		PQDNewsRoot root = null;
		try {
			// Null when no list is cached for this catid, because Gson returns null for null
			// input, or when the JSON fails to parse.
			root = new Gson().fromJson(getJsonData(context, CATGORY_NEWS + catid), PQDNewsRoot.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return root;
	}
	
	
	/**
	 * 获取主色调，默认返回null。
	 * @param context
	 * @return
	 */
	public static String getPrimeColor(Context context){
		String primary = null;
		MoStartUpRoot data = CacheManager.getStartUpDataCache(context);
		// Each level of the cached start-up data may be missing; any null along the chain leaves
		// primary null.
		if(data != null && data.getData() != null && data.getData().getUi_config() != null && data.getData().getUi_config().getColors() != null){
			primary = data.getData().getUi_config().getColors().getPrimary();
		}
		// An empty colour string is reported as null too, so callers need check only for null.
		if(primary != null && !primary.isEmpty()){
			return primary;
		}else{
			return null;
		}
	}
}
