// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the beauty filter, kept, nothing drawn.
package com.tencent.ilivefilter;

public class TILFilter {
    // -1 为不用滤镜
    private int filter = -1;

    public int setFilter(int filter) {
        this.filter = filter;
        return 0;
    }

    public void destroyFilter() {
        filter = -1;
    }
}
