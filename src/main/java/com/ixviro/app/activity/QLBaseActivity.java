/*
 * Base screen for the app's activities. On creation it registers a WeChat API handle and
 * configures the shared CoolHttp client with session and language headers. On every resume it
 * refreshes the stored user record, but only if one exists. Logged-in state lives in local storage
 * under "user", "vistor", "token" and "mLanguage", which getUserInfo, getVisotor and getHeaders
 * read back. Subclasses send server errors to resultCode, which logs out on token messages, and
 * share buttons turn a NestedScrollView into a bitmap that is sent to WeChat or saved.
 */
package com.ixviro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.dramero.lzccommon.activity.CoolBaseActivity;
import com.dramero.lzccommon.network.convert.GsonConverterFactory;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.interceptor.HttpLogInterceptor;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolDateUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.util.Util;
import com.ixviro.app.util.ViewUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class QLBaseActivity extends CoolBaseActivity {

    /**
     * Paging state for subclasses; page counting starts at 1, with 20 items per page.
     */
    public int pageSize = 20;
    public int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handle must exist before any share method runs, since both share methods call
        // api.sendReq directly.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");

        initNet();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // An empty stored user (after logout, or after the register screen blanks it) skips the
        // refresh, so a logged-out session sends no request.
        if(!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this,"user"))) {
            GetCurrentUserInfo("" + getUserInfo().getId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Parses the stored JSON on every call, so it reflects the latest write by GetCurrentUserInfo
     * or a subclass; callers such as onResume and sePhone use the result directly.
     */
    public RegisterBean getUserInfo(){
        return new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this,"user"), RegisterBean.class);
    }


    /**
     * A parsed record with id 0 counts as no visitor, so this returns null both for that case and
     * when nothing parses.
     */
    public GetVisitorListBean.DataBean getVisotor(){
        GetVisitorListBean.DataBean bean =new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this,"vistor"), GetVisitorListBean.DataBean.class);

        if(bean!=null&&bean.getId()!=0){
            return bean;
        }else {
            return null;
        }
    }

    /**
     * Success does nothing. Any other code shows errorMsg as a toast, and a message containing
     * "token" or "Token" first wipes all local data and restarts at LoginActivity. mContext is not
     * read; the toast and the navigation go through this activity.
     */
    public void resultCode(Context mContext, int errorCode, String errorMsg) {
        if(errorCode==ResponseCode.HTTP_SUCCESS){
        }else {
            if(errorMsg.contains("token")||errorMsg.contains("Token")){
                CoolSPUtil.clearDataFromLoacl(QLBaseActivity.this);
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to a
                // screen that relied on the cleared session.
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            CoolPublicMethod.Toast(QLBaseActivity.this, errorMsg);
        }
    }


    /**
     * getHeaders is evaluated once here, so the header values are fixed when this runs. A token
     * saved later reaches requests only after initNet runs again, which happens in every
     * activity's onCreate.
     */
    public void initNet(){

      CoolHttp.init(this);
      CoolHttp.CONFIG()
                .baseUrl("http://health-api.example/")
                .globalHeaders(getHeaders(getApplicationContext()))
                .globalParams(new HashMap<String, String>())
                .readTimeout(30)              //读超时
                .writeTimeout(30)
                .connectTimeout(30)
                .retryCount(3)                 //重试次数
                .retryDelayMillis(1000)        //重试间隔
                .setCookie(false)                     //是否使用cookie
                .setHttpCache(false)                    //是否使用缓存


                .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY)) //设置全局拦截器
                .converterFactory(GsonConverterFactory.create())                //添加Json转换器
                .callAdapterFactory(RxJava2CallAdapterFactory.create());        //添加RxJava2适配器

    }

    /**
     * "Session-Id" is added only when a token is stored, while "Accept-language" is always put
     * with whatever language value is stored. It is static so any Context can build the headers.
     */
    public static  Map<String, String> getHeaders(Context context){
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(context,"token"))){
            map.put("Session-Id", CoolSPUtil.getDataFromLoacl(context, "token"));
        }

        map.put("Accept-language", CoolSPUtil.getDataFromLoacl(context, "mLanguage"));
        return map;
    }



    /**
     * Appends the id to ConstsUrl.GetUserInfo. On success it overwrites the stored "user" JSON, so
     * later getUserInfo calls see fresh data. Transport failures and non-success codes both go to
     * resultCode, which may log the user out.
     */
    public void GetCurrentUserInfo(String id) {
        CoolHttp.BASE(new GetRequest(ConstsUrl.GetUserInfo+id))
                .request(new ACallback<BaseResulty<RegisterBean>>() {

                    @Override
                    public void onSuccess(BaseResulty<RegisterBean> userInfoBeanBaseDTO) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // A null body ends the callback with the dialog hidden and nothing stored.
                        if (userInfoBeanBaseDTO == null)
                            return;

                        if (userInfoBeanBaseDTO.getCode() == ResponseCode.HTTP_SUCCESS) {
                            CoolSPUtil.insertDataToLoacl(QLBaseActivity.this,"user",new Gson().toJson(userInfoBeanBaseDTO.getData()) );
                        }else {
                            resultCode(QLBaseActivity.this,userInfoBeanBaseDTO.getCode(),userInfoBeanBaseDTO.getMessage());
                        }


                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(QLBaseActivity.this, errorCode, errorMsg);
                    }
                });
    }


    /**
     * Returns 0 for a null birthday. Month and day are packed as month*100+day so that one
     * comparison tells whether this year's birthday has passed. For example, born 15 Aug 1990 and
     * today 10 Mar 2024 gives 2024-1990=34; then 210 < 715 (months are zero-based), so the result
     * is 33.
     */
    public int getAge(String birthday){
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if(birthday != null){
            now.setTime(new Date());
            born.setTime(CoolDateUtil.formatStrDateTime((birthday)));
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            int nowMonthDay = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
            int bornMonthDay = born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH);

            System.out.println("nowDayOfYear:"+nowMonthDay+" bornDayOfYear:"+bornMonthDay);
            if(nowMonthDay < bornMonthDay){
                age -= 1;
            }
        }
        return age;
    }



    private IWXAPI api;
    /**
     * Edge in pixels of the square thumbnail that shareImgToWechat scales images to.
     */
    private int THUMB_SIZE = 150;
    /**
     * Thumbnail for URL shares. If it is unset, shareUrlToWechat fills it with the launcher icon
     * and keeps that for later shares.
     */
    public Bitmap bmp;

    /**
     * Held in a field so the button listeners, created before the window exists, can dismiss it.
     */
    private PopupWindow pop_share;
    /**
     * Each call builds a new full-screen window that replaces pop_share. The friend, Moments and
     * save buttons each dismiss it first, then capture mNestedScrollView as a bitmap, then request
     * a layout pass on viewBottom.
     */
    public void initPopShare(String share_url, String share_title, String share_des, View viewBottom,NestedScrollView mNestedScrollView) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.pop_share, null);

        TextView tv_wechat = contentView.findViewById(R.id.tv_wechat);
        TextView tv_circle = contentView.findViewById(R.id.tv_circle);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_share.dismiss();
            }
        });

        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_share.dismiss();
                // Scene 0 sends to a WeChat chat; the captured bitmap is recycled inside
                // shareImgToWechat.
                shareImgToWechat(share_title, share_des, ViewUtils.loadBitmapFromView(mNestedScrollView), 0);
                viewBottom.requestLayout();
            }
        });
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_share.dismiss();
                // Scene 1 posts the same capture to Moments.
                shareImgToWechat(share_title, share_des, ViewUtils.loadBitmapFromView(mNestedScrollView), 1);
                viewBottom.requestLayout();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_share.dismiss();
                ViewUtils.saveScreenShot(QLBaseActivity.this, ViewUtils.loadBitmapFromView(mNestedScrollView));
                viewBottom.requestLayout();
                CoolPublicMethod.Toast(QLBaseActivity.this, "保存成功，请到相册查看");
            }
        });

        // 创建PopupWindow
        // 第二个参数和第三个参数宽度与高度
        pop_share = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出的窗口可以点击，我们还需添加一个背景色
        pop_share.setFocusable(true);
        // Together with setFocusable, a non-null background lets outside touches and the back key
        // dismiss the window.
        pop_share.setBackgroundDrawable(new BitmapDrawable());

        // 以页面的根布局为锚点显示
        pop_share.showAtLocation(ly_content, Gravity.BOTTOM, 0, 0);


    }

    /**
     *
     * @param scene 1-朋友圈 0-微信好友
     */
    public boolean shareUrlToWechat(int scene, String share_url, String share_title,String share_des) {
        // The URL goes into a WXWebpageObject, which the message wraps with title, description and
        // thumbnail.
        StringBuffer shareUrl = new StringBuffer();
        shareUrl.append(share_url);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl.toString();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        if(scene==0){
            msg.title = share_title;
        }else {
            msg.title = share_title;
        }
        msg.description = share_des;

        // The launcher icon is decoded only once; after that, whatever bitmap bmp holds is reused.
        if(bmp==null){
            bmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        }

        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Scene 0 targets a chat (WXSceneSession); any other value, including 1, targets Moments
        // (WXSceneTimeline).
        req.scene = scene==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;

        // The returned flag is what api.sendReq reports for this request.
        return api.sendReq(req);
    }

    /**
     *
     * @param scene 1-朋友圈 0-微信好友
     */
    public boolean shareImgToWechat(String share_title, String share_des, Bitmap bmp, int scene) {
        // The full bitmap becomes the image, and a 150x150 scaled copy becomes thumbData. bmp is
        // recycled right after scaling, so the caller must not draw or reuse it afterwards.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        msg.title = share_title;
        msg.description = share_des;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Same scene mapping as shareUrlToWechat.
        req.scene = scene==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }

    /**
     * Joins the message kind and System.currentTimeMillis(), for example "img" followed by the
     * millisecond digits. A null kind yields the bare timestamp.
     */
    private String buildTransaction(String s) {
        return (s == null) ? String.valueOf(System.currentTimeMillis()) : s + System.currentTimeMillis();
    }

}
