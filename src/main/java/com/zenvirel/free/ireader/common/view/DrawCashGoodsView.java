/*
 * A selectable card for one cash-withdrawal amount. It inflates its layout, looks up the frame,
 * the check image and the amount text, then starts unselected. Callers switch its look with select
 * and unselect and fill in the amount with setData.
 */
package com.zenvirel.free.ireader.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.bean.DrawCashGoodsBean;

public class DrawCashGoodsView extends FrameLayout{

    public Context context;
    public RelativeLayout methodLayout;
    public ImageView chooseImage;
    public TextView jiaoRightText;
    public TextView cashText;

    public DrawCashGoodsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DrawCashGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.draw_cash_googs_view,this,true);
        methodLayout = findViewById(R.id.method_rl);
        chooseImage = findViewById(R.id.draw_cash_item_method_choose_img);
        jiaoRightText = findViewById(R.id.draw_cash_item_jiao_right_tv);
        cashText = findViewById(R.id.draw_cash_item_cash_tv);

        // Makes a freshly built card start with the unchosen background and a hidden check image.
        unselect();

    }

    public void setRightTopData(String con){
    }

    /**
     * select and unselect change only the background and the check image's visibility. They keep
     * no selected flag, so the caller must track which card is chosen.
     */
    public void select(){

        methodLayout.setBackgroundResource(R.drawable.tixian_choose);
        chooseImage.setVisibility(VISIBLE);
    }

    public void unselect(){
        methodLayout.setBackgroundResource(R.drawable.tixian_un_choose);
        chooseImage.setVisibility(GONE);
    }

    /**
     * Appends the yuan character to the bean's cash value, so a cash of 10 shows as "10元".
     */
    public void setData(DrawCashGoodsBean.ListBean.NowBean nowBean){
        cashText.setText(nowBean.getCash()+"元");
    }
}
