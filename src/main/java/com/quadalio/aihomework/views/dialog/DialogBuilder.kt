package com.quadalio.aihomework.views.dialog

/** Sets up a [QuestionAiBaseDialog]: its texts, icon and buttons. */
interface DialogBuilder {
    fun build(dialog: QuestionAiBaseDialog)
}
