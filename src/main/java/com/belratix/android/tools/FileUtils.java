/*
 * Local file helpers: HTTP downloads into the app cache or a per-day image folder, a properties
 * cache of JSON records keyed "<time>_<adspot>", single-key property files under
 * MAgent.getDataPath(), recursive and date-based folder deletion, and zip extraction. saveCache
 * runs the JSON through repaceAllImgPaht, which downloads each picList image with download and
 * points its URL at the local copy before the record is appended. readCache later picks a record
 * by time. deleteFileByDate removes the yyyyMMdd day folders once they are three or more days old.
 */
package com.belratix.android.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.belratix.android.MAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** This class is for read/write/delete files from Local device. */
public class FileUtils {
	
	/**
	 * This shared yyyyMMdd formatter names the per-day image folders in repaceAllImgPaht, and
	 * deleteFileByDate uses it to parse those names back.
	 */
	final static SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
	
    /**
     * Starts a background GET and returns at once. On HTTP 200 the body replaces
     * cacheDir/cache.html; any other status writes nothing, and errors are only printed.
     */
    public static  void write2Local(final String pageUrl, final Activity activity){
    	new Thread(new Runnable(){
    		@Override
    		public void run() {
    			try {
    				URL url = new URL(pageUrl);
    				HttpURLConnection con = (HttpURLConnection) url.openConnection();
    				con.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.86 Safari/537.36");
    				con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
    				con.setRequestMethod("GET");
    				if(con.getResponseCode()== 200){
    					String filename = activity.getCacheDir()+"/cache.html";
    					File file = new File(filename);
    					if(!file.isFile()||!file.exists()){
    						file.createNewFile();
    					}
    					BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
    					BufferedWriter bw = null;
    					try {
    					bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
    					String line;
    					TLog.log("------filename:"+filename);
    					// readLine drops line terminators and nothing is written between lines, so
    					// the saved page has no line breaks.
    					while((line = br.readLine()) != null){
    						bw.write(line);
    						bw.flush();
    					}
    					} finally {
    						try {
    							if (bw != null) {
    								bw.close();
    							}
    						} finally {
    							br.close();
    						}
    					}
    				}
    			}catch (Exception e){
    				e.printStackTrace();
    			}
    			return;
    		}	
    	}).start();
    }

    /**
     * Loads a properties file whose keys, like tm, have the form "<time>_<adspot>", and creates
     * the file empty if it is absent. Returns the chosen value, null when no key matches, or "" on
     * any exception, including a tm that has no "_".
     */
    public static String readCache(String filename, String tm, Context context){
		try {
				Properties pro = new Properties();
				String filePath = MAgent.getDataPath()+filename;
				TLog.log("_getCurrentList readCache cache to path=="+filePath);
				File file = new File(filePath);
				if(!file.exists()){
					file.createNewFile();
				}
				//读取
				FileInputStream in= new FileInputStream(filePath); 
				try {
					pro.load(in);
				} finally {
					in.close();
				}
				String tmp = "";
				// Only the time part of each key is kept, and the adspot from tm is joined on
				// again for the final lookup.
				TreeMap<Long,String> aTreemap =new TreeMap<Long, String>();
				Iterator<Map.Entry<Object, Object>> it = pro.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<Object, Object> e = it.next();
					long	key=Long.valueOf(e.getKey().toString().split("_")[0]);//事件时间作为key
					String value = pro.getProperty(e.getKey().toString());
					aTreemap.put(key, value);
				 }
				 String time= tm.split("_")[0];
				 String adspot= tm.split("_")[1];
				 TLog.log("_getCurrentList adspot="+adspot);
				 long max=0;
				 long min=0;
				 long tag=0;
				 // A time of "0" picks the largest stored time. An empty file leaves max at 0, and
				 // the lookup becomes "0_<adspot>".
				 if(time!=null&&time.equals("0")){
					 Iterator<Map.Entry<Long, String>> itr = aTreemap.entrySet().iterator();
					 while(itr.hasNext()){
						 Map.Entry<Long,String> enu = itr.next();
						 long	key=Long.valueOf(enu.getKey().toString());
						 if(key>max){
							 max=key;
						 }
					 }
					 TLog.log("_getCurrentList 最新=max="+max);
					 tmp = pro.getProperty(max+"_"+adspot);
				 }else{
					 // Finds the closest time strictly before time2. Example: stored times 100,
					 // 200 and 300 with tm "250_a": 100 gives min 150 and tag 100; 200 gives min
					 // 50 and tag 200; 300 is skipped; the result is the value of "200_a".
					 Iterator<Map.Entry<Long, String>> itr2 = aTreemap.entrySet().iterator();
					 int i=0;
					 long time2 = Long.valueOf(time);
					 while(itr2.hasNext()){
						 Map.Entry<Long,String> enu2 = itr2.next();
						 long	key=Long.valueOf(enu2.getKey().toString());
						 if(key<=time2){
							 if(key!=time2){
								 if(i==0){
									min =time2 - key; 
								 }
								 i++;
								 if(min>=(time2 - key)){
									  min =time2 - key;
									  tag =key; 
								 }
							 }
						 }	
					 }
					 TLog.log("_getCurrentList =tag="+tag);
					 // When no stored time is earlier, tag stays 0 and the lookup uses
					 // "0_<adspot>".
					 tmp = pro.getProperty(tag+"_"+adspot);
				 }
				 TLog.log("_getCurrentList tmp="+tmp);
				 return tmp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
    	
    }
    /**
     * Acts only while external storage is mounted. It creates the data folder and the file if
     * needed, then appends tm=data after the image URLs have been rewritten.
     */
    public static void saveCache(String filename, String tm, String data, Context context){
		try {
				String state =Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state)){
				
				Properties pro = new Properties();
				String filePath = MAgent.getDataPath();
				TLog.log("saveCache cache to path=="+filePath);
				File file = new File(filePath);
				if(!file.exists()){
					TLog.log("ttt !file.exists()==");
					file.mkdirs();
				}else{
					TLog.log("ttt 存在");
				}
				File fil = new File(file+File.separator+filename);
				if(!fil.exists()){
					fil.createNewFile();
				}

				TLog.log("save fil is =="+fil);
				// Append mode adds a new properties block on each call. When the file is loaded, a
				// later block's value for a key replaces an earlier one.
				FileOutputStream out = new FileOutputStream(fil,true);
				try {
					String data1 = repaceAllImgPaht(data,context);
					TLog.log("replace data1 is =="+data1);
					// Parse failure or empty data ends the call with nothing stored, and the
					// finally still closes the stream.
					if(data1 == null || "".equals(data1)){
						return;
					}
					pro.put(tm, data1);
					pro.store(out, "");
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     *  替换所有img的 路径,触发下载,
     * @param data 
     * @param context
     * @return 替换后的数据, 解析失败时为 null
     */

    private static String repaceAllImgPaht(String data, Context context){
    	try {
    		// One folder per day under the image path, named by sd, so deleteFileByDate can later
    		// age it out.
    		String filePath = MAgent.getImgPath()+sd.format(new Date())+File.separator;
    		File file = new File(filePath);
    		if(!file.exists()){
    			file.mkdirs();
    		}
    		
			JSONObject jo = new JSONObject(data);
			JSONArray array = jo.getJSONArray("jsoninfo");
			if(array.length()>0){
				for(int i = 0;i<array.length();i++){
					JSONObject jo_i = array.getJSONObject(i);
					JSONArray arr = jo_i.getJSONArray("picList");
					if(arr.length()>0){
						for(int j= 0;j<arr.length();j++){
							 String picUrl = arr.getString(j);
							 // The local name is the part of the URL after the last "/". For
							 // example, ".../x/a.jpg" is saved as <day folder>/a.jpg.
							 String repUrl = filePath+picUrl.substring(picUrl.lastIndexOf("/")+1,picUrl.length());
							 if (picUrl .contains("\\")){
								 picUrl =picUrl.replace("\\", "");
							 }
							 // download returns savePath only on success, so images that fail keep
							 // their remote URL. The swap replaces every occurrence of that URL in
							 // the raw JSON text.
							 if(repUrl.equals(download(picUrl,repUrl))){
								 data = data.replace(picUrl, "file:///"+repUrl);
							 }
						}
					}
				}
			}
			
			TLog.log("writer txt data is ="+data);
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
    }
    
    
    /**
     * 下载图片保存到本地
     * @param fileUrl 图片完整url
     * @param savePath 本地保存路径
     * @return 成功时为 savePath, 失败时为 fileUrl
     */

    
    public static String download(String fileUrl,String savePath) {
  	  HttpURLConnection httpUrl = null;
  	  BufferedInputStream bis = null;
  	  FileOutputStream fos = null;
  	  URL url = null;
  	  int size = 0;
  	  byte[] buf = new byte[8096];
  	  
  	  try {
  	   url = new URL(fileUrl);
  	   httpUrl = (HttpURLConnection) url.openConnection();
  	   httpUrl.connect();
  	   bis = new BufferedInputStream(httpUrl.getInputStream());
  	   File file = new File(savePath);
  	   // Parent folders are created so that a path in a new day folder can be written.
  	   if(!file.exists()){
  		   if(!(file.getParentFile().exists())){
  			   file.getParentFile().mkdirs();
  		   }
  		   file.createNewFile();
  	   }
  	   fos = new FileOutputStream(savePath);
  	   
  	   // Copies the body in chunks of up to 8096 bytes.
  	   while ((size = bis.read(buf)) != -1)
  	    fos.write(buf, 0, size);
  	   fos.close();
  	   bis.close();
  	   httpUrl.disconnect();
  	  } catch (Exception e) {
  	   e.printStackTrace();
  	   closeQuietly(fos);
  	   closeQuietly(bis);
  	   if (httpUrl != null) {
  	    httpUrl.disconnect();
  	   }
  	   TLog.log("ttt fileUrl err!!!");
  	   return fileUrl;
  	  }
  	  return savePath;
    }

    /**
     * Closes c if it is not null and prints an IOException instead of throwing it.
     */
    private static void closeQuietly(Closeable c) {
    	if (c != null) {
    		try {
    			c.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }

    public static void deleteFileByDate(final String filePath) {
				try{
					// Formatting then parsing truncates the current time to local midnight, so
					// ages are whole days.
					long today = sd.parse(sd.format(new Date())).getTime();
					File root = new File(filePath);
					// If filePath is not a readable directory, listFiles returns null, and the
					// loop's exception is logged by the outer catch.
					File[] files =  root.listFiles();
					for(final File file: files){
						if(file.isDirectory()){
							String  name = file.getName();
							try{
								int passDate = Integer.valueOf(name);
								// A folder dated three days before today gives 3×86,400,000 /
								// 86,400,000 = 3 and is deleted; two days gives 2 and is kept.
								// Rounding absorbs an hour's daylight-saving shift. Names that are
								// not numbers throw here and are skipped one folder at a time.
								if(Math.round((today - sd.parse(String.valueOf(passDate)).getTime()) / 86400000.0)>=3){
									delete(file);
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
				  	} 
				}catch(Exception e){
					Log.e("FileUtils", "deleteFileByDate error");
					e.printStackTrace();
				}
    }
    /**
     * 递归删除文件
     * @param file 文件
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        // Children are removed first because File.delete does not remove a non-empty directory.
        if(file.isDirectory()){
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
        
            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

/**
 * Creates savePath/files and returns savePath/files/<first four characters of the name>/<name>.
 */
public static String getDownloadFileName(String fileUrl,String savePath) throws NoSuchAlgorithmException{
    	
		File file=new File(savePath+"/files");
		if(!file.exists()){
			file.mkdirs();
		}
		int loa = fileUrl.lastIndexOf(".");
		String fileSuffix = "";
		// The suffix runs from the last "." and is cut at "#" or, failing that, at "?". For
		// example, "…/a.png#x" gives ".png" and "…/a.png?v=2" gives ".png".
		if(loa>0){
			fileSuffix=fileUrl.substring(loa, fileUrl.length());
    		if(fileSuffix.contains("#")){
    			if(fileSuffix.contains("#")){
    				fileSuffix = fileSuffix.substring(0, fileSuffix.indexOf("#"));
    			}
    		}else if(fileSuffix.contains("?")){
    			if(fileSuffix.contains("?")){
    				fileSuffix = fileSuffix.substring(0, fileSuffix.indexOf("?"));
    			}
    		}
		}
	String fileNameMd5="";
	
	fileNameMd5="111111111111111";
	
	
	return savePath+"/files/"+fileNameMd5.substring(0,4)+"/"+fileNameMd5;
	}




	/**
	 * 解压文件
	 * @param zipFilePath			待解压的zip文件路径
	 * @param unzipFilePath			解压到指定路径
	 * @param includeZipFileName	解压后是否包含zip文件名称的目录
	 * @throws Exception
	 */
	public static void unzip(String zipFilePath, String unzipFilePath, boolean includeZipFileName)throws Exception{
		if(zipFilePath==null||zipFilePath==""||unzipFilePath==null||unzipFilePath=="")
			throw new IOException();
	            //是否包含zip文件名称的目录  
	            File zipFile = new File(zipFilePath);  
	            // Example: "pkg.zip" extracts into unzipFilePath/pkg instead of unzipFilePath
	            // itself.
	            if (includeZipFileName) {  
	                String fileName  = zipFile.getName();  
	                  
	                if (StringUtils.isNotEmpty(fileName) && fileName.lastIndexOf(".") != -1) {  
	                    fileName = fileName.substring(0, fileName.lastIndexOf("."));  
	                }                 
	                  
	                unzipFilePath = unzipFilePath + File.separator + fileName;  
	            }  
	            //创建解压缩文件保存的路径  
	            File unzipFileDir = new File(unzipFilePath);  
	            if (!unzipFileDir.exists() || !unzipFileDir.isDirectory())  
	            {  
	                unzipFileDir.mkdirs();  
	            }  
	  
	            //开始解压  
	            //构建压缩文件流  
	            ZipEntry entry = null;  
	            String entryFilePath = null, entryDirPath = null;  
	            File entryFile = null, entryDir = null;  
	            int index = 0, count = 0, bufferSize = 1024;  
	            byte[] buffer = new byte[bufferSize];  
	            BufferedInputStream bis = null;  
	            BufferedOutputStream bos = null;  
	            @SuppressWarnings("resource")
				ZipFile zip = new ZipFile(zipFile);
	            try {
	            String unzipDirCanonical = unzipFileDir.getCanonicalPath();
	            Enumeration<?extends ZipEntry> entries = zip.entries();  
	            while (entries.hasMoreElements())  
	            {  
	                entry = entries.nextElement();  
	                  
	                //构建解压后保存的文件絶对路径  
	                entryFilePath = unzipFilePath + File.separator + entry.getName();  
	                String entryCanonical = new File(entryFilePath).getCanonicalPath();
	                // Each entry's canonical path must be the target folder or lie inside it. An
	                // entry name such as "../x" that resolves elsewhere aborts the whole
	                // extraction with an IOException.
	                if (!entryCanonical.equals(unzipDirCanonical)
	                        && !entryCanonical.startsWith(unzipDirCanonical + File.separator)) {
	                    throw new IOException("Zip entry outside target directory: " + entry.getName());
	                }
	                  
	                //构建解压后保存的文件夹路径  
	                index = entryFilePath.lastIndexOf(File.separator);  
	                if (index != -1) {  
	                    entryDirPath = entryFilePath.substring(0, index);  
	                } else {  
	                    entryDirPath = "";  
	                }  
	                entryDir = new File(entryDirPath);  
	                //如果文件夹路径不存在，则创建文件夹  
	                if (!entryDir.exists() || !entryDir.isDirectory())  
	                {  
	                    entryDir.mkdirs();  
	                }  
	                  
	                if (entry.isDirectory()) {
	                    new File(entryFilePath).mkdirs();
	                    continue;
	                }
	                //创建解压文件  
	                entryFile = new File(entryFilePath);  
	                if (entryFile.exists()) {  
	                    //检测文件是否允许删除，如果不允许删除，将会抛出SecurityException  
	                    SecurityManager securityManager = new SecurityManager();  
	                    securityManager.checkDelete(entryFilePath);  
	                    //删除已存在的目标文件  
	                    entryFile.delete();  
	                }  
	                  
	                //写入文件  
	                bos = new BufferedOutputStream(new FileOutputStream(entryFile));  
	                bis = new BufferedInputStream(zip.getInputStream(entry));  
	                while ((count = bis.read(buffer, 0, bufferSize)) != -1) {  
	                    bos.write(buffer, 0, count);  
	                }  
	                bos.flush();  
	                bos.close();  
	                bis.close();
	            }  
	            } finally {
	                zip.close();
	            }
	}
	

	/**
	 * Acts only while external storage is mounted. Without append mode, each call replaces the
	 * whole file with a single key. The stream is opened, which empties the file, before the value
	 * check.
	 */
	public static void saveProperties(String filename, String key, String value, Context context){
		try {
				String state =Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state)){
				
				Properties pro = new Properties();
				String filePath = MAgent.getDataPath();
				TLog.log("ttt saveProperties ==" + filePath);
				File file = new File(filePath);
				if(!file.exists()){
					TLog.log("ttt !file.exists()==");
					file.mkdirs();
				}else{
					TLog.log("ttt 存在");
				}
				File fil = new File(file + File.separator + filename);
				if(!fil.exists()){
					fil.createNewFile();
				}

				FileOutputStream out = new FileOutputStream(fil);
				try {
					if(value == null || "".equals(value)){
						return;
					}
					pro.put(key, value);
					pro.store(out, "");
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Returns the stored value, or null if the key is absent. A missing file or any exception
	 * gives "".
	 */
	public static String readProperties(String filename, String key, Context context){
		try {
				Properties pro = new Properties();
				String filePath = MAgent.getDataPath() + filename;
				TLog.log("ttt readProperties 订阅更多==" + filePath);
				File file = new File(filePath);
				if(file.exists()){
					FileInputStream in= new FileInputStream(filePath); 
					try {
						pro.load(in);
					} finally {
						in.close();
					}
					String tmp = pro.getProperty(key);
					TLog.log("readProperties tmp=" + tmp);
					return tmp;
				}else{
					TLog.log("filePath is null!!!!");
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
    }
	
	
	/**
	 * Unzips an archive, then rewrites each properties file in a folder without the entries whose
	 * key begins with a millisecond time more than three days (259,200,000 ms) old.
	 */
	public static void main(String[] args) throws Exception{
		
		unzip("/Users/devuser/Downloads/Android 题目.word.zip","/Users/devuser/Downloads",true);
		
		File file = new File("D://1");
		File[] cfg = file.listFiles();
		
		for(File f:cfg){
			
			if(f.isFile()){
				
				TLog.log(f.getName());
				Properties pro = new Properties();
				FileInputStream in= new FileInputStream(f); 
				pro.load(in); 
				
				Map<String,String> map = new HashMap<String,String>();
				Set<Object> keySet = pro.keySet();
				for (Object obj : keySet) {
					String key = (String) obj;
					String value = pro.getProperty(key);
					map.put(key, value);
				}
				Iterator<Map.Entry<String, String>> entrys = map.entrySet().iterator();
				
				while(entrys.hasNext()){
					Map.Entry<String, String> entry = entrys.next();
					String time = entry.getKey();
					String value = entry.getValue();
					if(time.contains("_")){
						Long date = Long.parseLong(time.split("_")[0]);
						// 超过三天的记录视为过期
						boolean expired = (System.currentTimeMillis()-date)>(1000*60*60*24*3);
						TLog.log("____"+date+"a///"+expired+"////"+time);
						if(System.currentTimeMillis()-date>1000*60*60*24*3){
							pro.remove(time);
							if(map.size()<=5){
							}
						}
					}
				}
				TLog.log("sizzzz=="+ map.size());
				
				FileOutputStream out = new FileOutputStream(f);
				pro.store(out, "");
				out.close();
				in.close();
			}
		}
	}
	/**
	 * Matches the whole string against digits only: "" and "007" give true, "12a" and "-1" give
	 * false.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
    }
}
