/*
 * Finishes the setup of a view stub of the single-question page once it inflates. Type 0 binds the
 * requirement bar, wires its close, camera and album buttons to SingleQuestionClickListener
 * actions 0, 1 and 2, and keeps it hidden. Any other type binds the picture panel to the
 * fragment's view model and shows it. In both cases the binding is stored on the fragment before
 * onFinished receives it.
 */
package chat

import android.view.View
import android.view.ViewStub
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionPictureBinding
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionRequirementBinding
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment

class SingleQuestionInflateListener(val fragment: SingleQuestionChatFragment, val onFinished : (Any?) -> Unit , val type : Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        when(type){
            0 -> {
                val binding = ViewStubSingleQuestionRequirementBinding.bind(inflated)
                binding.ivClose.setOnClickListener(SingleQuestionClickListener(fragment,0))
                binding.llTakePhoto.setOnClickListener(SingleQuestionClickListener(fragment,1))
                binding.llAlbum.setOnClickListener(SingleQuestionClickListener(fragment,2))
                binding.root.visibility = View.GONE
                // The binding is stored first, so the fragment field is already set when
                // onFinished runs.
                fragment.requirementBinding = binding
                onFinished(binding)

            }
            else -> {
                val binding = ViewStubSingleQuestionPictureBinding.bind(inflated)
                binding.setVariable(BR.viewModel, fragment.getViewModel())
                // 0 is View.VISIBLE.
                binding.root.visibility = 0
                fragment.pictureBinding =  binding
                onFinished(binding)
            }


        }


    }

}
