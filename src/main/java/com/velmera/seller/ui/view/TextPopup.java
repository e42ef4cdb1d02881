/*
 * Two-button text dialog with a title, a message and left and right buttons, whose texts the
 * five-argument constructor can replace. Tapping either button calls the matching listener method
 * and then closes the popup. Tapping the click_to_dismiss area closes it without any callback.
 */
package com.velmera.seller.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmera.seller.R;

import razerdp.basepopup.BasePopupWindow;

public class TextPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    TextView tvTitle;
    TextView tvContent;
    TextView tvLeft;
    TextView tvRight;
    LinearLayout click_to_dismiss;
    OnClickPopupListener oncheckPopupListener;

    public TextPopup(Activity context) {
        super(context);
        bindEvent();
    }

    /**
     * Each argument must be non-null because equals is called on it. An empty string keeps the
     * text already set in the layout, so passing "" for a button leaves its default label.
     */
    public TextPopup(Activity context,String title,String content,String left,String right) {
        super(context);
        bindEvent();
        if(!title.equals(""))tvTitle.setText(title);
        if(!content.equals(""))tvContent.setText(content);
        if(!left.equals(""))tvLeft.setText(left);
        if(!right.equals(""))tvRight.setText(right);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView()
    {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_text, null);
        return popupView;
    }


    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * Fills the view fields and wires the three clickable views. Nothing is bound while popupView
     * is null, and the constructor's setText calls depend on this having found the views.
     */
    private void bindEvent() {
        if (popupView != null) {
            tvTitle = popupView.findViewById(R.id.tv_title);
            tvContent = popupView.findViewById(R.id.tv_content);
            tvLeft = popupView.findViewById(R.id.tv_left);
            tvRight = popupView.findViewById(R.id.tv_right);
            click_to_dismiss = popupView.findViewById(R.id.click_to_dismiss);

            click_to_dismiss.setOnClickListener( this);
            tvLeft.setOnClickListener( this);
            tvRight.setOnClickListener( this);

        }
    }




    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Closes the popup without notifying the listener, unlike the two buttons.
            case R.id.click_to_dismiss:
                dismiss();
                break;
            case R.id.tv_left:
                // The listener must be set before either button is tapped. The callback runs
                // before dismiss.
                oncheckPopupListener.left();
                dismiss();
                break;
            case R.id.tv_right:
                oncheckPopupListener.right();
                dismiss();
                break;

            default:
                break;
        }
    }

    public void setOncheckPopupListener(OnClickPopupListener oncheckPopupListener) {
        this.oncheckPopupListener = oncheckPopupListener;
    }

    /**
     * left and right each correspond to one button tap.
     */
    public interface OnClickPopupListener {
        public void left();
        public void right();
    }
}
