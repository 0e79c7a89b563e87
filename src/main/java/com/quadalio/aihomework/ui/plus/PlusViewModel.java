package com.quadalio.aihomework.ui.plus;

import com.quadalio.aihomework.arch.BaseViewModel;

/**
 * Holds no state of its own; everything comes from BaseViewModel.
 */
public final class PlusViewModel extends BaseViewModel {
}
