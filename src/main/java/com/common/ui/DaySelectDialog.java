/*
 * Builds a grid of labelled numbers and reports the tapped one as a 1-based number through
 * DialogSelectCallback. The callback is read only at tap time, so it may be swapped at any point
 * while the dialog is open.
 */
package com.common.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.common.myinterface.DialogSelectCallback;
import com.velrivex.xingzuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of count entries "1" + unit ... count + unit (e.g. "1月" to "12月"). Tapping entry n reports
 * n to the listener, if one is set by then, and closes the dialog. The listener may be given to
 * the constructor or set later with setSelectListener (also after show()).
 */
@SuppressLint("InflateParams")
public class DaySelectDialog extends Dialog {
    private DialogSelectCallback selectCallback;

    public DaySelectDialog(Context context, int theme, DialogSelectCallback selectCallback, String unit, int count) {
        super(context, theme);
        this.selectCallback = selectCallback;
        View contentView = LayoutInflater.from(context).inflate(R.layout.select_day_dialog, null);
        setContentView(contentView);
        // A tap outside the grid closes the dialog without calling the callback.
        setCanceledOnTouchOutside(true);
        List<String> entries = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Example: unit "日", count 31 → entries "1日" to "31日"; a count of 0 or less leaves the
            // grid empty.
            entries.add(i + unit);
        }
        GridView showList = (GridView) contentView.findViewById(R.id.show_list);
        showList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Dark centred text on the dialog's white grid, whatever the dialog theme.
                TextView entry = (TextView) super.getView(position, convertView, parent);
                entry.setGravity(Gravity.CENTER);
                entry.setTextColor(Color.parseColor("#333333"));
                return entry;
            }
        });
        showList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (DaySelectDialog.this.selectCallback != null) {
                    // position is 0-based, so the first entry reports 1.
                    DaySelectDialog.this.selectCallback.callBack(position + 1);
                }
                // Closes on every tap, also when no listener is set.
                dismiss();
            }
        });
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setSelectListener(DialogSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }
}
