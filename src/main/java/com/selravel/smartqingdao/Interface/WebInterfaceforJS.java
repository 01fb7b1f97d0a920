/*
 * Gives a WebView page access to payment and device data. payByWX fills a PayReq from
 * server-supplied JSON and sends it through the IWXAPI instance created and registered in the
 * constructor. payByZFB builds an Alipay order string, runs the blocking PayTask.pay on a new
 * thread, and posts the result to mHandler, which shows a toast on the thread the object was built
 * on. decodeXml, toXml and the nonce, timestamp and trade-number generators are helpers for XML
 * and request values.
 */
package com.selravel.smartqingdao.Interface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.selravel.smartqingdao.alipayutil.PayResult;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.simcpux.MD5;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 本类用于提供给H5支付交互接口
 * 现有
 *      微信支付接口
 *      支付宝支付接口
 *      获取设备唯一标识
 */
public class WebInterfaceforJS {

    /**
     * Created and registered once in the constructor, then reused for every payment request.
     */
    final IWXAPI msgApi;
    /**
     * Replaced with a fresh PayReq on each payByWX call, so no field carries over from an earlier
     * payment.
     */
    PayReq req;

    /**
     * Message codes that mHandler switches on; SDK_PAY_FLAG carries the Alipay result string.
     */
    public static final int SDK_PAY_FLAG = 49111;
    public static final int SDK_CHECK_FLAG = 49112;
    private static final String TAG = "com.selravel.smartqingdao.PayActivity";


    private Context context;

    public WebInterfaceforJS(Context context){
        this.context = context;

        msgApi = WXAPIFactory.createWXAPI(context,null);
        req = new PayReq();
        sb = new StringBuffer();

        msgApi.registerApp("WX_APP_ID");
    }

    int fee;
    Map<String,String> resultunifiedorder;
    StringBuffer sb;

    @JavascriptInterface
    public String getDeviceID(){

        // The context's application must be an SQDApplication; the page receives its stored device
        // token.
        SQDApplication application= (SQDApplication) context.getApplicationContext();
        return application.getDevice_token();
    }

    @JavascriptInterface
    public void payByWX(String agr){


        Log.v("SHANG", "agr: " + agr);

        JSONObject jobject = null;
        try {
            jobject = new JSONObject(agr);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v("SHANG", e.toString());
            return;
        }

        if(jobject==null){
            Log.v("SHANG", "jobject is null");
            return;
        }

        req = new PayReq();

        // All five server fields are required; if any one is missing, a JSONException aborts the
        // call before anything is sent.
        try {
            req.appId="WX_APP_ID";
            req.partnerId="WX_PARTNER_ID";
            req.prepayId = jobject.getString("prepayid");
            req.packageValue = jobject.getString("package_wx");
            req.nonceStr = jobject.getString("nonce_str");
            req.timeStamp = jobject.getString("timestamp");
            req.sign=jobject.getString("sign");

            Log.v("SHANG","sign-"+"服务器："+req.sign);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v("SHANG","微信支付：返回的支付参数不全");
            return;
        }

        // Registers the app ID again before each send, after the registration already done in the
        // constructor.
        msgApi.registerApp(req.appId);

        // Hands the request to the installed WeChat client; this method does not receive the
        // payment outcome.
        msgApi.sendReq(req);
        Log.v("SHANG","req");
    }

    /**
     * Created with no explicit Looper, so it binds to the thread that builds this object, and that
     * thread must have a Looper, as the main thread does.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string from PayTask.pay into the result text and
                    // the status code tested below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    Log.v("SHANG-RESINFO","r:  "+resultInfo+" "+resultStatus);

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows msg.obj as text after a fixed prefix.
                    Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        };
    };

    @JavascriptInterface
    public void payByZFB(String payinfo){

        Log.v("SHANG",payinfo);

        // Assembles key=value pairs joined by "&", in a fixed key order with sign and sign_type
        // last. The sign value is copied from orderData, not computed here.
        String paypara = "";
        String testpayinfo = "";

        JSONObject jobject = null;
        try {
            jobject = new JSONObject(payinfo);
            JSONObject orderData=jobject.getJSONObject("orderData");

            paypara+="_input_charset=utf-8";

            paypara+="&body="+orderData.getString("body");
            // The test looks at the whole raw payinfo string, so if the text appears there but
            // orderData lacks the key, getString throws and the toast below is shown.
            if(payinfo.contains("it_b_pay"))
                paypara+="&it_b_pay="+orderData.getString("it_b_pay");
            paypara+="&out_trade_no="+orderData.getString("out_trade_no");
            // The notify URL is always derived from SQDInterFaceConstant.root, not taken from the
            // page.
            paypara+="&notify_url="+SQDInterFaceConstant.root+"/Charge/NotifyAliPayOrder";
            paypara+="&partner=ALIPAY_PARTNER_ID";
            paypara+="&payment_type=1";
            paypara+="&seller_id=seller@shop.example";
            paypara+="&service=mobile.securitypay.pay";
            paypara+="&subject="+orderData.getString("subject");
            paypara+="&total_fee="+orderData.getString("total_fee");
            paypara+="&sign="+orderData.getString("sign")+"&sign_type=RSA";

            Log.v("SHANG-paypara", paypara);
            Log.v("SHANG-testpayinfo", testpayinfo);

        } catch (JSONException e) {
            // Any missing orderData field or malformed JSON ends here with a toast, and no payment
            // thread is started.
            e.printStackTrace();
            Toast.makeText(context, "数据错误，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Copied into a final local so the anonymous Runnable can capture it.
        final String finalpaypara=paypara;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(finalpaypara);

                Log.v("SHANG-result", result);

                // The result is posted to mHandler because the toasts must run on the Looper
                // thread, not on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Flattens a one-level XML document into a map of tag name to text, skipping the root "xml"
     * tag; for example "<xml><a>1</a><b>2</b></xml>" yields {a=1, b=2}. A repeated tag keeps its
     * last value, and any parse error, including a child element inside a tag read by nextText,
     * returns null.
     */
    public Map<String,String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName=parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if("xml".equals(nodeName)==false){
                            xml.put(nodeName,parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.e("orion",e.toString());
        }
        return null;

    }

    /**
     * 生成随机字符串
     */
    private String genNonceStr() {
        // Returns the MD5 of a decimal string in 0 to 9999, so it has at most 10000 distinct
        // values.
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * 时间戳（秒）
     */
    private long genTimeStamp() {
        // Converts milliseconds to whole seconds by integer division, dropping the remainder.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 生成订单号
     */
    private String genOutTradNo() {
        // Built the same way as genNonceStr: the MD5 of a random number from 0 to 9999.
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }


    /**
     * Sends whatever PayReq is currently in req, after registering the fixed app ID.
     */
    private void sendPayReq() {

        msgApi.registerApp("WX_APP_ID");
        msgApi.sendReq(req);

    }

    /**
     * Wraps each pair as <name>value</name> inside <xml>, in list order; for example a single pair
     * (a, 1) gives "<xml><a>1</a></xml>".
     */
    private String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");


            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");

        Log.e("orion",sb.toString());
        return sb.toString();
    }


}
