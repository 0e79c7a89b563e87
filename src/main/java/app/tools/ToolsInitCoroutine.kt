/*
 * Suspends collecting the view model's dialog flow into a SurveyStatusCollector.
 */
package app.tools

import app.mine.SurveyStatusCollector

suspend fun HomeToolsTabFragment.initTools(){
    viewModel.dialog.collect(
        SurveyStatusCollector(
            this, 3
        ))
}
