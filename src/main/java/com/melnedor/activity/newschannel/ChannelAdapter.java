/*
 * Lays out two lists, owned by the caller, as one grid. Position 0 is the first header and
 * positions 1 to mine.size() are the subscribed channels. The second header follows, then the
 * other channels. A tap moves a channel from one list to the other in place and reports the move
 * to the RecyclerView. Drag moves arrive through onItemMove from ItemDragHelperCallback. The lists
 * are edited directly, so the caller sees every change and any outside change must also be
 * reported to the adapter.
 */
package com.melnedor.activity.newschannel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.CMoStartUpCatgory;
import com.melnedor.activity.newschannel.helper.OnDragVHListener;
import com.melnedor.activity.newschannel.helper.OnItemMoveListener;

import java.util.List;

/**
 * The channel grid: a "我的频道" header, the subscribed channels (tap one to drop it, long-press to
 * drag it to another place), an "更多频道" header and the other channels (tap one to add it at
 * the end of the subscribed ones). It works on the two lists it is given.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * These are the caller's own lists, not copies; each tap and each drag edits them.
     */
    private final List<CMoStartUpCatgory> mine;
    private final List<CMoStartUpCatgory> others;

    public ChannelAdapter(List<CMoStartUpCatgory> mine, List<CMoStartUpCatgory> others) {
        this.mine = mine;
        this.others = others;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the headers, so both headers still show when both lists are
        // empty.
        return mine.size() + others.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 subscribed and 4 other channels: 0 is the first header, 1 to 3 are
        // subscribed, 4 is the second header, 5 to 8 are others, 9 rows in all.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= mine.size()) {
            return TYPE_MY;
        } else if (position == mine.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            // Headers get a bare holder and no click listener, so tapping a header does nothing.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_header, parent, false)) {
            };
        }
        View view = inflater.inflate(R.layout.item_channel, parent, false);
        // Only subscribed rows get MyHolder, the one holder that is an OnDragVHListener, which is
        // what ItemDragHelperCallback lets drag.
        final RecyclerView.ViewHolder holder = viewType == TYPE_MY ? new MyHolder(view) : new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, because the row may have moved since this holder was created.
                int position = holder.getAdapterPosition();
                // The position is NO_POSITION while a layout update is pending; the tap is ignored
                // then.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int to;
                if (getItemViewType(position) == TYPE_MY) {
                    // Subscribed row p is mine[p-1], and it goes to the front of others, just
                    // after the second header. With 3 subscribed, tapping position 2 leaves 2
                    // subscribed and to = 4, the first other row.
                    others.add(0, mine.remove(position - 1));
                    to = mine.size() + 2;
                } else {
                    // Other row p is others[p - mine.size() - 2], counted before the add, and it
                    // becomes the last subscribed row. With 3 subscribed, tapping position 5 takes
                    // others[0], mine grows to 4, and to = 4.
                    mine.add(others.remove(position - mine.size() - 2));
                    to = mine.size();
                }
                notifyItemMoved(position, to);
                // Rebound as the other kind, so a dropped channel no longer drags.
                notifyItemChanged(to);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            ((TextView) holder.itemView).setText("我的频道（点击移除，长按拖动排序）");
        } else if (type == TYPE_OTHER_HEADER) {
            ((TextView) holder.itemView).setText("更多频道（点击添加）");
        } else {
            // Uses the same position-to-index rules as the tap handler: minus 1 for subscribed
            // rows, minus mine.size() + 2 for others.
            CMoStartUpCatgory item = type == TYPE_MY ? mine.get(position - 1) : others.get(position - mine.size() - 2);
            ((TextView) holder.itemView.findViewById(R.id.channel_name)).setText(item.getName());
        }
    }

    /**
     * Moves a subscribed channel while it is dragged; positions are adapter positions.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Subtracting 1 turns adapter positions into indexes of mine. Only drags between two
        // MyHolder rows reach here, so both positions lie within 1 to mine.size().
        mine.add(toPosition - 1, mine.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    static class MyHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            // Called by ItemDragHelperCallback when a drag starts, to highlight the row being
            // moved.
            itemView.findViewById(R.id.channel_name).setBackgroundResource(R.color.divider);
        }

        @Override
        public void onItemFinish() {
            // Called when the row is released, to restore the normal background.
            itemView.findViewById(R.id.channel_name).setBackgroundResource(R.color.page_bg);
        }
    }
}
