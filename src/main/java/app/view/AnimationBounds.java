/*
 * Immutable pair of lower and upper insets for a window insets animation, given directly or
 * converted from the platform Bounds through Insets.fromPlatform; toString prints both.
 */
package app.view;

import android.view.WindowInsetsAnimation;

import app.util2.Insets;

public final class AnimationBounds {
    public final Insets lowerBound;
    public final Insets upperBound;

    public AnimationBounds(Insets lowerBound, Insets upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final String toString() {
        return "Bounds{lower=" + lowerBound + " upper=" + upperBound + "}";
    }

    public AnimationBounds(WindowInsetsAnimation.Bounds bounds) {
        lowerBound = Insets.fromPlatform(bounds.getLowerBound());
        upperBound = Insets.fromPlatform(bounds.getUpperBound());
    }
}
