/*
 * Binds a TitleBarParams item onto a title-bar row. The row has a left action text with an
 * optional start icon, a title icon, a right-side badge with an icon and a text, a main title and
 * a divider. setItem and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the object lock, works out visibility,
 * colors and click targets from the item, and pushes them onto the views. Two reusable listener
 * objects hold the current item, so clicks on the action and badge layouts reach its left and
 * right callbacks.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.common.model.TitleBarParams;
import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBinding extends ListItemBinding {

    /**
     * Maps the nav row's layout id to binding slot 9, so mapBindings finds that view even without
     * a binding tag. The constructor then hands slot 9 to the superclass as a RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the item changed and 0x2 means a full rebind. The field starts at -1, so every
     * bit is set until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;
    /**
     * Created on the first bind with a non-null item and reused after that, as is itemListener.
     * Each rebind only replaces its value.
     */
    @Nullable
    public app.binding2.CardItemBinding.CallbackClickListener callbackListener;
    @Nullable
    public app.binding2.CardItemBinding.ItemClickListener itemListener;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final LinearLayout badgeLayout;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView subtitleText;

    static {
      sViewsWithIds.put(tech.telbebex.livechat.app.R.id.rl_nav_item, 9);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // 10 is the slot count, indices 0 to 9, matching every index the private constructor reads.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // Slots 9, 4 and 1 go to the superclass. It exposes slots 4 and 1 as mainTitleText and
      // statusBar, which executeBindings uses.
      super(bindingComponent, root, 0
          , (RelativeLayout) bindings[9]
          , (TextView) bindings[4]
          , (View) bindings[1]
          );
      this.rootLayout = (LinearLayout) bindings[0];
      // Clearing the tags removes the markers mapBindings relied on, so the views' ordinary tags
      // are free afterwards.
      this.rootLayout.setTag(null);
      this.actionLayout = (LinearLayout) bindings[2];
      this.actionLayout.setTag(null);
      this.titleText = (TextView) bindings[3];
      this.titleText.setTag(null);
      this.leftImage = (ImageView) bindings[5];
      this.leftImage.setTag(null);
      this.badgeLayout = (LinearLayout) bindings[6];
      this.badgeLayout.setTag(null);
      this.rightImage = (ImageView) bindings[7];
      this.rightImage.setTag(null);
      this.subtitleText = (TextView) bindings[8];
      this.subtitleText.setTag(null);
      this.mainTitleText.setTag(null);
      this.statusBar.setTag(null);
      // Registers this binding on the root, so a later binding lookup for that view returns this
      // instance.
      root.setTag(R.id.dataBinding, this);
      // Leaves only the full-rebind bit set, so the first executeBindings fills every view.
      invalidateAll();
    }

    @Override
    public void executeBindings() {
      long dirtyFlags = 0;
      // Copying and clearing under the lock means a setItem that races with this pass sets its bit
      // again and schedules another pass, so the change is not lost.
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      TitleBarParams item = this.item;
      Drawable itemLeftIcon = null;
      app.binding2.CardItemBinding.CallbackClickListener callbackListener = null;
      app.binding2.CardItemBinding.ItemClickListener itemListener = null;
      Drawable itemRightIcon = null;
      Drawable itemTitleIcon = null;
      String itemRightText = null;
      String itemTitle = null;
      String itemLeftText = null;
      boolean badgeGone = false;
      boolean actionGone = false;
      boolean leftImageGone = false;
      boolean rightImageGone = false;
      boolean rightTextGone = false;
      boolean mainTitleGone = false;
      boolean dividerGone = false;
      int titleColor = 0;
      int rightTextColor = 0;
      int mainTitleColor = 0;

      // Bit 0x1 (item set) and bit 0x2 (invalidateAll) both lead to the same full recompute.
      if ((dirtyFlags & 0x3L) != 0) {
        boolean hasRight = false;
        boolean tinted = false;
        boolean hasLeft = false;

        if (item != null) {
          String rightText = item.getRightTxt();
          // The badge counts as present when the right text is non-blank or a right icon exists.
          // For example, rightTxt "  " with no right icon gives hasRight false, and the badge is
          // hidden.
          hasRight = (rightText != null && !StringsKt.isBlank(rightText)) || item.getRightIcon() != null;
          tinted = item.getTintLeftIcon();
          itemRightText = item.getRightTxt();
          itemTitle = item.getTitle();
          String leftText = item.getLeftTxt();
          hasLeft = (leftText != null && !StringsKt.isBlank(leftText)) || item.getLeftIcon() != null;
          itemLeftText = item.getLeftTxt();
          callbackListener = this.callbackListener;
          if (callbackListener == null) {
            callbackListener = new app.binding2.CardItemBinding.CallbackClickListener();
            this.callbackListener = callbackListener;
          }
          callbackListener.value = item;
          itemRightIcon = item.getRightIcon();
          itemTitleIcon = item.getTitleIcon();
          itemListener = this.itemListener;
          if (itemListener == null) {
            itemListener = new app.binding2.CardItemBinding.ItemClickListener();
            this.itemListener = itemListener;
          }
          itemListener.value = item;
          itemLeftIcon = item.getLeftIcon();
        }
        // These extra bits record which color branch was taken. They change only this local copy,
        // which is dropped when the method returns.
        if((dirtyFlags & 0x3L) != 0) {
          if(tinted) {
              dirtyFlags |= 0x8L | 0x20L | 0x80L;
          }
          else {
              dirtyFlags |= 0x4L | 0x10L | 0x40L;
          }
        }
        // With a null item, hasRight, hasLeft and tinted stay false. The badge and action layouts
        // are then gone, all text colors are black and the divider is hidden.
        badgeGone = !hasRight;
        titleColor = tinted ? ViewDataBinding.getColorFromResource(this.titleText, tech.telbebex.livechat.app.R.color.white) : ViewDataBinding.getColorFromResource(this.titleText, tech.telbebex.livechat.app.R.color.black);
        if(tinted) {
              rightTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, tech.telbebex.livechat.app.R.color.white);
        } else {
              rightTextColor = ViewDataBinding.getColorFromResource(this.subtitleText, tech.telbebex.livechat.app.R.color.black);
        }
        dividerGone = !tinted;
        mainTitleColor = tinted ? ViewDataBinding.getColorFromResource(this.mainTitleText, tech.telbebex.livechat.app.R.color.white) : ViewDataBinding.getColorFromResource(this.mainTitleText, tech.telbebex.livechat.app.R.color.black);
        rightTextGone = StringUtils.isEmpty(itemRightText);
        mainTitleGone = StringUtils.isEmpty(itemTitle);
        actionGone = !hasLeft;
        // rightImage follows the right icon, but leftImage follows the title icon. The left icon
        // is drawn inside titleText instead.
        rightImageGone = (itemRightIcon) == (null);
        leftImageGone = (itemTitleIcon) == (null);
      }
      if ((dirtyFlags & 0x3L) != 0) {
        this.actionLayout.setOnClickListener(callbackListener);
        VisibilityBindingAdapter.setGone(this.actionLayout, actionGone);
        // left icon as start compound drawable of the left text
        TextView titleText = this.titleText;
        if (itemLeftIcon != null) {
          // A compound drawable needs bounds to be drawn, so the icon's intrinsic width and height
          // are used, drawing it at its natural size.
          itemLeftIcon.setBounds(0, 0, itemLeftIcon.getIntrinsicWidth(), itemLeftIcon.getIntrinsicHeight());
        }
        // Reading the current drawables keeps any top, end and bottom drawables already on the
        // view and replaces only the start one.
        Drawable[] compoundDrawablesRelative = titleText.getCompoundDrawablesRelative();
        titleText.setCompoundDrawablesRelative(itemLeftIcon, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
                compoundDrawablesRelative[3]);
        TextViewBindingAdapter.setText(this.titleText, itemLeftText);
        this.titleText.setTextColor(titleColor);
        this.leftImage.setImageDrawable(itemTitleIcon);
        VisibilityBindingAdapter.setGone(this.leftImage, leftImageGone);
        this.badgeLayout.setOnClickListener(itemListener);
        VisibilityBindingAdapter.setGone(this.badgeLayout, badgeGone);
        this.rightImage.setImageDrawable(itemRightIcon);
        VisibilityBindingAdapter.setGone(this.rightImage, rightImageGone);
        TextViewBindingAdapter.setText(this.subtitleText, itemRightText);
        this.subtitleText.setTextColor(rightTextColor);
        VisibilityBindingAdapter.setGone(this.subtitleText, rightTextGone);
        TextViewBindingAdapter.setText(this.mainTitleText, itemTitle);
        this.mainTitleText.setTextColor(mainTitleColor);
        VisibilityBindingAdapter.setGone(this.mainTitleText, mainTitleGone);
        // statusBar is gone unless the item is tinted.
        VisibilityBindingAdapter.setGone(this.statusBar, dividerGone);
      }
    }

    /**
     * Attached to badgeLayout. value is set in executeBindings before the listener is attached,
     * and a click runs the item's right-click function only when one is set.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        public app.common.model.TitleBarParams value;
        @Override
        public void onClick(android.view.View arg0) {
            Function0<Unit> onRightClick = this.value.getOnRightClickListener();
            if (onRightClick != null) {
                onRightClick.invoke();
            }
        }
    }
    /**
     * Attached to actionLayout; a click runs the left-click function of the item held in value.
     */
    public static class CallbackClickListener implements android.view.View.OnClickListener{
        public app.common.model.TitleBarParams value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getOnLeftClickListener().invoke();
        }
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          return dirtyFlags != 0;
      }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        // Variable id 28 is the item. Any other id returns false, telling the caller the variable
        // was not taken.
        if (28 == variableId) {
          setItem((TitleBarParams) variable);
        }
        else {
          variableSet = false;
        }
          return variableSet;
    }


    @Override
    public void setItem(@Nullable TitleBarParams item) {
      this.item = item;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(28);
      super.requestRebind();
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
          // Plain assignment drops a pending item bit. Bit 0x2 alone still leads executeBindings
          // through the same full recompute.
          dirtyFlags = 0x2L;
      }
      requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so a field change never marks this binding dirty.
      return false;
    }

}
