/*
 * Wraps a real UserApi and answers part of the interface itself, keeping no state between calls.
 * Sign-up, sign-out and getBase go straight to the delegate. signIn and get also go to the
 * delegate, then mark the returned user as a liver when its id sorts low. The setting, teen-mode,
 * photo and profile calls return a freshly built Response without touching the delegate. Home data
 * and the three paged queries return fixed sample objects built in memory, so a caller paging from
 * 1 gets 20 items, then 8 with hasNext false.
 */
package tech.telbebex.livechat.app.api.user

import app.util.DateUtils
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.liver.Liver
import tech.telbebex.livechat.app.api.mock.UserUtils
import tech.telbebex.livechat.app.api.money.VipSettings
import tech.telbebex.livechat.app.api.other.RecordVisit
import tech.telbebex.livechat.app.api.other.RecordWatch
import tech.telbebex.livechat.app.api.social.Dynamic
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.api.social.RecordGift
import java.util.Date

/**
 * All real network work goes through userApi; every override below either forwards to it or builds
 * its answer locally.
 */
class MockUserApi(private val userApi: UserApi) : UserApi {

    override suspend fun signIn(request: SignInRequest): Response<User> {
        return userApi.signIn(request).apply {
            // The id check compares strings character by character, not numerically: "111009" <
            // "111010" is true, but "11102" is not, because its fifth character '2' is greater
            // than '1'. data!! relies on data being non-null whenever isSuccess() is true;
            // otherwise it throws NullPointerException.
            if (isSuccess() && data!!.id < "111010") {
                // Only the object returned by the delegate is changed, so the caller sees the flag
                // but the server does not.
                data!!.isLiver = true
            }
        }
    }

    override suspend fun signUp(request: SignUpRequest): Response<User> {
        return userApi.signUp(request)
    }

    override suspend fun signOut(): Response<Any> {
        return userApi.signOut()
    }

    override suspend fun delete(): Response<Any> {
        // This and the following setting calls return a default Response and never reach userApi,
        // so nothing is changed on the server.
        return Response()
    }

    override suspend fun resetPassword(request: ResetPasswordRequest): Response<Any> {
        return Response()
    }

    override suspend fun updatePassword(request: UpdatePasswordRequest): Response<Any> {
        return Response()
    }

    override suspend fun toggleReceiveVideo(request: ToggleReceiveRequest): Response<Any> {
        return Response()
    }

    override suspend fun toggleReceiveVoice(request: ToggleReceiveRequest): Response<Any> {
        return Response()
    }

    override suspend fun toggleReceiveChat(request: ToggleReceiveRequest): Response<Any> {
        return Response()
    }

    override suspend fun get(request: GetRequest): Response<User> {
        return userApi.get(request).apply {
            // Same id rule as signIn. The sample ids "111001" to "111003" used in getHomeData sort
            // below "111010", so fetching those users here marks them as livers.
            if (isSuccess() && data!!.id < "111010") {
                data!!.isLiver = true
            }
        }
    }

    override suspend fun getBase(request: GetBaseRequest): Response<User> {
        return userApi.getBase(request)
    }

    override suspend fun getHomeData(request: GetHomeDataRequest): Response<HomeData> {
        // Only id comes from the request; every other field is fixed, so any userId yields the
        // same profile under that id.
        val user = User().apply {
            wechatId = "123456"
            isShowWechat = true
            receiveVideo = true
            receiveVoice = true
            id = request.userId
            nickname = "喵了个咪"
            avatar = "http://img.media.example/album/102346/1589809856767_0.png"
            gender = 1
            buyCoin = 66898
            profitCoin = 3333.0
            province = "上海市"
            city = "上海市"
            vip = 1
            // parseDate returning null would make !! throw, so the date literal must stay in a
            // format DateUtils accepts.
            birthday = DateUtils.parseDate("1999-06-01")!!
            videoPrice = 350
            voicePrice = 150
            photos += ("http://img.media.example/album/102998/1590574592722_0.png")
            photos += ("http://img.media.example/album/102998/1590574603353_0.png")
            topics += (listOf("情感", "文学", "明星", "健身", "段子"))
        }
        val fcs = ArrayList<Dynamic>().apply {
            add(Dynamic().apply { pics += ("http://img.media.example/fc/102831/1590587051526_0.jpg") })
            add(Dynamic().apply { pics += ("http://img.media.example/fc/103003/1590585781288_0.png") })
            add(Dynamic().apply { pics += ("http://img.media.example/fc/102817/1590578065180_0.jpg") })
        }
        // The list named visitors holds RecordWatch entries with a watcher, and observers holds
        // RecordVisit entries with a visitor.
        val visitors = ArrayList<RecordWatch>().apply {
            add(RecordWatch(watcher = UserUtils.createUser("111001")))
            add(RecordWatch(watcher = UserUtils.createUser("111002")))
            add(RecordWatch(watcher = UserUtils.createUser("111003")))
        }
        val observers = ArrayList<RecordVisit>().apply {
            add(RecordVisit(visitor = UserUtils.createUser("111001")))
            add(RecordVisit(visitor = UserUtils.createUser("111002")))
            add(RecordVisit(visitor = UserUtils.createUser("111003")))
        }
        val myGifts = ArrayList<RecordGift>().apply {
            add(RecordGift().apply {
                gift = Gift(imageUrl = "http://img.media.example/staticResource/present/200001.png")
            })
            add(RecordGift().apply {
                gift = Gift(imageUrl = "http://img.media.example/staticResource/present/200002.png")
            })
            add(RecordGift().apply {
                gift = Gift(imageUrl = "http://img.media.example/staticResource/present/200003.png")
            })
        }
        val receivedGifts = ArrayList<RecordGift>().apply {
            add(RecordGift().apply {
                gift = Gift(imageUrl = "http://img.media.example/staticResource/present/200002.png")
            })
            add(RecordGift().apply {
                gift = Gift(imageUrl = "http://img.media.example/staticResource/present/200001.png")
            })
            add(RecordGift().apply {
                gift = Gift(imageUrl = "http://img.media.example/staticResource/present/200003.png")
            })
        }
        // HomeData takes its arguments by position, so receivedGifts is passed before myGifts;
        // swapping the two variables here would swap what the screen shows.
        return Response.data(HomeData(user, VipSettings(), fcs, visitors, observers, receivedGifts, myGifts))
    }

    override suspend fun queryLivers(request: PageRequest<UserQuery>): PageResponse<List<Liver>> {
        val users = ArrayList<Liver>()
        var hasNext = false
        request.data!!.type
        // Any page other than exactly 1, including 0 or a negative number, falls into the second
        // batch.
        if (request.page == 1L) {
            for (i in 0..19) {
                // Set on every pass, but the effect is just that page 1 reports hasNext true
                // because the loop always runs 20 times.
                hasNext = true
                users += Liver().apply {
                    // Page 1 ids run from "111100" to "111119", and later pages from "111200" to
                    // "111207". All of them sort above "111010", so get would not mark these users
                    // as livers.
                    id = (111100 + i).toString()
                    nickname = "谁能与我同醉$i"
                }
            }
        } else {
            for (i in 0..7) {
                users += Liver().apply {
                    id = (111200 + i).toString()
                    nickname = "谁能与我同醉$i"
                }
            }
        }
        // hasNext is false for every page except 1, which stops a pager after two requests.
        return PageResponse.data(users, hasNext)
    }

    override suspend fun queryRecentBoys(request: PageRequest<UserQuery>): PageResponse<List<User>> {
        val users = ArrayList<User>()
        var hasNext = false
        val query = request.data!!
        // type 2 picks the first avatar and any other value picks the second; request.data!!
        // throws if the query has no data.
        val avatar =
                if (query.type == 2) "http://img.media.example/headicon/102381/1589840335484.png_round.png"
                else "http://img.media.example/headicon/103376/1591238927672.png_round.png"
        if (request.page == 1L) {
            for (i in 0..19) {
                hasNext = true
                users += User().apply {
                    // These ids repeat the ones from queryLivers, so the same id can appear in
                    // both lists.
                    id = (111100 + i).toString()
                    nickname = "谁能与我同醉$i"
                    this.avatar = avatar
                    gender = 2
                    buyCoin = 356893
                    province = "北京市"
                    city = "北京市"
                    birthday = DateUtils.parseDate("1990-01-01")!!
                    // Each user gets the time at which it is built, so every call returns a
                    // slightly later online time.
                    lastOnlineTime = Date()
                }
            }
        } else {
            for (i in 0..7) {
                users += User().apply {
                    id = (111200 + i).toString()
                    nickname = "谁能与我同醉$i"
                    this.avatar = avatar
                    gender = 2
                    buyCoin = 356893
                    province = "北京市"
                    city = "北京市"
                    birthday = DateUtils.parseDate("1990-01-01")!!
                    lastOnlineTime = Date()
                }
            }
        }
        return PageResponse.data(users, hasNext)
    }

    override suspend fun queryCloseTeenMode(query: TheenModePassQuery): Response<Any> {
        return Response()
    }

    override suspend fun queryOpenTeenMode(query: TheenModePassQuery): Response<Any> {
        return Response()
    }

    override suspend fun getMyPhoto(): Response<List<Photo>> {
        // Returns an empty list, not null data, so callers can iterate the result directly.
        return Response.data(ArrayList())
    }

    override suspend fun saveMyPhoto(photos: List<Photo>): Response<Any> {
        return Response()
    }

    override suspend fun saveMyVideo(video: String): Response<Any> {
        return Response()
    }

    override suspend fun getProfile(): Response<UserProfile> {
        return Response.data(UserProfile())
    }

    override suspend fun saveProfile(profile: UserProfile): Response<Any> {
        return Response()
    }

    /**
     * Unlike getProfile, this returns a Response with no Profiles object put in it.
     */
    override suspend fun queryUserProfiles(): Response<Profiles> {
        return Response()
    }

    override suspend fun querySensitivewordVerify(query: VerifyWordQuery): Response<Any> {
        return Response()
    }

    override suspend fun query(request: PageRequest<UserQuery>): PageResponse<List<User>> {
        val users = ArrayList<User>()
        var hasNext = false
        if (request.page == 1L) {
            for (i in 0..19) {
                hasNext = true
                users += User().apply {
                    id = (111100 + i).toString()
                    // Even indices get the first sample profile and odd ones the second,
                    // alternating within a page. For example, i = 3 gives id "111103" with the
                    // Shanghai profile, gender 1 and profitCoin 66898.0.
                    if (i % 2 == 0) {
                        nickname = "谁能与我同醉$i"
                        avatar = "http://img.media.example/headicon/102381/1589840335484.png_round.png"
                        gender = 2
                        buyCoin = 356893
                        province = "北京市"
                        city = "北京市"
                        birthday = DateUtils.parseDate("1990-01-01")!!
                    } else {
                        nickname = "喵了个咪$i"
                        avatar = "http://img.media.example/album/102346/1589809856767_0.png"
                        gender = 1
                        // The odd profile sets profitCoin while the even one sets buyCoin, so each
                        // user leaves the other coin field at its User default.
                        profitCoin = 66898.0
                        province = "上海市"
                        city = "上海市"
                        birthday = DateUtils.parseDate("1999-06-01")!!
                    }
                }
            }
        } else {
            // The second batch uses the same alternation, so its eight users are four of each
            // profile.
            for (i in 0..7) {
                users += User().apply {
                    id = (111200 + i).toString()
                    if (i % 2 == 0) {
                        nickname = "谁能与我同醉$i"
                        avatar = "http://img.media.example/headicon/102381/1589840335484.png_round.png"
                        gender = 2
                        buyCoin = 356893
                        province = "北京市"
                        city = "北京市"
                        birthday = DateUtils.parseDate("1990-01-01")!!
                    } else {
                        nickname = "喵了个咪$i"
                        avatar = "http://img.media.example/album/102346/1589809856767_0.png"
                        gender = 1
                        profitCoin = 66898.0
                        province = "上海市"
                        city = "上海市"
                        birthday = DateUtils.parseDate("1999-06-01")!!
                    }
                }
            }
        }
        return PageResponse.data(users, hasNext)
    }
}
