/*
 * Listens for clicks in InputDialog: mode 0 clears the input and warning and logs a clear event,
 * and any other mode pulls a link from the typed text and asks the reading view model to start a
 * summary. The dialog's callback must be a StatisticsCallback, which carries the type, context,
 * source, summaryId and target used here. Events are tagged "1" when summaryId is non-blank, else
 * "0", and with a source label. Failed checks show a warning in viewModel.dialog and log an error
 * event with an error id and the extracted URL.
 */
package app.dialogs

import android.util.Log
import android.view.View
import app.tools.StatisticsCallback
import com.quadalio.aihomework.ui.reading.ReadingViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.AppCommonUtils
import com.dradenor.nlog.statistics.Statistics
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * mode chooses the onClick behaviour, and owner supplies the input field, resetState and the
 * callback.
 */
class ToolsInputClickListener(owner: InputDialog, val mode: Int) : View.OnClickListener {
		val owner = owner
		override fun onClick(v: View?) {
			when (mode) {
				0 -> {
					owner.apply {
						inputEdit?.setText("") //清空输入框
						resetState() //清空警告
						// A null callback skips logging, and a callback of any other type makes
						// the cast throw ClassCastException.
						callback?.let {
							(it as StatisticsCallback).let {
								//上报
								val type = it.type
								val source = it.source
								val isFromWbAssistant = it.summaryId
								// Every source other than 1, including 2, is labelled website.
								var sourceLog: String = if (source == 1) "youtube" else "website"
								// Both branches send the same event with the same parameters, so
								// type does not change what is logged on clear.
								if (type == 0) {
									Statistics.onNlogStatEvent(
										"HKE_005",
										"summarySourceID",
										if (isFromWbAssistant.isBlank()) "0" else "1",
										"functionCode",
										sourceLog
									)
								} else {
									Statistics.onNlogStatEvent(
										"HKE_005",
										"summarySourceID",
										if (isFromWbAssistant.isBlank()) "0" else "1",
										"functionCode",
										sourceLog
									)
								}
							}
						}
					}
				}
				else -> {
					owner.apply {
						// Old warnings are cleared first, so each submit shows at most the warning
						// from this attempt.
						resetState()
						val inputText = inputEdit?.text.toString().trim() //输入文字
						callback?.let {
							(it as StatisticsCallback).let {
								// The target is the reading tab's view model; type 0 only
								// changes the log tag.
								val type = it.type
								val context = it.context
								val source = it.source
								val isFromWbAssistant = it.summaryId
								val toolTarget = it.target
								//上报
								var sourceLog: String = if (source == 1) "youtube" else "website"
								when (type) {
									0 -> {
										// The target must be a ReadingViewModel, or the cast
										// throws.
										val viewModel = toolTarget as ReadingViewModel
										Statistics.onNlogStatEvent(
											"HKE_003",
											"summarySourceID",
											if (isFromWbAssistant.isBlank()) "0" else "1",
											"functionCode",
											sourceLog
										)
										Log.e("HomeToolsTabFragment", "showInputDialog onClick inputText=$inputText")
										// Input that is empty after trimming stops here with the
										// empty-input warning, error id 2 and an empty summaryURL,
										// and no summary starts.
										if (inputText.isEmpty()) {
											viewModel.dialog?.showWarning(
												context.getString(R.string.summaryTools_popupError5)
											)
											Statistics.onNlogStatEvent(
												"HKE_006",
												"summarySourceID",
												if (isFromWbAssistant.isBlank()) "0" else "1",
												"functionCode",
												sourceLog,
												"summaryErrorScene",
												"0",
												"summaryErrorID",
												"2",
												"summaryURL",
												""
											)
											return
										}
										// Set before the URL is checked, so it stays true even
										// when a warning is shown below.
										viewModel.webSummaryVisible = true
										var targetUrl: String = ""
										val pattern: Pattern = Pattern.compile(
											"(https?|http?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
										)
										val matcher: Matcher = pattern.matcher(inputText)
										if (matcher.find()) {
											targetUrl = matcher.group()
										}
										Log.e("HomeToolsTabFragment", "showInputDialog onClick fetchUrl=$targetUrl")
										if (AppCommonUtils.matchesRegex(targetUrl, "[a-zA-z]+://[^\\s]*")) {
											// Source 1 needs a video host, source 2 takes any link
											// that passed, and any other source returns silently
											// with no warning or event.
											when (source) {
												1 -> { // youtube
													if (AppCommonUtils.matchesRegex(
															targetUrl,
															"(https?)://(youtu.be|www.youtube.com|m.youtube.com)/*[-A-Za-z0-9+&@#/%?=~_|!:,.;]*"
														)
													) {
														viewModel.startSummary(context, targetUrl, isFromWbAssistant, source)
														return
													}
													viewModel.dialog?.showWarning(
														context.getString(R.string.summaryTools_popupError4)
													)
													Statistics.onNlogStatEvent(
														"HKE_006",
														"summarySourceID",
														if (isFromWbAssistant.isBlank()) "0" else "1",
														"functionCode",
														sourceLog,
														"summaryErrorScene",
														"0",
														"summaryErrorID",
														"5801",
														"summaryURL",
														targetUrl
													)
													return
												}
												2 -> { // web
													viewModel.startSummary(context, targetUrl, isFromWbAssistant, source)
													return
												}
												else -> return
											}
										}
										// Reached when no link-shaped URL was found, whatever the
										// source, because the scheme check runs before the source
										// switch; error id 5802 is logged with the extracted URL,
										// which may be empty.
										viewModel.dialog?.showWarning(context.getString(R.string.summaryTools_popupError1))
										Statistics.onNlogStatEvent(
											"HKE_006",
											"summarySourceID",
											if (isFromWbAssistant.isBlank()) "0" else "1",
											"functionCode",
											sourceLog,
											"summaryErrorScene",
											"0",
											"summaryErrorID",
											"5802",
											"summaryURL",
											targetUrl
										)
									}
									else -> {
										// Same flow as type 0, logged under the view model's tag.
										val viewModel = toolTarget as ReadingViewModel
										// The submit event is logged before any check, so every
										// attempt is counted even when it then fails.
										Statistics.onNlogStatEvent(
											"HKE_003",
											"summarySourceID",
											if (isFromWbAssistant.isBlank()) "0" else "1",
											"functionCode",
											sourceLog
										)
										Log.e(viewModel.logTag, "showInputDialog onClick inputText=$inputText")
										if (inputText.isEmpty()) {
											viewModel.dialog?.showWarning(
												context.getString(R.string.summaryTools_popupError5)
											)
											Statistics.onNlogStatEvent(
												"HKE_006",
												"summarySourceID",
												if (isFromWbAssistant.isBlank()) "0" else "1",
												"functionCode",
												sourceLog,
												"summaryErrorScene",
												"0",
												"summaryErrorID",
												"2",
												"summaryURL",
												""
											)
											return
										}
										viewModel.webSummaryVisible = true
										var targetUrl: String = ""
										val pattern: Pattern = Pattern.compile(
											"(https?|http?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
										)
										val matcher: Matcher = pattern.matcher(inputText)
										if (matcher.find()) {
											targetUrl = matcher.group()
										}

										Log.e(viewModel.logTag, "showInputDialog onClick fetchUrl=$targetUrl")
										if (AppCommonUtils.matchesRegex(targetUrl, "[a-zA-z]+://[^\\s]*")) {
											when (source) {
												1 -> { // youtube
													if (AppCommonUtils.matchesRegex(
															targetUrl,
															"(https?)://(youtu.be|www.youtube.com|m.youtube.com)/*[-A-Za-z0-9+&@#/%?=~_|!:,.;]*"
														)
													) {
														// Returning right after startSummary keeps the
														// warning and error event below from firing for an
														// accepted link.
														viewModel.startSummary(context, targetUrl, isFromWbAssistant, source)
														return
													}
													viewModel.dialog?.showWarning(
														context.getString(R.string.summaryTools_popupError4)
													)
													// Unlike the empty-input case, this error event
													// records the rejected targetUrl.
													Statistics.onNlogStatEvent(
														"HKE_006",
														"summarySourceID",
														if (isFromWbAssistant.isBlank()) "0" else "1",
														"functionCode",
														sourceLog,
														"summaryErrorScene",
														"0",
														"summaryErrorID",
														"5801",
														"summaryURL",
														targetUrl
													)
													return
												}
												2 -> {  // web
													viewModel.startSummary(context, targetUrl, isFromWbAssistant, source)
													return
												}
												else -> return
											}
										}
										// Sources 1 and 2 both land here when the scheme check
										// fails, so this warning covers either kind of input.
										viewModel.dialog?.showWarning(context.getString(R.string.summaryTools_popupError1))
										Statistics.onNlogStatEvent(
											"HKE_006",
											"summarySourceID",
											if (isFromWbAssistant.isBlank()) "0" else "1",
											"functionCode",
											sourceLog,
											"summaryErrorScene",
											"0",
											"summaryErrorID",
											"5802",
											"summaryURL",
											targetUrl
										)
									}
								}
							}
						}
					}
				}
			}
		}
	}
