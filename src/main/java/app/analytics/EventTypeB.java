/*
 * Declares two distinct shared instances, FIRST and SECOND, of this TutorPlaybackHelper subclass.
 */
package app.analytics;

public final class EventTypeB extends TutorPlaybackHelper {
    public static final EventTypeB FIRST = new EventTypeB();
    public static final EventTypeB SECOND = new EventTypeB();
}
