// Stands in for TopOn (AnyThink) ATNativePrepareExInfo: which views of a self-rendered ad take taps and
// which one closes it.
package com.anythink.nativead.api

import android.view.View

class ATNativePrepareExInfo {
    var clickViewList: List<View> = emptyList()
    var closeView: View? = null
}
