/*
 * An immutable holder for gift parameters, with every field defaulted.
 */
package app.social.gift

data class GiftParams(val userId:String = "", val nickname:String = "", val gender:Int = 1, val type:Int = 1, val bizId:Long = 0)
