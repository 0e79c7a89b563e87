/*
 * BaseViewModel subclass that adds no fields or methods of its own.
 */
package app.hybrid;

import app.fragment.BaseViewModel;

public final class EmptyAction extends BaseViewModel {
}
