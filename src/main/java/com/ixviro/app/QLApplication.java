/*
 * Sets up app-wide services when the process starts. It installs MultiDex before anything else
 * runs, then configures logging, the HTTP client and the scale SDK, in that order. The HTTP setup
 * reads the saved token and language into the global headers once, at startup. The scale setup
 * routes weight readings onto the EventBus and re-adds the scale whose MAC was saved earlier. The
 * process-name and main-process helpers let callers tell this app's main process apart from its
 * other processes.
 */
package com.ixviro.app;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.dramero.lzccommon.app.App;
import com.dramero.lzccommon.log.ViseLog;
import com.dramero.lzccommon.log.inner.LogcatTree;
import com.dramero.lzccommon.network.convert.GsonConverterFactory;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.interceptor.HttpLogInterceptor;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolMD5;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.ixviro.app.bean.DeviceDataBean;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.callback.ICDeviceManagerDelegate;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class QLApplication extends App {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate or any other code needs them.
        MultiDex.install(QLApplication.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is configured first, before the network and scale setup run.
        initLog();
        initNet();
        initDevice();
    }

    /**
     * Every reading of the scale, which the SDK hands over on the main thread, is posted as a DeviceDataBean
     * (the weigh-in screen subscribes to it), and the scale bound earlier (its MAC under "device") is added again.
     */
    private void initDevice() {
        ICDeviceManager.shared().setDelegate(new ICDeviceManagerDelegate() {
            @Override
            public void onReceiveWeightData(ICDevice device, ICWeightData data) {
                EventBus.getDefault().post(new DeviceDataBean(device, data));
            }
        });
        // When no MAC is saved (null or empty), no scale has been bound and nothing is added.
        String mac = CoolSPUtil.getDataFromLoacl(this, "device");
        if (!TextUtils.isEmpty(mac)) {
            ICDevice device = new ICDevice();
            device.setMacAddr(mac);
            ICDeviceManager.shared().addDevice(device, new ICConstant.ICAddDeviceCallBack() {
                @Override
                public void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code) {
                    // The add result is only logged; a failure code is not retried here.
                    CoolLogTrace.i("add device state : " + code);
                }
            });
        }
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline and returns null on any read error or when
     * the file is empty, because readLine then returns null.
     */
    private static String getProcessName(int myPid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends in NUL padding rather than a newline, and trim strips characters up
                // to and including space, which removes those NULs.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    /**
     * Scans the running processes for an entry whose pid is this one and whose name equals the
     * package name; if no entry matches, the result is false.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both checks must match, so a secondary process of this app, which has a different
            // process name, is not treated as the main process.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initLog() {
        // Turns all logging on without borders, and LogcatTree sends the output to logcat.
        ViseLog.getLogConfig().configAllowLog(true).configShowBorders(false);
        ViseLog.plant(new LogcatTree());
    }

    private void initNet() {
        CoolHttp.init(this);
        // All values here are fixed when the app starts; in particular the header map is built
        // once, so it carries the token and language that are stored at launch time.
        CoolHttp.CONFIG()
                // 设置请求的BaseUrl，用于统一host:port部分
                .baseUrl("http://service.example/")
                // 设置请求头信息，对应每个接口的Header
                .globalHeaders(getHeaders(getApplicationContext()))
                // 设置请求参数信息，对应每个接口的Body
                .globalParams(new HashMap<String, String>())
                // 设置网络请求超时时间，单位：秒
                .readTimeout(30).writeTimeout(30).connectTimeout(30)
                // 设置网络请求重试次数
                .retryCount(3)
                // 设置网络请求重试的时间间隔，单位：毫秒
                .retryDelayMillis(1000)
                // 提供的同步缓存策略，如果同时采用Rx的方式请求，此配置无效
                .setCookie(true).setHttpCache(false)
                // 配置日志拦截器，生产环境不要传入
                .interceptor(new HttpLogInterceptor().setLevel(HttpLogInterceptor.Level.BODY))
                // 自定义转换器工厂
                .converterFactory(GsonConverterFactory.create())
                .callAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * A new map is built on every call, and each value is read from local storage under "token"
     * and "mLanguage".
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> header = new HashMap<>();
        header.put("Session-Id", CoolSPUtil.getDataFromLoacl(context, "token"));
        header.put("Accept-language", CoolSPUtil.getDataFromLoacl(context, "mLanguage"));
        return header;
    }

    /**
     * 签名：当前对空串取MD5，参数未参与计算
     */
    public static String getSign(String timestamp, String userCode) {
        StringBuffer sb = new StringBuffer();
        sb.append("");
        return new CoolMD5().getMD5ofStr(sb.toString()).toLowerCase();
    }



}
