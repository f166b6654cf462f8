/*
 * Fetches the current user and then picks the next welcome step. On success it stores the user,
 * waits for the config load and chooses checkUpgrade or preLoad. On failure it loads the config
 * and calls preLoad. The returned Response is always a new empty one.
 */
package app.welcome

import app.util.ApkInfoReader
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

internal class FetchCurrentUser(private val welcomeViewModel: WelcomeViewModel) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.userApi.get(welcomeViewModel.userRequest)
        Timber.d("获取当前用户完成 ${response.data}")

        val apkInfo = ApkInfoReader.getApkInfo()

        if (response.isSuccess()) {
            AppData.currentUser = response.data!!
            coroutineScope {
                // Calling await right after async makes the config load finish before
                // AppData.appConfig is read below.
                val d = async {
                    welcomeViewModel.loadAppConfig()
                }
                d.await()

                when (apkInfo.majia) {
                    // With majia true, the config's upgrade flag decides, e.g. false goes straight
                    // to preLoad; with majia false the upgrade check always runs.
                    true -> when (AppData.appConfig!!.upgrade) {
                        true -> welcomeViewModel.checkUpgrade()
                        false -> welcomeViewModel.preLoad()
                    }
                    false  -> welcomeViewModel.checkUpgrade()
                }
            }

        } else {
            // 请求出错
            coroutineScope {
                val d = async {
                    welcomeViewModel.loadAppConfig()
                }
                d.await()
                welcomeViewModel.preLoad()
            }
        }

        return Response()
    }
}
