/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package app.camera;

import app.fragment.BaseViewModel;

public final class ChatViewModel extends BaseViewModel {
}
