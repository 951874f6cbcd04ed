/*
 * Shows a cancelable rate-us dialog and reports the choice to the host activity when it implements
 * RateUsListener. Each button calls its own listener method, sets buttonPressed and dismisses.
 * onDismiss reports onClose only when no button was pressed, such as on a back press or an outside
 * touch.
 */
package com.norlerio.wordoftheday.view.screen.rateus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norlerio.wordoftheday.databinding.LayoutRateUsBinding

class RateUsDialogFragment : DialogFragment() {
    /**
     * Set before dismiss() in every handler so that onDismiss skips onClose after a button choice.
     */
    private var buttonPressed = false

    interface RateUsListener {
        fun onOk()
        fun onLater()
        fun onNo()
        fun onClose()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = true
        val binding = LayoutRateUsBinding.inflate(LayoutInflater.from(context), null, false)
        binding.ok.setOnClickListener {
            (activity as? RateUsListener)?.onOk()
            buttonPressed = true
            dismiss()
        }
        binding.later.setOnClickListener {
            (activity as? RateUsListener)?.onLater()
            buttonPressed = true
            dismiss()
        }
        binding.no.setOnClickListener {
            (activity as? RateUsListener)?.onNo()
            buttonPressed = true
            dismiss()
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if(!buttonPressed){
            (activity as? RateUsListener)?.onClose()
        }
        super.onDismiss(dialog)
    }
}
