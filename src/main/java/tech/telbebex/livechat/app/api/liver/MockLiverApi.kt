/*
 * Implements LiverApi with fixed results: verification and price calls return a bare Response,
 * getVerify wraps a default VerifyRequest, and queryLivers builds a list from the request's type
 * and page. Every generated Liver uses service "0000", so its getServiceIcon falls back to the
 * default icon.
 */
package tech.telbebex.livechat.app.api.liver

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.app.AppData

public class MockLiverApi(liverApi: LiverApi) : LiverApi {

    private val liverApi = liverApi

    override suspend fun liveVerify(request: LiveRequest): Response<Any> {
        return Response()
    }

    override suspend fun getVerify(): Response<VerifyRequest> {
        return Response.data(VerifyRequest())
    }

    override suspend fun verify(request: VerifyRequest): Response<Any> {
        return Response()
    }

    override suspend fun queryLivers(request: PageRequest<LiverQuery>): PageResponse<List<Liver>> {
        return PageResponse<List<Liver>>().apply {
            // A null request.data leaves type null, which takes the default cover and the
            // non-follow list path.
            val type = request.data?.type

            // Recommended, girl and any unlisted type share the last cover.
            val cover = when(type) {
                LiverQuery.TYPE_ACTIVE -> {
                    "http://img.media.example/album/102262/1589729863252_0.png"
                }
                LiverQuery.TYPE_RECENT -> {
                    "http://img.media.example/album/102311/1589786440458_0.png"
                }
                LiverQuery.TYPE_NEARBY -> {
                    "http://img.media.example/album/102295/1589793199160_0.png"
                }
                LiverQuery.TYPE_FOLLOW -> {
                    "http://img.media.example/album/102306/1589781968087_0.png"
                }
                else -> {
                    "http://img.media.example/album/102326/1589802702763_0.png"
                }
            }

            data = mutableListOf<Liver>().apply {
                if (type != LiverQuery.TYPE_FOLLOW) {
                    // Page 1 gives 20 livers, ids 111001 to 111020 with nicknames 昵称0 to 昵称19,
                    // price 150 and rate 90, and sets hasNext; the arguments run id, nickname,
                    // price, cover, service, receiveRate.
                    if (request.page == 1L) {
                        for (i in 0..19) {
                            val liver = Liver((111001 + i).toString(),
                                    "昵称$i", 150, cover, "0000", 90)
                            add(liver)
                        }
                        hasNext = true
                    } else {
                        val liver = Liver("111022", "昵称21", 200, cover, "0000", 80)
                        add(liver)

                        val liver1 = Liver("111023", "昵称22", 200, cover, "0000", 80)
                        add(liver1)

                        val liver2 = Liver("111024", "昵称23", 200, cover, "0000", 80)
                        add(liver2)

                        val liver3 = Liver("111025", "昵称24", 150, cover, "0000", 91)
                        add(liver3)

                        val liver4 = Liver("111026", "昵称25", 150, cover, "0000", 95)
                        add(liver4)

                        val liver6 = Liver("111027", "昵称26", 150, cover, "0000", 96)
                        add(liver6)
                        hasNext = false
                    }
                }

                // The follow list holds one liver, or none when AppData.currentUser is null, and
                // does not set hasNext.
                if (type == LiverQuery.TYPE_FOLLOW) {
                    val me = AppData.currentUser
                    if (me != null) {
                        // Returns the other of the two ids, so user 111001 sees 111002 and any
                        // other user sees 111001.
                        if (me.id == "111001") {
                            add(
                                Liver("111002", "晴空万里", 200,
                                        "http://img.media.example/album/102386/1589864924840_0.png", "0000", 99)
                            )
                        } else {
                            add(
                                Liver("111001", "阿木", 200,
                                        "http://img.media.example/headicon/102395/1589873104092.png_round.png",
                                        "0000", 90))
                        }
                    }
                }
            }
        }
    }

    override suspend fun setVideoPrice(request: SetPriceRequest): Response<Any> {
        return Response()
    }

    override suspend fun setVoicePrice(request: SetPriceRequest): Response<Any> {
        return Response()
    }
}
