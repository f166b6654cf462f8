// Stand-in for Android-PickerView (not served): up to three linked option wheels; returnData hands the chosen indices to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Unlike the library, this stub never reads the labels set on the builder, so no unit text appears
 * beside the option wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1, option2, option3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        option1 = pickerOptions.option1;
        option2 = pickerOptions.option2;
        option3 = pickerOptions.option3;
        initViews("optionspicker");
        for (int i = 0; i < 3; i++) {
            final int index = i;
            wheels[i] = addWheel();
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refresh();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    private void onWheel(int index, int value) {
        if (index == 0) {
            option1 = value;
            option2 = 0;
            option3 = 0;
        } else if (index == 1) {
            option2 = value;
            option3 = 0;
        } else {
            option3 = value;
        }
        refresh();
    }

    private void refresh() {
        option1 = fill(wheels[0], options1Items, option1);
        List<T> items2 = options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1);
        option2 = fill(wheels[1], items2, option2);
        List<List<T>> group3 = options3Items == null || option1 >= options3Items.size() ? null : options3Items.get(option1);
        option3 = fill(wheels[2], group3 == null || option2 >= group3.size() ? null : group3.get(option2), option3);
    }

    private static int fill(NumberPicker wheel, List<?> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // Wheels never wrap around here, whatever cyclic setting the builder was given, while the
        // library can loop each wheel.
        wheel.setWrapSelectorWheel(false);
        selected = Math.max(0, Math.min(selected, texts.length - 1));
        wheel.setValue(selected);
        wheel.setVisibility(View.VISIBLE);
        return selected;
    }
}
