package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;

import app.launch.AppPreferences;

import com.quadalio.aihomework.arch.NavigationActivity;
import com.quadalio.aihomework.arch.UIActivity;

import java.util.List;

/**
 * A fragment whose view is the data binding of {@link #getLayoutId()}. It runs the actions its
 * view model sends (see {@link BaseViewModel#emitState}) while its view exists.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends Fragment {

    protected B mBinding;

    public abstract int getLayoutId();

    /** The screen's view model, whose actions this fragment runs; none by default. */
    @Nullable
    public BaseViewModel getViewModel() {
        return null;
    }

    public B getBinding() {
        return mBinding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        afterBindingInit();
        onViewBound();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        BaseViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getActions().observe(getViewLifecycleOwner(), size -> runActions(viewModel.takeActions()));
            AppPreferences.getNetworkState().observe(getViewLifecycleOwner(), viewModel::onNetworkChanged);
        }
    }

    private void runActions(List<Object> actions) {
        for (Object action : actions) {
            if (action instanceof NavDirections) {
                navigate((NavDirections) action);
                continue;
            }
            if (action instanceof FragmentAction) {
                ((FragmentAction) action).apply(this);
            }
            if (action instanceof ActivityAction && getActivity() instanceof UIActivity) {
                ((ActivityAction) action).execute((UIActivity<?>) getActivity());
            }
        }
    }

    /** Called once the binding is made, before the view is handed to the fragment manager. */
    public void afterBindingInit() {
    }

    /** Called right after {@link #afterBindingInit()}. */
    public void onViewBound() {
    }

    /** Runs a script in the page this fragment shows, if it shows one. */
    public void runScript(@NonNull String script) {
        onEvalJavascript(script);
    }

    /** A script the page asked to run. */
    public void onEvalJavascript(@NonNull String script) {
    }

    /** True when the fragment handled the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** True when the screen draws under the status bar. */
    public boolean isImmersive() {
        return false;
    }

    @Nullable
    public NavigationActivity getNavigationActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof NavigationActivity ? (NavigationActivity) activity : null;
    }

    /** Navigates through the activity's navigation controller; nothing happens without one. */
    public void navigate(@NonNull NavDirections directions) {
        NavigationActivity activity = getNavigationActivity();
        if (activity != null) {
            activity.navigate(directions);
        }
    }
}
