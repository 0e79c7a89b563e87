/*
 * Pairs a ViewModel class with a creating lambda; the suppression lets the lambda reach
 * SavedStateHandlesVM.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodel

import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>
) {
    val initializer: ((viewModelExtras: ViewModelExtras?) -> ViewModel) = { SavedStateHandlesVM() }
}
