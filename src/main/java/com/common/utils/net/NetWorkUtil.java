/*
 * Sends Volley GET and POST requests and fetches horoscope JSON over a background
 * HttpURLConnection. Each Volley request carries two headers: an encryption version and an encoded
 * blob. The blob is built by merging device and app fields with caller parameters, joining them
 * into a key=value query string, and passing that string to a native call. Results go back through
 * NetWorkSuccess or StarResultCallBack. One shared instance holds a single lazily created request
 * queue.
 */
package com.common.utils.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.common.myinterface.StarResultCallBack;
import com.common.utils.GlobalConstants;
import com.common.utils.GlobalUtil;
import com.common.utils.bean.StarContent;
import com.velrivex.xingzuo.Constants;
import com.pdragon.common.UserApp;
import com.pdragon.common.UserAppEnv;
import com.pdragon.common.utils.TypeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetWorkUtil {

	/**
	 * Lazily created singleton, reused by every caller of getInstance.
	 */
	private static NetWorkUtil netWorkUtil = null;
	/**
	 * Created on first use by getRequestQueue, then shared by GetRequest and PostRequest.
	 */
	RequestQueue requestQueue;

	private NetWorkUtil() {

	}

	public static NetWorkUtil getInstance() {
		if (netWorkUtil == null) {
			netWorkUtil = new NetWorkUtil();
		}
		return netWorkUtil;
	}

	public RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			// Uses the application context so the long-lived queue does not keep a reference to an
			// Activity passed in as context.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());// 获取一个请求队列
		}
		return requestQueue;
	}

	/**
	 * The caller's parameters travel only inside the encoded header from getHttpHeard. Volley's
	 * listeners map a response to Successed and any VolleyError to Failed.
	 */
	public void GetRequest(Context context, String requestUrl,
			HashMap<String, String> requestValues, NetWorkSuccess netWorkSuccess) {
		RequestQueue queue = getRequestQueue(context);

		Response.Listener<String> succeedV = new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				netWorkSuccess.Successed(result);
			}
		};

		Response.ErrorListener errorV = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				netWorkSuccess.Failed();
			}
		};
		int method = com.android.volley.Request.Method.GET;
		HeaderStringRequest request = new HeaderStringRequest(method,
				requestUrl, getHttpHeard(context, requestValues), succeedV,
				errorV);
		queue.add(request);
	}

	/**
	 * Identical to GetRequest except for the POST method.
	 */
	public void PostRequest(Context context, String requestUrl,
			HashMap<String, String> requestValues, NetWorkSuccess netWorkSuccess) {

		RequestQueue queue = getRequestQueue(context);

		Response.Listener<String> succeedV = new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				netWorkSuccess.Successed(result);
			}
		};

		Response.ErrorListener errorV = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				netWorkSuccess.Failed();
			}
		};
		int method = com.android.volley.Request.Method.POST;
		HeaderStringRequest request = new HeaderStringRequest(method,
				requestUrl, getHttpHeard(context, requestValues), succeedV,
				errorV);
		queue.add(request);
	}

	/**
	 * 获取http信息头
	 * @param ctx
	 * @param param
	 * @return
	 */
	public static HashMap<String, String> getHttpHeard(Context ctx, HashMap<String, String> param){
		// Base fields come first, so a caller key with the same name, such as "lang", overwrites
		// the default through putAll.
		HashMap<String, String> parameterMap = new HashMap<String, String>();

		String packageName = UserApp.getAppPkgName(ctx);

		parameterMap.put("appid", Constants.AppId);
		parameterMap.put("lang", UserApp.getAppLanguage(ctx));
		parameterMap.put("chnl", UserApp.getAppChannelStatic());
		parameterMap.put("pkg", packageName);
		parameterMap.put("appver", GlobalUtil.getAppVersion(ctx, packageName));
		parameterMap.put("dever", GlobalConstants.DEVER);
		parameterMap.put("model", Build.MODEL);
		parameterMap.put("os", GlobalConstants.OS_Type);
		parameterMap.put("osver", String.valueOf(Build.VERSION.SDK_INT));

		// A null or empty param leaves only the base fields.
		if (param != null && param.size() > 0) {
			parameterMap.putAll(param);
		}


		HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("ENVER", GlobalConstants.Encrypt_Version);

		// The joined query string is handed to a native call, and its result is converted to a
		// string to become the ENCODE_DATA header value.
		headerMap.put("ENCODE_DATA",TypeUtil.ObjectToString(UserAppEnv.getAppEnv().jniCall(
				"3", getEncryptionData(ctx, parameterMap))));

		return headerMap;
	}

	/**
	 * 获取url数据部分
	 * @param dataMap
	 * @return
	 */
	public static String getEncryptionData(Context ctx, HashMap<String, String> dataMap){
		// Appends "key=value&" for each entry in HashMap iteration order, which is not insertion
		// order. Keys and values are appended unchanged.
		StringBuffer builder = new StringBuffer();
		Iterator<Map.Entry<String, String>> iter = dataMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<String, String> entry = iter.next();

			String keyString = entry.getKey();
			String valueString = entry.getValue();

			builder.append(keyString);
			builder.append("=");
			builder.append(valueString);
			builder.append("&");
		}
		// 去掉末尾的"&"
		builder.delete(builder.lastIndexOf("&"), builder.length());

		return builder.toString();
	}

	/**
	 * 获取星座信息
	 * @param type
	 * @param callBack
	 */
	public static void getStarMessage(final int type,final StarResultCallBack callBack){
		// The blocking HTTP call runs on a new thread, so callBack.success and callBack.failed are
		// called on that thread, not the main thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Calendar calendar = Calendar.getInstance();
				int year  = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so index 2 becomes month 3, which is padded to
				// "03".
				int month = calendar.get(Calendar.MONTH)+1;
				int date  = calendar.get(Calendar.DATE);
				String  value = year+"-"+String.format("%02d", month)+"-"+String.format("%02d", date)+"-starsalt";
				// The URL path ends in the MD5 of today's local date string, so the request
				// depends on the device clock and time zone.
				String md5Value = GlobalUtil.getMd5Value(value);
				try {  
	            	URL url = new URL("http://stars-data.example/xingzuoyunshi/"+type+"/"+md5Value);  
	            	HttpURLConnection con=(HttpURLConnection)url.openConnection();
	            	InputStream inStream = con.getInputStream();  
	            	// The response body is decoded as GBK.
	            	InputStreamReader inReader = new InputStreamReader(inStream, "GBK");  
	            	BufferedReader buffReader = new BufferedReader(inReader);  
	                // Only the first line is read, so the JSON must arrive on a single line.
	                String lineTxtString = null;  
	                //读取第一行内容
                    if ((lineTxtString = buffReader.readLine()) != null) {  
                        //解析json
                        StarContent  starResult = JSON.parseObject(lineTxtString, StarContent.class);
                        // An empty body, a missing res body or an exception reaches callBack.failed.
                        if(starResult != null && starResult.getShowapi_res_body() != null){
                        	callBack.success(starResult);
                        	return;
                        }
                    } 
	            } catch (MalformedURLException e1) {  
	            	e1.printStackTrace();  
	            } catch (UnsupportedEncodingException e) {  
	            	e.printStackTrace();  
	            } catch (IOException e) {  
	            	e.printStackTrace();  
	            } 
				// Reached on every path except the success return, so exactly one of the two
				// callbacks fires.
				callBack.failed();
			}
		}).start();
	}
	
	
}
