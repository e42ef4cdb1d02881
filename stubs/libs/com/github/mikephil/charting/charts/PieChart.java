// Stand-in for MPAndroidChart 2.x's PieChart (com.github.mikephil.charting.charts): a View that
// draws the slices of its PieData on a Canvas in their colours, with an optional hole and
// semi-transparent ring, the values (as percentages when asked) and the description. animateXY
// sweeps the slices in; dragging rotates the pie and a tap selects a slice, which moves out.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/**
 * Never draws a legend, whatever getLegend is set to, and never draws centre text, so
 * setDrawCenterText has no visible effect; the library's PieChart draws an enabled legend and the
 * centre text set with setCenterText.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private boolean holeTransparent, drawCenterText = true, drawHole = true, rotationEnabled = true, usePercent;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, phase = 1f;
    private int holeColor = Color.WHITE;
    private String description = "Description";
    private float touchAngle, downX, downY;
    private int selected = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean draw) {
        drawCenterText = draw;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercent = enabled;
        invalidate();
    }

    public void setDescription(String desc) {
        description = desc;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Drives one phase from 0 to 1 over the longer of the two durations, which only scales the
     * slice sweep; the library animates separate X and Y phases, each over its own duration.
     */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float total() {
        float sum = 0;
        for (int i = 0; i < data.getEntryCount(); i++) sum += data.getValue(i);
        return sum;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - (data == null ? 0 : data.getSelectionShift());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(9 * density);
        if (description != null && !description.isEmpty()) {
            canvas.drawText(description, getWidth() - 5 * density, getHeight() - 5 * density, paint);
        }
        if (data == null || data.getEntryCount() == 0 || total() <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), total = total();
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < data.getEntryCount(); i++) {
            float sweep = data.getValue(i) / total * 360f * phase;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float shift = i == selected ? data.getSelectionShift() : 0f;
            float ox = cx + shift * (float) Math.cos(mid), oy = cy + shift * (float) Math.sin(mid);
            float gap = Math.min(data.getSliceSpace(), sweep);
            paint.setColor(data.getColor(i));
            if (inner > 0) {
                float rr = (r + inner) / 2f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(r - inner);
                canvas.drawArc(new RectF(ox - rr, oy - rr, ox + rr, oy + rr), angle + gap / 2f, sweep - gap, false, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawArc(new RectF(ox - r, oy - r, ox + r, oy + r), angle + gap / 2f, sweep - gap, true, paint);
            }
            float tr = inner > 0 ? (r + inner) / 2f : r * 0.7f;
            float tx = ox + tr * (float) Math.cos(mid), ty = oy + tr * (float) Math.sin(mid);
            float value = usePercent ? data.getValue(i) / total * 100f : data.getValue(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.getValueTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(13 * density);
            canvas.drawText(data.format(value), tx, ty + 4 * density, paint);
            String label = data.getLabel(i);
            if (label != null && !label.isEmpty()) canvas.drawText(label, tx, ty - 12 * density, paint);
            angle += sweep;
        }
        if (drawHole) {
            float ring = r * transparentCircleRadius / 100f;
            if (ring > inner) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring - inner);
                paint.setColor((holeColor & 0xffffff) | 0x64000000);
                canvas.drawCircle(cx, cy, (ring + inner) / 2f, paint);
            }
            if (!holeTransparent) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, inner, paint);
            }
        }
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data == null) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchAngle = angleOf(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float a = angleOf(e.getX(), e.getY());
                    rotationAngle += a - touchAngle;
                    touchAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(e.getX() - downX, e.getY() - downY) < 10 * getResources().getDisplayMetrics().density) {
                    select(e.getX(), e.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void select(float x, float y) {
        float dist = (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
        int hit = -1;
        if (dist <= radius() && dist >= (drawHole ? radius() * holeRadius / 100f : 0f)) {
            float a = ((angleOf(x, y) - rotationAngle) % 360f + 360f) % 360f, start = 0f, total = total();
            for (int i = 0; i < data.getEntryCount() && hit < 0; i++) {
                start += data.getValue(i) / total * 360f;
                if (a < start) hit = i;
            }
        }
        selected = hit == selected ? -1 : hit;
        invalidate();
    }
}
