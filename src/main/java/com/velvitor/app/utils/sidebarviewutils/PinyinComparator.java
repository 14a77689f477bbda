/*
 * Orders sort models by their letter key. "@" keys come first. Next come keys made only of
 * characters from A to z, in ascending string order. All other keys come last and compare as equal
 * among themselves.
 */
package com.velvitor.app.utils.sidebarviewutils;

import java.util.Comparator;

public class PinyinComparator  implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals("@") || o2.getLetters().equals("@")) {
            // For example, "@" against "B" gives -1, "B" against "@" gives 1, and two "@" keys
            // give 0.
            return o1.getLetters().equals("@") ? (o2.getLetters().equals("@") ? 0 : -1) : 1;
        } else if(!o1.getLetters().matches("[A-z]+")){
            return o2.getLetters().matches("[A-z]+") ? 1 : 0;
        }else if(!o2.getLetters().matches("[A-z]+")){
            return -1;
        }else {
            //首字母升序
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
