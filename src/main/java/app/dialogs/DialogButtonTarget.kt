package app.dialogs

/** A button of a [com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog] as its setup lambda receives it. */
interface DialogButtonTarget
