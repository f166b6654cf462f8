package app.chat.data

import com.google.gson.reflect.TypeToken
import tech.telbebex.livechat.app.api.chat.PopupMessage

/** Gson type of the stored popup history. */
class PopupMessageListType : TypeToken<ArrayList<PopupMessage>>()
