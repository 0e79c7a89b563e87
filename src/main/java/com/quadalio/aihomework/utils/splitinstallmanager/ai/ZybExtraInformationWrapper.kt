package com.quadalio.aihomework.utils.splitinstallmanager.ai

/** What the AI crop SDK adds to a found frame: its extra information and whether the picture is to be uploaded. */
class ZybExtraInformationWrapper {
    var p_extra_information: String? = null
    var p_is_upload: Boolean? = null
}
