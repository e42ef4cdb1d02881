// Stand-in for MPAndroidChart 2.x's PieData (com.github.mikephil.charting.data): the slice labels
// (x values), one PieDataSet and the formatter for the values drawn on the slices, read by
// PieChart through the getters.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;
    private PercentFormatter formatter;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    public int getEntryCount() {
        return dataSet.entries.size();
    }

    public float getValue(int i) {
        return dataSet.entries.get(i).getVal();
    }

    public String getLabel(int i) {
        int x = dataSet.entries.get(i).getXIndex();
        return xVals != null && x >= 0 && x < xVals.size() ? xVals.get(x) : "";
    }

    public int getColor(int i) {
        return dataSet.colors.get(i % dataSet.colors.size());
    }

    public int getValueTextColor() {
        return dataSet.valueTextColor;
    }

    public float getSliceSpace() {
        return dataSet.sliceSpace;
    }

    public float getSelectionShift() {
        return dataSet.selectionShift;
    }

    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }
}
