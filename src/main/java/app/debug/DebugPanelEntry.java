/*
 * An empty final subclass of BaseViewModel that adds no members of its own.
 */
package app.debug;

import app.fragment.BaseViewModel;

public final class DebugPanelEntry extends BaseViewModel {
}
