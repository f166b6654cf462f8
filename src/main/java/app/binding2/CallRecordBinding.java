/*
 * Binds one call-record row. A message supplies the avatar and the created-at text, a call record
 * supplies the call-type icon and the time text, and a tap on the avatar opens that user's home.
 * Setters store a value, set its dirty bit and request a rebind. executeBindings later snapshots
 * the bits and refreshes only the views those bits cover. The base class holds the two bound
 * values and four of the views; this class adds the root, the time text and the click listener.
 */
package app.binding2;

import tech.telbebex.livechat.app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import app.binding.callback.ClickListener;
import app.util.ActivityLauncher;
import app.util.StringUtils;
import tech.telbebex.livechat.app.api.chat.CallRecordMessage;
import tech.telbebex.livechat.app.api.chat.Message;
import tech.telbebex.livechat.app.api.user.User;

public class CallRecordBinding extends CallRecordItemBinding3 implements ClickListener.ClickHandler{

	/**
	 * Views found by id rather than by binding tag: rl_call_icon fills slot 5 of the six-slot
	 * bindings array, and that slot becomes the container.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	public final TextView timeText;
	public final LinearLayout rootLayout;
	public final View.OnClickListener clickListener;
	/**
	 * Bit 0x1 marks a new message, 0x2 a new call record and 0x4 a full refresh. The -1 start
	 * value is replaced when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1;



	static {
		sViewsWithIds.put(R.id.rl_call_icon, 5);
	}

	public CallRecordBinding(DataBindingComponent bindingComponent, View root) {
		// Slot layout: 0 root, 1 content, 2 avatar, 3 icon, 4 time text, 5 container.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private CallRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[5],
				(TextView) bindings[1]);
		avatar.setTag(null);
		icon.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.timeText = (TextView) bindings[4];
		this.timeText.setTag(null);
		content.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 0x4 also covers both value branches, because 0x4 & 0x5 and 0x4 & 0x6 are
			// both non-zero. Every view is refreshed and the listener is attached.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		// Ids other than 27 and 7 return false and change nothing. A value of the wrong type
		// throws ClassCastException from the cast.
		boolean variableSet = true;
		if (27 == variableId) {
			this.mMessage = (Message) variable;
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(27);
			super.requestRebind();
		}
		else if (7 == variableId) {
			this.mCallRecord = (CallRecordMessage) variable;
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			notifyPropertyChanged(7);
			super.requestRebind();
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (field count 0), so there is never a field change to
		// handle. Later edits inside a bound object show only after its setter or invalidateAll
		// flags another pass.
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the bits under the lock means a setter called during this pass sets
		// fresh bits for a later pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		User messageCurrentUser = null;
		Drawable iconAndroidDrawableDrawableIconVisibility = null;
		java.lang.String callRecordTimeStr = null;
		boolean stringUtilsIsEmptyMessageCreatedAtStr = false;
		java.lang.String messageCreatedAtStr = null;
		int callRecordType = 0;
		boolean callRecordTypeEq1 = false;
		Message message = this.mMessage;
		CallRecordMessage callRecord = this.mCallRecord;

		// Example: after only a new message the bits are 0x1. This branch runs because 0x1 & 0x5
		// is non-zero, but the call-record branch and the listener step are skipped.
		if ((dirtyFlags & 0x5L) != 0) {



			if (message != null) {
				// read message.currentUser
				messageCurrentUser = message.getCurrentUser();
				// read message.createdAtStr
				messageCreatedAtStr = message.getCreatedAtStr();
			}


			// read StringUtils.isEmpty(message.createdAtStr)
			stringUtilsIsEmptyMessageCreatedAtStr = StringUtils.isEmpty(messageCreatedAtStr);
		}
		if ((dirtyFlags & 0x6L) != 0) {



			// With no call record the type stays 0, which is not 1. The video drawable is picked
			// and the time text is set to null.
			if (callRecord != null) {
				// read callRecord.type
				callRecordType = callRecord.getType();
				// read callRecord.timeStr
				callRecordTimeStr = callRecord.getTimeStr();
			}


			// read callRecord.type == 1
			callRecordTypeEq1 = (callRecordType) == (1);
			if((dirtyFlags & 0x6L) != 0) {
				if(callRecordTypeEq1) {
						dirtyFlags |= 0x10L;
				}
				else {
						dirtyFlags |= 0x8L;
				}
			}


			// pick the icon drawable by callRecord.type
			iconAndroidDrawableDrawableIconVisibility = callRecordTypeEq1 ? AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_call_record_voice) : AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_call_record_video);
		}
		// Only a full refresh reattaches the listener; value changes leave it in place.
		if ((dirtyFlags & 0x4L) != 0) {

			this.avatar.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// A null message gives a null user and null text here, and the content visibility
			// follows StringUtils.isEmpty of that text.
			AvatarLoader.loadAvatar(this.avatar, messageCurrentUser);
			BindingAdapters.setText(this.content, messageCreatedAtStr);
			ViewVisibility.setGone(this.content, stringUtilsIsEmptyMessageCreatedAtStr);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			this.icon.setImageDrawable(iconAndroidDrawableDrawableIconVisibility);
			BindingAdapters.setText(this.timeText, callRecordTimeStr);
		}
	}
	// Listener Stub Implementations
	// callbacks
	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// localize variables for thread safety
		// message
		Message message = this.mMessage;
		// message != null ? message.getCurrentUser() : null
		User messageCurrentUser = null;
		// message != null
		boolean messageJavaLangObjectNull = (message) != (null);

		// The message is read when the tap happens, not from the last binding pass. Nothing
		// happens unless both it and its current user are non-null. sourceId is not checked, since
		// only one listener exists.
		if (messageJavaLangObjectNull) {

			messageCurrentUser = message.getCurrentUser();
			if (messageCurrentUser != null) {
                ActivityLauncher.startUserHome(messageCurrentUser.getId());
			}
		}
	}
}
