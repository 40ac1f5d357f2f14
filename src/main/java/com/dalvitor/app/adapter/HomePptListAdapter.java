/*
 * Abstract row adapter fixed to the item_home_ppt_list layout; a subclass still has to bind each
 * row in onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerAdapter;

public abstract class HomePptListAdapter extends BaseRecyclerAdapter {

    public HomePptListAdapter(Context context) {
        super(context, R.layout.item_home_ppt_list);
    }
}
