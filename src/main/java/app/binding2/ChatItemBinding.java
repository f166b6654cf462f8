/*
 * Binds one PartyInfo to an avatar, nickname, signature, age, city and service-status views, and
 * routes taps on the avatar and the content area through ClickListener ids 1 and 2. setVariable
 * stores the HomeFragment or the PartyInfo, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits, derives each shown value from the PartyInfo's
 * user or else its liver, and writes them to the views. The HomeFragment is read only on a content
 * tap, where it hosts the dialog that tap opens.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import tech.telbebex.livechat.app.R;

import kotlin.text.StringsKt;
import tech.telbebex.livechat.app.api.liver.Liver;
import tech.telbebex.livechat.app.api.user.User;
import app.call.home.HomeFragment;
import app.call.home.PartyInfo;
import app.call.home.ServiceIcon;
import app.order.timer.CommonAlertDialog;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.UiUtils;
import app.util.UrlUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ChatItemBinding extends ChatItemBindingBase
        implements ClickListener.ClickHandler{
    /**
     * Dirty bits are 0x1 for a new HomeFragment, 0x2 for a new PartyInfo and 0x4 for a full
     * invalidate. Higher bits are set only on executeBindings' local copy. The starting value of
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final TextView ageText;
    public final ImageView avatarView;
    public final LinearLayout contentLayout;
    public final View genderView;
    public final TextView locationText;
    public final LinearLayout ageLayout;
    public final ImageView serviceIcon;
    public final LinearLayout serviceLayout;
    public final TextView signatureView;
    public final TextView statusText;

    /**
     * Both callbacks are created once in the constructor with ids 1 and 2, and onClick tells the
     * avatar tap (1) from the content tap (2) by that id.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    /**
     * Maps the 12 tagged views of the inflated layout into an array indexed by binding slot and
     * hands it to the private constructor.
     */
    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    /**
     * Slot 0, the root LinearLayout, and slot 2, the nickname TextView, go up to the base class;
     * the other slots are kept here. Each captured view then has the tag it carried from the
     * layout cleared.
     */
    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                );
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.signatureView = (TextView) bindings[10];
        this.signatureView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[11];
        this.contentLayout.setTag(null);
        this.ageLayout = (LinearLayout) bindings[3];
        this.ageLayout.setTag(null);
        this.genderView = (View) bindings[4];
        this.genderView.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.serviceLayout = (LinearLayout) bindings[6];
        this.serviceLayout.setTag(null);
        this.serviceIcon = (ImageView) bindings[7];
        this.serviceIcon.setTag(null);
        this.ageText = (TextView) bindings[8];
        this.ageText.setTag(null);
        this.locationText = (TextView) bindings[9];
        this.locationText.setTag(null);
        this.nicknameText.setTag(null);

        // Registers this binding on the root view under the library's dataBinding id, so the view
        // can later be mapped back to its binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Sets only the 0x4 bit and schedules the first executeBindings, and that pass attaches
        // the click listeners.
        invalidateAll();
    }

    /**
     * Id 20 takes a HomeFragment and id 48 a PartyInfo. Each stores the value, sets its bit under
     * the lock, announces the change and schedules a rebind. Any other id returns false and
     * changes nothing. A wrong object type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (20 == variableId) {
            mHomeFragment = (HomeFragment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else {
            if (48 != variableId) {
                return false;
            }
            mPartyInfo = (PartyInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        }
        return true;
    }

    /**
     * Overwrites the flags rather than OR-ing into them. 0x4 falls inside the 0x6 mask, so the
     * next pass rebuilds every view and also reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change is ever
     * handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock means a setVariable that arrives mid-pass sets
     * fresh bits for the next pass instead of being wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartyInfo partyInfo = mPartyInfo;
        // Non-zero when the PartyInfo was set (0x2) or everything was invalidated (0x4). A
        // HomeFragment change alone (0x1) skips every view update.
        long partyInfoFlags = 0x6L & dirtyFlags;
        boolean hideService;
        boolean online;
        String signature;
        Drawable serviceStatusDrawable;
        Drawable serviceLayoutDrawable;
        String serviceStatus;
        String nickname;
        String city;
        String age;
        boolean hideCity;
        Drawable serviceIconDrawable;
        if (partyInfoFlags != 0) {
            boolean hasCity;
            boolean male;
            if (partyInfo != null) {
                // the user's values win, the liver's are the fallback
                User hideServiceUser = partyInfo.user;
                Boolean hideServiceValue;
                if (hideServiceUser != null) {
                    hideServiceValue = hideServiceUser.getHideService();
                } else {
                    Liver liver = partyInfo.liver;
                    if (liver == null) {
                        hideServiceValue = null;
                    } else {
                        hideServiceValue = liver.getHideService();
                    }
                }
                // A missing flag on both the user and the liver counts as not hidden.
                hideService = hideServiceValue != null ? hideServiceValue.booleanValue() : false;
                city = partyInfo.getCity();
                User ageUser = partyInfo.user;
                if (ageUser != null) {
                    // Age falls back from the user to the liver and becomes an empty string when
                    // both are null. For example, an age of 24 shows as "24".
                    age = String.valueOf(ageUser.getAge());
                } else {
                    Liver liver = partyInfo.liver;
                    if (liver == null) {
                        age = "";
                    } else {
                        age = String.valueOf(liver.getAge());
                    }
                }
                // A city made only of whitespace counts as missing, which later hides
                // locationText.
                hasCity = !StringsKt.isBlank(partyInfo.getCity());
                User statusUser = partyInfo.user;
                ServiceIcon statusIcon;
                // The status text comes from the user's ServiceIcon name when the user, the icon
                // and the name are all present, and otherwise from the liver's status string. A
                // null result becomes an empty string.
                if (statusUser == null || (statusIcon = statusUser.getServiceIcon()) == null
                        || (serviceStatus = statusIcon.name) == null) {
                    Liver liver = partyInfo.liver;
                    if (liver != null) {
                        serviceStatus = liver.getServiceStrStatus();
                    } else {
                        serviceStatus = null;
                    }
                }
                if (serviceStatus == null) {
                    serviceStatus = "";
                }
                // Gender has no liver fallback: without a user the item counts as not male and
                // gets the female icon and background.
                User genderUser = partyInfo.user;
                if (genderUser != null) {
                    male = genderUser.isMale();
                } else {
                    male = false;
                }
                nickname = partyInfo.getNickname();
                // The status drawable follows the same user-icon-then-liver order as the status
                // text. It stays null when neither has one, which clears genderView's background.
                User iconUser = partyInfo.user;
                ServiceIcon iconSource;
                if (iconUser == null || (iconSource = iconUser.getServiceIcon()) == null
                        || (serviceStatusDrawable = iconSource.icon) == null) {
                    Liver liver = partyInfo.liver;
                    if (liver != null) {
                        serviceStatusDrawable = liver.getServiceIconStatus();
                    } else {
                        serviceStatusDrawable = null;
                    }
                }
                // The signature uses the user's value unless it is null, then the liver's value,
                // then an empty string.
                User signatureUser = partyInfo.user;
                if (signatureUser == null || (signature = signatureUser.getSignature()) == null) {
                    Liver liver = partyInfo.liver;
                    if (liver != null) {
                        signature = liver.getSignature();
                    } else {
                        signature = null;
                    }
                }
                if (signature == null) {
                    signature = "";
                }
            } else {
                // With no PartyInfo, every text binds as null and every flag as false, so the
                // texts are cleared and the female icon set is chosen below.
                age = null;
                serviceStatusDrawable = null;
                hideService = false;
                signature = null;
                male = false;
                nickname = null;
                serviceStatus = null;
                city = null;
                hasCity = false;
            }
            if (partyInfoFlags != 0) {
                if (male) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            hideCity = !hasCity;
            // online is true only when serviceStatus is the fixed online literal. It decides the
            // 0x80 bit below and the green colour.
            online = serviceStatus == "\u5728\u7ebf";
            Context context;
            int iconRes;
            // The gender icon goes to serviceIcon and the matching background to serviceLayout,
            // each resolved through AppCompatResources from that view's own context.
            if (male) {
                context = serviceIcon.getContext();
                iconRes = R.drawable.ic_gender_male;
            } else {
                context = serviceIcon.getContext();
                iconRes = R.drawable.ic_gender_female;
            }
            serviceIconDrawable = AppCompatResources.getDrawable(context, iconRes);
            serviceLayoutDrawable = AppCompatResources.getDrawable(serviceLayout.getContext(), male ? R.drawable.bg_gender_male : R.drawable.bg_gender_female);
            // Bit 0x80 on the local copy marks the status as not online and sends the colour
            // choice below through the busy check.
            if ((0x6L & dirtyFlags) != 0) {
                if (online) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            city = null;
            age = null;
            hideService = false;
            online = false;
            serviceIconDrawable = null;
            signature = null;
            serviceStatusDrawable = null;
            nickname = null;
            serviceLayoutDrawable = null;
            serviceStatus = null;
            hideCity = false;
        }
        // For a status that is not online, the busy literal gives status_busy and anything else
        // gives black. For example, an empty status binds black text.
        long offlineFlags = dirtyFlags & 0x80L;
        int statusColor;
        if (offlineFlags != 0) {
            boolean busy = serviceStatus == "\u5fd9\u788c";
            if (offlineFlags != 0) {
                dirtyFlags |= busy ? 0x400L : 0x200L;
            }
            TextView colorView;
            int colorRes;
            if (busy) {
                colorView = statusText;
                colorRes = R.color.status_busy;
            } else {
                colorView = statusText;
                colorRes = R.color.black;
            }
            statusColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
        } else {
            statusColor = 0;
        }
        // An online status overrides that colour with green. When neither the PartyInfo bit nor
        // the invalidate bit is set, the colour is zeroed but never applied, because the view
        // block below is skipped as well.
        long bindFlags = dirtyFlags & 0x6L;
        if (bindFlags != 0) {
            if (online) {
                statusColor = ViewDataBinding.getColorFromResource(statusText, R.color.green);
            }
        } else {
            statusColor = 0;
        }
        // Only the invalidate bit, set by the constructor or by invalidateAll, attaches the two
        // click listeners, so a plain PartyInfo change leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarView.setOnClickListener(mCallback1);
            this.contentLayout.setOnClickListener(mCallback2);
        }
        // All view writes share the 0x6 mask, so they run together whenever the PartyInfo is set
        // or the binding is invalidated.
        if (bindFlags != 0) {
            ImageView imageView = this.avatarView;
            // With a null PartyInfo the avatar keeps whatever image it already had; only the texts
            // and drawables below are reset.
            if (partyInfo != null) {
                if (User.Companion.isReservedUser(partyInfo.userId())) {
                    // reserved accounts show a built-in icon
                    String userId = partyInfo.userId();
                    int iconRes;
                    // Id "1" maps to the customer service icon, "2" to the bill icon, and any
                    // other reserved id to the system icon.
                    switch (userId) {
                        case "1":
                            iconRes = tech.telbebex.livechat.app.R.drawable.msg_customer_service;
                            break;
                        case "2":
                            iconRes = tech.telbebex.livechat.app.R.drawable.msg_bill;
                            break;
                        default:
                            iconRes = tech.telbebex.livechat.app.R.drawable.msg_system;
                            break;
                    }
                    imageView.setImageResource(iconRes);
                } else {
                    String avatar = partyInfo.avatar();
                    // An empty avatar path loads a local head drawable, chosen by gender() == 1
                    // versus any other value. Both this branch and the URL branch center-crop the
                    // image, round its corners by the common_pic_round_conners dimension and fall
                    // back to default_avatar on error.
                    if (avatar.length() == 0) {
                        RequestOptions options = new RequestOptions().error(R.drawable.default_avatar)
                                .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCorners(UiUtils.getResources().getDimensionPixelSize(R.dimen.common_pic_round_conners))));
                        Glide.with(imageView.getContext())
                                .load(partyInfo.gender() == 1 ? tech.telbebex.livechat.app.R.drawable.head_w_r
                                : tech.telbebex.livechat.app.R.drawable.head_m_r).apply(options).into(imageView);
                    } else {
                        // A non-empty path is expanded to a full URL before Glide loads it with
                        // the same options.
                        String avatarUrl = UrlUtils.getFullUrl(avatar);
                        RequestOptions options = new RequestOptions().error(R.drawable.default_avatar)
                                .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCorners(UiUtils.getResources().getDimensionPixelSize(R.dimen.common_pic_round_conners))));
                        Glide.with(imageView.getContext()).load(avatarUrl).apply(options).into(imageView);
                    }
                }
            }
            TextViewBindingAdapter.setText(this.signatureView, signature);
            // ageLayout is hidden by the hideService flag, not by anything about the age.
            ViewVisibility.setGone(this.ageLayout, hideService);
            // genderView shows the service-status drawable as its background, while serviceIcon
            // shows the gender icon.
            this.genderView.setBackground(serviceStatusDrawable);
            TextViewBindingAdapter.setText(this.statusText, serviceStatus);
            this.statusText.setTextColor(statusColor);
            this.serviceLayout.setBackground(serviceLayoutDrawable);
            this.serviceIcon.setImageDrawable(serviceIconDrawable);
            TextViewBindingAdapter.setText(this.ageText, age);
            TextViewBindingAdapter.setText(this.locationText, city);
            // locationText is gone when the city is blank.
            ViewVisibility.setGone(this.locationText, hideCity);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    /**
     * Source 1, the avatar, opens the user home page for the bound PartyInfo's user id. Source 2,
     * the content area, needs the HomeFragment and passes the PartyInfo, which may be null, into
     * the dialog's binding. A tap before the needed variable is set does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                PartyInfo partyInfo = mPartyInfo;
                if (partyInfo != null) {
                    ActivityLauncher.startUserHome(partyInfo.userId());
                }
                break;
            }
            case 2: {
                HomeFragment homeFragment = mHomeFragment;
                PartyInfo partyInfo = mPartyInfo;
                if (homeFragment != null) {
                    // replace any open say-hi dialog with one for this item
                    CommonAlertDialog oldDialog = homeFragment.loadingDialog;
                    if (oldDialog != null) {
                        oldDialog.dismiss();
                    }
                    // The dialog content is a PaymentMethodBinding inflated from the fragment's
                    // context, with the fragment as its channel and this item's PartyInfo as its
                    // method.
                    PaymentMethodBinding binding = PaymentMethodBinding.inflate(LayoutInflater.from(homeFragment.requireContext()));
                    binding.setChannel(homeFragment);
                    binding.setMethod(partyInfo);
                    Context context = homeFragment.requireContext();
                    CommonAlertDialog dialog = new CommonAlertDialog(context);
                    View root = binding.getRoot();
                    dialog.setCustomView(root);
                    dialog.show();
                    // Stored on the fragment so that the next content tap can dismiss it first.
                    homeFragment.loadingDialog = dialog;
                }
                break;
            }
        }
    }
}
