package grade

import app.dialogs.SubscribeOptions

/** Tells what follows the user's grade (the grade choices' live value) of a grade just picked. */
class GradeSyncManager private constructor() {
    fun onGradeChanged(grade: Int) {
        SubscribeOptions.optionsLiveData.postValue(grade)
    }

    companion object {
        val instance = GradeSyncManager()
    }
}
