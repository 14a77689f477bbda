/*
 * A plain data bean for a city row: its name, its grouping letters and its areas, plus a nested
 * AreaBean that holds an area name. Fields start null and are not validated.
 */
package com.velvitor.app.utils.sidebarviewutils;

import java.util.List;

/**
 * 城市列表的一行：城市名、排序用的首字母（小写字母或 "#"）和它的区县。
 */
public class SortModel {

    private String name;
    /**
     * TitleItemDecoration compares this with equals, so "a" and "A" form different groups.
     */
    private String letters;
    private List<AreaBean> areas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }

    /**
     * 区县
     */
    public static class AreaBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
