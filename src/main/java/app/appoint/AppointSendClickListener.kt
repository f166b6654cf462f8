package app.appoint

import android.view.View

class AppointSendClickListener(
    private val dialog: AppointFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = dialog.viewModelOf
        // Loading is shown while load runs; failures are posted to resultLiveData.
        viewModel.launchWithLoading(block = { viewModel.load() })
    }
}
