// Stand-in for the devio hi-ui library, which is not served: a row of text tabs.
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;
import java.util.*;

public class HiTabBottomLayout extends FrameLayout {
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final LinearLayout row;
    private List<HiTabBottomInfo<?>> infoList = new ArrayList<>();
    private HiTabBottomInfo<?> selected;

    public interface OnTabSelectedListener {
        void onTabSelectedChange(int index, HiTabBottomInfo<?> prevInfo, HiTabBottomInfo<?> nextInfo);
    }

    public HiTabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public void inflateInfo(List<HiTabBottomInfo<?>> infoList) {
        this.infoList = infoList;
        selected = null;
        row.removeAllViews();
        for (HiTabBottomInfo<?> info : infoList) {
            // Builds a text-only tab here; the hi-ui tab also draws an icon.
            TextView tab = new TextView(getContext());
            tab.setText(info.name);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(info));
            row.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
        }
        paint();
    }

    public void defaultSelected(HiTabBottomInfo<?> info) { select(info); }

    public void addTabSelectedChangeListener(OnTabSelectedListener l) { listeners.add(l); }

    private void select(HiTabBottomInfo<?> info) {
        int index = infoList.indexOf(info);
        if (index < 0 || info == selected) return;
        HiTabBottomInfo<?> prev = selected;
        selected = info;
        paint();
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelectedChange(index, prev, info);
    }

    private void paint() {
        for (int i = 0; i < row.getChildCount(); i++) {
            HiTabBottomInfo<?> info = infoList.get(i);
            Object color = info == selected ? info.tintColor : info.defaultColor;
            // Only Integer colours apply here; the hi-ui tab also parses colour strings.
            if (color instanceof Integer) ((TextView) row.getChildAt(i)).setTextColor((Integer) color);
        }
    }
}
