/*
 * Implements CallApi by passing invite through to the wrapped CallApi and answering every other
 * call itself with canned data. keepAlive, checkVideo, createAppoint, joinAppoint and
 * clearCallUser each return a default-constructed Response. The two paged queries build fixed
 * lists. Page 1 returns a larger page with hasMore true, and any other page number returns a
 * smaller page with hasMore false, so a client paging from 1 sees exactly two pages. No state is
 * kept between calls, and timestamps come from the clock at each call.
 */
package tech.telbebex.livechat.app.api.call

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.mock.UserUtils
import java.util.Date
import kotlin.math.min

/**
 * The wrapped callApi is used only by invite.
 */
class MockCallApi(val callApi: CallApi) : CallApi {
    override suspend fun invite(request: InviteRequest): Response<Call> {
        return callApi.invite(request)
    }

    override suspend fun keepAlive(alive: KeepAlive): Response<Any> {
        return Response()
    }

    /**
     * Page 1 holds three hand-written users plus twenty generated ones, 23 in all. Any other page
     * holds ten users whose timeInSeconds is not set.
     */
    override suspend fun queryCallUsers(request: PageRequest<Any>): PageResponse<List<CallUser>> {
        val users: MutableList<CallUser> = ArrayList()
        val hasMore: Boolean
        // The check is an exact match on 1L, so page 0 or a negative page falls into the
        // second-page branch.
        if (request.page == 1L) {
            hasMore = true
            users.add(CallUser().apply {
                userId = "111001"
                age = 18
                state = 3
                nickname = "昵称1"
                avatar =
                    "http://img.photos.example/headicon/102381/1589840335484.png_round.png"
                createdAt = Date(Date().time)
                gender = 1
                timeInSeconds = 89
                isReceived = true
            })
            users.add(CallUser().apply {
                userId = "111002"
                age = 18
                state = 3
                nickname = "昵称2"
                avatar =
                    "http://img.photos.example/headicon/102381/1589840335484.png_round.png"
                createdAt = Date(Date().time)
                gender = 1
                timeInSeconds = 189
                isReceived = false
            })
            users.add(CallUser().apply {
                userId = "111003"
                age = 18
                state = 1
                nickname = "昵称3"
                avatar =
                    "http://img.photos.example/headicon/102381/1589840335484.png_round.png"
                createdAt = Date()
                gender = 1
                isReceived = false
            })

            // Generated ids start at 111004 so they follow the three fixed ones; i = 19 gives id
            // 111023, age 37 and timeInSeconds 308.
            for (i in 0..19) {
                users.add(CallUser().apply {
                    age = i + 18
                    userId = "${111004 + i}"
                    nickname = "昵称$i"
                    avatar =
                        "http://img.photos.example/headicon/102381/1589840335484.png_round.png"
                    // 30 * 60 * 1000 = 1,800,000 ms, so these users appear created half an hour
                    // before the call.
                    createdAt = Date(Date().time - 30 * 60 * 1000)
                    gender = 1
                    timeInSeconds = 289 + i
                    state = 3
                    isReceived = true
                })
            }
        } else {
            hasMore = false
            // Ids run from 111030 to 111039, leaving a gap after the 111023 that ends page 1.
            for (i in 0..9) {
                users.add(CallUser().apply {
                    userId = "${111030 + i}"
                    age = 18 + i
                    nickname = "昵称$i"
                    state = 1
                    avatar =
                        "http://img.photos.example/headicon/102381/1589840335484.png_round.png"
                    createdAt = Date(Date().time - 30 * 60 * 1000)
                    gender = 1
                })
            }
        }
        return PageResponse.data(users, hasMore)
    }

    override suspend fun checkVideo(request: VideoCallCheckRequest): Response<Any> {
        return Response()
    }

    override suspend fun createAppoint(request: AppointCreateRequest): Response<Appoint> {
        return Response()
    }

    /**
     * Page 1 builds twenty appointments with ids 111201 to 111220, and later pages build ten with
     * ids 111231 to 111240.
     */
    override suspend fun queryAppoint(request: PageRequest<Any>): PageResponse<List<Appoint>> {
        val hasMore: Boolean
        val appointArrayList: ArrayList<Appoint> = ArrayList()
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val appoint = Appoint().apply {
                    userId = "${111201 + i}"
                    city = "深圳市"
                    // i * 60 * 1000 ms places appointment i exactly i minutes in the past, so the
                    // list runs newest first.
                    createdAt = Date(Date().time - i * 60 * 1000)
                    user = UserUtils.createUser("${111201 + i}", "昵称$i")
                }
                // The range is inclusive, so each appointment gets min(i, 7) + 1 items, from 1 up
                // to a cap of 8; i = 3 gives 4 items, and i = 10 gives 8.
                for (k in 0..min(i, 7)) {
                    val item = AppointItem()
                    item.userId = "111001"

                    item.user = UserUtils.createUser("${111001 + i}", "昵称$i")

                    appoint.items.add(item)
                }
                appointArrayList.add(appoint)
            }
        } else {
            hasMore = false
            for (i in 0..9) {
                val appoint = Appoint().apply {
                    userId = "${111231 + i}"
                    city = "深圳市"
                    createdAt = Date(Date().time - i * 60 * 1000)
                    user = UserUtils.createUser("${111231 + i}", "昵称$i")
                }
                for (k in 0..min(i, 7)) {
                    val item = AppointItem()
                    item.userId = "${111001 + i}"

                    item.user = UserUtils.createUser("${111001 + i}", "昵称$i")

                    appoint.items.add(item)
                }
                appointArrayList.add(appoint)
            }
        }
        return PageResponse.data(appointArrayList, hasMore)
    }

    override suspend fun joinAppoint(request: AppointJoinRequest): Response<Any> {
        return Response()
    }

    override suspend fun clearCallUser(): Response<Any> {
        return Response()
    }
}
