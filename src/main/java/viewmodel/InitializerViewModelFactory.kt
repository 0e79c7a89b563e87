/*
 * Builds a ViewModel by scanning the registered initializers for one whose class equals the
 * requested class, then runs it with the extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> i(modelClass: Class<T>, extras: ViewModelExtras): T {
        // The last initializer registered for the class decides the result
        var viewModel: T? = null
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) viewModel = initializer.initializer.invoke(extras) as? T
        }
        // No matching initializer, or an empty list, ends in this exception.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        return viewModel
    }
}
