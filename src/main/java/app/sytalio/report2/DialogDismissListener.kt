/*
 * Click listener that closes the AlertDialog it was built with.
 */
package app.sytalio.report2

import android.app.AlertDialog
import android.view.View

class DialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
