/*
 * Extends ArrayList of RelatedQuestionsRequestItem and adds no members, so it behaves only as that
 * list.
 */
package com.quadalio.aihomework.data.network.model

import java.util.ArrayList

class RelatedQuestionsRequest : ArrayList<RelatedQuestionsRequestItem>()
