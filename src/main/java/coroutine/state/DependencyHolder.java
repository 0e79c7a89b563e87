/*
 * Bundles an app scope with command, event and error handlers into one DependencyProvider.
 */
package coroutine.state;

import functions.Handler;

import scope.AppScope;
import scope.ErrorHandler;

public final class DependencyHolder implements DependencyProvider {
    public final Object scope;
    public final Handler commandHandler;
    public final Handler eventHandler;
    public final Handler errorHandler;

    /**
     * The scope is stored as Object and the ErrorHandler as a plain Handler, so their specific
     * types are visible only to this constructor.
     */
    public DependencyHolder(AppScope scope, Handler commandHandler, Handler eventHandler, ErrorHandler errorHandler) {
        this.scope = scope;
        this.commandHandler = commandHandler;
        this.eventHandler = eventHandler;
        this.errorHandler = errorHandler;
    }
}
