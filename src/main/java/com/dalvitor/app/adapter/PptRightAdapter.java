/*
 * Pins rows to item_ppt_right; the class stays abstract until a subclass implements onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerAdapter;

public abstract class PptRightAdapter extends BaseRecyclerAdapter {

    public PptRightAdapter(Context context) {
        super(context, R.layout.item_ppt_right);
    }
}
