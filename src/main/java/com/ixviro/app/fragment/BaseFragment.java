/*
 * Base class for fragments that gives them shared login checks, stored user and visitor lookups,
 * activity navigation with a slide animation, server error handling and sharing to WeChat. Login
 * state and the stored user and visitor are read from local storage under the keys "token", "user"
 * and "vistor". The fragment is registered with EventBus between onStart and onStop. It creates
 * its WeChat API handle in onViewCreated, so the share methods work only once the view exists. The
 * share popup renders a scroll view into a bitmap and passes it to shareImgToWechat, which scales
 * it to a thumbnail and sends it.
 */
package com.ixviro.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.vo.BaseVO;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.activity.LoginActivity;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.util.Util;
import com.ixviro.app.util.ViewUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment {
    /**
     * These paging values are kept for subclasses; nothing in this class reads or advances them.
     */
    public int pageSize = 10;//分页大小
    public int page = 0;//页码

    private PopupWindow pop_share;
    /**
     * shareUrlToWechat fills this with the launcher icon when it is still null and then keeps it,
     * so a subclass can set its own thumbnail before sharing.
     */
    public Bitmap bmp;   // 分享网页时使用的缩略图

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true when a token is stored. A null or empty token instead opens LoginActivity and
     * returns false, so callers can guard an action with a single check.
     */
    public boolean isLogin() {
        String token = CoolSPUtil.getDataFromLoacl(getActivity(), "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Parses the JSON stored under "user" into a RegisterBean on every call; a new Gson is built
     * each time and nothing is cached.
     */
    public RegisterBean getUserInfo() {

        Gson gson = new Gson();
        String userJson = CoolSPUtil.getDataFromLoacl(getActivity(), "user");
        return gson.fromJson(userJson, RegisterBean.class);
    }

    public GetVisitorListBean.DataBean getVisotor() {

        Gson gson = new Gson();
        // The key is spelled "vistor", so whatever stores the visitor must use that exact
        // spelling.
        String visitorJson = CoolSPUtil.getDataFromLoacl(getActivity(), "vistor");
        return gson.fromJson(visitorJson, GetVisitorListBean.DataBean.class);
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so this is paired with
        // unregister in onStop to keep a single registration per start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This sets api, which both share methods call into; sharing before onViewCreated would
        // hit a null api.
        registerToWechat();
    }

    private void registerToWechat() {
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * Converts dp to pixels and rounds half up. For example, 10dp at density 2.75 gives 27.5 + 0.5
     * = 28.0, which is cast to 28.
     */
    public int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Delegates to the two-argument form, which already applies the right-slide transition.
     */
    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
        getActivity().overridePendingTransition(R.anim.bg_right_in, R.anim.bg_left_out);//右边滑入
    }

    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Checking resolveActivity first means an unresolvable target is only logged instead of
        // throwing ActivityNotFoundException. The logged action is null here because only a class
        // is set on the intent.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            CoolLogTrace.i("tag", "tag", "there is no activity can handle this intent: " + intent.getAction());
        }
        getActivity().overridePendingTransition(R.anim.bg_right_in, R.anim.bg_left_out);//右边滑入

    }

    @Subscribe
    public void onEventMainThread(BaseVO event) {
    }


    /**
     * Does nothing on success. On failure, a message containing "token" or "Token" clears all
     * local data and restarts LoginActivity in a new task with the back stack cleared. The message
     * is toasted in every failure case, so errorMsg must not be null then.
     */
    public void resultCode(Context context, int errorCode, String errorMsg) {
        if (errorCode != ResponseCode.HTTP_SUCCESS) {
            if (errorMsg.contains("token") || errorMsg.contains("Token")) {
                CoolSPUtil.clearDataFromLoacl(getActivity());
                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            CoolPublicMethod.Toast(getActivity(), errorMsg);

        }

    }


    /**
     * Shows a full-screen popup anchored at the bottom of view, with chat, timeline, save and
     * cancel options. Each option dismisses the popup first, then renders nsv into a fresh bitmap,
     * because shareImgToWechat recycles the bitmap it receives; view is then asked to lay out
     * again.
     */
    public void initPopShare(String url, String title, String desc, View view, NestedScrollView nsv) {
        View popView = getLayoutInflater().inflate(R.layout.pop_share, null);
        TextView tv_wechat = popView.findViewById(R.id.tv_wechat);
        TextView tv_circle = popView.findViewById(R.id.tv_circle);
        TextView tv_save = popView.findViewById(R.id.tv_save);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();
            }
        });
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();

                // Type 0 sends to a chat session, while the 1 used by the next listener sends to
                // the timeline.
                shareImgToWechat(title, desc, ViewUtils.loadBitmapFromView(nsv), 0);
                view.requestLayout();


            }
        });
        tv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();

                shareImgToWechat(title, desc, ViewUtils.loadBitmapFromView(nsv), 1);
                view.requestLayout();

            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_share.dismiss();

                ViewUtils.saveScreenShot(getActivity(), ViewUtils.loadBitmapFromView(nsv));
                view.requestLayout();
                CoolPublicMethod.Toast(getActivity(), "保存成功，请到相册查看");

            }
        });
        // pop_share is assigned after the listeners are created, which works because they read it
        // only when clicked.
        pop_share = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop_share.setFocusable(true);//设置获取焦点
        pop_share.setBackgroundDrawable(new BitmapDrawable());//设置背景图片
        pop_share.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Stays null until registerToWechat runs from onViewCreated.
     */
    private IWXAPI api;

    /**
     * Shares a link card: url becomes the page address, title and desc the text, and bmp the
     * thumbnail. Type 0 targets a chat session and any other value the timeline; the method
     * returns whatever sendReq reports.
     */
    public boolean shareUrlToWechat(int type, String url, String title, String desc) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = stringBuffer.toString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (type == 0) {
            msg.title = title;
        } else {
            msg.title = title;
        }
        msg.description = desc;
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }

    /**
     * Used for both width and height, so the thumbnail is a 150 by 150 square and a non-square
     * snapshot is stretched to fit.
     */
    private int THUMB_SIZE = 150;


    /**
     * Sends bitmap as an image with a scaled thumbnail. The input bitmap is recycled right after
     * scaling, so callers must not draw or reuse it afterwards. Type follows the same rule as
     * above: 0 means a chat session, anything else the timeline.
     */
    public boolean shareImgToWechat(String title, String desc, Bitmap bitmap, int type) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        msg.title = title;
        msg.description = desc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }



    /**
     * Appends the current time in milliseconds to type; for example, "img" at 123456 ms gives
     * "img123456", and a null type gives the bare number. Two calls within the same millisecond
     * get the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }


}
