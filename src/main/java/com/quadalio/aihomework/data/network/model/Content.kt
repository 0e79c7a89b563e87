/*
 * Groups a content block's buttons, main body, subheadings and titles as separate lists.
 */
package com.quadalio.aihomework.data.network.model

data class Content(
    val button: List<Button>,
    val mainBody: List<MainBody>,
    val subHeading: List<SubHeading>,
    val title: List<Title>
)
