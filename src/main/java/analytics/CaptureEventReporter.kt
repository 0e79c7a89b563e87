package analytics

import analyticsevent.ReportEvent

/** The capture events of the question modes. */
object MathCaptureEvent : ReportEvent("MATH_CAPTURE")

object GeneralCaptureEvent : ReportEvent("GENERAL_CAPTURE")

object TranslateCaptureEvent : ReportEvent("TRANSLATE_CAPTURE")

/** Reports a capture event with its key-value pairs, if any. */
object CaptureEventReporter {
    fun report(event: ReportEvent, params: Array<String>?) = EventReporter.report(event.name, *(params ?: emptyArray()))
}
