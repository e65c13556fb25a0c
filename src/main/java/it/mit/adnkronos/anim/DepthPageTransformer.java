package it.mit.adnkronos.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page going left slides away; the page coming from the right rises from below, fading and
 * growing from a smaller scale.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public DepthPageTransformer() {
        this(0.75f);
    }

    protected DepthPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            view.setAlpha(1 - position);
            view.setTranslationX(view.getWidth() * -position);
            float scale = minScale + (1 - minScale) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
