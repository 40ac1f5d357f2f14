// Stand-in for the CommonTitleBar library, which is not served: a plain RelativeLayout.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommonTitleBar extends RelativeLayout {
    /**
     * Builds none of the library's title or buttons from the XML attributes.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
