// Stand-in for LoopView (com.weigan.loopview): told which item the wheel settles on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
