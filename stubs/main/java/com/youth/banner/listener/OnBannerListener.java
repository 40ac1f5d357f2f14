// Stand-in for the Youth banner 1.x library, which is not served: click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
