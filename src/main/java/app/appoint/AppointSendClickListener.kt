package app.appoint

import android.view.View

class AppointSendClickListener(
    private val dialog: AppointFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = dialog.viewModel
        // Loading is shown while the create request runs; failures are posted to resultLiveData.
        viewModel.launchWithLoading(block = CreateAppointAction(viewModel))
    }
}
