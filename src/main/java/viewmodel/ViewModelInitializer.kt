package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x0_2

class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>
) {
    /**
     * Every instance shares the same function, whatever clazz is.
     */
    val initializer: ((viewModelExtras: ViewModelExtras?) -> ViewModel) = x0_2.u
}
