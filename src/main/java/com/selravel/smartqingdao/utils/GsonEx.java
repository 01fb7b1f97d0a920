/*
 * Gson wrappers that turn empty arrays and empty strings in the input into null before parsing, so
 * {"a":[],"b":""} is parsed as {"a":null,"b":null}. Both overloads return null for null input. The
 * rewrite is purely textual and needs no space after the colon, so {"a": []} is left as is.
 */
package com.selravel.smartqingdao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.StringReader;
import java.lang.reflect.Type;

public class GsonEx {
	public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException { 
		T o = null;
        if (json != null) {

        	// 空数组和空字符串按null处理
        	json = json.replace(":[]", ":null").replace(":\"\"", ":null");
    		Gson gson = new Gson();
    		// This overload swallows any parse error and returns null, while the Type overload
    		// below lets exceptions reach the caller.
    		try {
    			o = gson.fromJson(json, (Type) classOfT);
    		} catch (Exception e) {
    			e.printStackTrace();
    			return o;
    		}
            o = Primitives.wrap(classOfT).cast(o); 
        }
        return o;
     }
	
	public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException { 
		
        if (json == null) { 
            return null; 
        } else {
        	// 空数组和空字符串按null处理
        	json = json.replace(":[]", ":null").replace(":\"\"", ":null");
    		Gson gson = new Gson();
    		StringReader stringReader = new StringReader(json);
    		T o = gson.fromJson(stringReader, typeOfT);
    		
            return o;
        } 
     }
}
