/*
 * Checks the profile editor: a VIP liver's edits reach the server once she leaves and confirms the
 * save, and the topic and character pickers stop at five. Each row is opened by its label and
 * filled through the picker, dialog and photo helpers in Users.kt. The results are read back
 * through serverUser and the raw admin user JSON. The second test also shows that a user without
 * VIP gets the VIP dialog from the city row.
 */
package tech.telbebex.livechat.app.me

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tech.telbebex.livechat.app.AppTestRunner
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.money.VIP_UNTIL
import tech.telbebex.livechat.app.money.open
import tech.telbebex.livechat.app.money.photo
import tech.telbebex.livechat.app.money.pick
import tech.telbebex.livechat.app.money.pickPhoto
import tech.telbebex.livechat.app.money.pressBack
import tech.telbebex.livechat.app.money.serverUser
import tech.telbebex.livechat.app.money.signedInUser
import tech.telbebex.livechat.app.money.toast
import tech.telbebex.livechat.app.money.typeInDialog
import tech.telbebex.livechat.app.money.withUserApiHeld

@RunWith(AppTestRunner::class)
class UserProfileTest {
    @Test
    fun aLiverEditsHerProfileAndItIsSavedOnLeaving() {
        val d = AppDriver(Backend.url)
        // VIP_UNTIL already holds its quotes, so the admin stores a date string; vip plus this far
        // date gives the user VIP.
        val id = d.signedInUser("isLiver" to "true", "gender" to "1", "vip" to "1", "vipExpiredAt" to VIP_UNTIL, "birthday" to "null")
        d.click("我的")
        // Holding the user Api's answers keeps the loading flag true long enough to be read when
        // the screen opens.
        val screen = withUserApiHeld {   // the loading shows until the profile is in
            d.open(UserProfileActivity::class.java, "编辑资料").also { assertEquals(true, it.viewModel.loadingLiveData.value) }
        }
        assertTrue(d.settle { screen.viewModel.loadingLiveData.value == false })
        val profile = screen.viewModel.userProfile
        // Waits until the cropped avatar's upload path is in the profile.
        d.pickPhoto("头像", d.photo()) { profile.avatar.startsWith("uploads/") }
        d.type("请输入昵称", "新的名字")
        d.click("生日")
        // Each value turns one wheel in order: year, month, day. This date picker confirms with
        // "完成" instead of the default "确定".
        d.pick("1998", "6", "18", confirm = "完成")
        d.click("所在城市")
        d.pick("浙江省", "杭州市")
        d.click("家乡")
        d.pick("四川省", "成都市")
        d.click("身高")
        d.typeInDialog("165")
        d.click("确定")
        d.click("体重")
        d.typeInDialog("48")
        d.click("确定")
        d.click("话题")
        d.click(AppData.appConfig!!.topics[0])
        d.click("确定")
        // Leaving the screen brings up the save prompt; nothing is saved until "保存" is clicked.
        d.pressBack()
        d.click("保存")
        assertTrue(d.settle { toast == "保存成功" && screen.isFinishing })
        assertEquals("新的名字", serverUser(id, "nickname"))
        assertEquals("杭州市", serverUser(id, "city"))
        val saved = Backend.admin("user?id=$id")
        // The month wheel's "6" comes back as 06 in the stored date; saved is passed as the
        // message so a failure shows the whole JSON.
        assertTrue(saved, saved.contains("\"birthday\":\"1998-06-18") && saved.contains("\"topics\":[\"${AppData.appConfig!!.topics[0]}\"]") && saved.contains("\"avatar\":\"uploads/"))
    }

    @Test
    fun atMostFiveTopicsAndFiveCharactersArePicked() {
        val d = AppDriver(Backend.url)
        d.signedInUser("isLiver" to "true", "gender" to "1")
        val screen = d.open(UserProfileActivity::class.java, "我的", "编辑资料")
        // The same check runs on both rows: six clicks, with the sixth refused.
        for ((row, names) in listOf("话题" to AppData.appConfig!!.topics, "性格" to AppData.appConfig!!.characters)) {
            d.click(row)
            names.take(6).forEach { d.click(it) }
            assertEquals("最多选5个", toast)
            d.click("确定")
        }
        // Only the first five clicks stick, kept in the order they were clicked.
        assertEquals(AppData.appConfig!!.topics.take(5), screen.viewModel.userProfile.topics)
        assertEquals(AppData.appConfig!!.characters.take(5), screen.viewModel.userProfile.characters)
        // Without VIP the city row opens the VIP dialog instead of the picker.
        d.click("所在城市")
        // dump joins the visible texts with " | ", so this is a dialog with just two buttons.
        assertEquals("开通VIP | 取消", d.dump())
        d.click("取消")
        // Cancel has to close the dialog, not open the VIP screen.
        assertTrue(d.settle { d.dialog == null })
    }
}
