/*
 * Calls a page function through the fragment's script runner, guarded so that the call runs only
 * if the window defines that function.
 */
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.hybrid.StringFormatter
import org.json.JSONObject

class ScriptCallAction(val functionName: String, val params: JSONObject) : UiAction(),
    FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        val execScript = StringBuilder("window.")
        StringFormatter.appendStrings(
            execScript,
            functionName,
            " && window.",
            functionName,
            "("
        )
        // Appending the JSONObject writes its JSON text, so params arrive as a single object
        // literal argument, followed by the closing parenthesis.
        execScript.append(params).append(")")
        fragment.runScript(execScript.toString())
    }
}
