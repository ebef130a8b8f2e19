/*
 * Builds each server endpoint as a static string by appending a path to one base URL, so every
 * request in the app goes to the same server. The base is read once from the yyl.base_url system
 * property when the class first loads, and falls back to the built-in value when the property is
 * unset.
 */
package com.lanvifen.lanvifen.seller.utils;

public class UrlConst {
    /**
     * Every constant is joined at class load, so the property has to be set before UrlConst is
     * first touched, and its value needs a trailing slash. For example, a base ending in yyl/
     * joined with user/login gives a URL ending in yyl/user/login.
     */
    private static final String BASE_URL = System.getProperty("yyl.base_url", "http://203.0.113.27:8080/yyl/");//测试时指向本机
    public static final String GETVERIFYCODE = BASE_URL + "user/getVerifyCode";//获取验证码
    public static final String VERIFY = BASE_URL + "user/verify";
    public static final String SETPASSWORD = BASE_URL + "user/setPassword";
    public static final String REGISTER = BASE_URL + "user/register";//注册新用户
    public static final String LOGIN = BASE_URL + "user/login";//登陆

    public static final String MODIFYNAME = BASE_URL + "user/modifyName";//修改昵称
    public static final String UPLOADPORTRAIT = BASE_URL + "user/uploadPortrait";//修改头像
    public static final String GETUSERINFO = BASE_URL + "user/getUserInfo";
    public static final String GETCONTACT = BASE_URL + "user/getContact";
    public static final String GETMESSAGE = BASE_URL + "user/getMessage";

    public static final String TODAY = BASE_URL + "seller/today";
    public static final String TAKEORDER = BASE_URL + "seller/takeOrder";//接单
    public static final String WITHDRAW = BASE_URL + "seller/withdraw";//提现
    public static final String SENDOUT = BASE_URL + "seller/sendOut";//送出
    public static final String MYINFO = BASE_URL + "seller/myInfo";
    public static final String MYINCOME = BASE_URL + "seller/myIncome";
    public static final String MYORDERFORM = BASE_URL + "seller/myOrderForm";
    public static final String INVALIDORDER = BASE_URL + "seller/invalidOrder";
    public static final String RECEIPTADDRESS = BASE_URL + "user/receiptAddress";
}
