package app.appoint

import android.widget.RadioGroup
import com.faceunity.fulivedemo.R
import app.util.UiUtils

class AppointTypeChangeListener(
    private val dialog: AppointFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any checked id other than the video button is treated as audio, type 2.
        if (checkedId == dialog.dialogSendAppointBinding.rbVideo.id) {
            dialog.viewModelOf.createRequest?.type = 1
            dialog.dialogSendAppointBinding.rbVideo.setTextColor(UiUtils.getColor2(R.color.white))
            dialog.dialogSendAppointBinding.rbAudio.setTextColor(UiUtils.getColor2(R.color.colorPrimary))
        } else {
            dialog.viewModelOf.createRequest?.type = 2
            dialog.dialogSendAppointBinding.rbVideo.setTextColor(UiUtils.getColor2(R.color.colorPrimary))
            dialog.dialogSendAppointBinding.rbAudio.setTextColor(UiUtils.getColor2(R.color.white))
        }
        // Rebinds the request so the layout shows the new type, even when createRequest is null.
        dialog.dialogSendAppointBinding.setRequest(dialog.viewModelOf.createRequest)
    }
}
