/*
 * Declares a binding with five row layouts, a name text and two dividers, plus user-info and
 * activity variables set through abstract setters, and a static inflate helper.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.user.auth.ShowMoreOptions;
import tech.telbebex.livechat.app.user.UserHomeActivity;

public abstract class UserHomeBinding2 extends ViewDataBinding {
   public final LinearLayout followLayout;
   public final LinearLayout fansLayout;
   public final LinearLayout likeLayout;
   public final LinearLayout visitLayout;
   public final LinearLayout giftLayout;
   public final TextView nameText;
   public final View topDivider;
   public final View bottomDivider;
   public ShowMoreOptions userInfo;
   public UserHomeActivity activity;

   /**
    * Views are stored in parameter order, so swapping two LinearLayout arguments would compile but
    * bind the wrong row.
    */
   public UserHomeBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout followLayout, LinearLayout fansLayout, LinearLayout likeLayout, LinearLayout visitLayout, LinearLayout giftLayout, TextView nameText, View topDivider, View bottomDivider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.followLayout = followLayout;
      this.fansLayout = fansLayout;
      this.likeLayout = likeLayout;
      this.visitLayout = visitLayout;
      this.giftLayout = giftLayout;
      this.nameText = nameText;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
   }

   public static UserHomeBinding2 inflate(LayoutInflater inflater) {
      // Inflates R.layout.dialog_complaint with no parent and without attaching, using the default
      // binding component. The cast needs the binding made for that layout to be a
      // UserHomeBinding2; otherwise it throws ClassCastException.
      return (UserHomeBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_complaint, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   public abstract void setActivity(UserHomeActivity activity);

   public abstract void setUserInfo(ShowMoreOptions userInfo);
}
