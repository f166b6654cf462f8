/*
 * Binds a ranking screen to its RankActivity. Two integers read from the activity, selectedTab and
 * currentTab, decide which of four type buttons is highlighted, which of three labels is enlarged
 * and which dividers are passed to setGone. Eight click listeners route taps back to the activity.
 * setActivity sets bit 0 and invalidateAll sets bit 1; executeBindings snapshots and clears the
 * flags under the lock, recomputes colors, sizes and divider visibility when either bit is set,
 * and attaches listeners only on a full rebind.
 */
package app.binding2;

import android.app.Activity;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.social.RankActivity;
import app.binding.callback.ClickListener;

public class RankBinding3 extends RankActivityBinding implements ClickListener.ClickHandler {

    /**
     * Each listener is a ClickListener built in the constructor with its own source id from 1 to
     * 8, which onClick receives back.
     */
    public final View.OnClickListener sortLevelThreeListener;
    public final View.OnClickListener sortLevelOneListener;
    public final View.OnClickListener sortLevelFourListener;
    public final View.OnClickListener sortLevelTwoListener;
    public final View.OnClickListener sortLevelFiveListener;
    public final View.OnClickListener sortLevelSixListener;
    public final View.OnClickListener backToRankListener;
    public final View.OnClickListener finishListener;

    // bit 0: activity changed, bit 1: full rebind
    public long dirtyFlags = -1L;
    public final LinearLayout weekTab;
    public final LinearLayout monthTab;
    public final RelativeLayout dayTab;
    public final RelativeLayout totalTab;
    public final RelativeLayout sortTab;


    /**
     * Views without a binding tag are found by id: these four ids fill slots 15 to 18 of the
     * 19-slot array that mapBindings returns.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.leftDivider, 15);
        viewIdMap.put(R.id.middleDivider, 16);
        viewIdMap.put(R.id.bottomDivider, 17);
        viewIdMap.put(R.id.viewPager, 18);
    }

    public RankBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }

    private RankBinding3(DataBindingComponent bindingComponent, View root, Object[] objArr) {

        // The superclass receives its views purely by slot position, so these casts must match the
        // layout's tag order and viewIdMap. A mismatch fails with ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (Button) objArr[14], (Button) objArr[13], (Button) objArr[12], (Button) objArr[11], (LinearLayout) objArr[17], (LinearLayout) objArr[16], (TextView) objArr[9], (TextView) objArr[3], (TextView) objArr[6], (View) objArr[10], (View) objArr[4], (View) objArr[15], (View) objArr[7], (ViewPager) objArr[18]);

        this.backButton.setTag((Object)null);
        this.thirdTypeButton.setTag((Object)null);
        this.weekButton.setTag((Object)null);
        this.secondTypeButton.setTag((Object)null);
        // The five tab containers are not passed to the superclass and are kept as this class's
        // own fields.
        this.weekTab = (LinearLayout)objArr[0];
        this.weekTab.setTag((Object)null);
        this.monthTab = (LinearLayout)objArr[1];
        this.monthTab.setTag((Object)null);
        this.dayTab = (RelativeLayout)objArr[2];
        this.dayTab.setTag((Object)null);
        this.totalTab = (RelativeLayout)objArr[5];
        this.totalTab.setTag((Object)null);
        this.sortTab = (RelativeLayout)objArr[8];
        this.sortTab.setTag((Object)null);
        this.leftLabel.setTag((Object)null);
        this.middleLabel.setTag((Object)null);
        this.rightLabel.setTag((Object)null);
        this.leftDivider.setTag((Object)null);
        this.middleDivider.setTag((Object)null);
        this.bottomDivider.setTag((Object)null);
        // Tagging root under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.sortLevelThreeListener = new ClickListener(this, 7);
        this.sortLevelOneListener = new ClickListener(this, 3);
        this.sortLevelFourListener = new ClickListener(this, 8);
        this.sortLevelTwoListener = new ClickListener(this, 4);
        this.sortLevelFiveListener = new ClickListener(this, 5);
        this.sortLevelSixListener = new ClickListener(this, 6);
        this.backToRankListener = new ClickListener(this, 2);
        this.finishListener = new ClickListener(this, 1);
        // Sets bit 1, so the first pass both styles the views and attaches all eight listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces pending bits with bit 1 alone, which still covers the styling
            // pass.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // 20 is the binding id of the activity variable
        if (20 == variableId) {
            // A non-null value that is not a RankActivity throws ClassCastException here; null is
            // accepted and stored.
            this.setActivity((RankActivity)variable);

        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setActivity(RankActivity activity) {
        // The activity is stored before the flag is set, so the pass scheduled by requestRebind
        // reads the new activity.
        this.activity = activity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared inside the lock, so a setActivity during the pass schedules
            // another pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        RankActivity activity = this.activity;

        boolean tvVisible3 = false;
        float textSizeForDay = 0.0F;
        float totalTextSize = 0.0F;
        float leftTextSize = 0.0F;
        boolean tvVisible2 = false;
        float textSizeForTotal = 0.0F;
        int colorForWeek = 0;
        int colorForTotal = 0;
        boolean tvVisible1 = false;
        float textSizeForMonth = 0.0F;
        float backButtonTextSize = 0.0F;
        int colorForDay = 0;
        int colorForMonth = 0;
        float textSizeForWeek = 0.0F;

        // Mask 3 matches bit 0 or bit 1, so both an activity change and a full rebind recompute
        // every style.
        long dirty3 = dirtyFlags & 3L;
        if (dirty3 != 0L) {
            int weekTabIndex = 0;
            int monthTabIndex = 0;

            // With a null activity both indexes stay 0. No button matches 1 to 4, so all four get
            // colorPrimary and normal size, no label is enlarged, and all three tvVisible values
            // are true.
            if (activity != null) {
                weekTabIndex = activity.selectedTab;
                monthTabIndex = activity.currentTab;
            }

            // selectedTab picks the highlighted button: 1 is weekButton, 2 secondTypeButton, 3
            // thirdTypeButton and 4 backButton. Because one value is compared with four distinct
            // numbers, at most one button is highlighted.
            boolean tabIndex_3 = weekTabIndex == 3;
            boolean tabIndexTwo = weekTabIndex == 2;
            boolean tabIndex2 = weekTabIndex == 4;
            boolean tabIndex1 = weekTabIndex == 1;

            // currentTab 1, 2 and 3 enlarge leftLabel, middleLabel and rightLabel and set
            // tvVisible1, 2 and 3 to false. For example, currentTab 2 yields true, false, true,
            // and only middleLabel is enlarged.
            tvVisible1 = monthTabIndex != 1;
            tvVisible2 = monthTabIndex != 2;
            boolean dayting = monthTabIndex == 3;
            tvVisible3 = monthTabIndex != 3;
            boolean totaling = monthTabIndex == 2;
            boolean settinging = monthTabIndex == 1;

            if (dirty3 != 0L) {
                if (tabIndex_3) {
                    dirtyFlags |= 131072L;
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 4194304L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (tabIndexTwo) {
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1048576L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (tabIndex2) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (tabIndex1) {
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (dayting) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            if ((dirtyFlags  & 3L) != 0L) {
                if (totaling) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }

            if ((dirtyFlags  & 3L) != 0L) {
                if (settinging) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // the selected entry gets its own text size and color
            Resources res = this.thirdTypeButton.getResources();
            if (tabIndex_3) {
                textSizeForWeek = res.getDimension(R.dimen.text_size_selected);
            } else {
                textSizeForWeek = res.getDimension(R.dimen.text_size_normal);
            }

            Button btn1 = this.thirdTypeButton;
            // A highlighted button gets white text; every other button gets colorPrimary. Each
            // color is resolved through the button's own context.
            colorForWeek = tabIndex_3 ? ViewDataBinding.getColorFromResource(btn1, R.color.white) : ViewDataBinding.getColorFromResource(btn1, tech.telbebex.livechat.app.R.color.colorPrimary);

            btn1 = this.secondTypeButton;
            colorForDay = tabIndexTwo ? ViewDataBinding.getColorFromResource(btn1, R.color.white) : ViewDataBinding.getColorFromResource(btn1, tech.telbebex.livechat.app.R.color.colorPrimary);

            textSizeForDay = tabIndexTwo ? this.secondTypeButton.getResources().getDimension(R.dimen.text_size_selected) : this.secondTypeButton.getResources().getDimension(R.dimen.text_size_normal);
            res = this.backButton.getResources();
            backButtonTextSize = tabIndex2 ? res.getDimension(R.dimen.text_size_selected) : res.getDimension(R.dimen.text_size_normal);
            colorForTotal = tabIndex2 ? ViewDataBinding.getColorFromResource(this.backButton, R.color.white) : ViewDataBinding.getColorFromResource(this.backButton, tech.telbebex.livechat.app.R.color.colorPrimary);
            colorForMonth = tabIndex1 ? ViewDataBinding.getColorFromResource(this.weekButton, R.color.white) : ViewDataBinding.getColorFromResource(this.weekButton, tech.telbebex.livechat.app.R.color.colorPrimary);
            textSizeForMonth = tabIndex1 ? this.weekButton.getResources().getDimension(R.dimen.text_size_selected) : this.weekButton.getResources().getDimension(R.dimen.text_size_normal);

            res = this.rightLabel.getResources();
            // Labels switch between text_size_large and text_size_normal, a different dimension
            // from the text_size_selected used by the buttons.
            totalTextSize = dayting ? res.getDimension(R.dimen.text_size_large) : res.getDimension(R.dimen.text_size_normal);

            if (totaling) {
                textSizeForTotal = this.middleLabel.getResources().getDimension(R.dimen.text_size_large);
            } else {
                textSizeForTotal = this.middleLabel.getResources().getDimension(R.dimen.text_size_normal);
            }

            if (settinging) {
                leftTextSize = this.leftLabel.getResources().getDimension(R.dimen.text_size_large);
            } else {
                leftTextSize = this.leftLabel.getResources().getDimension(R.dimen.text_size_normal);
            }

        }

        if ((dirtyFlags & 2L) != 0L) {
            // Wiring by view: monthTab finishes the activity. dayTab, totalTab and sortTab call
            // switchTab with 2, 3 and 1. secondTypeButton, weekButton, thirdTypeButton and
            // backButton call switchType with 2, 1, 3 and 4.
            this.backButton.setOnClickListener(this.sortLevelFourListener);
            this.thirdTypeButton.setOnClickListener(this.sortLevelThreeListener);
            this.weekButton.setOnClickListener(this.sortLevelSixListener);
            this.secondTypeButton.setOnClickListener(this.sortLevelFiveListener);
            this.monthTab.setOnClickListener(this.finishListener);
            this.dayTab.setOnClickListener(this.backToRankListener);
            this.totalTab.setOnClickListener(this.sortLevelOneListener);
            this.sortTab.setOnClickListener(this.sortLevelTwoListener);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // getDimension returns pixels and unit 0 is TypedValue.COMPLEX_UNIT_PX, so each size
            // is applied without further scaling.
            this.backButton.setTextColor(colorForTotal);
            this.backButton.setTextSize(0, backButtonTextSize);
            this.thirdTypeButton.setTextColor(colorForWeek);
            this.thirdTypeButton.setTextSize(0, textSizeForWeek);
            this.weekButton.setTextColor(colorForMonth);
            this.weekButton.setTextSize(0, textSizeForMonth);
            this.secondTypeButton.setTextColor(colorForDay);
            this.secondTypeButton.setTextSize(0, textSizeForDay);
            this.leftLabel.setTextSize(0, leftTextSize);
            this.middleLabel.setTextSize(0, textSizeForTotal);
            this.rightLabel.setTextSize(0, totalTextSize);
            // setGone gets false only for the divider whose number equals currentTab. For example,
            // currentTab 1 passes false for leftDivider and true for the other two.
            ViewVisibility.setGone(this.leftDivider, tvVisible1);
            ViewVisibility.setGone(this.middleDivider, tvVisible2);
            ViewVisibility.setGone(this.bottomDivider, tvVisible3);
        }

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each case reads the activity at tap time and does nothing while it is null; case 1 needs
        // it only as an Activity to call finish.
        switch (sourceId) {
            case 1: {
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            // Ids 2, 3 and 4 pass 2, 3 and 1, the same numbers executeBindings compares currentTab
            // against.
            case 2: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchTab(2);
                }
                break;
            }
            case 3: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchTab(3);
                }
                break;
            }
            case 4: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchTab(1);
                }
                break;
            }
            // Ids 5 to 8 pass each button the selectedTab value that highlights that same button.
            // For example, secondTypeButton passes 2 and is highlighted when selectedTab is 2.
            case 5: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchType(2);
                }
                break;
            }
            case 6: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchType(1);
                }
                break;
            }
            case 7: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchType(3);
                }
                break;
            }
            case 8: {
                RankActivity activity = this.activity;
                if (activity != null) {
                    activity.switchType(4);
                }
                break;
            }
            // Ids outside 1 to 8 are ignored.
            default:
                break;
        }
    }

}
