/*
 * Fixes rows to item_ps_list and leaves binding abstract, so a subclass must supply onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerAdapter;

public abstract class PSListAdapter extends BaseRecyclerAdapter {

    public PSListAdapter(Context context) {
        super(context, R.layout.item_ps_list);
    }
}
