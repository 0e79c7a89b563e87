package app.fragment

/**
 * A step a view model asks its screen to take; it is a [FragmentAction] run on the fragment, an
 * [ActivityAction] run on the activity, or both.
 */
abstract class UiAction
