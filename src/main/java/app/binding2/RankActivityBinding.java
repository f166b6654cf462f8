/*
 * Base binding for a ranking screen. It holds four buttons, two panels, three labels, four divider
 * views and a ViewPager, along with a nullable RankActivity that subclasses assign through
 * setActivity. The constructor only stores the views it receives and contains no binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tech.telbebex.livechat.app.social.RankActivity;

public abstract class RankActivityBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button thirdTypeButton;
    public final Button weekButton;
    public final Button secondTypeButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView leftLabel;
    public final TextView middleLabel;
    public final TextView rightLabel;
    public final View leftDivider;
    public final View middleDivider;
    public final View rightDivider;
    public final View bottomDivider;
    public final ViewPager pager;
    @Nullable
    public RankActivity activity;

    /**
     * Parameter names differ from the fields: rankButton is stored as thirdTypeButton and
     * monthButton as secondTypeButton. lLabel to rLabel and dl to db are stored in order into the
     * labels and dividers.
     */
    public RankActivityBinding(Object Object, View view, int level, Button back, Button rankButton, Button weekButton, Button monthButton, LinearLayout leftPanel, LinearLayout rightPanel, TextView lLabel, TextView mLabel, TextView rLabel, View dl, View dm, View dr, View db, ViewPager pager) {
        super(Object, view, level);
        this.backButton = back;
        this.thirdTypeButton = rankButton;
        this.weekButton = weekButton;
        this.secondTypeButton = monthButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftLabel = lLabel;
        this.middleLabel = mLabel;
        this.rightLabel = rLabel;

        this.leftDivider = dl;
        this.middleDivider = dm;
        this.rightDivider = dr;
        this.bottomDivider = db;
        this.pager = pager;
    }
    public abstract void setActivity(@Nullable RankActivity activity);
}
