/*
 * Converts Chinese characters one at a time to lowercase, toneless pinyin using ICU, and leaves
 * other characters as they are. Both public methods share spell. It special-cases two characters
 * before asking a Transliterator that is created on first use.
 */
package com.velvitor.app.utils.sidebarviewutils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（系统 ICU 的 Han-Latin 转写，去掉声调），非汉字原样保留。
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * 全拼，小写，音节之间不留空格，如 "北京" -> "beijing"
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // text must be non-null. Digits, Latin letters and other non-Han characters are copied
            // unchanged.
            sb.append(isHan(c) ? spell(c) : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 每个字的首字母，小写，如 "北京" -> "bj"
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isHan(c)) {
                String spell = spell(c);
                // An empty transliteration adds nothing, which avoids charAt(0) on an empty
                // string.
                if (spell.length() > 0) {
                    sb.append(spell.charAt(0));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isHan(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /**
     * synchronized guards the lazy creation and the single shared Transliterator across threads.
     */
    private static synchronized String spell(char c) {
        // 转写只取每个字最常用的读音，地名开头常见的多音字在这里改正
        if (c == '长') {
            return "chang";
        } else if (c == '厦') {
            return "xia";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Latin-ASCII removes tone marks; trim and toLowerCase then normalise the result.
        return transliterator.transliterate(String.valueOf(c)).trim().toLowerCase();
    }
}
