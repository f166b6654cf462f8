// Stand-in for Android-PickerView (not served): year..second wheels (as the type flags ask) kept within the range; returnData hands the date to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Unlike the library, this stub has no lunar calendar mode: its wheels always show Gregorian year,
 * month, day, hour, minute and second.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews("timepicker");
        String[] labels = {pickerOptions.label_year, pickerOptions.label_month, pickerOptions.label_day,
                pickerOptions.label_hours, pickerOptions.label_minutes, pickerOptions.label_seconds};
        for (int i = 0; i < 6; i++) {
            final int index = i;
            final String label = labels[i] == null ? "" : labels[i];
            wheels[i] = addWheel();
            wheels[i].setFormatter(value -> value + label);
            wheels[i].setVisibility(pickerOptions.type != null && i < pickerOptions.type.length && pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }

    private void onWheel(int index, int value) {
        if (index <= 1) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], index == 1 ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        refresh();
    }

    private void refresh() {
        Calendar start = mPickerOptions.startDate, end = mPickerOptions.endDate;
        if (start != null && current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (end != null && current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int min, max;
            if (i == 0) {
                min = start == null ? 1900 : start.get(Calendar.YEAR);
                max = end == null ? 2100 : end.get(Calendar.YEAR);
            } else {
                min = i == 1 || i == 2 ? 1 : 0;
                max = i == 1 ? 12 : i == 2 ? current.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
                if (atStart) min = Math.max(min, start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                if (atEnd) max = Math.min(max, end.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            atStart = atStart && value == (i == 0 ? start.get(Calendar.YEAR) : min);
            atEnd = atEnd && value == (i == 0 ? end.get(Calendar.YEAR) : max);
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(Math.max(min, max));
            // Wheels never wrap around here, even when the builder asks for the cyclic scrolling
            // the library offers.
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setValue(value);
        }
    }
}
