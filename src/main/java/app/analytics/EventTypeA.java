/*
 * Declares two distinct shared instances, FIRST and SECOND, of this TutorPlaybackHelper subclass.
 */
package app.analytics;

public final class EventTypeA extends TutorPlaybackHelper {
    public static final EventTypeA FIRST = new EventTypeA();
    public static final EventTypeA SECOND = new EventTypeA();
}
