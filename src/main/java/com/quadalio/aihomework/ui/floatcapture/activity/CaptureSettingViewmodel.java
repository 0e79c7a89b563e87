/*
 * Declares a final view model adding no members to its base class.
 */
package com.quadalio.aihomework.ui.floatcapture.activity;

import app.fragment.BaseViewModel;

public final class CaptureSettingViewmodel extends BaseViewModel {
}
