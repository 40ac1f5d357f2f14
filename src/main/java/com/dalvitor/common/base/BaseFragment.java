/*
 * Fragment counterpart of the common BaseActivity. It has the same three hooks, but they start
 * from onViewCreated instead of onCreate, after the layout from getLayoutId exists.
 */
package com.dalvitor.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId by default. initView, initData and setListener run once the view has been
 * added to the activity's container, so subclasses may look views up through the activity.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, while container still supplies
        // the root's layout parameters.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run on every view creation, so a fragment whose view is destroyed and rebuilt
        // runs them again.
        initView();
        initData();
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void setListener() {
    }
}
