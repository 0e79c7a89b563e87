/*
 * Six constants naming what caused a flush; they carry no data.
 */
package app.analytics2;

public enum FlushTrigger {
  EXPLICIT,
  TIMER,
  SESSION_CHANGE,
  PERSISTED_EVENTS,
  EVENT_THRESHOLD,
  EAGER_FLUSHING_EVENT;

  FlushTrigger() {}
}
