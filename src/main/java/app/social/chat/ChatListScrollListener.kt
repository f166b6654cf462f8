/*
 * Loads older messages for ChatActivity when the list comes to rest with its first row visible.
 */
package app.social.chat

import android.widget.AbsListView
import tech.telbebex.livechat.app.social.chat.ChatActivity

/**
 * Scrolling the message list to its top loads the next older page, until none is left.
 */
class ChatListScrollListener(private val activity: ChatActivity) : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // All four conditions must hold: scrolling has stopped, row 0 is visible, more pages
        // exist, and no load is running. A null loadingMore counts as not loading.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.firstVisiblePosition == 0 &&
            !activity.hasNoMoreMessages && activity.viewModel.loadingMore.value != true) {
            activity.viewModel.initData()
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
}
