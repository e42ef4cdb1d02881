// Stand-in for MPAndroidChart 2.x's PieDataSet (com.github.mikephil.charting.data): the slices'
// values with their colours, value text colour, gap between slices and the shift of a selected
// slice.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    final List<Entry> entries;
    final String label;
    List<Integer> colors = new ArrayList<>();
    int valueTextColor = Color.BLACK;
    float sliceSpace;
    float selectionShift = 12f;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
        colors.add(Color.GRAY);
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setSliceSpace(float degrees) {
        sliceSpace = Math.max(0f, Math.min(degrees, 45f));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
