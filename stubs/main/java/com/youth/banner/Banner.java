// Stand-in for the Youth banner 1.x library, which is not served: one slide at a time.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import java.util.*;

public class Banner extends FrameLayout {
    private final ImageView image;
    private final TextView title;
    private final Runnable next = this::step;
    private ImageLoader loader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private OnBannerListener listener;
    private int delay = 2000;
    private boolean autoPlay = true;
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(-1, -1));
        title = new TextView(context);
        addView(title, new LayoutParams(-1, -2, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (listener != null) listener.OnBannerClick(current);
        });
    }

    /**
     * Ignored here; the library picks its indicator and title style from this value.
     */
    public Banner setBannerStyle(int style) { return this; }

    public Banner setImageLoader(ImageLoader loader) { this.loader = loader; return this; }

    public Banner setImages(List<?> images) { this.images = images; return this; }

    /**
     * Ignored here, as no page animation runs.
     */
    public Banner setBannerAnimation(Class<?> transformer) { return this; }

    public Banner setBannerTitles(List<String> titles) { this.titles = titles; return this; }

    public Banner setDelayTime(int delay) { this.delay = delay; return this; }

    public Banner isAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }

    /**
     * Ignored, since no indicator is drawn here, unlike the library.
     */
    public Banner setIndicatorGravity(int gravity) { return this; }

    public Banner setOnBannerListener(OnBannerListener l) { listener = l; return this; }

    public Banner start() {
        removeCallbacks(next);
        current = 0;
        show();
        if (autoPlay && images.size() > 1) postDelayed(next, delay);
        return this;
    }

    private void step() {
        current = (current + 1) % images.size();
        show();
        postDelayed(next, delay);
    }

    private void show() {
        if (loader != null && current < images.size()) loader.displayImage(getContext(), images.get(current), image);
        title.setText(current < titles.size() ? titles.get(current) : null);
    }
}
