package com.melnedor.activity.newschannel.helper;

/**
 * Receives each drag move as a pair of adapter positions, from where the item started to where it
 * was released.
 */
public interface OnItemMoveListener {
    /**
     * 当Item移动的时候调用
     *
     * @param fromPosition 开始的position
     * @param toPosition   最后释放的position
     */
    void onItemMove(int fromPosition, int toPosition);
}
