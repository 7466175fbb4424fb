/*
 * Shows a bottom sheet of report checkboxes and hands the chosen reasons to a caller-supplied
 * callback. Every checkbox change rescans the whole box container, so the Continue button is
 * enabled, and drawn in white, only while at least one box is checked. Pressing Continue collects
 * the 1-based child positions of the checked boxes and passes that list to callback, then
 * dismisses the sheet. showReport adds the sheet under a fixed tag only when no fragment with that
 * tag is already present, which prevents stacked duplicate sheets.
 */
package app.discovery

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.ui.binding.CheckBoxGroupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.my.adpoymer.R

class RecommendReportDialog : BottomSheetDialogFragment(),
    CompoundButton.OnCheckedChangeListener {

    private val tag = "RecommendReportDialogFragment"

    lateinit var binding: CheckBoxGroupBinding

    var callback: ((reportWayList: ArrayList<Int>) -> Unit)? = null

    /**
     * commitAllowingStateLoss lets the add go through even after the host's state is saved; in
     * that case the added sheet is not restored if the host is recreated.
     */
    fun showReport(fragmentManager: FragmentManager) {
        fragmentManager.findFragmentByTag(tag)
            ?: fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * The changed button is ignored. All children are rechecked, so the result does not depend on
     * which box changed or in what order.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        var flag = false
        for (index in 0 until binding.llCheckBox.childCount) {
            val child = binding.llCheckBox.getChildAt(index)
            if (child is CheckBox) {
                if (child.isChecked) {
                    flag = true
                }
            }
        }
        binding.tvContinue.isEnabled = flag
        if (flag) {
            binding.tvContinue.setTextColor(requireContext().getColor(R.color.white))
        } else {
            binding.tvContinue.setTextColor(requireContext().getColor(2131099692))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, which builds the dialog with the
        // style that is current at that point.
        setStyle(STYLE_NORMAL, 2131820778)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root view to its
        // container itself.
        binding = DataBindingUtil.inflate(inflater, 2131492964, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the title closes the sheet without calling callback.
        binding.titleText.setOnClickListener {
            dismiss()
        }
        binding.tvContinue.setOnClickListener {
            // Report reasons are the 1-based positions of the checked boxes
            val reportWayList: ArrayList<Int> = arrayListOf()
            // Numbering uses the child's position in llCheckBox, not a count of checkboxes. A
            // non-checkbox child placed before the boxes would shift every reported value. If
            // nothing is checked, the list is empty.
            for (index in 0 until binding.llCheckBox.childCount) {
                val child = binding.llCheckBox.getChildAt(index)
                if (child is AppCompatCheckBox) {
                    if (child.isChecked) {
                        reportWayList.add(index + 1)
                    }
                }
            }
            callback?.invoke(reportWayList)
            dismiss()
        }
        // Only these five boxes update the Continue state. A box added to the layout also needs a
        // listener here.
        binding.checkFirst.setOnCheckedChangeListener(this)
        binding.checkSecond.setOnCheckedChangeListener(this)
        binding.checkThird.setOnCheckedChangeListener(this)
        binding.checkFourth.setOnCheckedChangeListener(this)
        binding.checkFifth.setOnCheckedChangeListener(this)
    }

}
