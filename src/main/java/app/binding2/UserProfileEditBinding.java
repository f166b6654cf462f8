/*
 * Binds a user-profile edit screen: it copies fields of the view model's UserProfile into text
 * views, greys out unset values, shows or hides rows based on flags of the current user, and
 * routes row clicks to pickers and dialogs kept on UserProfileActivity. The setters for the view
 * model, the activity and the title-bar params each set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the instance lock and refreshes only the
 * view groups the bits cover. Each ClickListener built here calls back into onClick with a fixed
 * integer, and every branch reads this.activity at click time, so clicks do nothing until an
 * activity is set. Nickname edits flow the other way, through nicknameWatcher, into the profile
 * object.
 */
package app.binding2;

import tech.telbebex.livechat.app.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import tech.telbebex.livechat.app.R;
import tech.telbebex.livechat.app.api.JsonBean;
import tech.telbebex.livechat.app.api.user.User;
import tech.telbebex.livechat.app.api.user.UserProfile;
import tech.telbebex.livechat.app.app.AppData;
import tech.telbebex.livechat.app.common.NavCommonLayout;
import tech.telbebex.livechat.app.me.UserProfileActivity;
import app.base2.BaseActivity;
import app.base2.BaseViewModel;
import app.binding.callback.ClickListener;
import app.common.model.BindingListAdapter;
import app.common.model.Tag;
import app.common.model.TitleBarParams;
import app.order.timer.CommonAlertDialog;
import app.order.timer.FocusBackgroundListener;
import app.profile.AvatarPickCallback;
import app.profile.BirthdaySelectListener;
import app.profile.CharacterToggleListener;
import app.profile.ClearSelectionAction;
import app.profile.ClearTopicsAction;
import app.profile.CupSelectListener;
import app.profile.EmptyUnitAction;
import app.profile.EmptyUnitFunction;
import app.profile.HeightInputAction;
import app.profile.HomeProvinceSelectListener;
import app.profile.PickerLayoutBinder;
import app.profile.ProvinceSelectListener;
import app.profile.SaveProfileCoroutine;
import app.profile.SelectedTopicsAction;
import app.profile.SyncCharactersAction;
import app.profile.TopicToggleListener;
import app.profile.UserProfileViewModel;
import app.profile.WeightInputAction;
import app.util.KeyboardUtils;
import app.util.RegionData;
import app.util.StringUtils;
import app.util.UiUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Implements ClickHandler so the ClickListener objects made in the constructor can call back into
 * onClick with their own integer. It also supplies the dirty-flag bookkeeping, setters and
 * executeBindings declared by UserProfileBinding.
 */
public class UserProfileEditBinding extends UserProfileBinding implements ClickListener.ClickHandler {

    /**
     * Maps ids of views that carry no binding tag to fixed slots 27, 28 and 29 of the array built
     * by mapBindings, so the constructor can fetch them by index along with the tagged views.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.linearLayout_head, 27);
        viewIndexMap.put(R.id.rightView, 28);
        viewIndexMap.put(R.id.v_cup, 29);
    }

    public UserProfileEditBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree and fills 30 slots: tagged views land at their tag
        // index and the untagged ones at the slots given by viewIndexMap. Included layouts are
        // passed as null, so no nested bindings are resolved.
        this(component, view, ViewDataBinding.mapBindings(component, view, 30, (ViewDataBinding.IncludedLayouts) null, viewIndexMap));
    }

    private UserProfileEditBinding(DataBindingComponent component, View view, Object[] sArr) {
        // Slots 3, 2, 27, 0, 28 and 29 go to the parent's view fields. The 0 is the number of
        // observable local fields, which fits onFieldChange never reporting a change.
        super(component, view, 0, (EditText) sArr[3], (ImageView) sArr[2], (LinearLayout) sArr[27], (LinearLayout) sArr[0], (View) sArr[28], (View) sArr[29]);
        // Clearing each tag removes the placeholder tag the layout used for binding lookup, so the
        // view's tag is free once binding has found it.
        this.nicknameEdit.setTag((Object) null);
        this.avatarView.setTag((Object) null);
        this.containerB.setTag((Object) null);
        this.navLayout = (NavCommonLayout) sArr[1];
        this.navLayout.setTag((Object) null);
        this.tvTopic = (TextView) sArr[10];
        this.tvTopic.setTag((Object) null);
        this.rowTopic = (LinearLayout) sArr[11];
        this.rowTopic.setTag((Object) null);
        this.rowCharacter = (LinearLayout) sArr[12];
        this.rowCharacter.setTag((Object) null);
        this.tvCharacter = (TextView) sArr[13];
        this.tvCharacter.setTag((Object) null);
        this.rowHeight = (LinearLayout) sArr[14];
        this.rowHeight.setTag((Object) null);
        this.rowCup = (LinearLayout) sArr[15];
        this.rowCup.setTag((Object) null);
        this.tvHomeCity = (TextView) sArr[16];
        this.tvHomeCity.setTag((Object) null);
        this.rowHomeCity = (LinearLayout) sArr[17];
        this.rowHomeCity.setTag((Object) null);
        this.rowCityPicker = (LinearLayout) sArr[18];
        this.rowCityPicker.setTag((Object) null);
        this.tvHeight = (TextView) sArr[19];
        this.tvHeight.setTag((Object) null);
        this.rowWeight = (LinearLayout) sArr[20];
        this.rowWeight.setTag((Object) null);
        this.rowBirthday = (LinearLayout) sArr[21];
        this.rowBirthday.setTag((Object) null);
        this.tvWeight = (TextView) sArr[22];
        this.tvWeight.setTag((Object) null);
        this.rowVip = (LinearLayout) sArr[23];
        this.rowVip.setTag((Object) null);
        this.rowCupPicker = (LinearLayout) sArr[24];
        this.rowCupPicker.setTag((Object) null);
        this.tvCup = (TextView) sArr[25];
        this.tvCup.setTag((Object) null);
        this.saveButton = (Button) sArr[26];
        this.saveButton.setTag((Object) null);
        this.rowNickname = (LinearLayout) sArr[4];
        this.rowNickname.setTag((Object) null);
        this.tvBirthday = (TextView) sArr[5];
        this.tvBirthday.setTag((Object) null);
        this.rowCity = (LinearLayout) sArr[6];
        this.rowCity.setTag((Object) null);
        this.tvCity = (TextView) sArr[7];
        this.tvCity.setTag((Object) null);
        this.rowLiver = (LinearLayout) sArr[8];
        this.rowLiver.setTag((Object) null);
        this.rowAvatar = (LinearLayout) sArr[9];
        this.rowAvatar.setTag((Object) null);
        // Storing this binding on the root view under the dataBinding id lets DataBindingUtil
        // return this same instance for the view later, instead of building a second binding over
        // it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each ClickListener carries an integer that onClick switches on. The integer, not
        // the field name, picks the branch. For example, onClickNickname carries 1, which runs the
        // image-pick branch, and onClickWeight carries 7, which opens the height dialog.
        this.onClickHeight = new ClickListener(this, 8);
        this.onClickAvatar = new ClickListener(this, 4);
        this.onClickNickname = new ClickListener(this, 1);
        this.onClickCup = new ClickListener(this, 9);
        this.onClickCharacter = new ClickListener(this, 5);
        this.onClickTopic = new ClickListener(this, 2);
        this.onClickSave = new ClickListener(this, 10);
        this.onClickHomeCity = new ClickListener(this, 6);
        this.onClickCity = new ClickListener(this, 3);
        this.onClickWeight = new ClickListener(this, 7);
        // Sets bit 0x8, so the first executeBindings pass fills every view and attaches all ten
        // listeners. This means the listener fields above must already be assigned when it runs.
        invalidateAll();
    }

    public final NavCommonLayout navLayout;
    /**
     * Pending-change bits: 0x1 view model, 0x2 activity, 0x4 title-bar params, 0x8 full refresh.
     * Setters OR bits in, and executeBindings copies and zeroes them under the instance lock. The
     * starting -1 is overwritten by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public final TextView tvTopic;
    public final LinearLayout rowTopic;
    public final LinearLayout rowCharacter;
    public final TextView tvCharacter;
    public final LinearLayout rowHeight;
    public final LinearLayout rowCup;
    public final TextView tvHomeCity;
    public final LinearLayout rowHomeCity;
    public final LinearLayout rowCityPicker;
    public final TextView tvHeight;
    public final LinearLayout rowWeight;

    public final LinearLayout rowBirthday;
    public final TextView tvWeight;
    public final LinearLayout rowVip;
    public final LinearLayout rowCupPicker;
    public final TextView tvCup;
    public final Button saveButton;
    public final LinearLayout rowNickname;
    public final TextView tvBirthday;
    public final LinearLayout rowCity;
    public final TextView tvCity;
    public final LinearLayout rowLiver;
    public final LinearLayout rowAvatar;
    // Inverse Binding Event Handlers
    public InverseBindingListener nicknameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nicknameEdit);
            UserProfileViewModel viewModel = UserProfileEditBinding.this.viewModel;

            UserProfile profile;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                profile = viewModel.getUserProfile();
                Boolean notNull = profile != null;
                if (notNull) {
                    profile.setNickname(textString);
                }
            }
        }
    };
    public final View.OnClickListener onClickHeight;
    public final View.OnClickListener onClickAvatar;
    public final View.OnClickListener onClickNickname;
    public final View.OnClickListener onClickCup;
    public final View.OnClickListener onClickCharacter;
    public final View.OnClickListener onClickTopic;
    public final View.OnClickListener onClickSave;
    public final View.OnClickListener onClickHomeCity;
    public final View.OnClickListener onClickCity;
    public final View.OnClickListener onClickWeight;

    @Override
    public final void onClick(int i, View view) {
        switch (i) {
            // Branch 1, attached to avatarView: opens a multi-choice image album with a camera
            // entry and two columns, and hands the chosen images to AvatarPickCallback.
            case 1: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    // The view model must already hold a token. A null or empty token skips the
                    // album and falls through to the wait message below.
                    String uploadToken = ((UserProfileViewModel) activity.getViewModel()).getToken();
                    if (uploadToken != null && uploadToken.length() != 0) {
                        ImageMultipleWrapper selection = Album.image(activity).multipleChoice();
                        selection.camera(true);
                        selection.columnCount(2);
                        selection.onResult(new AvatarPickCallback<>(activity));
                        selection.start();
                        break;
                    }
                    // Reached only when the token is missing; the album is not opened, and the
                    // user can tap again later.
                    UiUtils.showToastWithDefaultDuration("请稍等", 0, 2);
                }
                break;
            }
            // Branch 2, attached to rowNickname: opens a year-month-day picker for the birthday,
            // limited to a fixed range of years.
            case 2: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    Calendar selected = Calendar.getInstance();
                    // The range ends 18 years before the current year and spans 53 years. For a
                    // current year Y, maxYear is Y-18, minYear is Y-70 and defaultYear is Y-25.
                    int maxYear = selected.get(Calendar.YEAR) - 18;
                    int minYear = maxYear - 52;
                    int defaultYear = maxYear - 7;
                    // When no birthday is stored, current keeps today's date, so birthYear is the
                    // current year. That is above maxYear, so this case also reaches the fallback
                    // branch.
                    Date birthday = activity.getViewModel().getUserProfile().getBirthday();
                    Calendar current = Calendar.getInstance();
                    if (birthday != null) {
                        current.setTime(birthday);
                    }
                    int birthYear = current.get(Calendar.YEAR);
                    // Missing or out-of-range birthdays fall back to the last pick or a default date
                    if (birthday == null || minYear > birthYear || maxYear < birthYear) {
                        // A non-null activity.calendar becomes the initial date as-is. Otherwise
                        // the picker starts at January 1 of defaultYear, since Calendar months
                        // count from 0.
                        Calendar lastSelected = activity.calendar;
                        if (lastSelected != null) {
                            selected = lastSelected;
                        } else {
                            selected.set(defaultYear, 0, 1);
                        }
                    } else {
                        selected.setTime(activity.getViewModel().getUserProfile().getBirthday());
                    }
                    // With zero-based months, the bounds are January 1 of minYear through December
                    // 31 of maxYear. The picker cannot move outside them.
                    Calendar start = Calendar.getInstance();
                    start.set(minYear, 0, 1);
                    Calendar end = Calendar.getInstance();
                    end.set(maxYear, 11, 31);
                    BirthdaySelectListener selectListener = new BirthdaySelectListener(activity);
                    // In this picker library the constructor argument picks the kind: 2 builds the
                    // time picker used here, and 1 the options pickers in the other branches.
                    PickerOptions options = new PickerOptions(2);
                    options.context = activity;
                    options.timeSelectListener = selectListener;
                    options.date = selected;
                    options.startDate = start;
                    options.endDate = end;
                    PickerLayoutBinder layoutBinder = new PickerLayoutBinder(activity);
                    options.layoutRes = R.layout.pickerview_custom_time;
                    options.customListener = layoutBinder;
                    options.textContentTitle = "选择生日";
                    options.textSizeContent = 18;
                    // Only the year, month and day wheels are enabled. The hour, minute and second
                    // labels and offsets that follow belong to wheels that are switched off.
                    options.type = new boolean[]{true, true, true, false, false, false};
                    options.label_year = "年";
                    options.label_month = "月";
                    options.label_day = "日";
                    options.label_hours = "时";
                    options.label_minutes = "分";
                    options.label_seconds = "秒";
                    options.lineSpacingMultiplier = 1.2F;
                    options.x_offset_year = 0;
                    options.x_offset_month = 0;
                    options.x_offset_day = 0;
                    options.x_offset_hours = 40;
                    options.x_offset_minutes = 0;
                    options.x_offset_seconds = -40;
                    options.isCenterLabel = false;
                    options.dividerColor = UiUtils.getColor(R.color.colorPrimary);
                    TimePickerView picker = new TimePickerView(options);
                    // The picker is stored on the activity before it is shown, so the activity
                    // keeps a reference to the open birthday picker.
                    activity.pvCustomTime = picker;
                    picker.show();
                }
                break;
            }
            // Branch 3, attached to rowCity. Users who are not VIP get a prompt dialog built from
            // UserProfileBinding2, kept in activity.vipDialog, and the branch stops there. VIP
            // users get a two-level picker: provinces on the first wheel, their cities on the
            // second.
            case 3: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    User currentUser = AppData.INSTANCE.getCurrentUser();
                    if (!currentUser.isVip()) {
                        UserProfileBinding2 vipBinding = UserProfileBinding2.inflate(LayoutInflater.from(activity));
                        vipBinding.setActivity(activity);
                        CommonAlertDialog dialog = new CommonAlertDialog(activity);
                        dialog.cancelable = true;
                        dialog.setBgDrawable(new ColorDrawable(0));
                        View root = vipBinding.getRoot();
                        dialog.setCustomView(root);
                        dialog.show();
                        activity.vipDialog = dialog;
                        break;
                    }
                    Iterable<JsonBean> provinces = RegionData.getInstance().itemLv1;
                    // Uses the size of itemLv1 as the list's initial capacity when it is a
                    // Collection, and 10 otherwise; this only sizes the list.
                    int capacity = CollectionsKt.collectionSizeOrDefault(provinces, 10);
                    ArrayList<String> provinceNames = new ArrayList<>(capacity);
                    for (JsonBean bean : provinces) {
                        provinceNames.add(bean.getName());
                    }
                    List<List<String>> cities = RegionData.getInstance().getLevel2Items();
                    // The picker opens only when there are province names and a non-empty city
                    // table. With an empty or null region dataset, the click does nothing visible.
                    if (!provinceNames.isEmpty() && !(cities == null || cities.isEmpty())) {
                        ProvinceSelectListener selectListener = new ProvinceSelectListener(activity, provinceNames, cities);
                        PickerOptions options = new PickerOptions(1);
                        options.context = activity;
                        options.optionsSelectListener = selectListener;
                        options.textContentTitle = "城市选择";
                        options.dividerColor = -16777216;
                        options.textColorCenter = -16777216;
                        options.textSizeContent = 20;
                        OptionsPickerView<String> picker = new OptionsPickerView<>(options);
                        activity.pvCustionCity = picker;
                        picker.setPicker(provinceNames, cities, null);
                        // A stored pair of indices is restored only when both are non-zero, so
                        // zero in either one counts as no earlier choice. The wheels then stay at
                        // their defaults.
                        int option1 = activity.getYearIndex();
                        if (option1 != 0) {
                            int option2 = activity.getMonthIndex();
                            if (option2 != 0) {
                                activity.pvCustionCity.setSelectOptions(option1, option2);
                            }
                        }
                        activity.pvCustionCity.show();
                    }
                }
                break;
            }
            // Branch 4, attached to rowAvatar: shows a dialog with a four-column grid of topic
            // tags, with the user's saved topics marked first.
            case 4: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    // Mark the user's current topics as selected
                    for (String topic : activity.getViewModel().getUserProfile().getTopics()) {
                        // The do-while ends with found either holding the match or, once the
                        // iterator runs out, forced to null. Example: saved ["x"] against tags [a,
                        // x] stops on the second tag and selects x.
                        Iterator<Tag> iterator = activity.getTopics().iterator();
                        Tag found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Objects.equals(found.getName(), topic));
                        if (found != null) {
                            found.setSelected(true);
                        }
                    }
                    // The adapter is built only after the flags are set, from getTopics(), with
                    // each Tag bound to the item_tag layout through the tagItem variable.
                    List<Tag> items = activity.getTopics();
                    activity.topicAdapter = new BindingListAdapter<>(items, R.layout.item_tag, BR.tagItem, 0, null);
                    activity.topicAdapter.setOnItemClickListener(new TopicToggleListener(activity));
                    // The recycler layout is inflated with no parent, because setCustomView later
                    // places its root in the dialog. The cast requires this layout's generated
                    // binding to be RecyclerBinding.
                    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.recycler_view, null, false);
                    activity.topicBinding = (RecyclerBinding) binding;
                    RecyclerView recyclerView = activity.topicBinding.recyclerView;
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                    RecyclerView topicList = activity.topicBinding.recyclerView;
                    topicList.setAdapter(activity.topicAdapter);
                    CommonAlertDialog dialog = new CommonAlertDialog(activity);
                    dialog.setTitle("选择话题(最多选5个)");
                    View root = activity.topicBinding.getRoot();
                    dialog.setCustomView(root);
                    dialog.cancelable = true;
                    // Confirm runs SelectedTopicsAction and cancel runs ClearTopicsAction. Both
                    // receive the activity, which now holds topicAdapter and topicBinding, the
                    // fields set above.
                    dialog.setConfirmButton("确定", new SelectedTopicsAction(activity));
                    dialog.cancel(new ClearTopicsAction(activity));
                    dialog.show();
                }
                break;
            }
            // Branch 5, attached to rowCharacter: the same flow as branch 4 applied to character
            // tags. It uses characterAdapter, characterBinding, SyncCharactersAction and
            // ClearSelectionAction, each separate from the topic ones.
            case 5: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    // Mark the user's current characters as selected
                    for (String character : activity.getViewModel().getUserProfile().getCharacters()) {
                        Iterator<Tag> iterator = activity.getCharacters().iterator();
                        Tag found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Objects.equals(found.getName(), character));
                        if (found != null) {
                            found.setSelected(true);
                        }
                    }
                    List<Tag> items = activity.getCharacters();
                    // Built only after the flags above are set, so the items it shows already
                    // carry the restored selections.
                    activity.characterAdapter = new BindingListAdapter<>(items, R.layout.item_tag, BR.tagItem, 0, null);
                    activity.characterAdapter.setOnItemClickListener(new CharacterToggleListener(activity));
                    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.recycler_view, null, false);
                    activity.characterBinding = (RecyclerBinding) binding;
                    RecyclerView recyclerView = activity.characterBinding.recyclerView;
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                    RecyclerView characterList = activity.characterBinding.recyclerView;
                    characterList.setAdapter(activity.characterAdapter);
                    CommonAlertDialog dialog = new CommonAlertDialog(activity);
                    dialog.setTitle("选择性格(最多选5个)");
                    View root = activity.characterBinding.getRoot();
                    dialog.setCustomView(root);
                    dialog.cancelable = true;
                    dialog.setConfirmButton("确定", new SyncCharactersAction(activity));
                    dialog.cancel(new ClearSelectionAction(activity));
                    dialog.show();
                }
                break;
            }
            // Branch 6, attached to rowCup: the same province and city picker as branch 3, but
            // with no VIP check. It uses HomeProvinceSelectListener and
            // activity.pvCustionHomeCity.
            case 6: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    Iterable<JsonBean> provinces = RegionData.getInstance().itemLv1;
                    int capacity = CollectionsKt.collectionSizeOrDefault(provinces, 10);
                    ArrayList<String> provinceNames = new ArrayList<>(capacity);
                    for (JsonBean bean : provinces) {
                        provinceNames.add(bean.getName());
                    }
                    // The same guard as in branch 3: with no provinces or no city lists, no picker
                    // is built.
                    List<List<String>> cities = RegionData.getInstance().getLevel2Items();
                    if (!provinceNames.isEmpty() && !(cities == null || cities.isEmpty())) {
                        HomeProvinceSelectListener selectListener = new HomeProvinceSelectListener(activity, provinceNames, cities);
                        PickerOptions options = new PickerOptions(1);
                        options.context = activity;
                        options.optionsSelectListener = selectListener;
                        options.textContentTitle = "城市选择";
                        options.dividerColor = -16777216;
                        options.textColorCenter = -16777216;
                        options.textSizeContent = 20;
                        OptionsPickerView<String> picker = new OptionsPickerView<>(options);
                        activity.pvCustionHomeCity = picker;
                        picker.setPicker(provinceNames, cities, null);
                        // The earlier choice comes from getDayIndex and getHourIndex, and is
                        // restored only when both are non-zero, as in branch 3.
                        int option1 = activity.getDayIndex();
                        if (option1 != 0) {
                            int option2 = activity.getHourIndex();
                            if (option2 != 0) {
                                activity.pvCustionHomeCity.setSelectOptions(option1, option2);
                            }
                        }
                        activity.pvCustionHomeCity.show();
                    }
                }
                break;
            }
            // Branch 7, attached to rowCityPicker: a number-only input dialog titled for height in
            // centimetres. Confirm passes the activity and the input binding to HeightInputAction,
            // and cancel runs EmptyUnitAction.INSTANCE.
            case 7: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    InputBinding etBinding = InputBinding.inflate(LayoutInflater.from(activity));
                    EditText etInput = etBinding.etInput;
                    View vLine = etBinding.vLine;
                    new FocusBackgroundListener(activity, etInput, vLine);
                    EditText input = etBinding.etInput;
                    // 2 = InputType.TYPE_CLASS_NUMBER
                    input.setInputType(2);
                    CommonAlertDialog dialog = new CommonAlertDialog(activity);
                    dialog.setTitle("请输入身高(厘米)");
                    View root = etBinding.getRoot();
                    dialog.setCustomView(root);
                    // The confirm action gets etBinding itself, so it can read whatever is in
                    // etInput when the button is pressed.
                    dialog.setConfirmButton("确定", new HeightInputAction(activity, etBinding));
                    dialog.cancel(EmptyUnitAction.INSTANCE);
                    dialog.show();
                }
                break;
            }
            // Branch 8, attached to rowBirthday: the same number-only input dialog, titled for
            // weight in kilograms. It uses WeightInputAction on confirm and
            // EmptyUnitFunction.INSTANCE on cancel.
            case 8: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    InputBinding etBinding = InputBinding.inflate(LayoutInflater.from(activity));
                    EditText etInput = etBinding.etInput;
                    View vLine = etBinding.vLine;
                    new FocusBackgroundListener(activity, etInput, vLine);
                    EditText input = etBinding.etInput;
                    // 2 = InputType.TYPE_CLASS_NUMBER
                    input.setInputType(2);
                    CommonAlertDialog dialog = new CommonAlertDialog(activity);
                    dialog.setTitle("请输入体重(公斤)");
                    View root = etBinding.getRoot();
                    dialog.setCustomView(root);
                    dialog.setConfirmButton("确定", new WeightInputAction(activity, etBinding));
                    dialog.cancel(EmptyUnitFunction.INSTANCE);
                    dialog.show();
                }
                break;
            }
            // Branch 9, attached to rowCupPicker: a single-wheel picker over seven fixed labels, A
            // to G. CupSelectListener receives the same list the wheel shows.
            case 9: {
                UserProfileActivity activity = this.activity;
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity);
                    List cups = CollectionsKt.listOf(new String[]{"A罩杯", "B罩杯", "C罩杯",
                            "D罩杯", "E罩杯", "F罩杯", "G罩杯"});
                    CupSelectListener selectListener = new CupSelectListener(activity, cups);
                    PickerOptions options = new PickerOptions(1);
                    options.context = activity;
                    options.optionsSelectListener = selectListener;
                    options.textContentTitle = "选择罩杯";
                    options.dividerColor = -16777216;
                    options.textColorCenter = -16777216;
                    options.textSizeContent = 20;
                    OptionsPickerView<String> picker = new OptionsPickerView<>(options);
                    activity.opvCup = picker;
                    // Passing null for the second and third levels leaves one wheel. Unlike the
                    // city pickers, no earlier choice is restored.
                    picker.setPicker(cups, null, null);
                    activity.opvCup.show();
                }
                break;
            }
            // Branch 10, attached to saveButton: checks the nickname held in the profile, then
            // hands the save to the view model.
            case 10: {
                BaseActivity activityRef = this.activity;
                if ((activityRef != null ? true : false)) {
                    String str = ((UserProfileViewModel) activityRef.getViewModel()).getUserProfile().getNickname();

                    // A null, empty or whitespace-only nickname is rejected with a prompt, and
                    // nothing is saved. This check runs first, so containsNumber only ever sees
                    // non-blank text.
                    boolean isEmpty = (str == null || StringsKt.isBlank(str)) ? true : false;
                    if (isEmpty) {
                        UiUtils.showToastWithDefaultDuration("请输入昵称", 0, 2);
                        break;
                    }
                    BaseViewModel baseViewModel = activityRef.getViewModel();

                    // A second rejection: if containsNumber reports a digit in the nickname, the
                    // save is refused with its own prompt.
                    boolean containsNumber = User.Companion.containsNumber(((UserProfileViewModel) baseViewModel).getUserProfile().getNickname());
                    if (containsNumber) {
                        UiUtils.showToastWithDefaultDuration("昵称不允许包含数字", 0, 2);
                        break;
                    }
                    UserProfileViewModel profileViewModel = (UserProfileViewModel) activityRef.getViewModel();
                    // Saving runs inside the view model's launchWithLoading as a
                    // SaveProfileCoroutine. This handler does no saving itself.
                    profileViewModel.launchWithLoading(false, new SaveProfileCoroutine(profileViewModel));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Copying and resetting happen under the same lock the setters use. A setter that runs
        // during this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        UserProfileViewModel userProfileViewModel = this.viewModel;
        TitleBarParams titleBarParams = this.profileConfig;
        // 9 is 0x1 | 0x8: the view model changed or a full refresh is due.
        long dirtyTemp = dirtyFlags & 9L;
        UserProfile profile;
        boolean notLiver;
        int topicColor;
        int homeCityColor;
        int heightColor;
        int characterColor;
        String myCharacterStr;
        String cityStr;
        String birthdayStr;
        String cupStr;
        int cityColor;
        String homeCityStr;
        String nickname;
        int cupColor;
        int birthdayColor;
        String heightStr;
        String weightStr;
        int weightColor;
        String myTopicStr;
        if (dirtyTemp != 0L) {
            boolean liver;
            // Whether the user is a liver comes from AppData's current user; the view model only
            // guards the read. With no view model, liver is false and profile is null, so every
            // field comes out grey and notLiver is true.
            if (userProfileViewModel != null) {
                User currentUser = AppData.INSTANCE.getCurrentUser();
                liver = currentUser.isLiver();
                profile = userProfileViewModel.getUserProfile();
            } else {
                liver = false;
                profile = null;
            }
            notLiver = !liver;
            // Bits ORed from here on go only into the local copy. Of these derived bits, only
            // 0x40000 (set for a liver) is read again, to compute showCup.
            if (dirtyTemp != 0L) {
                if (notLiver) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            List<String> topics;
            String city;
            String homeCity;
            int height;
            Date birthday;
            List<String> characters;
            int weight;
            if (profile != null) {
                topics = profile.getTopics();
                myCharacterStr = profile.getMyCharacterStr();
                cityStr = profile.getCityStr();
                city = profile.getCity();
                homeCity = profile.getHomeCity();
                height = profile.getHeight();
                homeCityStr = profile.getHomeCityStr();
                nickname = profile.getNickname();
                heightStr = profile.getHeightStr();
                birthday = profile.getBirthday();
                weightStr = profile.getWeightStr();
                birthdayStr = profile.getBirthdayStr();
                characters = profile.getCharacters();
                myTopicStr = profile.getMyTopicStr();
                weight = profile.getWeight();
                cupStr = profile.getCupStr();
            } else {
                topics = null;
                myCharacterStr = null;
                cityStr = null;
                city = null;
                homeCity = null;
                height = 0;
                homeCityStr = null;
                nickname = null;
                heightStr = null;
                birthday = null;
                weightStr = null;
                birthdayStr = null;
                characters = null;
                myTopicStr = null;
                weight = 0;
                cupStr = null;
            }
            boolean topicsEmpty;
            // A null topic list counts as not empty and gets the dark color; only an actually
            // empty list is grey. Characters follow the same rule below.
            if (topics != null) {
                topicsEmpty = topics.isEmpty();
            } else {
                topicsEmpty = false;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= topicsEmpty ? 0x80L : 0x40L;
            }
            boolean cityEmpty = StringUtils.isEmpty(city);
            boolean homeCityEmpty = StringUtils.isEmpty(homeCity);
            // Height and weight count as set only above zero. A null profile gives 0 for both, so
            // both show grey.
            boolean heightSet = height > 0;
            boolean birthdayMissing = birthday == null;
            boolean weightSet = weight > 0;
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= cityEmpty ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= homeCityEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= heightSet ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= birthdayMissing ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                if (weightSet) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            boolean charactersEmpty;
            if (characters != null) {
                charactersEmpty = characters.isEmpty();
            } else {
                charactersEmpty = false;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= charactersEmpty ? 0x200L : 0x100L;
            }
            // Values tested as unset get color_999999 and set ones get color_333333. Each color is
            // resolved against the view it will be applied to.
            topicColor = topicsEmpty ? getColorFromResource(tvTopic, R.color.color_999999) : getColorFromResource(tvTopic, R.color.color_333333);
            cityColor = cityEmpty ? getColorFromResource(tvCity, R.color.color_999999) : getColorFromResource(tvCity, R.color.color_333333);
            homeCityColor = homeCityEmpty ? getColorFromResource(tvHomeCity, R.color.color_999999) : getColorFromResource(tvHomeCity, R.color.color_333333);
            heightColor = heightSet ? getColorFromResource(tvHeight, R.color.color_333333) : getColorFromResource(tvHeight, R.color.color_999999);
            birthdayColor = birthdayMissing ? getColorFromResource(tvBirthday, R.color.color_999999) : getColorFromResource(tvBirthday, R.color.color_333333);
            cupColor = weightSet ? getColorFromResource(tvCup, R.color.color_333333) : getColorFromResource(tvCup, R.color.color_999999);
            weightColor = weightSet ? getColorFromResource(tvWeight, R.color.color_333333) : getColorFromResource(tvWeight, R.color.color_999999);
            characterColor = charactersEmpty ? getColorFromResource(tvCharacter, R.color.color_999999) : getColorFromResource(tvCharacter, R.color.color_333333);
        } else {
            weightStr = null;
            myTopicStr = null;
            nickname = null;
            topicColor = 0;
            homeCityStr = null;
            notLiver = false;
            profile = null;
            heightColor = 0;
            heightStr = null;
            homeCityColor = 0;
            characterColor = 0;
            myCharacterStr = null;
            cityColor = 0;
            cityStr = null;
            birthdayColor = 0;
            cupColor = 0;
            weightColor = 0;
            birthdayStr = null;
            cupStr = null;
        }
        // 0xc is 0x4 | 0x8: the title-bar params changed or a full refresh is due.
        long dirtyConfig = dirtyFlags & 0xcL;
        boolean showCup;
        // showCup ends true unless the user is a female liver. Traced: for a non-liver, 0x40000 is
        // unset, so showCup is false here and then true below. For a liver it is !isFemale(), so a
        // female liver keeps false and rowVip is bound with false.
        if ((dirtyFlags & 0x40000L) != 0L) {
            boolean female;
            if (userProfileViewModel != null) {
                User currentUser = AppData.INSTANCE.getCurrentUser();
                female = currentUser.isFemale();
            } else {
                female = false;
            }
            showCup = !female;
        } else {
            showCup = false;
        }
        long dirtyViewModel = dirtyFlags & 9L;
        if (dirtyViewModel != 0L) {
            if (notLiver) {
                showCup = true;
            }
        } else {
            showCup = false;
        }
        // All of these depend only on the profile and the current user, so they run on view-model
        // changes and full refreshes. Rows rowTopic, rowHeight, rowHomeCity, rowWeight and
        // rowLiver are all bound with notLiver.
        if (dirtyViewModel != 0L) {
            TextViewBindingAdapter.setText(this.nicknameEdit, nickname);
            AvatarBindingAdapter.setAvatar(this.avatarView, profile);
            TextViewBindingAdapter.setText(this.tvTopic, myTopicStr);
            this.tvTopic.setTextColor(topicColor);
            VisibilityBindingAdapter.bindVisibility(this.rowTopic, notLiver);
            TextViewBindingAdapter.setText(this.tvCharacter, myCharacterStr);
            this.tvCharacter.setTextColor(characterColor);
            VisibilityBindingAdapter.bindVisibility(this.rowHeight, notLiver);
            TextViewBindingAdapter.setText(this.tvHomeCity, homeCityStr);
            this.tvHomeCity.setTextColor(homeCityColor);
            VisibilityBindingAdapter.bindVisibility(this.rowHomeCity, notLiver);
            TextViewBindingAdapter.setText(this.tvHeight, heightStr);
            this.tvHeight.setTextColor(heightColor);
            VisibilityBindingAdapter.bindVisibility(this.rowWeight, notLiver);
            TextViewBindingAdapter.setText(this.tvWeight, weightStr);
            this.tvWeight.setTextColor(weightColor);
            VisibilityBindingAdapter.bindVisibility(this.rowVip, showCup);
            TextViewBindingAdapter.setText(this.tvCup, cupStr);
            this.tvCup.setTextColor(cupColor);
            TextViewBindingAdapter.setText(this.tvBirthday, birthdayStr);
            this.tvBirthday.setTextColor(birthdayColor);
            TextViewBindingAdapter.setText(this.tvCity, cityStr);
            this.tvCity.setTextColor(cityColor);
            VisibilityBindingAdapter.bindVisibility(this.rowLiver, notLiver);
        }
        // Attached only on a full refresh, since the listener objects never change. Wiring by
        // view: avatarView 1 album, rowNickname 2 birthday, rowCity 3 city, rowAvatar 4 topics,
        // rowCharacter 5 characters, rowCup 6 home city, rowCityPicker 7 height, rowBirthday 8
        // weight, rowCupPicker 9 cup, saveButton 10 save.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, null, null, null, this.nicknameWatcher);
            this.avatarView.setOnClickListener(this.onClickNickname);
            this.rowCharacter.setOnClickListener(this.onClickCharacter);
            this.rowCup.setOnClickListener(this.onClickHomeCity);
            this.rowCityPicker.setOnClickListener(this.onClickWeight);
            this.rowBirthday.setOnClickListener(this.onClickHeight);
            this.rowCupPicker.setOnClickListener(this.onClickCup);
            this.saveButton.setOnClickListener(this.onClickSave);
            this.rowNickname.setOnClickListener(this.onClickTopic);
            this.rowCity.setOnClickListener(this.onClickCity);
            this.rowAvatar.setOnClickListener(this.onClickAvatar);
        }
        // The title-bar params are applied on their own bit, whether or not the view model
        // changed.
        if (dirtyConfig != 0L) {
            NavBindingAdapter.setNavParams(this.navLayout, titleBarParams);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((UserProfileViewModel) object);
        } else if (20 == variableId) {
            setActivity((UserProfileActivity) object);
        } else if (12 == variableId) {
            setProfileConfig((TitleBarParams) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileConfig(TitleBarParams titleBarParams) {
        this.profileConfig = titleBarParams;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActivity(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserProfileViewModel userProfileViewModel) {
        this.viewModel = userProfileViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
