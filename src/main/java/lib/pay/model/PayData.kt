package lib.pay.model

import com.google.gson.JsonElement

/** The pay-type specific part of a deposit order, read by JsonUtils.fromJson into the type its payType names. */
typealias PayData = JsonElement
