/*
 * Holds one shared ViewModelProviderImpl, built with 0, which getChannel reads.
 */
package hybrid.live;

public abstract class LiveDefaults {
    public static final viewmodel.ViewModelProviderImpl DEFAULTS = new viewmodel.ViewModelProviderImpl(0);

}
