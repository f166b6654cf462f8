/*
 * A no-argument callback that sets selected to false on every entry in the activity's characters
 * list.
 */
package app.profile

import tech.telbebex.livechat.app.me.UserProfileActivity

class ClearSelectionAction(private val activity: UserProfileActivity)
    : () -> Unit {
    /**
     * Only clears the character flags; nothing here redraws or saves.
     */
    override fun invoke() {
        activity.characters.forEach { character ->
            character.selected = false
        }
    }
}
