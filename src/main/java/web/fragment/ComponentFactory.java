/*
 * FieldSpecBuilder for the web fragment that returns a new NavigationExitAnimation as its exit
 * animation and a new WebStatusViewController as its status view controller on each call.
 */
package web.fragment;

import builder.FieldSpecBuilder;
import hybridui.ExitAnimation;
import hybridui.StatusViewController;
import app.navigation.NavigationExitAnimation;
import web.WebStatusViewController;

public final class ComponentFactory extends FieldSpecBuilder {
    @Override
    public final ExitAnimation createExitAnimation() {
        return new NavigationExitAnimation();
    }

    @Override
    public final StatusViewController createStatusViewController() {
        return new WebStatusViewController();
    }
}
