// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark a CommonNavigator draws under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds in the navigator, in order. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
