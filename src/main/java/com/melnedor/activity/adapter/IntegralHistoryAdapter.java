/*
 * Binds point records to rows of three texts, reading each record by position from the list handed
 * to the constructor, which is kept as given.
 */
package com.melnedor.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PointLog;

import java.util.List;

/**
 * The points history: one row per record with what it was for, when, and the change, signed
 * ("+5", "-20"). A null list (a response without records) shows no rows.
 */
public class IntegralHistoryAdapter extends RecyclerView.Adapter<IntegralHistoryAdapter.LogViewHolder> {

    private final List<PointLog> list;

    public IntegralHistoryAdapter(List<PointLog> list) {
        this.list = list;
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_integral_history, parent, false);
        return new LogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        // Positions run from 0 to getItemCount() - 1, so this never reads beyond the list.
        PointLog log = list.get(position);
        holder.name.setText(log.getName());
        holder.time.setText(log.getCreated_at());
        // Only positive changes get a plus sign: 5 gives "+5", -20 keeps its own minus as "-20",
        // and 0 shows as "0".
        holder.point.setText(log.getPoint() > 0 ? "+" + log.getPoint() : String.valueOf(log.getPoint()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position and never
        // touches it.
        return list == null ? 0 : list.size();
    }

    static class LogViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView point;

        LogViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.integral_history_name);
            time = (TextView) view.findViewById(R.id.integral_history_time);
            point = (TextView) view.findViewById(R.id.integral_history_point);
        }
    }
}
