/*
 * Pairs an event name with its restrictive parameter map, which loadRules replaces as a whole.
 */
package app.analytics3

class RestrictiveEventRule(

    val eventName: String,


    var restrictiveParams: Map<String, String>
)
