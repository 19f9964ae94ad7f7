/*
 * Stand-in for com.loper7.date_time_picker's CardDatePickerDialog, which no registry here serves:
 * a dialog with Android's date and time pickers whose button hands the chosen time, in
 * milliseconds, to the callback given with setOnChoose.
 */
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends Dialog {
    /** Display types: year, month, day, hour, minute. */
    public static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MIN = 4;

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(builder.context);
        TimePicker timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(true);
        // Without an hour or minute to show, the time stays at the start of the day.
        boolean showTime = false;
        // The library shows each listed type as its own column; this stub only looks for HOUR or
        // MIN, so leaving out YEAR, MONTH or DAY still shows the whole date picker.
        for (int type : builder.displayTypes) {
            showTime |= type == HOUR || type == MIN;
        }
        if (!showTime) {
            timePicker.setHour(0);
            timePicker.setMinute(0);
        }
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        layout.addView(datePicker);
        layout.addView(timePicker);
        if (builder.backNow) {
            Button now = new Button(builder.context);
            now.setText("回到现在");
            now.setOnClickListener(v -> {
                Calendar calendar = Calendar.getInstance();
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(calendar.get(Calendar.MINUTE));
            });
            layout.addView(now);
        }
        Button choose = new Button(builder.context);
        choose.setText(builder.chooseText);
        if (builder.themeColor != null) {
            choose.setTextColor(builder.themeColor);
        }
        choose.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute());
            if (builder.onChoose != null) {
                builder.onChoose.invoke(calendar.getTimeInMillis());
            }
            dismiss();
        });
        layout.addView(choose);
        setContentView(layout);
    }

    public static class Builder {
        private final Context context;
        private int[] displayTypes = {YEAR, MONTH, DAY, HOUR, MIN};
        private Integer themeColor;
        private boolean backNow = true;
        private String chooseText = "确定";
        private Function1<Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDisplayType(int... types) {
            displayTypes = types;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /**
         * Whether a button that goes back to the current time is shown.
         */
        public Builder showBackNow(boolean show) {
            backNow = show;
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
