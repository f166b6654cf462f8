/*
 * Holds the access token, openid and expiry from a QQ login response as strings.
 */
package app.common.model

class QqAuthInfo(val accessToken: String, val openid: String, val expiresIn:String){

}
