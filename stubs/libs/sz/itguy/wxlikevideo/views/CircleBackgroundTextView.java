// Plain stand-in for WXLikeVideo's CircleBackgroundTextView (sz.itguy.wxlikevideo.views); the
// recorder is not rebuilt: a plain TextView used as the record button.
package sz.itguy.wxlikevideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleBackgroundTextView extends TextView {

    public CircleBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
