// Stand-in for Android-PickerView 3.2's TimePickerView (com.bigkoo.pickerview): hands the choice on
// to the platform's DatePickerDialog (within the range given) and, when the type asks for hours or
// minutes, a TimePickerDialog after it; the picked moment goes to OnTimeSelectListener. Fields the
// type leaves out keep their value from the preset date (the day is 1 when only year and month are
// asked).
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date.setTime(date.getTime());
    }

    public void show() {
        final boolean[] type = builder.type;
        if (!type[0] && !type[1] && !type[2]) {
            showTime(null);
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(builder.context, (picker, year, month, day) -> {
            date.set(year, month, type[2] ? day : 1);
            if (type[3] || type[4]) showTime(picker);
            else builder.listener.onTimeSelect(date.getTime(), picker);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.start != null) dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        if (builder.end != null) dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
        dialog.show();
    }

    private void showTime(final View dateView) {
        new TimePickerDialog(builder.context, (picker, hour, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            builder.listener.onTimeSelect(date.getTime(), dateView != null ? dateView : picker);
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
