/*
 * Keeps the signed-in account and the user profile in one private SharedPreferences file, named
 * after the package plus "_account", with static getters and setters for each key. login and
 * logout write the login flag and credentials, then notify registered java.util.Observer instances
 * with true or false. The avatar and nickname setters also push their values into the chat
 * helper's profile manager. The notification and location-hiding settings are keyed per user id.
 * Dialog helpers for prompting login and for showing a loading tip cast their context to Activity.
 */
package com.velvitor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.chat.DemoHelper;
import com.velvitor.app.ui.mine.LoginActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Observable;
import java.util.Observer;

public class AccountHelper {
  private Context context;
  /**
   * java.util.Observable delivers only when it is marked changed. This override marks it on every
   * call, so each login or logout reaches all observers.
   */
  private static final Observable observable = new Observable() {
    @Override public void notifyObservers(Object data) {
      setChanged();
      super.notifyObservers(data);
    }
  };

  /**
   * Observers stay registered until one of the deleteObservers methods removes them.
   */
  public static void addObservers(Observer observer) {
    observable.addObserver(observer);
  }

  public static void deleteObservers(Observer observer) {
    observable.deleteObserver(observer);
  }

  public static void deleteObservers() {
    // Removes every registered observer at once.
    observable.deleteObservers();
  }

  private static final String HIDEMYLOC = "hide_my_location";
  public static final String UID = "uid";
  public static final String TOKEN = "token";
  public static final String PHONENUM = "phonenum";
  private static final String USERWEIXINID = "userweixinid";
  private static final String USERWEIXINTOKEN = "userweixintoken";
  public static final String USERSTATUS = "userStatus";
  public static final String USERTYPE = "userType";
  public static final String SHOPID = "shopid";
  public static final String MYHEADIMAGEPATH = "myheadimagepath";
  public static final String MYUSERNICK = "myusernick";
  public static final String MYSEX = "mysex";
  public static final String MYGEQIAN = "geqian";
  private static final String MSGNOTIFY = "msgnotify";
  private static final String UNIQUEID = "uniqueid";
  private static final String SIGN = "sign";
  public static final String ADDRESSJSON = "addresssJson";

  private AccountHelper(Context context) {
    this.context = context;
  }

  private AccountHelper() {
    // Throws if this constructor is ever invoked; all public members are static.
    throw new UnsupportedOperationException();
  }

  public static final String LOGIN_STATE = "loginState";

  public static boolean isLogin(Context context) {
    // False until login has run, and false again after logout.
    return getSharedPreferences(context).getBoolean(LOGIN_STATE, false);
  }

  private static SharedPreferences getSharedPreferences(Context context) {
    // Each accessor reopens this same file in private mode, so every method here shares one key
    // space.
    return context.getSharedPreferences(context.getPackageName() + "_account", Context.MODE_PRIVATE);
  }

  public static void login(Context context, String token, String uid, String phonenum) {
    // commit writes synchronously before observers are notified, so an observer that reads
    // getToken sees the new value.
    getSharedPreferences(context).edit()
        .putBoolean(LOGIN_STATE, true)
        .putString(TOKEN, token)
        .putString(UID, uid)
        .putString(PHONENUM, phonenum)
        .commit();
    observable.notifyObservers(true);
  }

  public static void logout(Context context) {
    // Clears credentials and profile fields by writing null, which removes those keys; getSex then
    // returns 0 and the string getters return null. It writes the bare MSGNOTIFY key as true,
    // while saveNotifySetting and getNotifySetting use MSGNOTIFY with the uid appended. SHOPID,
    // USERSTATUS, location, city and WeChat values are left as they are.
    getSharedPreferences(context).edit()
        .putBoolean(LOGIN_STATE, false)
        .putString(TOKEN, null)
        .putString(UID, null)
        .putString(PHONENUM, null)
        .putString(MYHEADIMAGEPATH, null)
        .putString(MYUSERNICK, null)
        .putString(MYSEX, null)
        .putString(MYGEQIAN, null)
        .putString(USERTYPE, null)
        .putString(UNIQUEID, null)
        .putString(SIGN, null)
        .putBoolean(MSGNOTIFY, true)
        .commit();
    observable.notifyObservers(false);
  }

  public static String getToken(Context context) {
    return getSharedPreferences(context).getString(TOKEN, null);
  }

  public static String getUid(Context context) {
    return getSharedPreferences(context).getString(UID, null);
  }

  public static String getPhoneNum(Context context) {
    return getSharedPreferences(context).getString(PHONENUM, null);
  }

  public static void setPhoneNum(Context context, String phonenum) {
    getSharedPreferences(context).edit()
        .putString(PHONENUM, phonenum)
        .commit();
  }

  public static void setUserWeixinId(Context context, String weixinid) {
    getSharedPreferences(context).edit()
        .putString(USERWEIXINID, weixinid)
        .commit();
  }

  public static void setUserWeixinToken(Context context, String weixintoken) {
    getSharedPreferences(context).edit()
        .putString(USERWEIXINTOKEN, weixintoken)
        .commit();
  }

  public static String getUserWeixinId(Context context) {
    return getSharedPreferences(context).getString(USERWEIXINID, null);
  }

  public static String getUserWeixinToken(Context context) {
    return getSharedPreferences(context).getString(USERWEIXINTOKEN, null);
  }

  public static void setUserState(Context context, String userstate) {
    getSharedPreferences(context).edit()
        .putString(USERSTATUS, userstate)
        .commit();
  }

  public static String getUserState(Context context) {
    return getSharedPreferences(context).getString(USERSTATUS, null);
  }

  public static void setShopId(Context context, String shopid) {
    getSharedPreferences(context).edit()
        .putString(SHOPID, shopid)
        .commit();
  }

  public static String getShopId(Context context) {
    return getSharedPreferences(context).getString(SHOPID, null);
  }

  public static void setUserHeadImagePath(Context context, String headiamgepath) {
    getSharedPreferences(context).edit()
        .putString(MYHEADIMAGEPATH, headiamgepath)
        .commit();
    // Also updates the chat profile manager's current avatar, so both places hold the same path.
    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(headiamgepath);
  }

  public static String getHeadPicPath(Context context) {
    return getSharedPreferences(context).getString(MYHEADIMAGEPATH, null);
  }

  public static void setUserNickName(Context context, String userNick) {
    getSharedPreferences(context).edit()
        .putString(MYUSERNICK, userNick)
        .commit();
    // Also updates the chat profile manager's current nickname.
    DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(userNick);
  }

  public static String getUserNick(Context context) {
    return getSharedPreferences(context).getString(MYUSERNICK, null);
  }

  public static void setUserSex(Context context, int sex) {
    getSharedPreferences(context).edit()
        .putInt(MYSEX, sex)
        .commit();
  }

  public static int getSex(Context context) {
    // Returns 0 when the value was never set or after logout.
    return getSharedPreferences(context).getInt(MYSEX, 0);
  }

  public static void setGeQian(Context context, String myGeQian) {
    getSharedPreferences(context).edit()
        .putString(MYGEQIAN, myGeQian)
        .commit();
  }

  public static String getGeQian(Context context) {
    return getSharedPreferences(context).getString(MYGEQIAN, null);
  }

  public static String getUniqueid(Context context) {
    return getSharedPreferences(context).getString(UNIQUEID, null);
  }

  public static void setUniqueid(Context context, String uniqueid) {
    getSharedPreferences(context).edit()
        .putString(UNIQUEID, uniqueid)
        .commit();
  }

  public static String getSign(Context context) {
    return getSharedPreferences(context).getString(SIGN, null);
  }

  public static void setSign(Context context, String sign) {
    getSharedPreferences(context).edit()
        .putString(SIGN, sign)
        .commit();
  }

  public static void setLat(Context context, double lat) {
    // Stored as text because SharedPreferences has no double type. getLat parses it back.
    getSharedPreferences(context).edit()
        .putString("lat", String.valueOf(lat))
        .commit();
  }

  public static void setLng(Context context, double lng) {
    getSharedPreferences(context).edit()
        .putString("lng", String.valueOf(lng))
        .commit();
  }

  public static double getLat(Context context) {
    String lat = getSharedPreferences(context).getString("lat", null);
    // Returns 0 when nothing is stored. A stored non-numeric string would make Double.valueOf
    // throw NumberFormatException.
    return TextUtils.isEmpty(lat) ? 0 : Double.valueOf(lat);
  }

  public static double getLng(Context context) {
    String lng = getSharedPreferences(context).getString("lng", null);
    return TextUtils.isEmpty(lng) ? 0 : Double.valueOf(lng);
  }

  public static void saveUserType(Context context, String type) {
    // Uses the literal "userType", the same key as USERTYPE, so logout clears it too.
    getSharedPreferences(context).edit()
        .putString("userType", type)
        .commit();
  }

  public static String getUserType(Context context) {
    return getSharedPreferences(context).getString("userType", null);
  }

  public static void save(Context context,String city) {
    // Stores the city name under "CITY_NAME", which getCity reads back.
    getSharedPreferences(context).edit()
        .putString("CITY_NAME", city)
        .commit();
  }
  public static void saveDistrict(Context context,String district) {
    getSharedPreferences(context).edit()
        .putString("DISTRICT_NAME", district)
        .commit();
  }

  public static String getCity(Context context) {
   return getSharedPreferences(context).getString("CITY_NAME", null);
  }
  public static String getDistrict(Context context) {
    return getSharedPreferences(context).getString("DISTRICT_NAME", null);
  }

  public static void saveUserLoginType(Context context, String type) {
    getSharedPreferences(context).edit()
        .putString("UserLoginType", type)
        .commit();
  }

  public static String getUserLoginType(Context context) {
    return getSharedPreferences(context).getString("UserLoginType", null);
  }

  public static void saveJson(Context context,String json) {
    getSharedPreferences(context).edit()
        .putString(ADDRESSJSON, json)
        .commit();
  }

  public static String getJson(Context context) {
   // Unlike the other getters, the default here is the four-character string "null", not a null
   // reference.
   return getSharedPreferences(context).getString(ADDRESSJSON, "null");
  }

  public static void saveNotifySetting(Context context, boolean value) {
    // The key is MSGNOTIFY followed by the current uid, so each account has its own flag. With no
    // uid stored, string concatenation makes the suffix "null". The getter defaults to true.
    getSharedPreferences(context).edit()
        .putBoolean(MSGNOTIFY+getUid(context), value)
        .commit();
  }

  public static boolean getNotifySetting(Context context) {
    return getSharedPreferences(context).getBoolean(MSGNOTIFY+getUid(context), true);
  }

  public static void setShouldHideMyLoc(Context context, int flag) {
    getSharedPreferences(context).edit()
        .putInt(HIDEMYLOC + getUid(context), flag)
        .commit();
  }

  public static int getShouldHideMyLoc(Context context) {
    // Defaults to 1 when nothing is stored for the current uid.
    return getSharedPreferences(context).getInt(HIDEMYLOC + getUid(context), 1);
  }

  public static void exitApp(Context context) {
    // Starts AwarsActivity with the extra exitApp set to true.
    Intent intent = new Intent(context, AwarsActivity.class);
    intent.putExtra("exitApp", true);
    context.startActivity(intent);
  }

  public static void gotoLogin(final Context context) {
    // The context must be an Activity or this cast throws ClassCastException. Nothing is shown
    // while the activity is finishing. Cancel only dismisses the dialog; confirm dismisses it and
    // opens LoginActivity.
    Activity activity= (Activity) context;
    if (!activity.isFinishing()) {
      new QMUIDialog.MessageDialogBuilder(context)
          .setTitle("您还未登录")
          .setMessage("是否立即登录？")
          .addAction(0, R.string.cancel, QMUIDialogAction.ACTION_PROP_NEGATIVE,
              (dialog, index) -> dialog.dismiss())
          .addAction(0, R.string.confirm, QMUIDialogAction.ACTION_PROP_POSITIVE,
              (dialog, index) -> {
                dialog.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
              })
          .show();
    }
  }

  public static QMUITipDialog loading(Context context) {
    // Loading tip that can be cancelled by back or by an outside touch, and cancelling finishes
    // the calling Activity. The dialog is returned even when the activity was finishing and the
    // dialog was never shown.
    QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord("正在加载")
        .create();
    Activity activity = (Activity) context;
    if (!activity.isFinishing()) {
      tipDialog.show();
      tipDialog.setCancelable(true);
      tipDialog.setCanceledOnTouchOutside(true);
      tipDialog.setOnCancelListener((dialog) -> {
        ((Activity) context).finish();
      });
    }
    return tipDialog;
  }

  public static QMUITipDialog loading(Context context, String string) {
    // Same tip with caller-supplied text, but it sets no cancel options or listener, so cancelling
    // does not finish the activity.
    QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord(string)
        .create();
    Activity activity = (Activity) context;
    if (!activity.isFinishing()) {
      tipDialog.show();
    }
    return tipDialog;
  }
}
