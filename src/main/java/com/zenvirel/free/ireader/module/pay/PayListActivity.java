/*
 * Shows the layout activity_pay_list through BaseActivity2; any behaviour of the screen comes from
 * that layout and the base class.
 */
package com.zenvirel.free.ireader.module.pay;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;

/**
 * The VIP offer. No payment is taken here, and nothing marks the reader as paid: only the reader API
 * says who sees no ads.
 */
public class PayListActivity extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_list;
    }
}
