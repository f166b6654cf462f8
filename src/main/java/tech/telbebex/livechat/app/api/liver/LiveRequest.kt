package tech.telbebex.livechat.app.api.liver

// 真人认证
class LiveRequest(
    var photo: String = ""
)
