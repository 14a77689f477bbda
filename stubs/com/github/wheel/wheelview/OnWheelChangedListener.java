// Stand-in for the area wheel library's OnWheelChangedListener (no reachable registry serves it): the wheel's current item changed.
package com.github.wheel.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
