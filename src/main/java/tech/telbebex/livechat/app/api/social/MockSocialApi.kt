/*
 * Stands in for SocialApi by returning sample data that each method builds from constants on every
 * call. Nothing is stored between calls, and timestamps come from the current clock. Write-style
 * calls (create, delete, send, block, follow) return an empty Response<Any>() and change nothing,
 * so later queries never show their effects. Paged queries share one rule: page 1 returns a larger
 * batch with hasMore = true, and every other page number returns a smaller batch with hasMore =
 * false, so a paging list stops after exactly two loads.
 */
package tech.telbebex.livechat.app.api.social

import app.util.DateUtils
import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.mock.UserUtils
import tech.telbebex.livechat.app.api.other.RecordWatch
import tech.telbebex.livechat.app.api.user.User
import java.util.Date

/**
 * Only the page number and, in queryDynamics, data.type change what a method returns; all other
 * request fields are ignored.
 */
class MockSocialApi(val socialApi: SocialApi) : SocialApi {

    /**
     * Returns a default Response with no payload; the dynamic is not kept, so queryDynamics and
     * getDynamic will not include it.
     */
    override suspend fun createDynamic(dynamic: Dynamic) = Response<Any>()

    override suspend fun createDynamicComment(comment: DynamicComment) = Response<Any>()

    override suspend fun deleteDynamic(data: DynamicDeleteRequest) = Response<Any>()

    override suspend fun deleteDynamicComment(data: DynamicCommentDeleteRequest) = Response<Any>()

    /**
     * Ignores the request and always returns the same dynamic with id 1, matching the first item
     * on page 1 of queryDynamics, but with its own newly created user object.
     */
    override suspend fun getDynamic(data: DynamicGetRequest): Response<Dynamic> {
        val dynamic = Dynamic()
        dynamic.id = 1
        dynamic.userId = "111001"
        dynamic.content = "早啊"
        // commentCount is a fixed number set by hand; it is not computed from any comments list.
        dynamic.commentCount = 5
        dynamic.giftCount = 3
        dynamic.pics.add("http://img.media.example/fc/100537/1591399218812_0.jpg")
        dynamic.pics.add("http://img.media.example/fc/103126/1591364283752_0.jpg")
        dynamic.createdAt = Date()
        dynamic.user = UserUtils.createUser("111001")
        return Response.data(dynamic)
    }

    /**
     * Returns the same six values on every call, in InviteData's constructor order.
     */
    override suspend fun getInviteData() = Response.data(InviteData(86, 33, 66, 99, 15, 5))

    /**
     * The invite parameter in this URL is a literal and is not taken from the current user.
     */
    override suspend fun getShareUrl() = Response.data("https://www.baidu.com?inviteUid=123456")

    /**
     * Returns the same id for every request, whichever user is asked for.
     */
    override suspend fun lookWechatId(data: LookWechatRequest) = Response.data("wx888")

    override suspend fun myRank(): Response<String> {
        return Response.data("我的本周名词：百名开外")
    }

    /**
     * Page 1 gives 20 identical-looking users with ids 111100..111119 (i = 5 gives "111105"); any
     * other page gives 8 users with ids 111200..111207 and ends paging.
     */
    override suspend fun queryBlacklist(request: PageRequest<Any?>): PageResponse<List<User>> {
        val list = mutableListOf<User>()
        var hasMore = false
        // The comparison is exact, so page 0 or page 3 also takes the else branch and gets the
        // second batch.
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val user = User()
                user.id = (111100 + i).toString()
                user.nickname = "谁能与我同醉${i}"
                user.avatar = "http://img.media.example/headicon/103376/1591238927672.png_round.png"
                user.gender = 2
                user.buyCoin = 356893
                user.province = "北京市"
                user.city = "北京市"
                // The !! throws NullPointerException if parseDate returns null, so the literal
                // must stay in a format DateUtils accepts.
                user.birthday = DateUtils.parseDate("1990-01-01")!!
                user.lastOnlineTime = Date()
                list.add(user)
            }
        } else {
            for (i in 0..7) {
                val user = User()
                user.id = (111200 + i).toString()
                user.nickname = "谁能与我同醉${i}"
                user.avatar = "http://img.media.example/headicon/103376/1591238927672.png_round.png"
                user.gender = 2
                user.buyCoin = 356893
                user.province = "北京市"
                user.city = "北京市"
                user.birthday = DateUtils.parseDate("1990-01-01")!!
                user.lastOnlineTime = Date()
                list.add(user)
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * Ids run 1..20 on page 1 and 21..30 on other pages, so the two pages never share an id.
     */
    override suspend fun queryDynamicComment(request: PageRequest<DynamicCommentQuery>): PageResponse<List<DynamicComment>> {
        val list = mutableListOf<DynamicComment>()
        var hasMore = false
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val comment = DynamicComment()
                comment.id = i + 1L
                // The parity of i picks the shape: odd indices also get a commentedUser, so each
                // page mixes comments with and without a commentedUser.
                if (i % 2 == 0) {
                    comment.content = "经出台的减免或减半征收房"
                } else {
                    comment.content = "随便你怎么说"
                    comment.commentedUser = UserUtils.createUser("111002", nickname = "落雨")
                }
                comment.userId = "111201"
                comment.content = "经出台的减免或减半征收房"
                comment.createdAt = Date()
                comment.dynamicUserId = "111001"
                // Every comment gets its own new user object from UserUtils, each with the same id
                // and nickname.
                comment.user = UserUtils.createUser("111201", nickname = "叫我大猫")
                list.add(comment)
            }
        } else {
            for (i in 0..9) {
                val comment = DynamicComment()
                comment.id = i + 21L
                if (i % 2 == 0) {
                    comment.content = "经出台的减免或减半征收房"
                } else {
                    comment.content = "随便你怎么说"
                    comment.commentedUser = UserUtils.createUser("111002", nickname = "落雨")
                }
                comment.userId = "111201"
                comment.content = "经出台的减免或减半征收房"
                comment.createdAt = Date()
                comment.dynamicUserId = "111001"
                comment.user = UserUtils.createUser("111201", nickname = "叫我大猫")
                list.add(comment)
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * Always an empty list with hasMore = false, whatever page is asked for.
     */
    override suspend fun queryDynamicRecord(request: PageRequest<GiftQuery>): PageResponse<List<RecordGift>> {
        return PageResponse.data(mutableListOf(), false)
    }

    /**
     * Page 1 returns 22 dynamics: two built by hand, then 20 generated. Other pages return 10
     * generated ones. The type in the query only changes the text and picture of the generated
     * items on page 1.
     */
    override suspend fun queryDynamics(request: PageRequest<DynamicQuery>): PageResponse<List<Dynamic>> {
        val list = mutableListOf<Dynamic>()
        // This single user instance is attached to every dynamic and hand-built comment below, so
        // changing it through one item changes it for all.
        val user = UserUtils.createUser("111001")
        var hasMore = false
        var content = "好想你啊"
        var picUrl = "http://img.media.example/fc/103246/1591361763793_0.jpg"
        // request.data must not be null; the !! throws NullPointerException otherwise. Type 1 and
        // type 3 swap the defaults, and any other type keeps them.
        if (request.data!!.type == 1) {
            content = "喜欢我吗"
            picUrl = "http://img.media.example/fc/101304/1591366107787_0.jpg"
        } else if (request.data!!.type == 3) {
            content = "初次见面，请多多关照"
            picUrl = "http://img.media.example/fc/102904/1591354114917_0.jpg"
        }
        if (request.page == 1L) {
            hasMore = true
            val dynamic = Dynamic()
            dynamic.id = 1
            dynamic.userId = "111001"
            dynamic.content = "早啊"
            dynamic.commentCount = 5
            dynamic.giftCount = 3
            dynamic.pics.add("http://img.media.example/fc/100537/1591399218812_0.jpg")
            dynamic.pics.add("http://img.media.example/fc/103126/1591364283752_0.jpg")
            dynamic.createdAt = Date()
            dynamic.user = user
            // The first dynamic carries two embedded comments; only the first one is marked isMy.
            val comment = DynamicComment()
            comment.id = 1
            comment.userId = "111001"
            comment.content = "经出台的减免或减半征收房"
            comment.createdAt = Date()
            comment.isMy = true
            comment.dynamicUserId = dynamic.userId
            comment.user = user
            dynamic.comments.add(comment)
            // This comment also names a commentedUser, built separately with gender 2, unlike the
            // first comment.
            val commentMy = DynamicComment()
            commentMy.id = 2
            commentMy.userId = "111002"
            commentMy.content = "天去逛街，有没有同行的,有资产类经营性房产的个体工商户和小微企业，在落实已经出台"
            commentMy.createdAt = Date()
            commentMy.dynamicUserId = dynamic.userId
            commentMy.user = user
            commentMy.commentedUser = UserUtils.createUser("111202", nickname = "叫我大猫", gender = 2)
            dynamic.comments.add(commentMy)
            list.add(dynamic)

            val dynamic2 = Dynamic()
            dynamic2.id = 2
            dynamic2.userId = "111002"
            dynamic2.commentCount = 3
            dynamic2.giftCount = 99
            dynamic2.content = "明天去逛街，有没有同行的,有资产类经营性房产的个体工商户和小微企业，在落实已经出台的减免或减半征收房租的优惠"
            dynamic2.pics.add("http://img.media.example/fc/103382/1591276559304_0.jpg")
            dynamic2.pics.add("http://img.media.example/fc/103197/1591379831007_1.jpg")
            dynamic2.pics.add("http://img.media.example/fc/100537/1591399218812_0.jpg")
            dynamic2.pics.add("http://img.media.example/fc/103197/1591379832685_2.jpg")
            dynamic2.pics.add("http://img.media.example/fc/103126/1591364283752_0.jpg")
            dynamic2.pics.add("http://img.media.example/fc/103197/1591379831007_1.jpg")
            dynamic2.pics.add("http://img.media.example/fc/100537/1591399218812_0.jpg")
            dynamic2.pics.add("http://img.media.example/fc/103197/1591379832685_2.jpg")
            dynamic2.pics.add("http://img.media.example/fc/103126/1591364283752_0.jpg")
            // Dated 5 minutes back: 5 * 60 * 1000 = 300000 ms before now.
            dynamic2.createdAt = Date(Date().time - 5 * 60 * 1000)
            dynamic2.user = user
            list.add(dynamic2)

            // Generated ids are 3 + i, giving 3..22 right after the two hand-built items. userId
            // strings run 111003..111022.
            for (i in 0..19) {
                val dynamicTemp = Dynamic()
                dynamicTemp.id = 3 + i.toLong()
                dynamicTemp.userId = (111003 + i).toString()
                dynamicTemp.content = content
                dynamicTemp.commentCount = i
                dynamicTemp.giftCount = i
                dynamicTemp.pics.add(picUrl)
                // Each item is i * 6 minutes older. For i = 19 that is 19 * 360000 = 6840000 ms,
                // well inside Int range.
                dynamicTemp.createdAt = Date(Date().time - i * 6 * 60 * 1000)
                dynamicTemp.user = user
                list.add(dynamicTemp)
            }
        } else {
            // Later pages give ids 30..39 and contents numbered 0..9. They always use the same
            // picture and ignore the query type.
            for (i in 0..9) {
                val dynamic3 = Dynamic()
                dynamic3.id = 30 + i.toLong()
                dynamic3.userId = (111030 + i).toString()
                dynamic3.content = "来找我吧${i}"
                dynamic3.commentCount = i
                dynamic3.giftCount = i
                dynamic3.pics.add("http://img.media.example/fc/103126/1591364283752_0.jpg")
                dynamic3.createdAt = Date(Date().time - i * 6 * 60 * 1000)
                dynamic3.user = user
                list.add(dynamic3)
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * Same id ranges and page sizes as queryBlacklist, but profiles alternate by parity. Even i
     * gets gender 2 with buyCoin, and odd i gets gender 1 with profitCoin, a different avatar,
     * province and birthday.
     */
    override suspend fun queryFollowUsers(request: PageRequest<Any>): PageResponse<List<User>> {
        val list = mutableListOf<User>()
        var hasMore = false
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val user = User()
                user.id = (111100 + i).toString()
                if (i % 2 == 0) {
                    user.nickname = "谁能与我同醉${i}"
                    user.avatar = "http://img.media.example/headicon/102381/1589840335484.png_round.png"
                    user.gender = 2
                    user.buyCoin = 356893
                    user.province = "北京市"
                    user.city = "北京市"
                    user.birthday = DateUtils.parseDate("1990-01-01")!!
                } else {
                    user.nickname = "喵了个咪${i}"
                    user.avatar = "http://img.media.example/album/102346/1589809856767_0.png"
                    user.gender = 1
                    user.profitCoin = 66898.0
                    user.province = "上海市"
                    user.city = "上海市"
                    user.birthday = DateUtils.parseDate("1999-06-01")!!
                }
                list.add(user)
            }
        } else {
            for (i in 0..7) {
                val user = User()
                user.id = (111200 + i).toString()
                if (i % 2 == 0) {
                    user.nickname = "谁能与我同醉${i}"
                    user.avatar = "http://img.media.example/headicon/102381/1589840335484.png_round.png"
                    user.gender = 2
                    user.buyCoin = 356893
                    user.province = "北京市"
                    user.city = "北京市"
                    user.birthday = DateUtils.parseDate("1990-01-01")!!
                } else {
                    user.nickname = "喵了个咪${i}"
                    user.avatar = "http://img.media.example/album/102346/1589809856767_0.png"
                    user.gender = 1
                    user.profitCoin = 66898.0
                    user.province = "上海市"
                    user.city = "上海市"
                    user.birthday = DateUtils.parseDate("1999-06-01")!!
                }
                list.add(user)
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * Sixteen gifts, ids 1..16 in list order, each with second argument 1. The order follows id,
     * not price: id 5 costs 52000 but id 6 costs 6000.
     */
    override suspend fun queryGift(): Response<List<Gift>> {
        val gifts = mutableListOf<Gift>()
        gifts.add(Gift(1, 1, "玫瑰花", "http://img.media.example/staticResource/present/200001.png", price = 100))
        gifts.add(Gift(2, 1, "蓝色妖姬", "http://img.media.example/staticResource/present/200002.png", price = 200))
        gifts.add(Gift(3, 1, "亲爱的", "http://img.media.example/staticResource/present/200003.png", price = 520))
        gifts.add(Gift(4, 1, "守护一生", "http://img.media.example/staticResource/present/200004.png", price = 5210))
        gifts.add(Gift(5, 1, "微信红包", "http://img.media.example/staticResource/present/wxhb.png", price = 52000))
        gifts.add(Gift(6, 1, "至尊VIP", "http://img.media.example/staticResource/present/zzvip.png", price = 6000))
        gifts.add(Gift(7, 1, "海洋之心", "http://img.media.example/staticResource/present/200010.png", price = 8800))
        gifts.add(Gift(8, 1, "戒指", "http://img.media.example/staticResource/present/200011.png", price = 12800))
        gifts.add(Gift(9, 1, "保时捷", "http://img.media.example/staticResource/present/300001.png", price = 18800))
        gifts.add(Gift(10, 1, "劳斯莱斯", "http://img.media.example/staticResource/present/lsls.png", price = 28800))
        gifts.add(Gift(11, 1, "飞艇", "http://img.media.example/staticResource/present/300003.png", price = 38800))
        gifts.add(Gift(12, 1, "游轮", "http://img.media.example/staticResource/present/yl.png", price = 58800))
        gifts.add(Gift(13, 1, "火箭", "http://img.media.example/staticResource/present/hj.png", price = 68800))
        gifts.add(Gift(14, 1, "别墅", "http://img.media.example/staticResource/present/300006.png", price = 88800))
        gifts.add(Gift(15, 1, "豪华游轮", "http://img.media.example/staticResource/present/hhyl.png", price = 98800))
        gifts.add(Gift(16, 1, "城堡", "http://img.media.example/staticResource/present/cb.png", price = 128800))
        return Response.data(gifts)
    }

    /**
     * Page 1 gives 20 records of the price-100 gift, and other pages give 10 of the price-200
     * gift. Each Gift is built with named arguments, so any field not named keeps its default.
     */
    override suspend fun queryGiftRecord(request: PageRequest<GiftQuery>): PageResponse<List<RecordGift>> {
        val list = mutableListOf<RecordGift>()
        var hasMore = false
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val recordGift = RecordGift()
                recordGift.createdAt = Date()
                recordGift.gift = Gift(name = "玫瑰花", imageUrl = "http://img.media.example/staticResource/present/200001.png", price = 100)
                recordGift.count = 1
                // A new user object is created per record, all with the same id.
                recordGift.user = UserUtils.createUser("111001")
                list.add(recordGift)
            }
        } else {
            for (i in 0..9) {
                val recordGift = RecordGift()
                recordGift.createdAt = Date()
                recordGift.gift = Gift(name = "蓝色妖姬", imageUrl = "http://img.media.example/staticResource/present/200002.png", price = 200)
                recordGift.count = 1
                recordGift.user = UserUtils.createUser("111001")
                list.add(recordGift)
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * Every invited user is created with the literal id "id", so ids cannot tell them apart. Only
     * the nickname suffix differs: page 1 runs 111201..111220, later pages 111220..111229.
     */
    override suspend fun queryInviteUser(request: PageRequest<Any>): PageResponse<List<InviteUser>> {
        val list = mutableListOf<InviteUser>()
        var hasMore = false
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val user = UserUtils.createUser("id", "女号${111201 + i.toLong()}")
                // The amount is constant per page: 356.98 on page 1 and 99.98 on others.
                list.add(InviteUser(user, 356.98))
            }
        } else {
            for (i in 0..9) {
                val user = UserUtils.createUser("id", "女号${111220 + i.toLong()}")
                list.add(InviteUser(user, 99.98))
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * Not paged: always 30 entries, ignoring the query. The boolean is true for even i, so 15
     * entries get true and 15 get false.
     */
    override suspend fun queryRank(data: RankQuery): Response<List<Rank>> {
        val list = mutableListOf<Rank>()
        for (i in 0..29) {
            val rank = Rank(UserUtils.createUser("111001L + i"), (i % 2 == 0))
            list.add(rank)
        }
        return Response.data(list)
    }

    /**
     * page 1 uses userIds 111001..111020 and later pages 111021..111030. The same number is passed
     * as a Long, as its string form, and inside the nickname.
     */
    override suspend fun queryVitors(request: PageRequest<VisitorQuery>): PageResponse<List<Visitor>> {
        val list = mutableListOf<Visitor>()
        var hasMore = false
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                val userId = 111001 + i.toLong()
                // The fifth argument is i + 20, so it spans 20..39 on page 1 and 20..29 on later
                // pages.
                list.add(Visitor(userId, userId.toString(), "http://img.media.example/fc/103126/1591364283752_0.jpg", "女号$userId", i + 20, 1, Date()))
            }
        } else {
            for (i in 0..9) {
                val userId = 111021 + i.toLong()
                list.add(Visitor(userId, userId.toString(), "http://img.media.example/fc/103126/1591364283752_0.jpg", "女号$userId", i + 20, 1, Date()))
            }
        }
        return PageResponse.data(list, hasMore)
    }

    /**
     * The first argument restarts at 1 on each page. The third counts down: 51..32 on page 1 (i =
     * 19 gives 32) and 21..12 on later pages.
     */
    override suspend fun queryWatch(request: PageRequest<RecordWatchQuery>): PageResponse<List<RecordWatch>> {
        val list = mutableListOf<RecordWatch>()
        var hasMore = false
        if (request.page == 1L) {
            hasMore = true
            for (i in 0..19) {
                list.add(RecordWatch(1L + i, UserUtils.createUser("111201L + i"), 51 - i.toLong()))
            }
        } else {
            for (i in 0..9) {
                list.add(RecordWatch(1L + i, UserUtils.createUser("111221L + i"), 21 - i.toLong()))
            }
        }
        // Unlike the other paged methods, this one passes a third argument, 30, to
        // PageResponse.data.
        return PageResponse.data(list, hasMore, 30)
    }

    /**
     * Sending a gift records nothing, so queryGiftRecord still returns its fixed lists.
     */
    override suspend fun sendGift(data: SendGiftRequest) = Response<Any>()

    override suspend fun setBlack(data: BlackRequest) = Response<Any>()

    /**
     * The follow state is not kept; queryFollowUsers returns the same users whether or not this
     * was called.
     */
    override suspend fun toggleFollow(data: FollowRequest) = Response<Any>()

    override suspend fun deleteGiftRecord(data: DeleteGiftRecordRequest) = Response<Any>()
}
