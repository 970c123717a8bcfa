/*
 * Shows an indeterminate progress bar whose animated vector drawable loops with a pause: each time
 * the animation ends, a callback waits 300 ms and starts it again. On API 23 and later the
 * callback goes on the platform AnimatedVectorDrawable loaded from the resource. Below that, the
 * drawable is replaced by an AnimatedVectorDrawableCompat, which gets the compat callback.
 */
package com.norrono.driver.base.view.progressbar;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.DrawableRes;

public final class MdProgressBar extends ProgressBar {

    public Map<Integer, View> viewCache;

    public MdProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, /* defStyleAttr= */ 0);
    }

    public MdProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewCache = new LinkedHashMap<>();
        setIndeterminate(true);
        setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(), DrawableRes.INDETERMINATE_PROGRESS, null));

        // Animatable2 and its animation callback exist only from API 23 (M), which is why the code
        // splits here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable d = getIndeterminateDrawable();
            // If the resource does not yield an AnimatedVectorDrawable, no restart callback is
            // registered.
            AnimatedVectorDrawable avd = (d instanceof AnimatedVectorDrawable) ? (AnimatedVectorDrawable) d : null;

            if(avd != null) {
                avd.registerAnimationCallback(new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // postDelayed queues the restart on this view's message queue 300 ms after
                        // each run ends.
                        postDelayed(this::restartAnimation, 300);
                    }

                    private void restartAnimation() {
                        // The drawable is fetched again at restart time rather than captured. The
                        // one current then is started, but only if it is still an
                        // AnimatedVectorDrawable.
                        Drawable d = getIndeterminateDrawable();
                        AnimatedVectorDrawable avd = d instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable) d : null;
                        if(avd != null) avd.start();
                    }
                });
            }
        } else {
            // Below M the compat drawable is built from the same resource and replaces the one set
            // above, because the platform callback API is absent there.
            AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(getContext(), DrawableRes.INDETERMINATE_PROGRESS);
            // If creation returns null, the earlier drawable stays and no restart callback is
            // registered.
            if(avd != null) setIndeterminateDrawable(avd);

            if(avd != null) {
                avd.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        postDelayed(this::restartAnimation, 300);
                    }

                    private void restartAnimation() {
                        Drawable d = getIndeterminateDrawable();
                        // Uses the same re-fetch as the platform branch, checked against the
                        // compat type.
                        AnimatedVectorDrawableCompat avd = d instanceof AnimatedVectorDrawableCompat ? (AnimatedVectorDrawableCompat) d : null;
                        if(avd != null) avd.start();
                    }
                });
            }
        }
        requestLayout();
    }
}
