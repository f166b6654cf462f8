/*
 * Test double for ChatApi that wraps a real implementation. Chat user lists, message pages and
 * mark-read calls go to the wrapped chatApi, and group messages come from a fixed local list.
 * Clearing or sending returns an empty Response without contacting the wrapped API.
 */
package tech.telbebex.livechat.app.api.chat

import tech.telbebex.livechat.app.api.PageRequest
import tech.telbebex.livechat.app.api.PageResponse
import tech.telbebex.livechat.app.api.Response

class MockChatApi(val chatApi: ChatApi) : ChatApi {
    override suspend fun queryChatUsers(request: PageRequest<Any>): PageResponse<List<ChatUser>> {
        return chatApi.queryChatUsers(request)
    }

    override suspend fun queryGroupMessage(): Response<List<GroupMessage>> {
        // Eight canned phrases with ids 1 to 8 and data 0, returned through Response.data.
        val list = arrayListOf<GroupMessage>()
        list.add(GroupMessage(1, "你站在那别动，我过去", 0))
        list.add(GroupMessage(2, "想你的时候，我一定要找得到你。", 0))
        list.add(GroupMessage(3, "要抱抱，要摸头，要托腮，要你全部的宠爱。", 0))
        list.add(GroupMessage(4, "我住长江头，君住长江尾。", 0))
        list.add(GroupMessage(5, "有谣言说我喜欢你，我澄清一下，这不是谣言。", 0))
        list.add(GroupMessage(6, "可以讲个笑话给我听么？能逗笑我有奖励哦！", 0))
        list.add(GroupMessage(7, "是不是你们男人都喜欢突然玩冷漠不理人的？", 0))
        list.add(GroupMessage(8, "不念不扰，各自安好。", 0))
        return Response.data(list)
    }

    /**
     * Clear and send calls build a default Response and leave the wrapped API untouched.
     */
    override suspend fun clearChatMessage(request: ClearChatMessageRequest): Response<Any> {
        return Response()
    }

    override suspend fun clearChatUser(): Response<Any> {
        return Response()
    }

    override suspend fun markRead(request: MarkReadRequest): Response<Any> {
        return chatApi.markRead(request)
    }

    override suspend fun queryChatMessages(request: PageRequest<ChatMessageQuery>): PageResponse<List<ChatMessage>> {
        return chatApi.queryChatMessages(request)
    }

    override suspend fun sendGroupMessage(message: GroupMessage): Response<Any> {
        return Response()
    }
}
