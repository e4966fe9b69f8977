/*
 * Holds the integer status codes that server responses use; 0 means success, and the 10001–10006
 * range covers token, device, timestamp, login and signature errors.
 */
package com.dramero.lzccommon.vo;

public class ResponseCode {
    //正确
    public static final int HTTP_SUCCESS = 0;
    //token过期
    public static final int ACCESS_TOKEN_EXPIRED = 10001;
    //refreshToken 过期
    public static final int REFRESH_TOKEN_EXPIRED = 10002;
    //设备异常
    public static final int OTHER_PHONE_LOGIN = 10003;
    //时间戳错误
    public static final int TIMESTAMP_ERROR = 10004;
    //未登陆状态
    public static final int NO_ACCESS_TOKEN = 10005;
    //签名错误
    public static final int SIGN_ERROR = 10006;
}
