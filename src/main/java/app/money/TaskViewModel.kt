/*
 * Holds the task list and handles task completion. Once the money API accepts a task, the matching
 * cached task is marked done, the list is queried again and replaced, and the current user is
 * fetched again into AppData. Results reach the view through oneShotResultLiveData as REFRESH_LIST
 * or REFRESH_BALANCE protocol responses. registerEventBus fetches the share URL into AppData.
 */
package app.money

import app.base2.BaseViewModel
import timber.log.Timber as LogUtils
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Task
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.api.user.User
import tech.telbebex.livechat.app.app.AppData

class TaskViewModel : BaseViewModel() {

    val tasks: ArrayList<Task> = arrayListOf()

    /**
     * 完成任务
     */
    fun completeTask(task:Task) {
        launchWithLoading {
            val r = ApiProvider.moneyApi.completeTask(task)
            // Nothing changes on failure; if no cached task has the same id, no done flag is set.
            if(r.isSuccess) {
                // 任务完成
                tasks.firstOrNull {
                    it.id == task.id
                }?.done = true
                // 刷新任务列表
                launchWithLoading {
                    val t = ApiProvider.moneyApi.queryTask()
                    if (t.isSuccess) {
                        // Clearing first makes the query result replace the list rather than
                        // append to it; the !! throws if a successful response has no data.
                        tasks.clear()
                        tasks.addAll(t.data!!)
                        oneShotResultLiveData.postValue(Response.protocol(REFRESH_LIST))
                    }
                    // The response is the block's result.
                    t
                }
                // 刷新余额
                val t = ApiProvider.userApi.get(GetRequest())
                if (t.isSuccess) {
                    AppData.currentUser = t.data
                    LogUtils.d("刷新用户信息 ${currentUser()}")
                    oneShotResultLiveData.postValue(Response.protocol(REFRESH_BALANCE))
                }
            }
        }
    }

    fun currentUser(): User {
        // The !! throws if no user has been stored in AppData yet.
        return AppData.currentUser!!
    }

    override fun registerEventBus() {
        // 获取分享链接
        launchWithLoading {
            val t = ApiProvider.socialApi.getShareUrl()
            if (t.isSuccess) {
                AppData.shareUrl = t.data!!
                LogUtils.d("分享链接: ${AppData.shareUrl}")
            }
        }
    }

    companion object {
        const val REFRESH_LIST = 1
        const val REFRESH_BALANCE = 2
    }
}
