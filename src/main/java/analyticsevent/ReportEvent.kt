package analyticsevent

/** An event the capture reports, by its name. */
open class ReportEvent(val name: String)
