package com.quadalio.aihomework.arch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.fragment.BaseBindingFragment;

/**
 * An activity that hosts a navigation graph in a NavHostFragment of its layout. Back presses go to
 * the page in front first.
 */
public abstract class NavigationActivity<B extends ViewDataBinding> extends UIActivity<B> {

    @Nullable
    public NavHostFragment getNavHostFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return (NavHostFragment) fragment;
            }
        }
        return null;
    }

    @Nullable
    public NavController getNavController() {
        NavHostFragment host = getNavHostFragment();
        return host != null ? host.getNavController() : null;
    }

    @Nullable
    public NavController navController() {
        return getNavController();
    }

    public void navigate(@NonNull NavDirections directions) {
        NavController controller = getNavController();
        if (controller != null) {
            controller.navigate(directions);
        }
    }

    /** The page in front of the navigation graph. */
    @Nullable
    public Fragment getCurrentFragment() {
        NavHostFragment host = getNavHostFragment();
        return host != null ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null;
    }

    @Nullable
    public Fragment currentFragment() {
        return getCurrentFragment();
    }

    @Nullable
    public Fragment getCurFragment() {
        return getCurrentFragment();
    }

    @Nullable
    public Fragment currentPage() {
        return getCurrentFragment();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof BaseBindingFragment && ((BaseBindingFragment<?>) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
