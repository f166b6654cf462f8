/*
 * Minimal profile contract exposing a user id, an avatar and an integer gender.
 */
package app.user.auth

interface UserProfile2 {
    fun userId(): String
    fun avatar(): String
    fun gender(): Int
}
