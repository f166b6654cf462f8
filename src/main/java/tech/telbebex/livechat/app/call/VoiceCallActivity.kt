/*
 * Voice-call screen that wires its layout views into the shared call base screen and asks for
 * microphone and storage permissions before dialing out; the call starts only after the grant, and
 * declining closes the screen.
 */
package tech.telbebex.livechat.app.call

import android.Manifest
import app.binding2.VoiceCallBinding
import app.call.CallBaseActivity
import app.call.CallViewModel
import app.util.PermissionBuilder
import tech.telbebex.livechat.app.R

class VoiceCallActivity : CallBaseActivity<CallViewModel, VoiceCallBinding>() {
    override fun getViewModelClass(): Class<app.call.CallViewModel> {
        return CallViewModel::class.java
    }

    /**
     * The base-class view fields are set before the permission request, so they are ready when
     * startOutgoingCall runs from the grant callback.
     */
    override fun createContent() {
        avatarImage = binding.speakerButton
        timerConnect = binding.durationTimer

        PermissionBuilder(this).apply {
            setMessage("语音聊天需要您同意权限申请")
            setPermissions(
                listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            setOnGranted {
                startOutgoingCall()
            }
            setOnCancel {
                finish()
            }
            requestPermissions()
        }
    }

    override fun getLayoutId() = R.layout.activity_voice_call
}
