/*
 * Callbacks for a dragged list item: one on selection, one when dragging ends.
 */
package com.melnedor.activity.newschannel.helper;

public interface OnDragVHListener {
        /**
         * Item被选中时候的回调
         */
        void onItemSelected();

        /**
         * Item拖拽结束后的回调
         */
        void onItemFinish();
    }
