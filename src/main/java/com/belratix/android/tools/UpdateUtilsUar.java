/*
 * Runs the same check-and-refresh flow as the single-template updater for two templates, rem and
 * sub, each on its own background thread. Every path, URL and template name is passed as a
 * parameter, so the two threads work on separate directories and files. Only rootPath is shared,
 * and updateTemplet reads it to create the root directory. For each template, a downloaded
 * .version file is compared with the version in a _version properties file. On a difference, the
 * zip is downloaded, unzipped into the template path and the new version saved; no success flag is
 * set here.
 */
package com.belratix.android.tools;

import android.content.Context;
import android.os.Environment;

import com.belratix.android.MAgent;
import com.belratix.android.UAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class UpdateUtilsUar {
	static final SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * rootPath is read by updateTemplet; remPath and subPath only feed the two threads started in
	 * templetChecked.
	 */
	static String rootPath = "";
	static String remPath = "";
	static String subPath = "";

	/**
     * 检查rem和sub模板
     */
	public static void templetChecked(final Context context){
		// The fields are assigned on the caller's thread before either thread starts, and
		// Thread.start makes these writes visible to both threads.
		rootPath = MAgent.getRootPath();
		remPath = UAgent.getRemPath();
        subPath = UAgent.getSubPath();
		// The rem and sub checks run in parallel and independently; an exception in one thread
		// does not stop the other.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String version = versionCheck(context, UAgent.getRemVersionUrl(), remPath, MAgent.getRemTemplateXml());
				TLog.log("templetChecked version is ="+version);
				if(version != null && !"".equals(version)){//需要更新
					updateTemplet(version, context, remPath, UAgent.getRemZipUrl(), MAgent.getRemTemplateXml());
				}
			}
		}).start();
		
		new Thread(new Runnable() {
            @Override
            public void run() {
                String version = versionCheck(context, UAgent.getSubVersionUrl(), subPath, MAgent.getSubTemplateXml());
                TLog.log("templetChecked version is ="+version);
                if(version != null && !"".equals(version)){//需要更新
                    updateTemplet(version, context, subPath, UAgent.getSubZipUrl(), MAgent.getSubTemplateXml());
                }
            }
        }).start();

	}

	//比较版本是否一致
	public static String versionCheck(Context context, String versionUrl, String remPath, String templateXml){
		TLog.log("ttt versionCheck...");
		File file = new File(remPath);
		if(!file.exists()){
			file.mkdirs();
		}
		// The version file is saved as remPath + templateXml + ".version", which is exactly the
		// path readNewVersion reads next.
		FileUtils.download(versionUrl, remPath + templateXml + ".version");
		String newVersion = readNewVersion(context, remPath, templateXml);
		String oldVersion = readVersionByPro(context, remPath, templateXml);

		TLog.log("ttt newVersion="+newVersion);
		TLog.log("ttt oldVersion="+oldVersion);

		// Returns "" when the versions match. Example: old "3" and new "3" give "", so no update.
		// A missing _version file gives old "", so new "3" is returned. Old "2" with new "" gives
		// "", so a missing remote version never starts a download.
		if(oldVersion !="" && oldVersion != null && oldVersion.equals(newVersion)){
			TLog.log("ttt update null !!");
			newVersion = "";
		}else{
			TLog.log("ttt update go !!");
		}
		return newVersion;
	}



	public static void updateTemplet(String version, Context context, String tplPath, String zipUrl, String tplXml){
		TLog.log("ttt updateTemplet ");
        String unzipfilePath = tplPath;
        // This creates rootPath, not the template directory; that one is created by the unzipfile
        // step below, since unzipfilePath equals tplPath.
        File file = new File(rootPath);
        if(!file.exists()){
            file.mkdirs();
        }
        File unzipfile = new File(unzipfilePath);
        if(!unzipfile.exists()){
            unzipfile.mkdirs();
        }

        //获取模板文件
        String httppath = zipUrl;
		// Takes the text after the last slash as the zip name, e.g. "a/b/c.zip" gives "c.zip";
		// with no slash the whole string is kept. Backslashes are removed only afterwards, from
		// the URL.
		String fileName = httppath.substring(httppath.lastIndexOf("/")+1, httppath.length());
		TLog.log("ttt httppath is ="+httppath);
		TLog.log("ttt fileName is ="+fileName);

        if(httppath.contains("\\")){
        	httppath = httppath.replace("\\","");
        }

        try {
			String ss = FileUtils.download(httppath,tplPath + fileName);
			Thread.sleep(1000);
			//解压文件
			ZipFileUtils.UnZipFolder(tplPath + fileName, unzipfilePath);
			TLog.log("download template return  is ===" +ss);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download or unzip skips saveVersion, so the old version stays stored and
			// the next check retries.
			return;
		}

        //保存版本
        saveVersion(version, context, tplPath, tplXml);
    }

	//保存版本号到_version文件
	private static void saveVersion(String version, Context context, String tplPath, String tplXml) {
		try {
			String sdStatus = Environment.getExternalStorageState();
			// If external storage is not mounted, nothing is saved, so the same version will be
			// downloaded again on the next check.
			if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
				TLog.log("SD卡不可用!");
				return;
			}else{
				Properties pro = new Properties();
				// The file sits inside a directory named tplXml under tplPath; createNewFile
				// throws if that directory is absent, and the exception is only printed.
				String filePath = tplPath + tplXml + File.separator+"_version";
				TLog.log("saveVersion to path=="+filePath);
				File file = new File(filePath);
				if(!file.exists()){
					file.createNewFile();
				}
				// Without append the file is truncated first; the finally block closes the stream
				// even when store throws, and an empty version leaves the file empty.
				FileOutputStream out = new FileOutputStream(filePath,false);
				try {
					if(version != null && !"".equals(version)){
						pro.put("version", version);
						pro.store(out, "");
					}
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//读取_version文件中的版本号
	private static String readVersionByPro(Context context, String tplPath, String tplXml) {
		try {
			Properties pro = new Properties();
			String filePath = tplPath + tplXml + File.separator+"_version";
			File file = new File(filePath);
			// Gives null when the file exists but lacks a version key, and "" when it is missing
			// or unreadable; versionCheck treats both as having no stored version.
			if (file.exists()) {
				FileInputStream in = new FileInputStream(filePath);
				try {
					pro.load(in);
				} finally {
					in.close();
				}
				String oldVersion = pro.getProperty("version");
				return oldVersion;
			}else{
				TLog.log("_version is null!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	//读取新的版本号
	@SuppressWarnings("resource")
	private static String readNewVersion(Context context, String tplPath, String tplXml) {
		String newVersion = "";
		BufferedReader reader = null;
		String filePath = tplPath + tplXml + ".version";
		File file = new File(filePath);
		if (!file.exists()) {
			TLog.log(tplXml+".version"+" is null!");
		}else{
			try {
				reader = new BufferedReader(new FileReader(file));

				String tempString = null;
				int line = 1;
				// The last non-blank trimmed line wins, e.g. lines "1.0", "", " 1.1 " give "1.1";
				// an empty or missing file gives "".
				while ((tempString = reader.readLine()) != null) {
					System.out.println("line " + line + ": " + tempString);
					if(tempString != null && !"".equals(tempString.trim()))
						newVersion = tempString.trim();
					line++;
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null)
						reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return newVersion;
	}

	/**
	 * Prints a class resource location and the file-name extraction for "a/b/c.zip", which yields
	 * "c.zip".
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(UpdateUtils.class.getResource(""));
		String s = "a/b/c.zip";
		System.out.println(s.substring(s.lastIndexOf("/")+1, s.length()));
	}
}
