package com.my.adpoymer.view;

import android.view.animation.Interpolator;

/**
 * An interpolator where the rate of change starts out quickly and then decelerates.
 * The ending slope is 0, so we get a smooth transition to the endpoint.
 */
public final class DecelerateCubicInterpolator implements Interpolator {
    /**
     * Cubic ease-out: f(t) = (t - 1)^3 + 1. For example, 0 maps to 0, 0.5 to 0.875, and 1 to 1.
     * The slope 3(t - 1)^2 is zero at t = 1.
     */
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t + 1.0f;
    }
}
