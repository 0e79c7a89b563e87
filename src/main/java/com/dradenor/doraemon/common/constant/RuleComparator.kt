/*
 * Short string codes naming rule comparisons: greater, less, equal, not equal, like and exists.
 */
package com.dradenor.doraemon.common.constant

class RuleComparator {
    companion object {
        val COMPARATOR_GT = "gt"
        val COMPARATOR_LT = "lt"
        val COMPARATOR_EQUAL = "eq"
        val COMPARATOR_NEQ = "neq"
        val COMPARATOR_LIKE = "lk"
        val COMPARATOR_EXIST = "ex"
    }
}
