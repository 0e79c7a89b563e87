// The hybrid SDK's share action: only the share description its window action passes on.
package com.syronix.action.core;

public class CoreShareWebAction {

    public static class CommonShareBean {
    }
}
