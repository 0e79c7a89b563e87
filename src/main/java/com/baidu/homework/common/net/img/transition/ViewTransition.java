/*
 * Plays a view Animation when Glide delivers a resource: the supplied factory builds a fresh
 * Animation from the view's context each time, replacing whatever animation the view was running.
 */
package com.baidu.homework.common.net.img.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.request.transition.Transition;

public class ViewTransition<R> implements Transition<R> {

    @Override
    public boolean transition(R current, ViewAdapter animationFactory) {
        View view = animationFactory.getView();
        if (view != null) {
            // 取消之前view的Animation，重新设置 Animation
            view.clearAnimation();
            // 开始执行当前的Animation
            view.startAnimation(viewTransitionAnimationFactory.build(view.getContext()));
        }
        // Returning false tells Glide the transition did not set the resource, so the target still
        // sets it itself; a null view just skips the animation.
        return false;
    }

    private final ViewTransitionAnimationFactory viewTransitionAnimationFactory;

    public ViewTransition(ViewTransitionAnimationFactory viewTransitionAnimationFactory) {
        this.viewTransitionAnimationFactory = viewTransitionAnimationFactory;
    }

    public interface ViewTransitionAnimationFactory {
        /**
         * Create animation for View transition.
         */
        Animation build(Context context);
    }
}
