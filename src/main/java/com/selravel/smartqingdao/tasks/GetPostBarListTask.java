/*
 * Loads a page of forum posts from one of four list endpoints and passes the parsed result to a
 * PostbarlistInterface listener. excute stores its arguments in fields, turns the page numbers
 * into strings and picks the URL from type. getdata then builds the request from those fields,
 * adding optional parameters only when they are non-empty, and posts it through FinalHttpEx. The
 * callback maps the reply to onsucess or onfault.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.constant.SQDErrorConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.utils.FinalHttpEx;
import com.selravel.smartqingdao.utils.GsonEx;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.socialize.utils.Log;

/**<p>类描述：请求帖吧列表</p>
 *
 */
public class GetPostBarListTask {
    Context context;

    String userid="";
    /**
     * These fields hold the arguments of the latest excute call. getdata reads them instead of
     * taking parameters, so excute must set them first.
     */
    String preid;
    String pagenum;
    String pagesize;

    String token="";
    String squuid="";
    String keyword="";
    FinalHttpEx finalhttp;

    int type;

    public interface PostbarlistInterface{
        void onsucess(GetPostBarResultModel mo);
        void onfault(String errorCode,String message);
    }

    PostbarlistInterface myinterface;

    /**
     * The HTTP helper is created once here and reused for every excute on this instance.
     */
    public GetPostBarListTask(Context context,PostbarlistInterface postbarlistInterface){
        this.context=context;
        this.myinterface=postbarlistInterface;
        finalhttp=new FinalHttpEx();
    }

    //帖吧列表type只能传2,1,3,4中的一个参数
    /**
     *
     * @param preid 上一页最后一个帖子的id
     * @param pagenum 第几页
     * @param pagesize 每页多少贴
     * @param userid 用户id（为空时不传）
     * @param type 列表类型，决定请求的地址
     * @param keyword  关键字搜索 字段 keyword  (不需要搜索的不用传)
     */
    public void excute(String preid,int pagenum,int pagesize,String userid,int type,String keyword){
        this.preid=preid;
        this.pagenum=pagenum+"";
        this.pagesize=""+pagesize;
        this.userid=userid;
        this.type=type;
        this.keyword=keyword;
        // A type outside 1 to 4 hits the empty default case and leaves the URL as the empty
        // string, which is still passed to getdata.
        String url="";
        switch (type){
            case 1:{
                url= SQDInterFaceConstant.SQDgetNormalPostListPage;//全部
            }
            break;
            case 2:{
                url=SQDInterFaceConstant.SQDgetPrimePostListPage;//推荐帖子
            }
            break;
            case 3:{
                url= SQDInterFaceConstant.SQDgetPersonPostListPage;//个人帖子
            }
            break;
            case 4:{
                url= SQDInterFaceConstant.SQDgetKeyListPage;
            }
            break;
            default:{

            }
            break;
        }

        getdata(url);

    }



    private void getdata(String url){
        AjaxParams params=new AjaxParams();
        // For example, preid "", pagenum 1, pagesize 20, userid null and keyword null send only
        // pagenum "1" and pagesize "20".
        if(preid!=null&&!"".equals(preid))
            params.put("preid",preid);
        params.put("pagenum",pagenum);
        params.put("pagesize",pagesize);
        if(userid!=null&&!"".equals(userid))
            params.put("userid",userid);
        if(keyword!=null&&!"".equals(keyword))
            params.put("keyword",keyword);//查询用字段，不需要时可以不传
        Log.v("SHANG-params",params.toString());
        finalhttp.postEx(context,url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                Log.v("SHANG-T3",t);
                GetPostBarResultModel mo;
                try{
                     mo= GsonEx.fromJson(t,GetPostBarResultModel.class);
                }catch (JsonSyntaxException e){
                    myinterface.onfault("","解析失败");
                    e.printStackTrace();
                    return;
                }
                if(mo==null){
                    myinterface.onfault("","解析失败");
                }else {
                    // A result other than "1" or "0" reaches neither listener method.
                    if ("1".equals(mo.getResult())) {

                        myinterface.onsucess(mo);
                    } else if ("0".equals(mo.getResult())) {

                        // A non-null errcode is turned into display text by SQDErrorConstant. A
                        // null one gives an empty code with "未知错误".
                        if (mo.getErrcode() != null)
                        myinterface.onfault(mo.getErrcode(),SQDErrorConstant.getErrorString(mo.getErrcode()));
                        else
                            myinterface.onfault("", "未知错误");
                    }

                    // The base success handler runs only when parsing produced a model.
                    super.onSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                myinterface.onfault("","请求失败");
            }
        });

    }
}
