/*
 * Checks a remote template version and refreshes the local template when it has changed.
 * templetChecked stores the root and template paths in static fields, then starts a background
 * thread. That thread downloads a small version file and compares its last non-blank line with the
 * version kept in a properties file. When they differ, it downloads the template zip, unzips it
 * into the template directory and saves the new version. LAgent.isDownloadSucc is cleared when the
 * thread starts and set only after a successful download and unzip; the static paths must be set
 * by templetChecked before versionCheck or updateTemplet run.
 */
package com.belratix.android.tools;

import android.content.Context;
import android.os.Environment;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class UpdateUtils{
	static final SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Both paths are assigned in templetChecked and read by every other method; before that call
	 * they are empty strings.
	 */
	static String rootPath = "";
	static String tplPath = "";

	/**
	 * The caller's thread only records the paths; the network and disk work runs on the new
	 * thread, so this method returns at once.
	 */
	public static void templetChecked(final Context context){
		rootPath = MAgent.getRootPath();
		tplPath = LAgent.getTplPath_lbm();

		new Thread(new Runnable() {
			@Override
			public void run() {
				LAgent.isDownloadSucc = false;
				String version = versionCheck(context);
				// A null or empty result means the template is current or no remote version could
				// be read; in either case nothing is downloaded.
				if(version != null && !"".equals(version)){//需要更新
					updateTemplet(version, context);
				}
			}
		}).start();
	}

	//比较版本是否一致
	public static String versionCheck(Context context){
		TLog.log("ttt versionCheck...");
		File file = new File(tplPath);
		if(!file.exists()){
			file.mkdirs();
		}
		// The remote version is saved as tplPath + template xml name + ".version", which is
		// exactly the path readNewVersion reads next.
		FileUtils.download(LAgent.getTplVerson_lbm(), tplPath + MAgent.getLbmTemplateXml() + ".version");
		String newVersion = readNewVersion(context);
		String oldVersion = readVersionByPro(context);

		TLog.log("ttt newVersion="+newVersion);
		TLog.log("ttt oldVersion="+oldVersion);

		// Returns "" when the stored and downloaded versions match. Example: old "3" and new "3"
		// give "", so there is no update. Old "" (no _version file) and new "3" give "3". Old "2"
		// with new "" (no .version file) give "", so a missing remote version never starts a
		// download.
		if(oldVersion !="" && oldVersion != null && oldVersion.equals(newVersion)){
			TLog.log("ttt update null !!");
			newVersion = "";
		}else{
			TLog.log("ttt update go !!");
		}
		return newVersion;
	}



	public static void updateTemplet(String version, Context context){
		TLog.log("ttt updateTemplet ");
        String unzipfilePath = tplPath;
        File file = new File(tplPath);
        if(!file.exists()){
            file.mkdirs();
        }
        File unzipfile = new File(unzipfilePath);
        if(!unzipfile.exists()){
            unzipfile.mkdirs();
        }

        //获取模板文件
        String httppath = LAgent.getTplZip_lbm();
		// Keeps the text after the last slash as the local zip name, e.g. "a/b/c.zip" gives
		// "c.zip"; with no slash, lastIndexOf is -1 and the whole string is kept.
		String fileName = httppath.substring(httppath.lastIndexOf("/")+1, httppath.length());
		TLog.log("ttt httppath is ="+httppath);
		TLog.log("ttt fileName is ="+fileName);

        // Backslashes are removed only from the download URL; fileName was taken earlier and keeps
        // them.
        if(httppath.contains("\\")){
        	httppath = httppath.replace("\\","");
        }

        try {
			String ss = FileUtils.download(httppath,tplPath + fileName);
			Thread.sleep(1000);
			//解压文件
			ZipFileUtils.UnZipFolder(tplPath + fileName, unzipfilePath);
			TLog.log("download template return  is ===" +ss);
			// The flag is set before saveVersion, so it stays true even if saving the version
			// fails afterwards.
			LAgent.isDownloadSucc = true;
		} catch (Exception e) {
			e.printStackTrace();
			// On any download or unzip failure the version is not saved, so the next check sees
			// the old version and tries again.
			return;
		}

        //保存版本
        saveVersion(version, context);
    }

	//保存版本号到_version文件
	private static void saveVersion(String version, Context context) {
		try {
			String sdStatus = Environment.getExternalStorageState();
			// When external storage is not mounted nothing is written, and the next check will
			// download the template again.
			if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
				TLog.log("SD卡不可用!");
				return;
			}else{
				Properties pro = new Properties();
				// The _version file lives inside a directory named after the template xml under
				// tplPath; createNewFile needs that directory to exist, otherwise it throws and
				// the exception is only printed.
				String filePath = tplPath + MAgent.getLbmTemplateXml() + File.separator+"_version";
				TLog.log("saveVersion to path=="+filePath);
				File file = new File(filePath);
				if(!file.exists()){
					file.createNewFile();
				}
				// Opening without append truncates the file; an empty version leaves it empty, and
				// readVersionByPro then gets null for the key.
				FileOutputStream out = new FileOutputStream(filePath,false);

				if(version != null && !"".equals(version)){
					pro.put("version", version);
					pro.store(out, "");
				}
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//读取_version文件中的版本号
	private static String readVersionByPro(Context context) {
		try {
			Properties pro = new Properties();
			String filePath = tplPath + MAgent.getLbmTemplateXml() + File.separator+"_version";
			TLog.log("ttt filePath="+filePath);
			File file = new File(filePath);
			// Gives null when the file exists without a version key, and "" when it is missing or
			// unreadable; versionCheck treats both as no stored version.
			if (file.exists()) {
				FileInputStream in = new FileInputStream(filePath);
				pro.load(in);
				in.close();
				String oldVersion = pro.getProperty("version");
				return oldVersion;
			}else{
				TLog.log("ttt _version is null!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	//读取新的版本号
	@SuppressWarnings("resource")
	private static String readNewVersion(Context context) {
		String newVersion = "";
		BufferedReader reader = null;
		String filePath = tplPath + MAgent.getLbmTemplateXml() + ".version";
		File file = new File(filePath);
		if (!file.exists()) {
			TLog.log(MAgent.getLbmTemplateXml()+".version"+" is null!");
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
	 * Prints the class resource location and the file-name extraction for "a/b/c.zip", which
	 * yields "c.zip".
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(UpdateUtils.class.getResource(""));
		String s = "a/b/c.zip";
		System.out.println(s.substring(s.lastIndexOf("/")+1, s.length()));
	}
}
