/*
 * Saves the signed-in seller's profile fields to preferences in one pass and reads each back by
 * its own key. A separate boolean under "is_login" is toggled by LoginActivity's remember
 * checkbox. Every getter returns whatever the last successful save wrote. The flag must be set
 * before saveLoginBean runs, because it decides whether the password is kept.
 */
package com.lanvifen.lanvifen.seller.utils;

import android.content.Context;

import com.lanvifen.lanvifen.seller.bean.LoginBean;

public class LoginBeanUtils {
    public static void saveLoginBean(Context activity, LoginBean loginBean) {
        PreferencesUtils.putInt(activity, "id", loginBean.getPojo().getId());
        PreferencesUtils.putString(activity, "phone", loginBean.getPojo().getPhone());
        // The password is written only when is_login is already true. Otherwise an empty string
        // replaces any earlier saved password, so logging in again with remembering off clears it.
        PreferencesUtils.putString(activity, "password", IsLogin(activity) ? loginBean.getPojo().getPassword() : "");
        PreferencesUtils.putString(activity, "token", loginBean.getPojo().getToken());
        PreferencesUtils.putString(activity, "createTime", loginBean.getPojo().getCreateTime());
        PreferencesUtils.putInt(activity, "role", loginBean.getPojo().getRole());
        PreferencesUtils.putInt(activity, "flag", loginBean.getPojo().getFlag());
        PreferencesUtils.putString(activity, "portrait", loginBean.getPojo().getPortrait());
    }

    public static int getId(Context activity) {
        return PreferencesUtils.getInt(activity, "id");
    }

    public static String getPhone(Context activity) {
        return PreferencesUtils.getString(activity, "phone");
    }

    public static String getPassword(Context activity) {
        return PreferencesUtils.getString(activity, "password");
    }

    public static String getToken(Context activity) {
        return PreferencesUtils.getString(activity, "token");
    }

    public static String getCreateTime(Context activity) {
        return PreferencesUtils.getString(activity, "createTime");
    }

    public static int getRole(Context activity) {
        return PreferencesUtils.getInt(activity, "role");
    }

    public static int getFlag(Context activity) {
        return PreferencesUtils.getInt(activity, "flag");
    }

    public static String getPortrait(Context activity) {
        return PreferencesUtils.getString(activity, "portrait");
    }

    public static boolean IsLogin(Context activity) {
        return PreferencesUtils.getBoolean(activity, "is_login");
    }

    public static boolean setIsLogin(Context activity, boolean isLogin) {
        return PreferencesUtils.putBoolean(activity, "is_login", isLogin);
    }
}
