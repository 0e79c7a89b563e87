/*
 * Provides one shared zero-argument function that builds an EventTracker from the application
 * context, serving as AnalyticsTracker's lazy initializer.
 */
package app.analytics

import app.analytics2.EventTracker
import app.core.ServiceLocator
import kotlin.jvm.internal.Lambda

class TrackerFactory : Lambda<EventTracker>(0), Function0<EventTracker> {
    override fun invoke(): EventTracker {
        val context = ServiceLocator.getAppContext()
        return EventTracker(context)
    }

    companion object {
        val instance = TrackerFactory()
    }
}
