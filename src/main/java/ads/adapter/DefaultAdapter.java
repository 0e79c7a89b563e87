/*
 * Empty final subclass of BaseViewModel adding no state or behavior.
 */
package ads.adapter;

import app.fragment.BaseViewModel;

public final class DefaultAdapter extends BaseViewModel {

}
