/*
 * Subclasses give one item layout and a bind method. The adapter owns the item list, inflates a
 * plain ViewHolder for each row and forwards clicks with the row's current position. refreshItems
 * replaces the whole list and redraws every row.
 */
package com.zenvirel.free.ireader.ui.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each row from one layout, with a click listener by position.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * refreshItems copies the caller's list into this one, so later changes to the caller's list
     * are not seen until the next refresh.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    protected abstract int getItemLayout();

    protected abstract void bind(View itemView, T item);

    /**
     * list must not be null, because addAll on null throws a NullPointerException.
     */
    public void refreshItems(List<T> list) {
        items.clear();
        items.addAll(list);
        // Redraws all rows, with no per-item animation.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
        // Each bind sets a new listener, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than taken from bind, so a row
                    // that has moved reports where it is now. It can be NO_POSITION during a
                    // pending layout. Clicks made before a listener is set are ignored.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
