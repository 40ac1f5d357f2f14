/*
 * Row holder whose getView finds a child of the row by id, typed by the caller; an unknown id
 * gives null.
 */
package com.dalvitor.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}
