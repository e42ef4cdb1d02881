// Stand-in for MPAndroidChart 2.x's Legend (com.github.mikephil.charting.components): holds whether
// the chart's legend is shown; the app always hides it, so PieChart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
