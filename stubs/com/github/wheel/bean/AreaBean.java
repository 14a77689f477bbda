// Stand-in for the area wheel library's AreaBean (no reachable registry serves it): one node of the province/city/district tree.
package com.github.wheel.bean;

import java.util.List;

public class AreaBean {
    private int areaId;
    private String areaName;
    private List<AreaBean> children;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaorderby(int areaorderby) {
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }
}
