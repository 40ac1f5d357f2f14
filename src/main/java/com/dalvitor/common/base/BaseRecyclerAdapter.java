/*
 * Every row is inflated from the one layout id into a BaseRecyclerHolder. The row count is the
 * size of the private list, and binding by position is left to onBindView.
 */
package com.dalvitor.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates one item layout per row and leaves the binding to onBindView.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context context;
    private final int itemLayoutId;
    /**
     * The adapter owns this list. updateData copies elements in, so later edits to the caller's
     * list don't show here.
     */
    private final List<Object> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Clears first, so a call replaces the items rather than appending to them; an empty list
     * gives zero rows.
     */
    public void updateData(List<?> list) {
        data.clear();
        data.addAll(list);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract void onBindView(BaseRecyclerHolder holder, int position);
}
