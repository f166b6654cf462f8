/*
 * Binds a user profile screen's views to a UserHomeActivity and a HomeData object, and routes the
 * screen's clicks back to that activity. The secondary constructor collects 62 views into an
 * array, and init caches the ones this class updates, then builds one ClickListener per click
 * source and calls invalidateAll to schedule the first bind. setActivity and setHomeData store a
 * variable and OR a bit into _dirtyFlags under synchronized(this). executeBindings then takes and
 * clears those bits and refreshes only the view groups whose bits were set. onClick dispatches on
 * the CLICK_ source id and mostly reads the current mActivity and mHomeData, skipping the action
 * when a needed one is null.
 */
package app.binding2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.binding.callback.ClickListener
import app.order.timer.CommonAlertDialog
import app.order.timer.PopupHelper
import app.util.ActivityLauncher
import app.util.UiUtils
import app.user.auth.DoNothingP
import app.user.auth.FollowUserCoroutine
import app.user.auth.LoadUserHomeAction
import app.user.auth.ShowMoreOptions
import androidx.databinding.DataBindingUtil
import tech.telbebex.livechat.app.R
import app.user.auth.UserHomeViewModel
import tech.telbebex.livechat.app.api.user.HomeData
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.user.UserHomeActivity
import tech.telbebex.livechat.app.widget.ListenableScrollView
import tech.telbebex.livechat.app.widget.YouthBanner
import tech.telbebex.livechat.app.widget.gallery.GalleryView

/**
 * The superclass receives a local field count of 0, so no observable fields are tracked, and
 * onFieldChange can always return false. The casts pick the views UserHomeBinding holds out of the
 * mapped array by slot; the array may contain nulls, so these are nullable casts. Implementing
 * ClickHandler lets every ClickListener built in init call back into onClick.
 */
class UserHomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : UserHomeBinding(
    bindingComponent,
    root,
    0,
    bindings[53] as YouthBanner?,
    bindings[11] as Button?,
    bindings[61] as GalleryView?,
    bindings[59] as ImageView?,
    bindings[60] as ImageView?,
    bindings[13] as LinearLayout?,
    bindings[57] as LinearLayout?,
    bindings[0] as RelativeLayout?,
    bindings[52] as RelativeLayout?,
    bindings[43] as RelativeLayout?,
    bindings[55] as RecyclerView?,
    bindings[36] as RecyclerView?,
    bindings[40] as RecyclerView?,
    bindings[32] as RecyclerView?,
    bindings[28] as RecyclerView?,
    bindings[12] as SmartRefreshLayout?,
    bindings[51] as ListenableScrollView?,
    bindings[54] as LinearLayout?,
    bindings[9] as TextView?,
    bindings[2] as TextView?,
    bindings[56] as TextView?,
    bindings[58] as View?
), ClickListener.ClickHandler {

    /**
     * mapBindings fills an array of 62 slots, numbered 0 to 61. Slots 51 to 61 come from
     * sViewsWithIds, and the remaining slots are found through the layout's binding tags. The
     * primary constructor and init then read views out of this array by those fixed slot numbers.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 62, null, sViewsWithIds)
    )

    // variable flags: 0x1 activity, 0x2 homeData, 0x4 invalidate all
    var _dirtyFlags: Long = -1L

    // directly bound
    val avatarImage: ImageView

    /**
     * Like avatarImage, each view field below is cast from its bindings slot in init, and its tag
     * is cleared there. executeBindings later shows, hides, fills or attaches listeners to these
     * views.
     */
    val copyIdLayout: LinearLayout

    val videoPriceLayout: LinearLayout

    val videoPriceText: TextView

    val voicePriceLayout: LinearLayout

    val voicePriceText: TextView

    val topicLayout: LinearLayout

    val topicText: TextView

    val femaleLayout: LinearLayout

    val coinText: TextView

    val wechatLayout: LinearLayout

    val wechatText: TextView

    val lookWeChatText: TextView

    val liverLayout: LinearLayout

    val watchLayout: LinearLayout

    val watchText: TextView

    val watchMoreLayout: LinearLayout

    val vipButton: Button

    val liverDivider: View

    val visitText: TextView

    val visitMoreLayout: LinearLayout

    val receiveGiftLayout: LinearLayout

    val receiveGiftText: TextView

    val receiveGiftMoreLayout: LinearLayout

    val sendGiftLayout: LinearLayout

    val sendGiftText: TextView

    val backgroundLayout: LinearLayout

    val sendGiftMoreLayout: LinearLayout

    val videoDivider: View

    val closeLayout: LinearLayout

    val pageLabelText: TextView

    val reportLayout: LinearLayout

    val videoLayout: LinearLayout

    val voiceCallLayout: LinearLayout

    val videoCallLayout: LinearLayout

    val genderIcon: ImageView

    val chatLayout: LinearLayout

    val ageText: TextView

    val cityLayout: LinearLayout

    val cityText: TextView

    /**
     * The listener fields are created once in init, each with a fixed CLICK_ source id. They are
     * only attached to views when executeBindings runs with the invalidate-all bit set.
     */
    val videoCallClickListener: View.OnClickListener

    val followClickListener: View.OnClickListener

    val chatClickListener: View.OnClickListener

    val sendGiftClickListener: View.OnClickListener

    val copyIdClickListener: View.OnClickListener

    val reportClickListener: View.OnClickListener

    val receiveGiftMoreClickListener: View.OnClickListener

    val voiceCallClickListener: View.OnClickListener

    val receiveGiftClickListener: View.OnClickListener

    val emptyClickListener: View.OnClickListener

    val visitClickListener: View.OnClickListener

    val closeClickListener: View.OnClickListener

    val watchMoreClickListener: View.OnClickListener

    val watchClickListener: View.OnClickListener

    val sendGiftMoreClickListener: View.OnClickListener

    val wechatClickListener: View.OnClickListener

    init {
        // Clearing each tag removes the binding tag that mapBindings used to locate the view. This
        // also applies to the views held by the superclass.
        followButton.setTag(null)
        infoLayout.setTag(null)
        headerLayout.setTag(null)
        avatarImage = bindings[1] as ImageView
        avatarImage.setTag(null)
        copyIdLayout = bindings[10] as LinearLayout
        copyIdLayout.setTag(null)
        videoPriceLayout = bindings[14] as LinearLayout
        videoPriceLayout.setTag(null)
        videoPriceText = bindings[15] as TextView
        videoPriceText.setTag(null)
        voicePriceLayout = bindings[16] as LinearLayout
        voicePriceLayout.setTag(null)
        voicePriceText = bindings[17] as TextView
        voicePriceText.setTag(null)
        topicLayout = bindings[18] as LinearLayout
        topicLayout.setTag(null)
        topicText = bindings[19] as TextView
        topicText.setTag(null)
        femaleLayout = bindings[20] as LinearLayout
        femaleLayout.setTag(null)
        coinText = bindings[21] as TextView
        coinText.setTag(null)
        wechatLayout = bindings[22] as LinearLayout
        wechatLayout.setTag(null)
        wechatText = bindings[23] as TextView
        wechatText.setTag(null)
        lookWeChatText = bindings[24] as TextView
        lookWeChatText.setTag(null)
        liverLayout = bindings[25] as LinearLayout
        liverLayout.setTag(null)
        watchLayout = bindings[26] as LinearLayout
        watchLayout.setTag(null)
        watchText = bindings[27] as TextView
        watchText.setTag(null)
        watchMoreLayout = bindings[29] as LinearLayout
        watchMoreLayout.setTag(null)
        vipButton = bindings[3] as Button
        vipButton.setTag(null)
        liverDivider = bindings[30] as View
        liverDivider.setTag(null)
        visitText = bindings[31] as TextView
        visitText.setTag(null)
        visitMoreLayout = bindings[33] as LinearLayout
        visitMoreLayout.setTag(null)
        receiveGiftLayout = bindings[34] as LinearLayout
        receiveGiftLayout.setTag(null)
        receiveGiftText = bindings[35] as TextView
        receiveGiftText.setTag(null)
        receiveGiftMoreLayout = bindings[37] as LinearLayout
        receiveGiftMoreLayout.setTag(null)
        sendGiftLayout = bindings[38] as LinearLayout
        sendGiftLayout.setTag(null)
        sendGiftText = bindings[39] as TextView
        sendGiftText.setTag(null)
        backgroundLayout = bindings[4] as LinearLayout
        backgroundLayout.setTag(null)
        sendGiftMoreLayout = bindings[41] as LinearLayout
        sendGiftMoreLayout.setTag(null)
        videoDivider = bindings[42] as View
        videoDivider.setTag(null)
        closeLayout = bindings[44] as LinearLayout
        closeLayout.setTag(null)
        pageLabelText = bindings[45] as TextView
        pageLabelText.setTag(null)
        reportLayout = bindings[46] as LinearLayout
        reportLayout.setTag(null)
        videoLayout = bindings[47] as LinearLayout
        videoLayout.setTag(null)
        voiceCallLayout = bindings[48] as LinearLayout
        voiceCallLayout.setTag(null)
        videoCallLayout = bindings[49] as LinearLayout
        videoCallLayout.setTag(null)
        genderIcon = bindings[5] as ImageView
        genderIcon.setTag(null)
        chatLayout = bindings[50] as LinearLayout
        chatLayout.setTag(null)
        ageText = bindings[6] as TextView
        ageText.setTag(null)
        cityLayout = bindings[7] as LinearLayout
        cityLayout.setTag(null)
        cityText = bindings[8] as TextView
        cityText.setTag(null)
        emptyLayout.setTag(null)
        photoList.setTag(null)
        videoList.setTag(null)
        giftList.setTag(null)
        followList.setTag(null)
        refreshLayout.setTag(null)
        idText.setTag(null)
        nameText.setTag(null)
        // Tagging the root with this binding lets the data binding library find this instance from
        // the root view again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Each ClickListener holds this handler and one source id. A click therefore arrives in
        // onClick with that id, which selects the case to run.
        videoCallClickListener = ClickListener(
            this,
            CLICK_OPEN_VIDEO
        )
        followClickListener = ClickListener(
            this,
            CLICK_FOLLOW
        )
        chatClickListener = ClickListener(
            this,
            CLICK_CHAT
        )
        sendGiftClickListener = ClickListener(
            this,
            CLICK_SEND_GIFTS
        )
        copyIdClickListener = ClickListener(
            this,
            CLICK_COPY_ID
        )
        reportClickListener = ClickListener(
            this,
            CLICK_MORE
        )
        receiveGiftMoreClickListener = ClickListener(
            this,
            CLICK_RECEIVE_GIFT_MORE
        )
        voiceCallClickListener = ClickListener(
            this,
            CLICK_OPEN_VOICE
        )
        receiveGiftClickListener = ClickListener(
            this,
            CLICK_RECEIVE_GIFT2
        )
        emptyClickListener = ClickListener(
            this,
            CLICK_FRONT
        )
        visitClickListener = ClickListener(
            this,
            CLICK_VISIT2
        )
        closeClickListener = ClickListener(
            this,
            CLICK_BACK
        )
        watchMoreClickListener = ClickListener(
            this,
            CLICK_WATCH_MORE
        )
        watchClickListener = ClickListener(
            this,
            CLICK_WATCH2
        )
        sendGiftMoreClickListener = ClickListener(
            this,
            CLICK_SEND_GIFTS_MORE
        )
        wechatClickListener = ClickListener(
            this,
            CLICK_WECHAT
        )
        // invalidateAll runs last, after every view and listener is in place, so the first
        // executeBindings finds all fields assigned.
        invalidateAll()
    }

    /**
     * The read happens under the same lock the setters use. The result is true right after
     * construction, because _dirtyFlags starts as -1L, and also after any setter or invalidateAll,
     * until executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * invalidateAll replaces all bits with 0x4 rather than adding to them. This is enough, because
     * both the 0x5 mask and the 0x6 mask in executeBindings include 0x4, so every view group is
     * refreshed and the listeners are attached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered with this binding, so no field change ever needs a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, inp: Any?, localFieldId2: Int): Boolean {
        return false
    }

    /**
     * Variable id 20 goes to setActivity and id 49 goes to setHomeData. Any other id leaves
     * everything unchanged and returns false. A value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setActivity(variable as UserHomeActivity?)
        } else if (49 == variableId) {
            setHomeData(variable as HomeData?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The variable is stored before the bit is set. A rebind that takes the bits after this point
     * therefore also sees the new activity. Bit 0x1 only triggers the 0x5 group in
     * executeBindings.
     */
    override fun setActivity(activity: UserHomeActivity?) {
        mActivity = activity
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 0x2 only triggers the 0x6 group. For example, a homeData change alone refreshes texts
     * and visibilities, but leaves the listeners and the activity-driven views untouched.
     */
    override fun setHomeData(homeData: HomeData?) {
        mHomeData = homeData
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x2L
        }
        notifyPropertyChanged(49)
        super.requestRebind()
    }

    /**
     * Updates are applied in three independent groups chosen by mask: 0x4 attaches listeners, 0x6
     * covers homeData values, and 0x5 covers activity values. For example, after setActivity alone
     * the flags are 0x1, and only infoLayout, pageLabelText visibility and refreshLayout are
     * updated.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are taken and zeroed in one locked step. A setter that runs during this pass
        // sets new bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        // The variables are read after the lock is released. The values used are whatever is
        // stored at this moment, even if that is newer than the bits just taken.
        val activity = mActivity
        val homeData = mHomeData
        val activityChatEnabled: Boolean
        val notActivityChatEnabled: Boolean
        val notActivityDarkStatusBar: Boolean
        // A null activity yields activityChatEnabled false and activityDarkStatusBar false, so
        // both negated flags become true.
        if ((dirtyFlags and 0x5L) != 0L) {
            val activityDarkStatusBar: Boolean
            if (activity != null) {
                activityChatEnabled = activity.chatEnabled
                activityDarkStatusBar = activity.darkStatusBar
            } else {
                activityDarkStatusBar = false
                activityChatEnabled = false
            }
            notActivityChatEnabled = !activityChatEnabled
            notActivityDarkStatusBar = !activityDarkStatusBar
        } else {
            // These defaults only satisfy definite assignment. The block that reads them runs
            // under the same 0x5 mask, so they are never applied to views.
            notActivityDarkStatusBar = false
            activityChatEnabled = false
            notActivityChatEnabled = false
        }
        // This is nonzero when homeData was set (0x2) or everything was invalidated (0x4).
        val homeDataDirty = dirtyFlags and 0x6L
        val homeDataWechatStr: String?
        val userTopicStr: String?
        val genderDrawable: Drawable?
        val isCurrentUser: Boolean
        val backgroundDrawable: Drawable?
        val notMoreVisit: Boolean
        val homeDataReceiveGiftStr: String?
        val notVipInUse: Boolean
        val notLiver: Boolean
        val homeDataShowVisit: Boolean
        val notShowWeChat: Boolean
        val notMoreWatch: Boolean
        val homeDataShowSendGift: Boolean
        val homeDataSendGiftStr: String?
        val homeDataUser: User?
        val homeDataPageLabel: String?
        val homeDataCoinStr: String?
        val homeDataWatchStr: String?
        val notShowLookWeChat: Boolean
        val homeDataVisitStr: String?
        val notMoreReceiveGift: Boolean
        val notShowCity: Boolean
        val homeDataShowReceiveGift: Boolean
        val homeDataShowWatch: Boolean
        val notMoreSendGift: Boolean
        val notShowVisit: Boolean
        val notShowSendGift: Boolean
        val notShowReceiveGift: Boolean
        val notShowWatch: Boolean
        val userIdString: String?
        val userVideoPriceStr: String?
        val userNickname: String?
        val userCity: String?
        val userVoicePriceStr: String?
        val userAgeString: String?
        val notShowFollow: Boolean
        val userIsFemale: Boolean
        val notShowVideo: Boolean
        if (homeDataDirty != 0L) {
            val homeDataMoreVisit: Boolean
            val homeDataCurrentUser: User?
            val homeDataShowWeChat: Boolean
            val homeDataMoreWatch: Boolean
            val homeDataShowLookWeChat: Boolean
            val homeDataMoreReceiveGift: Boolean
            val homeDataShowCity: Boolean
            val homeDataMoreSendGift: Boolean
            // With a null homeData, every string below becomes null and every boolean becomes
            // false. The negated flags computed afterwards are then all true.
            if (homeData != null) {
                homeDataMoreVisit = homeData.moreVisit
                homeDataReceiveGiftStr = homeData.receiveGiftStr
                homeDataShowVisit = homeData.showVisit
                homeDataCurrentUser = homeData.currentUser
                homeDataShowWeChat = homeData.showWeChat
                homeDataMoreWatch = homeData.moreWatch
                homeDataShowSendGift = homeData.showSendGift
                homeDataSendGiftStr = homeData.sendGiftStr
                homeDataUser = homeData.user
                homeDataPageLabel = homeData.pageLabel
                homeDataCoinStr = homeData.coinStr
                homeDataWatchStr = homeData.watchStr
                homeDataShowLookWeChat = homeData.showLookWeChat
                homeDataVisitStr = homeData.visitStr
                homeDataMoreReceiveGift = homeData.moreReceiveGift
                homeDataShowCity = homeData.showCity
                homeDataShowReceiveGift = homeData.showReceiveGift
                homeDataShowWatch = homeData.showWatch
                homeDataMoreSendGift = homeData.moreSendGift
                homeDataWechatStr = homeData.wechatStr
            } else {
                homeDataWechatStr = null
                homeDataReceiveGiftStr = null
                homeDataCurrentUser = null
                homeDataSendGiftStr = null
                homeDataUser = null
                homeDataPageLabel = null
                homeDataCoinStr = null
                homeDataWatchStr = null
                homeDataVisitStr = null
                homeDataMoreVisit = false
                homeDataShowVisit = false
                homeDataShowWeChat = false
                homeDataMoreWatch = false
                homeDataShowSendGift = false
                homeDataShowLookWeChat = false
                homeDataMoreReceiveGift = false
                homeDataShowCity = false
                homeDataShowReceiveGift = false
                homeDataShowWatch = false
                homeDataMoreSendGift = false
            }
            // Each not- value is the negation of a HomeData flag. Several setGone calls below take
            // these negations, while a few take the raw flags.
            notMoreVisit = !homeDataMoreVisit
            notShowVisit = !homeDataShowVisit
            notShowWeChat = !homeDataShowWeChat
            notMoreWatch = !homeDataMoreWatch
            notShowSendGift = !homeDataShowSendGift
            notShowLookWeChat = !homeDataShowLookWeChat
            notMoreReceiveGift = !homeDataMoreReceiveGift
            notShowCity = !homeDataShowCity
            notShowReceiveGift = !homeDataShowReceiveGift
            notShowWatch = !homeDataShowWatch
            notMoreSendGift = !homeDataMoreSendGift
            // Null when homeData or its currentUser is null. isCurrentUser below compares this to
            // userId with ==. With no current user and no user, both sides are null and the
            // result is true.
            val currentUserId = homeDataCurrentUser?.id
            val userVipInUse: Boolean
            val userShowFollow: Boolean
            val userIsMale: Boolean
            val userId: String?
            val userShowVideo: Boolean
            val userIsLiver: Boolean
            // A null user leaves userIsMale false. The gender drawables then fall to the female
            // branch, so the female resources are loaded even when no user is present.
            if (homeDataUser != null) {
                userVipInUse = homeDataUser.vipInUse()
                userIsLiver = homeDataUser.isLiver
                userTopicStr = homeDataUser.topicStr
                userIsFemale = homeDataUser.isFemale
                userShowVideo = homeDataUser.showVideo
                userId = homeDataUser.id
                userIdString = homeDataUser.idString
                userVideoPriceStr = homeDataUser.videoPriceStr
                userNickname = homeDataUser.nickname
                userShowFollow = homeDataUser.showFollow
                userCity = homeDataUser.city
                userVoicePriceStr = homeDataUser.voicePriceStr
                userAgeString = homeDataUser.ageString
                userIsMale = homeDataUser.isMale
            } else {
                userId = null
                userTopicStr = null
                userIdString = null
                userVideoPriceStr = null
                userNickname = null
                userCity = null
                userVoicePriceStr = null
                userAgeString = null
                userVipInUse = false
                userIsLiver = false
                userIsFemale = false
                userShowVideo = false
                userShowFollow = false
                userIsMale = false
            }
            // This only changes the local dirtyFlags copy, after _dirtyFlags has already been
            // cleared.
            if (homeDataDirty != 0L) {
                dirtyFlags = if (userIsMale) {
                    dirtyFlags or 0x10L or 0x40L
                } else {
                    dirtyFlags or 0x8L or 0x20L
                }
            }
            // These negations feed the visibility of the VIP button, the liver-only rows and the
            // video rows.
            notVipInUse = !userVipInUse
            notLiver = !userIsLiver
            notShowVideo = !userShowVideo
            // value comparison of the two ids
            isCurrentUser = currentUserId == userId
            notShowFollow = !userShowFollow
            // Both drawables are resolved from resources on every homeData rebind, using each
            // target view's own context.
            genderDrawable = AppCompatResources.getDrawable(
                genderIcon.context,
                if (userIsMale) R.drawable.ic_gender_male else R.drawable.ic_gender_female
            )
            backgroundDrawable = AppCompatResources.getDrawable(
                backgroundLayout.context,
                if (userIsMale) R.drawable.bg_gender_male else R.drawable.bg_gender_female
            )
        } else {
            // As with the activity defaults, these values are never applied: the block that uses
            // them is gated by the same 0x6 mask as this branch.
            homeDataUser = null
            userVideoPriceStr = null
            userVoicePriceStr = null
            userTopicStr = null
            homeDataCoinStr = null
            homeDataWechatStr = null
            homeDataWatchStr = null
            homeDataVisitStr = null
            homeDataReceiveGiftStr = null
            homeDataSendGiftStr = null
            backgroundDrawable = null
            homeDataPageLabel = null
            genderDrawable = null
            userAgeString = null
            userCity = null
            userIdString = null
            userNickname = null
            notLiver = false
            userIsFemale = false
            notShowWeChat = false
            notShowLookWeChat = false
            notShowFollow = false
            homeDataShowWatch = false
            notMoreWatch = false
            notVipInUse = false
            homeDataShowVisit = false
            notMoreVisit = false
            homeDataShowReceiveGift = false
            notMoreReceiveGift = false
            homeDataShowSendGift = false
            notMoreSendGift = false
            notShowVideo = false
            isCurrentUser = false
            notShowCity = false
            notShowReceiveGift = false
            notShowSendGift = false
            notShowVisit = false
            notShowWatch = false
        }
        // Listeners are attached only on a full invalidation. They are fixed objects, so a later
        // variable change does not need to reattach them.
        if ((dirtyFlags and 0x4L) != 0L) {
            followButton.setOnClickListener(followClickListener)
            copyIdLayout.setOnClickListener(copyIdClickListener)
            wechatLayout.setOnClickListener(wechatClickListener)
            watchLayout.setOnClickListener(watchClickListener)
            watchMoreLayout.setOnClickListener(watchMoreClickListener)
            // visitMoreLayout receives visitClickListener, and reportLayout receives the
            // CLICK_MORE listener.
            visitMoreLayout.setOnClickListener(visitClickListener)
            receiveGiftLayout.setOnClickListener(receiveGiftClickListener)
            receiveGiftMoreLayout.setOnClickListener(receiveGiftMoreClickListener)
            sendGiftLayout.setOnClickListener(sendGiftClickListener)
            sendGiftMoreLayout.setOnClickListener(sendGiftMoreClickListener)
            closeLayout.setOnClickListener(closeClickListener)
            reportLayout.setOnClickListener(reportClickListener)
            voiceCallLayout.setOnClickListener(voiceCallClickListener)
            videoCallLayout.setOnClickListener(videoCallClickListener)
            chatLayout.setOnClickListener(chatClickListener)
            // emptyLayout gets the CLICK_FRONT listener. Its onClick case does nothing, so clicks
            // on that view are consumed with no action.
            emptyLayout.setOnClickListener(emptyClickListener)
        }
        // Every view that depends on homeData is refreshed here together, even if only one value
        // changed.
        if ((dirtyFlags and 0x6L) != 0L) {
            app.binding2.ViewVisibility.setGone(
                followButton,
                notShowFollow
            )
            // The user passed here may be null when homeData or its user is null.
            app.binding2.AvatarLoader.loadAvatar(avatarImage, homeDataUser)
            app.binding2.ViewVisibility.setGone(
                videoPriceLayout,
                notLiver
            )
            TextViewBindingAdapter.setText(videoPriceText, userVideoPriceStr)
            app.binding2.ViewVisibility.setGone(
                voicePriceLayout,
                notLiver
            )
            TextViewBindingAdapter.setText(voicePriceText, userVoicePriceStr)
            app.binding2.ViewVisibility.setGone(
                topicLayout,
                notLiver
            )
            TextViewBindingAdapter.setText(topicText, userTopicStr)
            // femaleLayout is driven by userIsFemale directly, not by the userIsMale test that
            // chooses the drawables.
            app.binding2.ViewVisibility.setGone(femaleLayout, userIsFemale)
            TextViewBindingAdapter.setText(coinText, homeDataCoinStr)
            app.binding2.ViewVisibility.setGone(wechatLayout, notShowWeChat)
            TextViewBindingAdapter.setText(wechatText, homeDataWechatStr)
            app.binding2.ViewVisibility.setGone(
                lookWeChatText,
                notShowLookWeChat
            )
            app.binding2.ViewVisibility.setGone(
                liverLayout,
                notLiver
            )
            TextViewBindingAdapter.setText(watchText, homeDataWatchStr)
            // watchText, visitText, receiveGiftText and sendGiftText take their raw show flags.
            // Their more-layouts take the negated more flags.
            app.binding2.ViewVisibility.setGone(
                watchText,
                homeDataShowWatch
            )
            app.binding2.ViewVisibility.setGone(
                watchMoreLayout,
                notMoreWatch
            )
            app.binding2.ViewVisibility.setGone(
                vipButton,
                notVipInUse
            )
            app.binding2.ViewVisibility.setGone(
                liverDivider,
                notLiver
            )
            TextViewBindingAdapter.setText(visitText, homeDataVisitStr)
            app.binding2.ViewVisibility.setGone(
                visitText,
                homeDataShowVisit
            )
            app.binding2.ViewVisibility.setGone(visitMoreLayout, notMoreVisit)
            TextViewBindingAdapter.setText(receiveGiftText, homeDataReceiveGiftStr)
            app.binding2.ViewVisibility.setGone(
                receiveGiftText,
                homeDataShowReceiveGift
            )
            app.binding2.ViewVisibility.setGone(
                receiveGiftMoreLayout,
                notMoreReceiveGift
            )
            TextViewBindingAdapter.setText(sendGiftText, homeDataSendGiftStr)
            app.binding2.ViewVisibility.setGone(
                sendGiftText,
                homeDataShowSendGift
            )
            backgroundLayout.setBackground(backgroundDrawable)
            app.binding2.ViewVisibility.setGone(sendGiftMoreLayout, notMoreSendGift)
            app.binding2.ViewVisibility.setGone(
                videoDivider,
                notShowVideo
            )
            TextViewBindingAdapter.setText(pageLabelText, homeDataPageLabel)
            // isCurrentUser drives reportLayout. For example, equal ids give true, and so do two
            // null ids.
            app.binding2.ViewVisibility.setGone(
                reportLayout,
                isCurrentUser
            )
            app.binding2.ViewVisibility.setGone(
                videoLayout,
                notShowVideo
            )
            genderIcon.setImageDrawable(genderDrawable)
            TextViewBindingAdapter.setText(ageText, userAgeString)
            app.binding2.ViewVisibility.setGone(
                cityLayout,
                notShowCity
            )
            TextViewBindingAdapter.setText(cityText, userCity)
            // photoList, videoList, giftList and followList are tied to the receive-gift,
            // send-gift, visit and watch flags, in that order.
            app.binding2.ViewVisibility.setGone(
                photoList,
                notShowReceiveGift
            )
            app.binding2.ViewVisibility.setGone(
                videoList,
                notShowSendGift
            )
            app.binding2.ViewVisibility.setGone(giftList, notShowVisit)
            app.binding2.ViewVisibility.setGone(
                followList,
                notShowWatch
            )
            TextViewBindingAdapter.setText(idText, userIdString)
            TextViewBindingAdapter.setText(nameText, userNickname)
        }
        // infoLayout gets activityChatEnabled and refreshLayout gets its negation, so the two
        // always receive opposite values. pageLabelText gets its text from the 0x6 group and its
        // visibility here.
        if ((dirtyFlags and 0x5L) != 0L) {
            app.binding2.ViewVisibility.setGone(infoLayout, activityChatEnabled)
            app.binding2.ViewVisibility.setGone(pageLabelText, notActivityDarkStatusBar)
            app.binding2.ViewVisibility.setGone(refreshLayout, notActivityChatEnabled)
        }
    }

    /**
     * The source id is the value given to each ClickListener in init. An id that matches no case
     * does nothing.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            // The user id is read from activity.userHomeData, not from mHomeData. The follow call
            // runs inside the view model's launchWithLoading block.
            CLICK_FOLLOW -> {
                val activity = mActivity
                if (activity != null) {
                    val viewModel = activity.viewModel
                    val id = activity.userHomeData.user.id
                    viewModel.launchWithLoading {
                        viewModel.FollowUserCoroutine(id)
                    }
                }
            }
            // This needs the activity, homeData and its user all present. It copies the user's
            // idString to the clipboard as plain text labelled userId, then shows a short toast.
            CLICK_COPY_ID -> {
                val homeData = mHomeData
                val activity: Activity? = mActivity
                if (activity != null && homeData != null) {
                    val user = homeData.user
                    if (user != null) {
                        val idString = user.idString
                        // The clipboard service is looked up on each click through the activity as
                        // context.
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("userId", idString))
                        UiUtils.showToastWithDefaultDuration("已复制")
                    }
                }
            }
            CLICK_WECHAT -> {
                val activity = mActivity
                if (activity != null) {
                    // This requires AppData.currentUser to be set. The two early returns mean the
                    // purchase dialog only appears for another user's profile whose WeChat is not
                    // yet unlocked.
                    val currentUser = AppData.currentUser
                    if (currentUser!!.id == activity.userHomeData.user.id) {
                        // viewing one's own profile
                        return
                    }
                    val userHomeData = activity.userHomeData
                    if (userHomeData.user.isWechatLooked) {
                        // already unlocked
                        return
                    }
                    // The message shows the configured WeChat price, formatted through
                    // AppData.formatCoin. This requires AppData.appConfig to be loaded.
                    val builder = CommonAlertDialog(activity)
                    builder.setTitle("购买微信号")
                    builder.setMessage(
                        "价格：${
                            AppData.formatCoin(
                                AppData.appConfig!!.wechatPrice
                            )
                        }"
                    )
                    // Confirming runs LoadUserHomeAction with this activity, and cancelling runs
                    // DoNothingP.
                    builder.setConfirmButton("购买", LoadUserHomeAction(activity))
                    builder.cancel(DoNothingP)
                    builder.show()
                }
            }
            // CLICK_WATCH_MORE and CLICK_WATCH2 perform the same action: each opens the watch
            // screen for the viewed user's id.
            CLICK_WATCH_MORE -> {
                val homeData = mHomeData
                val activity = mActivity
                if (activity != null && homeData != null) {
                    val user = homeData.user
                    if (user != null) {
                        activity.startWatchActivity(user.id)
                    }
                }
            }
            CLICK_WATCH2 -> {
                val homeData = mHomeData
                val activity = mActivity
                if (activity != null && homeData != null) {
                    val user = homeData.user
                    if (user != null) {
                        activity.startWatchActivity(user.id)
                    }
                }
            }
            CLICK_VISIT2 -> {
                val homeData = mHomeData
                val activity = mActivity
                if (activity != null && homeData != null) {
                    val user = homeData.user
                    if (user != null) {
                        activity.startVisitorActivity(user.id)
                    }
                }
            }
            // For the gift cases, queryGifts receives true from the receive-gift sources and false
            // from the send-gift sources. The item and more variants of each pair behave the same.
            CLICK_RECEIVE_GIFT2 -> {
                val activity = mActivity
                if (activity != null) {
                    activity.queryGifts(true)
                }
            }
            CLICK_RECEIVE_GIFT_MORE -> {
                val activity = mActivity
                if (activity != null) {
                    activity.queryGifts(true)
                }
            }
            CLICK_SEND_GIFTS -> {
                val activity = mActivity
                if (activity != null) {
                    activity.queryGifts(false)
                }
            }
            CLICK_SEND_GIFTS_MORE -> {
                val activity = mActivity
                if (activity != null) {
                    activity.queryGifts(false)
                }
            }
            CLICK_FRONT -> {}
            // Closing finishes the activity directly.
            CLICK_BACK -> {
                val activity: Activity? = mActivity
                if (activity != null) {
                    activity.finish()
                }
            }
            // This builds the options popup from the view model's homeData LiveData rather than
            // from mHomeData, so that value must be non-null.
            CLICK_MORE -> {
                val mActivity2 = mActivity
                if (mActivity2 != null) {
                    val showMoreOptions = ShowMoreOptions()
                    val homeData =
                        (mActivity2.viewModel as UserHomeViewModel).homeData.value!!
                    // The label depends on whether the viewed user is already blacklisted.
                    val str = if (homeData.user.isBlack) "取消拉黑" else "拉黑"
                    showMoreOptions.label = str
                    val id = homeData.user.id
                    // On one's own profile the blacklist and complaint options are hidden.
                    // Otherwise ShowMoreOptions keeps its own defaults.
                    if (AppData.currentUser!!.id == id) {
                        showMoreOptions.showAddBlack = false
                        showMoreOptions.showComplain = false
                    }
                    // A new binding is inflated on every click, with no parent, so the popup
                    // receives a detached view tree.
                    val newInstance: UserHomeBinding2 =
                        DataBindingUtil.inflate(LayoutInflater.from(mActivity2), R.layout.dialog_complaint, null, false)
                    // The popup's content is a separate UserHomeBinding2, which receives the
                    // same activity plus the options built above.
                    newInstance.setActivity(mActivity2)
                    newInstance.setUserInfo(showMoreOptions)
                    // The popup is configured in order: content view, dimming, size, focus and
                    // outside touch, and then build.
                    val inflate = PopupHelper.Builder(mActivity2)
                    inflate.setContentView(newInstance.root)
                    val popup = inflate.popup
                    popup.dimBackground = true
                    popup.backgroundAlpha = 0.7f
                    inflate.setSize(-1, -2)
                    val sizedPopup = inflate.popup
                    sizedPopup.focusable = true
                    sizedPopup.outsideTouchable = true
                    // The built popup is stored in the activity's progressDialog field before it
                    // is shown. It is anchored to the rl_user_home view, with gravity 80 and no
                    // offset.
                    val mProgressDialog = inflate.build()
                    mActivity2.progressDialog = mProgressDialog
                    mProgressDialog?.showAtLocation(mActivity2.findViewById<View>(R.id.rl_user_home), 80, 0, 0)
                }
            }
            // startCall takes 1 for video and 2 for voice.
            CLICK_OPEN_VOICE -> {
                val activity = mActivity
                if (activity != null) {
                    activity.startCall(2)
                }
            }
            CLICK_OPEN_VIDEO -> {
                val activity = mActivity
                if (activity != null) {
                    activity.startCall(1)
                }
            }
            // Chat needs only homeData and its user, not the activity, because ActivityLauncher
            // starts the chat from the user id alone.
            CLICK_CHAT -> {
                val homeData = mHomeData
                if (homeData != null) {
                    val user = homeData.user
                    if (user != null) {
                        ActivityLauncher.startChat(user.id)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These ids are handed to the ClickListener instances in init and matched in onClick. Each
         * must stay distinct for its click to reach the right case.
         */
        private const val CLICK_COPY_ID = 1
        private const val CLICK_FOLLOW = 2
        private const val CLICK_WECHAT = 3
        private const val CLICK_WATCH2 = 4
        private const val CLICK_WATCH_MORE = 5
        private const val CLICK_VISIT2 = 6
        private const val CLICK_RECEIVE_GIFT2 = 7
        private const val CLICK_RECEIVE_GIFT_MORE = 8
        private const val CLICK_SEND_GIFTS = 9
        private const val CLICK_SEND_GIFTS_MORE = 10
        private const val CLICK_FRONT = 11
        private const val CLICK_BACK = 12
        private const val CLICK_MORE = 13
        private const val CLICK_OPEN_VOICE = 14
        private const val CLICK_OPEN_VIDEO = 15
        private const val CLICK_CHAT = 16

        /**
         * This maps layout view ids to the array slots that mapBindings fills for views located by
         * id rather than by binding tag.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * The slots 51 to 61 assigned here must match the indexes that the primary constructor
         * casts, such as slot 53 for the banner and slot 61 for the gallery.
         */
        init {
            sViewsWithIds.put(R.id.sv_user_home, 51)
            sViewsWithIds.put(R.id.rl_bottom, 52)
            sViewsWithIds.put(R.id.user_banner, 53)
            sViewsWithIds.put(R.id.ll_footer, 54)
            sViewsWithIds.put(R.id.rv_posts, 55)
            sViewsWithIds.put(R.id.tv_empty, 56)
            sViewsWithIds.put(R.id.ll_user_tabs, 57)
            sViewsWithIds.put(R.id.v_user_divider, 58)
            sViewsWithIds.put(R.id.iv_photo, 59)
            sViewsWithIds.put(R.id.iv_cover, 60)
            sViewsWithIds.put(R.id.galleryView, 61)
        }
    }
}
