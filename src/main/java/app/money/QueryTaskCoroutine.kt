/*
 * Loads the daily task list for TaskViewModel: on success it replaces the tasks in place and then
 * posts REFRESH_LIST, and a failure leaves the list unchanged and posts nothing.
 */
package app.money

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Task

/**
 * 读取每日任务列表
 */
class QueryTaskCoroutine(private val viewModel: TaskViewModel) : suspend () -> Response<List<Task>> {

    override suspend fun invoke(): Response<List<Task>> {
        val response = ApiProvider.moneyApi.queryTask()
        if (response.isSuccess) {
            viewModel.tasks.clear()
            viewModel.tasks.addAll(response.data!!)
            viewModel.oneShotResultLiveData.postValue(Response.protocol(TaskViewModel.REFRESH_LIST))
        }
        return response
    }
}
