/*
 * Empty final subclass of BaseViewModel that adds no state or behaviour.
 */
package capture;

import app.fragment.BaseViewModel;

public final class CaptureSettingFragmentBase extends BaseViewModel {
}
