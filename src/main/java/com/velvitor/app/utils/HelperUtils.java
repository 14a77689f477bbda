/*
 * Static display helpers: gender icon and text, masking digits of a phone number, and formatting
 * doubles to two decimals or to at most two.
 */
package com.velvitor.app.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitor.app.R;

import java.text.DecimalFormat;

public class HelperUtils {

    public static void setGender(int sex, ImageView sexImg){
        // Only 1 selects nan_blue; any other value, 0 included, selects nv_red.
        if(sex==1){
            sexImg.setImageResource(R.mipmap.nan_blue);
        }else{
            sexImg.setImageResource(R.mipmap.nv_red);
        }
    }

    public static void setGenderText(int sex, TextView tvSex){
        // Only 2 shows 女; any other value shows 男.
        if(sex==2){
            tvSex.setText("女");
        }else{
            tvSex.setText("男");
        }
    }

    public static String replaceMobile(String mobileNum) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mobileNum)) {
            char c;
            for (int i = 0; i < mobileNum.length(); i++) {
                c = mobileNum.charAt(i);
                // Indexes 3 to 6 become '*', e.g. "13812345678" gives "138****5678" and "12345"
                // gives "123**"; null or empty input returns "".
                if (3 <= i && i <= 6) {
                    builder.append('*');
                } else {
                    builder.append(c);
                }
            }
        }
        return builder.toString();
    }

    public static String doubleToString(double num){
        //使用0.00不足位补0，#.##仅保留有效位
       return new DecimalFormat("0.00").format(num);
    }

    public static String doubleToString2(double num){
        String n=String.valueOf(num);
        int a=n.indexOf(".");
        // String.valueOf usually yields at least one fraction digit, e.g. 3.0 becomes "3.00" and
        // 3.5 becomes "3.50". A longer fraction such as 3.125 is returned unrounded.
        if(a>0){//存在小数点
            String x=n.substring(a+1);
            if("0".equals(x)){
                n=n+"0";
            }else if(x.length()==1){
                n=n+"0";
            }
        }else{//不存在小数点
            n=n+".00";
        }
        return n;
    }

    /**
     * 处理小数位数：多余的点切割
     */
    public static String getPrice(double price){
        double num = 0;
        if (TextUtils.isEmpty(price + ""))
            num = 0;
        else
            num = price;

        // Drops trailing zeros and keeps at most two decimals, e.g. 12.50 gives "12.5", 3.0 gives
        // "3", 12.346 gives "12.35".
        DecimalFormat df = new DecimalFormat("########.##");
        String gestPrice = df.format(num);

        return gestPrice;
    }
}
