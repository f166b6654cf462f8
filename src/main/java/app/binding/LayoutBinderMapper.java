/*
 * Turns the root view of an inflated layout into its typed ViewDataBinding object, and answers the
 * reverse lookups the data binding runtime asks of a mapper. LAYOUT_IDS translates each known
 * R.layout id into a local id from 1 to 136. getDataBinder splits that local id into bands of
 * fifty, builds the bindings for the first two bands inline and hands the third band to
 * getDataBinderFromTag. Each branch builds its binding only when the root view's tag equals the
 * expected "layout/<name>_0" string, and throws otherwise. getLayoutId goes from such a tag back
 * to a resource id through reflection on R.layout, filtered by the same table; convertBrIdToString
 * finds a BR field name by its value, and collectDependencies supplies the adapters-library
 * mapper.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding2.AppointBinding2;
import app.binding2.AppointCreateFormBinding;
import app.binding2.AppointItemBinding2;
import app.binding2.AppointItemBinding3;
import app.binding2.ActivityWithdrawBinding;
import app.binding2.BannerListBinding;
import app.binding2.BlacklistUserBinding;
import app.binding2.BroadcastItemBindingImpl;
import app.binding2.CallListItemBinding;
import app.binding2.CallRecordBinding;
import app.binding2.CallRecordItemBinding2;
import app.binding2.CallUserItemBinding;
import app.binding2.CardItemBinding;
import app.binding2.ChatGiftItemBinding;
import app.binding2.ChatHeaderBinding;
import app.binding2.ChatItemBinding;
import app.binding2.ChatItemBinding2;
import app.binding2.ChatMenuBinding;
import app.binding2.ChatMessageBinding;
import app.binding2.ChatMessageBinding2;
import app.binding2.ChatPanelBinding;
import app.binding2.ChatSettingsBinding;
import app.binding2.ChatUserBinding2;
import app.binding2.ChatUserBinding3;
import app.binding2.CommentItemBinding;
import app.binding2.DepositBinding2;
import app.binding2.DepositBindingImpl;
import app.binding2.DepositChannelItemBinding;
import app.binding2.DepositItemBinding2;
import app.binding2.DialogActionBinding;
import app.binding2.DialogDismissBinding;
import app.binding2.DialogGiftBottomBinding;
import app.binding2.DynamicCommentBinding;
import app.binding2.DynamicCreateBinding2;
import app.binding2.DynamicCreateBindingImpl;
import app.binding2.DynamicDetailBinding2;
import app.binding2.DynamicItemBinding;
import app.binding2.EditFormBinding2;
import app.binding2.ForgetPwdBinding2;
import app.binding2.GalleryBinding2;
import app.binding2.GalleryBindingImpl;
import app.binding2.GiftCardBinding;
import app.binding2.GiftImageBinding;
import app.binding2.GiftRecordBinding2;
import app.binding2.GiftRecordBinding3;
import app.binding2.GroupMessageBinding2;
import app.binding2.GroupMessageSendBinding;
import app.binding2.HiMsgSettingBinding;
import app.binding2.HiMsgSettingBinding2;
import app.binding2.HomeBinding;
import app.binding2.IconTextBinding;
import app.binding2.ImageItemBinding2;
import app.binding2.ImageLayoutBinding2;
import app.binding2.ImageViewBinding;
import app.binding2.InformBinding2;
import app.binding2.InputRowBinding;
import app.binding2.InviteBinding2;
import app.binding2.InviteRuleBinding2;
import app.binding2.InviteUserItemBinding;
import app.binding2.ItemTextActionBinding;
import app.binding2.LiverCardBinding;
import app.binding2.LiverItemBinding3;
import app.binding2.ListBinding;
import app.binding2.ListBinding2;
import app.binding2.MenuActivityBinding;
import app.binding2.MessageBubbleBinding;
import app.binding2.MessageItemBinding2;
import app.binding2.MainTabBinding;
import app.binding2.MineFragmentBinding;
import app.binding2.MoneyButtonBinding;
import app.binding2.NavFormBinding;
import app.binding2.NotifyActivityBindingImpl;
import app.binding2.OrderTipBinding;
import app.binding2.PhotoItemBinding2;
import app.binding2.PhotoItemBinding3;
import app.binding2.PhotoPickerBinding;
import app.binding2.PointItemBinding;
import app.binding2.PointStoreBinding2;
import app.binding2.PriceSettingsBinding2;
import app.binding2.ProgressBinding;
import app.binding2.RankBinding2;
import app.binding2.RankBinding3;
import app.binding2.RankItemBinding;
import app.binding2.RankItemBinding2;
import app.binding2.RankListBinding;
import app.binding2.RecordBillItemBinding;
import app.binding2.RecordVisitBinding2;
import app.binding2.RecordWatchAvatarBinding;
import app.binding2.RecordWatchItemBinding;
import app.binding2.RefreshLayoutBinding;
import app.binding2.RefreshListBinding4;
import app.binding2.RefreshListBinding2;
import app.binding2.RelativeImageBinding;
import app.binding2.SearchUserBinding2;
import app.binding2.SelectableBackgroundBinding;
import app.binding2.SelectableItemViewBinding;
import app.binding2.SettingsBinding;
import app.binding2.SettingsBinding3;
import app.binding2.SignInBinding;
import app.binding2.SignInBinding3;
import app.binding2.SignUpBinding2;
import app.binding2.SimpleTextBindingImpl;
import app.binding2.SociatyApplyBinding2;
import app.binding2.StringTextBinding;
import app.binding2.SvgaBinding2;
import app.binding2.TaskItemBinding2;
import app.binding2.TaskPointsBinding;
import app.binding2.TaskProgressBinding;
import app.binding2.TeenModeBinding;
import app.binding2.TeenModeBinding2;
import app.binding2.TeenModeDialogBinding;
import app.binding2.TextItemBinding2;
import app.binding2.UnreadSummaryBinding;
import app.binding2.UpdatePasswordActivityBindingImpl;
import app.binding2.UserAvatarBinding;
import app.binding2.UserCardBinding;
import app.binding2.UserHomeBindingImpl;
import app.binding2.UserHomeBinding3;
import app.binding2.UserItemBinding3;
import app.binding2.UserItemBinding4;
import app.binding2.UserItemBinding5;
import app.binding2.UserProfileBinding3;
import app.binding2.UserProfileBinding4;
import app.binding2.UserProfileEditBinding;
import app.binding2.VerifyActivityBinding2;
import app.binding2.VideoCallBinding2;
import app.binding2.VipItemBinding;
import app.binding2.VisitorItemBinding;
import app.binding2.VoiceCallBinding2;
import app.binding2.WalletBinding;
import app.binding2.WatchBindingImpl;
import app.binding2.WebDialogBinding;
import app.binding2.WebViewBinding3;
import app.binding2.WithdrawBindBinding2;
import app.binding2.WithdrawBindingImpl;
import app.binding2.WithdrawRecordItemBinding;

import app.intent.IntentFactory;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;
import tech.telbebex.livechat.app.BR;
import tech.telbebex.livechat.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields. Its only shared state is the static LAYOUT_IDS table, which
 * the static initializer writes once when the class loads and which getDataBinder and getLayoutId
 * then only read. The band switches for local ids 1 to 100 sit inline in getDataBinder, and those
 * for 101 to 136 sit in getDataBinderFromTag. A change to the numbering must therefore be made
 * both in the table and in whichever method owns the affected band.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are local ids 1 through 136. SparseIntArray.get
     * returns 0 for a key that was never put, so 0 serves as the "not handled here" answer that
     * getDataBinder and getLayoutId both test with > 0. The initial capacity of 136 equals the
     * number of put calls below, so the array does not have to grow while the static block runs.
     * Because the field is public and the array itself is mutable, any put or delete made later at
     * runtime changes what both lookups accept.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(136);
    static {
        // Numbering starts at 1 and never uses 0, because 0 is the missing-key value. Entries run
        // in alphabetical order of layout name. Each local id must match the case that builds the
        // binding for the same layout name. Adding a layout therefore means adding a put, a case
        // with the same number inside the band that (id - 1) / 50 selects, and a tag check.
        // Renumbering the entries in the middle would shift every later id, and every later case
        // would have to move with it.
        LAYOUT_IDS.put(R.layout.activity_answer_settings, 1);
        LAYOUT_IDS.put(R.layout.activity_bill, 2);
        LAYOUT_IDS.put(R.layout.activity_black_list, 3);
        LAYOUT_IDS.put(R.layout.activity_chat, 4);
        LAYOUT_IDS.put(R.layout.activity_deposit, 5);
        LAYOUT_IDS.put(R.layout.activity_dynamic_create, 6);
        LAYOUT_IDS.put(R.layout.activity_dynamic_detail, 7);
        LAYOUT_IDS.put(R.layout.activity_feedback, 8);
        LAYOUT_IDS.put(R.layout.activity_forget_pwd, 9);
        LAYOUT_IDS.put(R.layout.activity_group_message, 10);
        LAYOUT_IDS.put(R.layout.activity_inform, 11);
        LAYOUT_IDS.put(R.layout.activity_invite, 12);
        LAYOUT_IDS.put(R.layout.activity_invite_rule, 13);
        LAYOUT_IDS.put(R.layout.activity_main, 14);
        LAYOUT_IDS.put(R.layout.activity_my_photo, 15);
        LAYOUT_IDS.put(R.layout.activity_notify, 16);
        LAYOUT_IDS.put(R.layout.activity_point_store, 17);
        LAYOUT_IDS.put(R.layout.activity_price_settings, 18);
        LAYOUT_IDS.put(R.layout.activity_rank, 19);
        LAYOUT_IDS.put(R.layout.activity_search_user, 20);
        LAYOUT_IDS.put(R.layout.activity_settings, 21);
        LAYOUT_IDS.put(R.layout.activity_sign_in, 22);
        LAYOUT_IDS.put(R.layout.activity_sign_up, 23);
        // activity_smart_refresh takes 24 and layout_smart_refresh further down takes 124. The two
        // names differ only in their prefix, and each one has its own tag string and its own
        // binding class in its case.
        LAYOUT_IDS.put(R.layout.activity_smart_refresh, 24);
        LAYOUT_IDS.put(R.layout.activity_sociaty_apply, 25);
        LAYOUT_IDS.put(R.layout.activity_task, 26);
        LAYOUT_IDS.put(R.layout.activity_theen_mode, 27);
        LAYOUT_IDS.put(R.layout.activity_theen_mode_pass, 28);
        LAYOUT_IDS.put(R.layout.activity_update_password, 29);
        LAYOUT_IDS.put(R.layout.activity_user_home, 30);
        LAYOUT_IDS.put(R.layout.activity_user_profile, 31);
        LAYOUT_IDS.put(R.layout.activity_verify, 32);
        LAYOUT_IDS.put(R.layout.activity_video_call, 33);
        LAYOUT_IDS.put(R.layout.activity_vip, 34);
        LAYOUT_IDS.put(R.layout.activity_voice_call, 35);
        LAYOUT_IDS.put(R.layout.activity_wallet, 36);
        LAYOUT_IDS.put(R.layout.activity_watch, 37);
        LAYOUT_IDS.put(R.layout.activity_web_view, 38);
        LAYOUT_IDS.put(R.layout.activity_welcome, 39);
        LAYOUT_IDS.put(R.layout.activity_withdraw, 40);
        LAYOUT_IDS.put(R.layout.activity_withdraw_bind, 41);
        LAYOUT_IDS.put(R.layout.activity_withdraw_record, 42);
        LAYOUT_IDS.put(R.layout.base_url, 43);
        LAYOUT_IDS.put(R.layout.btn_watch, 44);
        LAYOUT_IDS.put(R.layout.dialog_alert, 45);
        LAYOUT_IDS.put(R.layout.dialog_chat_more, 46);
        LAYOUT_IDS.put(R.layout.dialog_complaint, 47);
        LAYOUT_IDS.put(R.layout.dialog_deposit_kefu, 48);
        LAYOUT_IDS.put(R.layout.dialog_gift_bottom, 49);
        // dialog_hi_setting gets 50, the last id of band 0, since (50 - 1) / 50 = 0.
        LAYOUT_IDS.put(R.layout.dialog_hi_setting, 50);
        // dialog_mode gets 51, the first id of band 1, since (51 - 1) / 50 = 1. Its case therefore
        // sits in the second inline switch and not the first.
        LAYOUT_IDS.put(R.layout.dialog_mode, 51);
        LAYOUT_IDS.put(R.layout.dialog_my_photo, 52);
        LAYOUT_IDS.put(R.layout.dialog_recharge_method, 53);
        LAYOUT_IDS.put(R.layout.dialog_sayhi, 54);
        LAYOUT_IDS.put(R.layout.dialog_send_appoint, 55);
        LAYOUT_IDS.put(R.layout.dialog_share_bottom, 56);
        LAYOUT_IDS.put(R.layout.dialog_teen_mode, 57);
        LAYOUT_IDS.put(R.layout.dialog_vip, 58);
        LAYOUT_IDS.put(R.layout.edit_text, 59);
        LAYOUT_IDS.put(R.layout.fragment_appoint, 60);
        LAYOUT_IDS.put(R.layout.fragment_chat, 61);
        LAYOUT_IDS.put(R.layout.fragment_dynamic, 62);
        LAYOUT_IDS.put(R.layout.fragment_home, 63);
        LAYOUT_IDS.put(R.layout.fragment_me, 64);
        LAYOUT_IDS.put(R.layout.fragment_verify, 65);
        LAYOUT_IDS.put(R.layout.fv_broadcast, 66);
        LAYOUT_IDS.put(R.layout.fv_neterr, 67);
        LAYOUT_IDS.put(R.layout.fv_redpacket, 68);
        LAYOUT_IDS.put(R.layout.id_example, 69);
        LAYOUT_IDS.put(R.layout.item_appoint, 70);
        LAYOUT_IDS.put(R.layout.item_appoint_item, 71);
        LAYOUT_IDS.put(R.layout.item_bill, 72);
        LAYOUT_IDS.put(R.layout.item_black_list, 73);
        LAYOUT_IDS.put(R.layout.item_call_record, 74);
        LAYOUT_IDS.put(R.layout.item_chat, 75);
        LAYOUT_IDS.put(R.layout.item_chat_call_record_receive, 76);
        LAYOUT_IDS.put(R.layout.item_chat_call_record_send, 77);
        LAYOUT_IDS.put(R.layout.item_chat_gift_record_receive, 78);
        LAYOUT_IDS.put(R.layout.item_chat_gift_record_send, 79);
        LAYOUT_IDS.put(R.layout.item_chat_system, 80);
        LAYOUT_IDS.put(R.layout.item_chat_text_receive, 81);
        LAYOUT_IDS.put(R.layout.item_chat_text_send, 82);
        LAYOUT_IDS.put(R.layout.item_chat_user, 83);
        LAYOUT_IDS.put(R.layout.item_deposit, 84);
        LAYOUT_IDS.put(R.layout.item_deposit_channel, 85);
        LAYOUT_IDS.put(R.layout.item_deposit_wechat, 86);
        LAYOUT_IDS.put(R.layout.item_dynamic, 87);
        LAYOUT_IDS.put(R.layout.item_dynamic_comment, 88);
        LAYOUT_IDS.put(R.layout.item_dynamic_comment_detail, 89);
        LAYOUT_IDS.put(R.layout.item_dynamic_gift_user, 90);
        LAYOUT_IDS.put(R.layout.item_dynamic_pic, 91);
        LAYOUT_IDS.put(R.layout.item_find_boy, 92);
        LAYOUT_IDS.put(R.layout.item_follow, 93);
        LAYOUT_IDS.put(R.layout.item_gift, 94);
        LAYOUT_IDS.put(R.layout.item_gift_record, 95);
        LAYOUT_IDS.put(R.layout.item_group_message, 96);
        LAYOUT_IDS.put(R.layout.item_indicator, 97);
        LAYOUT_IDS.put(R.layout.item_invite_user, 98);
        LAYOUT_IDS.put(R.layout.item_me_vip, 99);
        // item_my_photo gets 100, which still lands in band 1 because (100 - 1) / 50 = 1 under
        // integer division.
        LAYOUT_IDS.put(R.layout.item_my_photo, 100);
        // item_point_item gets 101, which opens band 2 because (101 - 1) / 50 = 2. getDataBinder
        // routes this band to getDataBinderFromTag.
        LAYOUT_IDS.put(R.layout.item_point_item, 101);
        LAYOUT_IDS.put(R.layout.item_rank, 102);
        LAYOUT_IDS.put(R.layout.item_receive_gift, 103);
        LAYOUT_IDS.put(R.layout.item_search_user, 104);
        LAYOUT_IDS.put(R.layout.item_send_gift, 105);
        LAYOUT_IDS.put(R.layout.item_share, 106);
        LAYOUT_IDS.put(R.layout.item_tag, 107);
        LAYOUT_IDS.put(R.layout.item_task, 108);
        LAYOUT_IDS.put(R.layout.item_vip, 109);
        LAYOUT_IDS.put(R.layout.item_visit, 110);
        LAYOUT_IDS.put(R.layout.item_visitor, 111);
        LAYOUT_IDS.put(R.layout.item_watch, 112);
        LAYOUT_IDS.put(R.layout.item_watch_record, 113);
        LAYOUT_IDS.put(R.layout.item_week_rank, 114);
        LAYOUT_IDS.put(R.layout.item_withdraw_record, 115);
        LAYOUT_IDS.put(R.layout.layout_bottom, 116);
        LAYOUT_IDS.put(R.layout.layout_call_end, 117);
        LAYOUT_IDS.put(R.layout.layout_call_wait, 118);
        LAYOUT_IDS.put(R.layout.layout_item_roommsg, 119);
        LAYOUT_IDS.put(R.layout.layout_liver_girl, 120);
        LAYOUT_IDS.put(R.layout.layout_liver_item, 121);
        LAYOUT_IDS.put(R.layout.layout_liver_list, 122);
        LAYOUT_IDS.put(R.layout.layout_popup_message, 123);
        LAYOUT_IDS.put(R.layout.layout_smart_refresh, 124);
        LAYOUT_IDS.put(R.layout.layout_tab_chat, 125);
        LAYOUT_IDS.put(R.layout.layout_tab_msg_list, 126);
        LAYOUT_IDS.put(R.layout.layout_upgrade, 127);
        LAYOUT_IDS.put(R.layout.layout_wallet, 128);
        LAYOUT_IDS.put(R.layout.layout_week_list, 129);
        LAYOUT_IDS.put(R.layout.nav_common, 130);
        LAYOUT_IDS.put(R.layout.popup_svga_player, 131);
        LAYOUT_IDS.put(R.layout.popup_webview, 132);
        LAYOUT_IDS.put(R.layout.recycler_view, 133);
        LAYOUT_IDS.put(R.layout.tab_deposit, 134);
        LAYOUT_IDS.put(R.layout.tab_liver_girl, 135);
        // tab_rank takes 136, the highest id; (136 - 1) / 50 = 2, so band 2 holds 101 through 136.
        // A new id of 151 or more would fall into band 3, and getDataBinder has no branch for band
        // 3, so it would return null until a branch is added.
        LAYOUT_IDS.put(R.layout.tab_rank, 136);
    }

    /**
     * Resolves a layout with a single root view to its binding. The steps are: translate layoutId
     * through LAYOUT_IDS, require a non-null tag on the root view, pick the band with (id - 1) /
     * 50, and then match the tag inside that band's switch. Example: R.layout.item_rank maps to
     * 102, and (102 - 1) / 50 = 2, so the call goes to getDataBinderFromTag, which returns a new
     * RankItemBinding2 when the tag is "layout/item_rank_0". Every call that succeeds constructs a
     * new binding object.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only ids the table knows go further. For any other layoutId the view and its tag are
        // never read, and the method falls through to the final null return.
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed unchanged to every comparison below, including
            // the one in getDataBinderFromTag, which does not read the view itself.
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails hard here, before any band is chosen,
            // instead of returning null. A caller can therefore tell a root without a tag, which
            // throws, from a layout this mapper does not know, which returns null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50
            int group = (localizedLayoutId - 1) / 50;
            // Band 0 covers local ids 1 to 50. Every id in that range has a case that either
            // returns a new binding or throws, so a known id in this band never reaches the null
            // return after the switch.
            if(group == 0) {
                switch(localizedLayoutId) {
                    // Every case has the same shape. The literal comes first in equals, so a tag
                    // that is not a String, or a String with another name or suffix, just compares
                    // false without an exception. The case then throws IllegalArgumentException
                    // naming the layout it expected. Only the "_0" variant of each layout name is
                    // accepted.
                    case  1: {
                        if("layout/activity_answer_settings_0".equals(tag)) {
                            // The constructor receives the component and the root view. Which
                            // class gets built is fixed by this case alone and not by any match
                            // between layout name and class name, so changing the binding for a
                            // layout means editing only its case.
                            return new ChatSettingsBinding(component, view);
                        }
                        // IntentFactory.format receives the fixed text and the tag actually found,
                        // so the exception carries the wrong tag along with the expected layout
                        // name. A mismatch is never turned into a null return.
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_answer_settings is invalid. Received: ", tag));
                    }
                    case  2: {
                        if("layout/activity_bill_0".equals(tag)) {
                            return new MainTabBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_bill is invalid. Received: ", tag));
                    }
                    case  3: {
                        if("layout/activity_black_list_0".equals(tag)) {
                            return new RefreshLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_black_list is invalid. Received: ", tag));
                    }
                    case  4: {
                        if("layout/activity_chat_0".equals(tag)) {
                            return new ChatPanelBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_chat is invalid. Received: ", tag));
                    }
                    // activity_deposit builds DepositBinding2. dialog_recharge_method at 53 builds
                    // DepositBindingImpl and item_deposit at 84 builds DepositItemBinding2, so the
                    // layouts with deposit in their names resolve to three separate classes.
                    case  5: {
                        if("layout/activity_deposit_0".equals(tag)) {
                            return new DepositBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_deposit is invalid. Received: ", tag));
                    }
                    case  6: {
                        if("layout/activity_dynamic_create_0".equals(tag)) {
                            return new DynamicCreateBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_dynamic_create is invalid. Received: ", tag));
                    }
                    case  7: {
                        if("layout/activity_dynamic_detail_0".equals(tag)) {
                            return new DynamicDetailBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_dynamic_detail is invalid. Received: ", tag));
                    }
                    case  8: {
                        if("layout/activity_feedback_0".equals(tag)) {
                            return new NavFormBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_feedback is invalid. Received: ", tag));
                    }
                    case  9: {
                        if("layout/activity_forget_pwd_0".equals(tag)) {
                            return new ForgetPwdBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_forget_pwd is invalid. Received: ", tag));
                    }
                    case  10: {
                        if("layout/activity_group_message_0".equals(tag)) {
                            return new GroupMessageSendBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_group_message is invalid. Received: ", tag));
                    }
                    case  11: {
                        if("layout/activity_inform_0".equals(tag)) {
                            return new InformBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_inform is invalid. Received: ", tag));
                    }
                    case  12: {
                        if("layout/activity_invite_0".equals(tag)) {
                            return new InviteBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_invite is invalid. Received: ", tag));
                    }
                    case  13: {
                        if("layout/activity_invite_rule_0".equals(tag)) {
                            return new InviteRuleBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_invite_rule is invalid. Received: ", tag));
                    }
                    // activity_main builds GalleryBinding2, while activity_smart_refresh at 24
                    // builds GalleryBindingImpl. Two different layouts yield two different classes
                    // here, and each class is chosen only by its own case number.
                    case  14: {
                        if("layout/activity_main_0".equals(tag)) {
                            return new GalleryBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_main is invalid. Received: ", tag));
                    }
                    // activity_my_photo at 15, dialog_my_photo at 52 and item_my_photo at 100 sit
                    // in bands 0, 1 and 1 and build PhotoPickerBinding, PhotoItemBinding2 and
                    // PhotoItemBinding3 respectively. Each one needs its own exact tag.
                    case  15: {
                        if("layout/activity_my_photo_0".equals(tag)) {
                            return new PhotoPickerBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_my_photo is invalid. Received: ", tag));
                    }
                    case  16: {
                        if("layout/activity_notify_0".equals(tag)) {
                            return new NotifyActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_notify is invalid. Received: ", tag));
                    }
                    case  17: {
                        if("layout/activity_point_store_0".equals(tag)) {
                            return new PointStoreBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_point_store is invalid. Received: ", tag));
                    }
                    case  18: {
                        if("layout/activity_price_settings_0".equals(tag)) {
                            return new PriceSettingsBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_price_settings is invalid. Received: ", tag));
                    }
                    case  19: {
                        if("layout/activity_rank_0".equals(tag)) {
                            return new RankBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_rank is invalid. Received: ", tag));
                    }
                    case  20: {
                        if("layout/activity_search_user_0".equals(tag)) {
                            return new SearchUserBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_search_user is invalid. Received: ", tag));
                    }
                    case  21: {
                        if("layout/activity_settings_0".equals(tag)) {
                            return new SettingsBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_settings is invalid. Received: ", tag));
                    }
                    case  22: {
                        if("layout/activity_sign_in_0".equals(tag)) {
                            return new SignInBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_sign_in is invalid. Received: ", tag));
                    }
                    case  23: {
                        if("layout/activity_sign_up_0".equals(tag)) {
                            return new SignUpBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_sign_up is invalid. Received: ", tag));
                    }
                    case  24: {
                        if("layout/activity_smart_refresh_0".equals(tag)) {
                            return new GalleryBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_smart_refresh is invalid. Received: ", tag));
                    }
                    case  25: {
                        if("layout/activity_sociaty_apply_0".equals(tag)) {
                            return new SociatyApplyBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_sociaty_apply is invalid. Received: ", tag));
                    }
                    case  26: {
                        if("layout/activity_task_0".equals(tag)) {
                            return new TaskPointsBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_task is invalid. Received: ", tag));
                    }
                    // The tag test is an exact equality and not a prefix match.
                    // "layout/activity_theen_mode_pass_0" therefore fails here and throws, even
                    // though it begins with the same letters. That layout is accepted only under
                    // its own id, 28.
                    case  27: {
                        if("layout/activity_theen_mode_0".equals(tag)) {
                            return new TeenModeBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_theen_mode is invalid. Received: ", tag));
                    }
                    // This is the longer name of the pair. It is matched by its full tag, and it
                    // builds TeenModeBinding2 rather than the TeenModeBinding of case 27.
                    case  28: {
                        if("layout/activity_theen_mode_pass_0".equals(tag)) {
                            return new TeenModeBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_theen_mode_pass is invalid. Received: ", tag));
                    }
                    case  29: {
                        if("layout/activity_update_password_0".equals(tag)) {
                            return new UpdatePasswordActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_update_password is invalid. Received: ", tag));
                    }
                    case  30: {
                        if("layout/activity_user_home_0".equals(tag)) {
                            return new UserHomeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_user_home is invalid. Received: ", tag));
                    }
                    case  31: {
                        if("layout/activity_user_profile_0".equals(tag)) {
                            return new UserProfileEditBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_user_profile is invalid. Received: ", tag));
                    }
                    case  32: {
                        if("layout/activity_verify_0".equals(tag)) {
                            return new VerifyActivityBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_verify is invalid. Received: ", tag));
                    }
                    case  33: {
                        if("layout/activity_video_call_0".equals(tag)) {
                            return new VideoCallBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_video_call is invalid. Received: ", tag));
                    }
                    case  34: {
                        if("layout/activity_vip_0".equals(tag)) {
                            return new UserProfileBinding4(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_vip is invalid. Received: ", tag));
                    }
                    case  35: {
                        if("layout/activity_voice_call_0".equals(tag)) {
                            return new VoiceCallBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_voice_call is invalid. Received: ", tag));
                    }
                    case  36: {
                        if("layout/activity_wallet_0".equals(tag)) {
                            return new WalletBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_wallet is invalid. Received: ", tag));
                    }
                    case  37: {
                        if("layout/activity_watch_0".equals(tag)) {
                            return new WatchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_watch is invalid. Received: ", tag));
                    }
                    case  38: {
                        if("layout/activity_web_view_0".equals(tag)) {
                            return new WebViewBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_web_view is invalid. Received: ", tag));
                    }
                    case  39: {
                        if("layout/activity_welcome_0".equals(tag)) {
                            return new ProgressBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_welcome is invalid. Received: ", tag));
                    }
                    // activity_withdraw (40), activity_withdraw_bind (41) and
                    // activity_withdraw_record (42) are three neighbouring ids with three exact
                    // tags. Case 42 builds WithdrawBindingImpl, so the class for a given layout
                    // has to be read from its case and cannot be guessed from the names of its
                    // neighbours.
                    case  40: {
                        if("layout/activity_withdraw_0".equals(tag)) {
                            return new ActivityWithdrawBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_withdraw is invalid. Received: ", tag));
                    }
                    case  41: {
                        if("layout/activity_withdraw_bind_0".equals(tag)) {
                            return new WithdrawBindBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_withdraw_bind is invalid. Received: ", tag));
                    }
                    case  42: {
                        if("layout/activity_withdraw_record_0".equals(tag)) {
                            return new WithdrawBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for activity_withdraw_record is invalid. Received: ", tag));
                    }
                    // Trace for base_url: LAYOUT_IDS gives 43 and (43 - 1) / 50 = 0, so band 0 is
                    // used and case 43 is selected. The tag "layout/base_url_0" then yields a new
                    // EditFormBinding2, and any other tag throws with the name base_url in the
                    // message.
                    case  43: {
                        if("layout/base_url_0".equals(tag)) {
                            return new EditFormBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for base_url is invalid. Received: ", tag));
                    }
                    case  44: {
                        if("layout/btn_watch_0".equals(tag)) {
                            return new UserItemBinding5(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for btn_watch is invalid. Received: ", tag));
                    }
                    case  45: {
                        if("layout/dialog_alert_0".equals(tag)) {
                            return new DialogActionBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_alert is invalid. Received: ", tag));
                    }
                    case  46: {
                        if("layout/dialog_chat_more_0".equals(tag)) {
                            return new ChatMenuBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_chat_more is invalid. Received: ", tag));
                    }
                    case  47: {
                        if("layout/dialog_complaint_0".equals(tag)) {
                            return new UserHomeBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_complaint is invalid. Received: ", tag));
                    }
                    case  48: {
                        if("layout/dialog_deposit_kefu_0".equals(tag)) {
                            return new SimpleTextBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_deposit_kefu is invalid. Received: ", tag));
                    }
                    case  49: {
                        if("layout/dialog_gift_bottom_0".equals(tag)) {
                            return new DialogGiftBottomBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_gift_bottom is invalid. Received: ", tag));
                    }
                    // This is the last case of band 0. Id 50 stays in this switch because (50 - 1)
                    // / 50 = 0, and id 51 would not.
                    case  50: {
                        if("layout/dialog_hi_setting_0".equals(tag)) {
                            return new HiMsgSettingBinding2(component, view);
                        }
                        // A wrong tag at a band edge behaves the same as in the middle of a band:
                        // it throws here instead of falling through to the next band.
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_hi_setting is invalid. Received: ", tag));
                    }
                }
                // Every id from 1 to 50 has a case that returns or throws, so this return is
                // reached only for a value outside the table's range that still computes to band
                // 0.
                return null;
            }
            // Band 1 covers local ids 51 to 100. As in band 0, each id has a case, and the checks
            // run in the same order: tag equality first, then construction or throw.
            if(group == 1) {
                switch(localizedLayoutId) {
                    // dialog_mode is the first id of band 1 because (51 - 1) / 50 = 1. Moving it
                    // into the band 0 switch would make it unreachable there, since the band is
                    // selected before the switch runs.
                    case  51: {
                        if("layout/dialog_mode_0".equals(tag)) {
                            return new OrderTipBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_mode is invalid. Received: ", tag));
                    }
                    case  52: {
                        if("layout/dialog_my_photo_0".equals(tag)) {
                            return new PhotoItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_my_photo is invalid. Received: ", tag));
                    }
                    case  53: {
                        if("layout/dialog_recharge_method_0".equals(tag)) {
                            return new DepositBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_recharge_method is invalid. Received: ", tag));
                    }
                    // dialog_sayhi builds ChatItemBinding2, while item_chat at 75 builds
                    // ChatItemBinding. The two layouts share no tag, so neither class can be
                    // produced from the other's root view.
                    case  54: {
                        if("layout/dialog_sayhi_0".equals(tag)) {
                            return new ChatItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_sayhi is invalid. Received: ", tag));
                    }
                    case  55: {
                        if("layout/dialog_send_appoint_0".equals(tag)) {
                            return new AppointCreateFormBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_send_appoint is invalid. Received: ", tag));
                    }
                    case  56: {
                        if("layout/dialog_share_bottom_0".equals(tag)) {
                            return new DialogDismissBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_share_bottom is invalid. Received: ", tag));
                    }
                    case  57: {
                        if("layout/dialog_teen_mode_0".equals(tag)) {
                            return new TeenModeDialogBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_teen_mode is invalid. Received: ", tag));
                    }
                    case  58: {
                        if("layout/dialog_vip_0".equals(tag)) {
                            return new UserProfileBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for dialog_vip is invalid. Received: ", tag));
                    }
                    case  59: {
                        if("layout/edit_text_0".equals(tag)) {
                            return new InputRowBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for edit_text is invalid. Received: ", tag));
                    }
                    // fragment_appoint builds AppointItemBinding3, item_appoint at 70 builds
                    // AppointBinding2 and item_appoint_item at 71 builds AppointItemBinding2.
                    // Because matching is exact, "layout/item_appoint_0" never satisfies case 71's
                    // longer tag.
                    case  60: {
                        if("layout/fragment_appoint_0".equals(tag)) {
                            return new AppointItemBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fragment_appoint is invalid. Received: ", tag));
                    }
                    case  61: {
                        if("layout/fragment_chat_0".equals(tag)) {
                            return new ChatUserBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fragment_chat is invalid. Received: ", tag));
                    }
                    case  62: {
                        if("layout/fragment_dynamic_0".equals(tag)) {
                            return new DynamicCreateBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fragment_dynamic is invalid. Received: ", tag));
                    }
                    case  63: {
                        if("layout/fragment_home_0".equals(tag)) {
                            return new HiMsgSettingBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fragment_home is invalid. Received: ", tag));
                    }
                    case  64: {
                        if("layout/fragment_me_0".equals(tag)) {
                            return new MineFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fragment_me is invalid. Received: ", tag));
                    }
                    case  65: {
                        if("layout/fragment_verify_0".equals(tag)) {
                            return new SignInBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fragment_verify is invalid. Received: ", tag));
                    }
                    case  66: {
                        if("layout/fv_broadcast_0".equals(tag)) {
                            return new BroadcastItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fv_broadcast is invalid. Received: ", tag));
                    }
                    case  67: {
                        if("layout/fv_neterr_0".equals(tag)) {
                            return new ImageLayoutBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fv_neterr is invalid. Received: ", tag));
                    }
                    case  68: {
                        if("layout/fv_redpacket_0".equals(tag)) {
                            return new RelativeImageBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for fv_redpacket is invalid. Received: ", tag));
                    }
                    case  69: {
                        if("layout/id_example_0".equals(tag)) {
                            return new ImageViewBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for id_example is invalid. Received: ", tag));
                    }
                    case  70: {
                        if("layout/item_appoint_0".equals(tag)) {
                            return new AppointBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_appoint is invalid. Received: ", tag));
                    }
                    case  71: {
                        if("layout/item_appoint_item_0".equals(tag)) {
                            return new AppointItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_appoint_item is invalid. Received: ", tag));
                    }
                    case  72: {
                        if("layout/item_bill_0".equals(tag)) {
                            return new RecordBillItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_bill is invalid. Received: ", tag));
                    }
                    case  73: {
                        if("layout/item_black_list_0".equals(tag)) {
                            return new BlacklistUserBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_black_list is invalid. Received: ", tag));
                    }
                    case  74: {
                        if("layout/item_call_record_0".equals(tag)) {
                            return new CallUserItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_call_record is invalid. Received: ", tag));
                    }
                    case  75: {
                        if("layout/item_chat_0".equals(tag)) {
                            return new ChatItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat is invalid. Received: ", tag));
                    }
                    // Receive and send layouts are kept apart: item_chat_call_record_receive at 76
                    // builds CallRecordItemBinding2, and item_chat_call_record_send at 77 builds
                    // CallRecordBinding. A root tagged for one direction throws if it is passed
                    // with the other layout's id.
                    case  76: {
                        if("layout/item_chat_call_record_receive_0".equals(tag)) {
                            return new CallRecordItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_call_record_receive is invalid. Received: ", tag));
                    }
                    case  77: {
                        if("layout/item_chat_call_record_send_0".equals(tag)) {
                            return new CallRecordBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_call_record_send is invalid. Received: ", tag));
                    }
                    // The same split applies to gift records: the receive layout at 78 builds
                    // ChatGiftItemBinding and the send layout at 79 builds ChatMessageBinding,
                    // each behind its own full tag.
                    case  78: {
                        if("layout/item_chat_gift_record_receive_0".equals(tag)) {
                            return new ChatGiftItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_gift_record_receive is invalid. Received: ", tag));
                    }
                    case  79: {
                        if("layout/item_chat_gift_record_send_0".equals(tag)) {
                            return new ChatMessageBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_gift_record_send is invalid. Received: ", tag));
                    }
                    case  80: {
                        if("layout/item_chat_system_0".equals(tag)) {
                            return new MessageItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_system is invalid. Received: ", tag));
                    }
                    // Text messages follow the same pattern: the receive layout at 81 builds
                    // ChatMessageBinding2 and the send layout at 82 builds MessageBubbleBinding.
                    case  81: {
                        if("layout/item_chat_text_receive_0".equals(tag)) {
                            return new ChatMessageBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_text_receive is invalid. Received: ", tag));
                    }
                    case  82: {
                        if("layout/item_chat_text_send_0".equals(tag)) {
                            return new MessageBubbleBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_text_send is invalid. Received: ", tag));
                    }
                    case  83: {
                        if("layout/item_chat_user_0".equals(tag)) {
                            return new ChatUserBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_chat_user is invalid. Received: ", tag));
                    }
                    case  84: {
                        if("layout/item_deposit_0".equals(tag)) {
                            return new DepositItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_deposit is invalid. Received: ", tag));
                    }
                    case  85: {
                        if("layout/item_deposit_channel_0".equals(tag)) {
                            return new DepositChannelItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_deposit_channel is invalid. Received: ", tag));
                    }
                    case  86: {
                        if("layout/item_deposit_wechat_0".equals(tag)) {
                            return new ItemTextActionBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_deposit_wechat is invalid. Received: ", tag));
                    }
                    case  87: {
                        if("layout/item_dynamic_0".equals(tag)) {
                            return new DynamicItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_dynamic is invalid. Received: ", tag));
                    }
                    case  88: {
                        if("layout/item_dynamic_comment_0".equals(tag)) {
                            return new DynamicCommentBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_dynamic_comment is invalid. Received: ", tag));
                    }
                    case  89: {
                        if("layout/item_dynamic_comment_detail_0".equals(tag)) {
                            return new CommentItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_dynamic_comment_detail is invalid. Received: ", tag));
                    }
                    case  90: {
                        if("layout/item_dynamic_gift_user_0".equals(tag)) {
                            return new UserAvatarBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_dynamic_gift_user is invalid. Received: ", tag));
                    }
                    case  91: {
                        if("layout/item_dynamic_pic_0".equals(tag)) {
                            return new ImageItemBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_dynamic_pic is invalid. Received: ", tag));
                    }
                    case  92: {
                        if("layout/item_find_boy_0".equals(tag)) {
                            return new UserItemBinding4(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_find_boy is invalid. Received: ", tag));
                    }
                    case  93: {
                        if("layout/item_follow_0".equals(tag)) {
                            return new UserCardBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_follow is invalid. Received: ", tag));
                    }
                    case  94: {
                        if("layout/item_gift_0".equals(tag)) {
                            return new GiftCardBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_gift is invalid. Received: ", tag));
                    }
                    case  95: {
                        if("layout/item_gift_record_0".equals(tag)) {
                            return new GiftRecordBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_gift_record is invalid. Received: ", tag));
                    }
                    case  96: {
                        if("layout/item_group_message_0".equals(tag)) {
                            return new GroupMessageBinding2(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_group_message is invalid. Received: ", tag));
                    }
                    case  97: {
                        if("layout/item_indicator_0".equals(tag)) {
                            return new SelectableBackgroundBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_indicator is invalid. Received: ", tag));
                    }
                    case  98: {
                        if("layout/item_invite_user_0".equals(tag)) {
                            return new InviteUserItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_invite_user is invalid. Received: ", tag));
                    }
                    case  99: {
                        if("layout/item_me_vip_0".equals(tag)) {
                            return new MenuActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_me_vip is invalid. Received: ", tag));
                    }
                    // This is the last case of band 1, since (100 - 1) / 50 = 1 under integer
                    // division. Id 101 moves on to band 2.
                    case  100: {
                        if("layout/item_my_photo_0".equals(tag)) {
                            return new PhotoItemBinding3(component, view);
                        }
                        throw new IllegalArgumentException(IntentFactory.format("The tag for item_my_photo is invalid. Received: ", tag));
                    }
                }
                // Like the return at the end of band 0, this is reached only for an id that
                // computes to band 1 but has no case. Every id from 51 to 100 is covered above.
                return null;
            }
            // Band 2 spans 101 to 150 by the formula, but the table only reaches 136. An id from
            // 137 to 150 would therefore reach the helper's default branch and return null. The
            // tag has already been checked for null and is passed along, so the helper does not
            // read the view again.
            if(group == 2) {
                return getDataBinderFromTag(component, view, localizedLayoutId, tag);
            }
        }
        // This is the result for a layoutId missing from the table, and for any band above 2.
        return null;
    }

    /**
     * Variant for layouts with several root views. A null or empty array returns null before the
     * table is read. For a known layout only the first view's tag is checked, and a missing tag
     * there throws. No branch builds a binding from several views, so every path that does not
     * throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected. Tags on the other views in the array are never read, so
            // a tag missing from any of them goes unnoticed.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that did not throw: unknown layouts, and known layouts whose
        // first view has a tag.
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0", or 0 for a layout this mapper does not know.
     */
    @Override
    public int getLayoutId(String tag) {
        // Three cheap string tests run before any reflection. A null tag, a tag without the
        // "layout/" prefix, and a tag not ending in "_0" all return 0. Any tag that passes is at
        // least 9 characters long, because "layout/" ends with a slash and cannot share characters
        // with "_0". The substring bounds below are therefore always valid.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) removes the 7-character "layout/" prefix and the
            // 2-character "_0" suffix. For "layout/item_rank_0", which is 18 characters long,
            // substring(7, 16) gives "item_rank". That name is looked up as a public field of
            // R.layout, and getInt(null) reads its value without needing an instance because the
            // field is static.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A layout that exists in R but has no entry in LAYOUT_IDS still gives 0. This method
            // therefore answers only for layouts getDataBinder can build, and the two stay in step
            // through the shared table.
            return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Reverse lookup from a BR id to the name of its field. It scans every public field of BR and
     * reads each one as a static int, and the first field whose value equals localId wins.
     * Class.getFields returns fields in no particular order, so if two fields ever held the same
     * value, which name comes back would not be fixed. Nothing is cached, so each call costs one
     * pass over all BR fields.
     */
    @Override
    public String convertBrIdToString(int localId) {
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // The comparison uses the raw int value read through reflection, so localId has to
                // be a BR value itself, not an index or a position in any list.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An unreadable field ends the whole scan with null at this point. Fields after it
                // are not tried, even if one of them would match.
                return null;
            }
        }
        // No public field of BR holds localId, so the caller gets null rather than a placeholder
        // name.
        return null;
    }

    /**
     * Holds band 2 of getDataBinder, local ids 101 to 136. It expects the id already translated
     * through LAYOUT_IDS and a tag already read from the root view, and it reads neither the table
     * nor the view itself. Called directly with a null tag, a known id still throws
     * IllegalArgumentException because the equals test is false. Any id outside 101 to 136,
     * including ids from bands 0 and 1, reaches default and returns null.
     */
    public final ViewDataBinding getDataBinderFromTag(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // item_point_item is the first id handled here. The check works as it does in the
            // inline bands: an exact tag builds PointItemBinding, and any other tag throws.
            case  101: {
                if("layout/item_point_item_0".equals(tag)) {
                    return new PointItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_point_item is invalid. Received: ", tag));
            }
            // item_rank at 102 builds RankItemBinding2 and item_week_rank at 114 builds
            // RankItemBinding. The two rank item layouts need distinct tags and produce distinct
            // classes.
            case  102: {
                if("layout/item_rank_0".equals(tag)) {
                    return new RankItemBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_rank is invalid. Received: ", tag));
            }
            case  103: {
                if("layout/item_receive_gift_0".equals(tag)) {
                    return new GiftImageBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_receive_gift is invalid. Received: ", tag));
            }
            case  104: {
                if("layout/item_search_user_0".equals(tag)) {
                    return new UserItemBinding3(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_search_user is invalid. Received: ", tag));
            }
            case  105: {
                if("layout/item_send_gift_0".equals(tag)) {
                    return new GiftRecordBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_send_gift is invalid. Received: ", tag));
            }
            case  106: {
                if("layout/item_share_0".equals(tag)) {
                    return new IconTextBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_share is invalid. Received: ", tag));
            }
            case  107: {
                if("layout/item_tag_0".equals(tag)) {
                    return new SelectableItemViewBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_tag is invalid. Received: ", tag));
            }
            case  108: {
                if("layout/item_task_0".equals(tag)) {
                    return new TaskItemBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_task is invalid. Received: ", tag));
            }
            case  109: {
                if("layout/item_vip_0".equals(tag)) {
                    return new VipItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_vip is invalid. Received: ", tag));
            }
            case  110: {
                if("layout/item_visit_0".equals(tag)) {
                    return new RecordVisitBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_visit is invalid. Received: ", tag));
            }
            case  111: {
                if("layout/item_visitor_0".equals(tag)) {
                    return new VisitorItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_visitor is invalid. Received: ", tag));
            }
            case  112: {
                if("layout/item_watch_0".equals(tag)) {
                    return new RecordWatchAvatarBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_watch is invalid. Received: ", tag));
            }
            case  113: {
                if("layout/item_watch_record_0".equals(tag)) {
                    return new RecordWatchItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_watch_record is invalid. Received: ", tag));
            }
            case  114: {
                if("layout/item_week_rank_0".equals(tag)) {
                    return new RankItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_week_rank is invalid. Received: ", tag));
            }
            case  115: {
                if("layout/item_withdraw_record_0".equals(tag)) {
                    return new WithdrawRecordItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for item_withdraw_record is invalid. Received: ", tag));
            }
            // layout_bottom builds SettingsBinding, while activity_settings at 21 builds
            // SettingsBinding3. The class is tied to the case number, not to the layout whose name
            // looks closest to it.
            case  116: {
                if("layout/layout_bottom_0".equals(tag)) {
                    return new SettingsBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_bottom is invalid. Received: ", tag));
            }
            case  117: {
                if("layout/layout_call_end_0".equals(tag)) {
                    return new ChatHeaderBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_call_end is invalid. Received: ", tag));
            }
            case  118: {
                if("layout/layout_call_wait_0".equals(tag)) {
                    return new CallListItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_call_wait is invalid. Received: ", tag));
            }
            case  119: {
                if("layout/layout_item_roommsg_0".equals(tag)) {
                    return new TextItemBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_item_roommsg is invalid. Received: ", tag));
            }
            case  120: {
                if("layout/layout_liver_girl_0".equals(tag)) {
                    return new LiverCardBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_liver_girl is invalid. Received: ", tag));
            }
            case  121: {
                if("layout/layout_liver_item_0".equals(tag)) {
                    return new LiverItemBinding3(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_liver_item is invalid. Received: ", tag));
            }
            case  122: {
                if("layout/layout_liver_list_0".equals(tag)) {
                    return new HomeBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_liver_list is invalid. Received: ", tag));
            }
            case  123: {
                if("layout/layout_popup_message_0".equals(tag)) {
                    return new StringTextBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_popup_message is invalid. Received: ", tag));
            }
            // layout_smart_refresh at 124 builds RefreshListBinding2, while activity_smart_refresh
            // at 24 builds GalleryBindingImpl in band 0. The two tags differ only in their prefix,
            // and equality keeps them apart.
            case  124: {
                if("layout/layout_smart_refresh_0".equals(tag)) {
                    return new RefreshListBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_smart_refresh is invalid. Received: ", tag));
            }
            case  125: {
                if("layout/layout_tab_chat_0".equals(tag)) {
                    return new BannerListBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_tab_chat is invalid. Received: ", tag));
            }
            case  126: {
                if("layout/layout_tab_msg_list_0".equals(tag)) {
                    return new UnreadSummaryBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_tab_msg_list is invalid. Received: ", tag));
            }
            case  127: {
                if("layout/layout_upgrade_0".equals(tag)) {
                    return new TaskProgressBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_upgrade is invalid. Received: ", tag));
            }
            case  128: {
                if("layout/layout_wallet_0".equals(tag)) {
                    return new MoneyButtonBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_wallet is invalid. Received: ", tag));
            }
            case  129: {
                if("layout/layout_week_list_0".equals(tag)) {
                    return new RankBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for layout_week_list is invalid. Received: ", tag));
            }
            case  130: {
                if("layout/nav_common_0".equals(tag)) {
                    return new CardItemBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for nav_common is invalid. Received: ", tag));
            }
            case  131: {
                if("layout/popup_svga_player_0".equals(tag)) {
                    return new SvgaBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for popup_svga_player is invalid. Received: ", tag));
            }
            case  132: {
                if("layout/popup_webview_0".equals(tag)) {
                    return new WebDialogBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for popup_webview is invalid. Received: ", tag));
            }
            case  133: {
                if("layout/recycler_view_0".equals(tag)) {
                    return new ListBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for recycler_view is invalid. Received: ", tag));
            }
            case  134: {
                if("layout/tab_deposit_0".equals(tag)) {
                    return new ListBinding2(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for tab_deposit is invalid. Received: ", tag));
            }
            case  135: {
                if("layout/tab_liver_girl_0".equals(tag)) {
                    return new RefreshListBinding4(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for tab_liver_girl is invalid. Received: ", tag));
            }
            // tab_rank at 136 is the highest local id in the table and the last case here. A new
            // layout added after it must get a case in this switch while its id stays below 151,
            // or a new band branch in getDataBinder.
            case  136: {
                if("layout/tab_rank_0".equals(tag)) {
                    return new RankListBinding(component, view);
                }
                throw new IllegalArgumentException(IntentFactory.format("The tag for tab_rank is invalid. Received: ", tag));
            }
            // This is reached for ids 137 to 150 routed here by getDataBinder, and for any id
            // passed in directly that is not in 101 to 136. The null tells the caller that this
            // helper has no binding for the id.
            default:
                return null;
        }
    }

    /**
     * Returns a new list holding one new adapters-library mapper on every call; none is kept between
     * calls. The capacity of 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // This DataBinderMapperImpl is the class imported from
        // androidx.databinding.library.baseAdapters, not a type in this package. The runtime can
        // consult it for layouts this mapper does not list.
        result.add(new DataBinderMapperImpl());
        return result;
    }
}
