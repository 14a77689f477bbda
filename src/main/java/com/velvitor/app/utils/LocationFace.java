/*
 * Callback that hands a Baidu BDLocation result to its implementer.
 */
package com.velvitor.app.utils;

import com.baidu.location.BDLocation;

public interface LocationFace {

    public void locationResult(BDLocation bdLocation);
}
