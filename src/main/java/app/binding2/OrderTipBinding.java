/*
 * Binds a dialog layout that shows a tip about order cost and validity, and closes the dialog when
 * its icon is tapped. The Data Binding runtime calls setVariable() or the typed setters. Each
 * setter ORs a bit into dirtyFlags and requests a rebind. executeBindings() later takes and clears
 * those bits under the object's lock and updates only the views whose bits are set. The tip text
 * is built from the shared AppConfig rather than from the bound view model, and listItem is read
 * only when the icon is tapped.
 */
package app.binding2;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tech.telbebex.livechat.app.R;

import app.appoint.AppointFragment;
import app.appoint.AppointViewModel;
import app.binding.callback.ClickListener;
import app.order.timer.CommonAlertDialog;
import app.util.UiUtils;
import tech.telbebex.livechat.app.api.other.AppConfig;
import tech.telbebex.livechat.app.app.AppData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class OrderTipBinding extends DialogModeBinding implements ClickListener.ClickHandler {

    /**
     * Bits: 1 means imageItem was set, 2 means listItem was set, and 4 means a full rebind. It
     * starts as all ones until the constructor's invalidateAll() resets it to 4.
     */
    public long dirtyFlags = -1L;
    public final TextView tipText;
    /**
     * One shared listener that forwards icon taps to onClick() with id 1. It is created once in
     * the constructor and attached in executeBindings().
     */
    public final View.OnClickListener fixupClickListener;


    public OrderTipBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings() collects the layout's three tagged views into an array, which the private
        // constructor unpacks by index: 0 is the root, 1 the tip text and 2 the icon.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private OrderTipBinding(androidx.databinding.DataBindingComponent component, View view, Object[] object) {
        super(component, view, 0, (LinearLayout) object[0], (ImageView) object[2]);

        root.setTag(null);
        tipText = (TextView) object[1];
        tipText.setTag(null);
        icon.setTag(null);

        // Stores this binding on the root view under the library's dataBinding tag, so the binding
        // can be looked up again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.fixupClickListener = new ClickListener(this, 1);
        // Sets bit 4 and schedules the first executeBindings(). That pass attaches
        // fixupClickListener, so this call must come after the listener is created.
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        // The id argument is ignored because only one listener routes here. Nothing happens if no
        // fragment is set or the fragment has no dialog.
        AppointFragment listItem = this.listItem;
        final boolean present = (listItem != null);
        if (present) {
            AppointFragment appointFragment = listItem;
            CommonAlertDialog commonAlertDialog = appointFragment.modeDialog;
            if (commonAlertDialog != null) {
                commonAlertDialog.dismiss();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SpannableString imageText = null;
        final AppointViewModel imageItem = this.imageItem;

        // Bit 1 or bit 4 rebuilds the tip. imageItem only gates the build; none of its members are
        // read.
        final long textMask = dirtyFlags & 0x5L;
        if ((textMask != 0L) && (imageItem != null)) {
            StringBuilder stringBuilder = new StringBuilder("用户每次发起求聊订单时会消耗一定的");
            AppConfig appData = AppData.INSTANCE.getAppConfig();
            // checkNotNull throws a NullPointerException when getAppConfig() returns null, so the
            // bind fails instead of producing a partial sentence.
            Intrinsics.checkNotNull(appData);
            StringBuilder stringBuilder2 = stringBuilder.append(appData.getMoneyName()).append("费用，并且每次的求聊订单有效时间为 ");
            appData = AppData.INSTANCE.getAppConfig();
            Intrinsics.checkNotNull(appData);
            String string = stringBuilder2.append(appData.getAppointConfig().getValidMinutes()).append("分钟 超过时间后订单就会失效").toString();

            SpannableString spannableString = new SpannableString(string);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtils.INSTANCE.getColor2(R.color.blue));
            appData = AppData.INSTANCE.getAppConfig();
            Intrinsics.checkNotNull(appData);

            // stringBuilder3 rebuilds the minutes-plus-unit fragment so indexOf can find where the
            // highlight starts. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. For example, with 30
            // valid minutes the span covers "30分钟 ", including the space, because the end index is
            // where "超过时间" begins.
            StringBuilder stringBuilder3 = new StringBuilder();

            // highlight from "<minutes>分钟" up to "超过时间"
            spannableString.setSpan(foregroundColorSpan,
                    StringsKt.indexOf(string, stringBuilder3.append(appData.getAppointConfig().getValidMinutes()).append("分钟").toString(), 0, false),
                    StringsKt.indexOf(string, "超过时间", 0, false), 17);

            imageText = spannableString;
        }
        // This runs on bit 1 or 4 even when imageItem is null. In that case imageText stays null
        // and the tip text is cleared.
        if ((textMask != 0L)) {
            TextViewBindingAdapter.setText(this.tipText, imageText);
        }
        // Only bit 4, which invalidateAll() sets, attaches the listener, so a plain variable
        // change does not reattach it.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.icon.setOnClickListener(this.fixupClickListener);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object o) {
        // 54 and 20 are the Data Binding variable ids for imageItem and listItem. Any other id
        // returns false, telling the caller the variable was not handled.
        if (54 == variableId) {
            this.setImageItem((AppointViewModel)o);
        }
        else {
            if (20 != variableId) {
                return false;
            }
            this.setListItem((AppointFragment)o);
        }
        return true;
    }

    @Override
    public void setListItem(final AppointFragment listItem) {
        this.listItem = listItem;
        synchronized (this) {
            // executeBindings() never tests bit 2. The fragment is read only when the icon is
            // clicked.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setImageItem(final AppointViewModel imageItem) {
        this.imageItem = imageItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

}
