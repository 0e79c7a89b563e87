/*
 * A view model with no members of its own; all behaviour comes from BaseViewModel.
 */
package app.dranetor;

import app.fragment.BaseViewModel;

public final class DraneTorDelegate extends BaseViewModel {
}
