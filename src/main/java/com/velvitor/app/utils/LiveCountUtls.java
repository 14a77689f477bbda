/*
 * Abbreviates a fan count by its number of digits, truncating rather than rounding.
 */
package com.velvitor.app.utils;

public class LiveCountUtls {

    public static String getFans(int fansNum) {

        String money = String.valueOf(fansNum);

        // Four digits keep one digit plus "k" (1234 gives "1k"). Five to eight digits keep one to
        // four leading digits plus "w" (123456 gives "12w"). Other lengths are returned unchanged.
        if (money.length() == 4) {

            String substring = money.substring(0, 1);

            money = substring + "k";

        } else if (money.length() == 5) {

            String substring = money.substring(0, 1);

            money = substring + "w";

        } else if (money.length() == 6) {

            String substring = money.substring(0, 2);

            money = substring + "w";

        } else if (money.length() == 7) {

            String substring = money.substring(0, 3);

            money = substring + "w";

        } else if (money.length() == 8) {

            String substring = money.substring(0, 4);

            money = substring + "w";

        }
        return money;
    }
}
