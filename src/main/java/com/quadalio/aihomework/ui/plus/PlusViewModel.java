/*
 * View model with no members of its own; all behaviour comes from BaseViewModel.
 */
package com.quadalio.aihomework.ui.plus;

import app.fragment.BaseViewModel;

public final class PlusViewModel extends BaseViewModel {
}
