/*
 * Keeps the appointment request's type in step with the radio group: the checked button sets type
 * to 1 or 2 and turns its own text white and the other's colorPrimary, then rebinds the request so
 * the layout redraws.
 */
package app.appoint

import android.widget.RadioGroup
import tech.telbebex.livechat.app.R
import app.util.UiUtils

class AppointTypeChangeListener(
    private val dialog: AppointFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == dialog.dialogSendAppointBinding.maleRadio.id) {
            dialog.viewModel.createRequest?.type = 1
            dialog.dialogSendAppointBinding.maleRadio.setTextColor(UiUtils.getColor2(R.color.white))
            dialog.dialogSendAppointBinding.femaleRadio.setTextColor(UiUtils.getColor2(R.color.colorPrimary))
        } else {
            // Any checked id other than maleRadio's falls here. When createRequest is null, the
            // type is not set but the colors still swap.
            dialog.viewModel.createRequest?.type = 2
            dialog.dialogSendAppointBinding.maleRadio.setTextColor(UiUtils.getColor2(R.color.colorPrimary))
            dialog.dialogSendAppointBinding.femaleRadio.setTextColor(UiUtils.getColor2(R.color.white))
        }
        dialog.dialogSendAppointBinding.setRequest(dialog.viewModel.createRequest)
    }
}
