/*
 * Shows the user's children from ProfileChildrenVM's state. The adapter is created with the
 * fragment and reattached to each new RecyclerView; its remove callback goes through a
 * confirmation dialog to viewModel.removeChild. Neither removing nor the add sheet hands a result
 * back here: the list changes only when the state brings a new children list. Loading is shown
 * while the state is loading or has no list yet.
 */
package es.welnonix.android.presentation.profile.personal_data.children.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileChildrenBinding
import es.welnonix.android.domain.model.homeria.Child
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.profile.personal_data.children.add.ProfileAddChildBottomFragment
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf

/**
 * Children of the user (destination childrenListFragment, from personal data): the list with a
 * remove action per child, an empty state, and the add row that opens the add child sheet.
 */
class ProfileChildrenFragment : AbstractFragmentView<ProfileChildrenVM>() {

    private var _binding: FragmentProfileChildrenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment, so it outlives onDestroyView and keeps its last list for the next
     * view.
     */
    private val childrenAdapter = ProfileChildrenAdapter(::confirmRemoveChild)

    override fun getLayoutResId(): Int = R.layout.fragment_profile_children

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarTitleAndColor(
            getString(R.string.profile_children_title),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentProfileChildrenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewChildren.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewChildren.adapter = childrenAdapter
        binding.buttonAddNewChild.textActionTitle.setText(R.string.profile_children_add)
        binding.buttonAddNewChild.itemLocationRootView.setOnSafeClickListener {
            // The sheet returns nothing to this fragment; a child it adds appears when the state
            // brings the new list.
            ProfileAddChildBottomFragment().show(childFragmentManager, "add_child_sheet")
        }
        // Shown until the first state that is not loading and has a list.
        binding.animationLoading.visibility = View.VISIBLE
        binding.animationLoading.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileChildrenVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            // The error path doesn't touch the animation; whether loading shows is decided below
            // from isLoading and the list.
            if (state.isError) {
                state.isError = false
                showGenericError(state.errorMessage)
            }
            val children = state.children
            // For example, children null with isLoading false still counts as loading; an empty
            // list with isLoading false stops it and shows the empty view.
            val isLoading = state.isLoading || children == null
            binding.animationLoading.setVisibleIf(isLoading)
            // The isAnimating check keeps repeated loading emissions from restarting the animation
            // from the beginning.
            if (!isLoading) binding.animationLoading.cancelAnimation()
            else if (!binding.animationLoading.isAnimating) binding.animationLoading.playAnimation()
            children?.let {
                childrenAdapter.setChildren(it)
                val isEmpty = it.isEmpty()
                binding.recyclerViewChildren.setVisibleIf(!isEmpty)
                // The list heading hides together with the list when there are no children.
                binding.tvChildren.setVisibleIf(!isEmpty)
                binding.viewNoChildren.setVisibleIf(isEmpty)
            }
        }
    }

    private fun confirmRemoveChild(child: Child) {
        val dialog = BKTwoOptionsAlertDialog.newInstance(
            0,
            R.string.profile_children_remove_title,
            R.string.remove,
            R.string.cancel
        )
        // The dialog dismisses itself after either button.
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            override fun onDialogPositiveButtonPress() {
                // Only the id is sent; the row stays until the state's list changes.
                viewModel.removeChild(child.id)
            }
        })
        dialog.show(childFragmentManager, "TAG_REMOVE_CHILD")
    }
}
