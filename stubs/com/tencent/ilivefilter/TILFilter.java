// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the beauty filter, nothing drawn.
package com.tencent.ilivefilter;

public class TILFilter {
    public int setFilter(int filter) {
        return 0;
    }

    public void destroyFilter() {
    }
}
