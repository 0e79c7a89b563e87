package app.ui.action

/**
 * The search sheet's animator listener type that [DataRegistry] is registered as; it calls nothing of its own.
 */
interface SearchSheetAnimatorListener
