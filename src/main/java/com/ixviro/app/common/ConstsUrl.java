/*
 * Holds relative endpoint paths for the backend, grouped into users, devices, weighing records and
 * visitors, and each is joined to BASE_URL. BASE_URL ends with a slash and no path starts with
 * one, so plain concatenation gives exactly one separator; for example, BASE_URL + Login ends in
 * "/app/qlUser/login?".
 */
package com.ixviro.app.common;

/**
 * Holds only static string constants, and none of them is changed at runtime.
 */
public class ConstsUrl {
    /**
     * 人员相关
     */
    public static final String BASE_URL = "http://backend.example/";
    /**
     * Ends with a slash rather than '?', so whatever is appended is read as another path segment,
     * not a query string; UnBindDevice works the same way.
     */
    public static final String GetUserInfo = "app/qlUser/info/";//获取用户信息
    public static final String UpdateUserInfo = "app/qlUser/update?";//更新用户信息
    public static final String SetPwd = "app/qlUser/setPwd?";//设置密码
    public static final String ResetPwd = "app/qlUser/resetPwd?";//重置密码
    public static final String Login = "app/qlUser/login?";//登陆
    public static final String Register = "app/qlUser/register?";//注册
    public static final String sePhone = "app/qlUser/sePhone?";
    /**
     * Most entries end with '?', so any text appended after them is parsed as the query string.
     */
    public static final String SendCode = "app/sms/send?";//发送验证码
    public static final String bindUser = "app/qlUser/wechat/bindUser?";//绑定用户
    /**
     * Has neither '?' nor a trailing slash, so it serves as a complete path on its own.
     */
    public static final String UpLoadImg = "app/upload";//上传图片
    public static final String getCareerList = "app/occupation/list?";//职业列表
    public static final String GetqrCode = "app/qlUser/qrCode?";//二维码




    /**
     * 设备相关
     */
    public static final String GetBindDevice = "app/deviceInfo/get?";//获取绑定设备
    public static final String BindDevice = "app/deviceInfo/bind?";//绑定设备
    public static final String UnBindDevice = "app/deviceInfo/unBind/";//解绑设备


    /**
     * 称重相关
     */
    public static final String AddweighingRecord = "app/weighingRecord/add?";//添加称重信息
    public static final String deleteweighingRecord = "app/weighingRecord/delete?";//删除记录
    public static final String updateImgweighingRecord = "app/weighingRecord/updateImg?";//修改记录图片
    public static final String GetWeighingRecordList = "app/weighingRecord/list?";//称重记录列表
    public static final String getcompareweighingRecord = "app/weighingRecord/compare?";//记录对比
    public static final String GetChartData = "app/weighingRecord/tendencyChart?";//趋势图数据
    public static final String getConfig = "app/config/get?";//查询配置项


    /**
     * 游客相关
     */
    public static final String AddVisitor = "app/visitor/add?";//添加游客
    public static final String DeleteVisitor = "app/visitor/delete?";//删除游客
    public static final String UpdateVisitor = "app/visitor/update?";//修改游客
    public static final String getVisitorList = "app/visitor/list?";//游客列表

}
