// Stand-in for the devio hi-ui library, which is not served: one bottom tab.
package org.devio.hi.ui.tab.bottom;

import androidx.fragment.app.Fragment;

public class HiTabBottomInfo<Color> {
    public String name;
    public Color defaultColor;
    public Color tintColor;
    public Class<? extends Fragment> fragment;

    /**
     * Describes only a text tab here; the hi-ui info also takes icons.
     */
    public HiTabBottomInfo(String name, Color defaultColor, Color tintColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
    }
}
