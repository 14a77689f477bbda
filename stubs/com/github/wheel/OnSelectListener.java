// Stand-in for the area wheel library's OnSelectListener (no reachable registry serves it): the chosen province, city and district.
package com.github.wheel;

import com.github.wheel.bean.AreaBean;

public interface OnSelectListener {
    void onSelect(AreaBean province, AreaBean city, AreaBean district);
}
