/*
 * Closes the delete confirmation dialog on either choice and asks the fragment to delete the diary
 * only on confirm.
 */
package com.syvolin.obtevel.diary

import com.syvolin.obtevel.view.DeleteFileDialog

internal class DeleteDialogListener : DeleteFileDialog.DeleteConfirmListener {
    private val dialog: DeleteFileDialog
    private val fragment: BabyDiaryFragment

    constructor(dialog: DeleteFileDialog, fragment: BabyDiaryFragment) {
        this.dialog = dialog
        this.fragment = fragment
    }

    override fun onConfirm(isSelect: Boolean) {
        dialog.dismiss()
        // The dialog is dismissed before deletion starts.
        fragment.deleteDiary()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
