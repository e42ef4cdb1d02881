package com.velmera.seller.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtil {

    /**
     * Shrinks the view's width to nothing over duration ms, like a countdown bar; the returned
     * animator is already running.
     */
    public static ValueAnimator startAnimation(View view, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(listener);
        animator.start();
        return animator;
    }
}
