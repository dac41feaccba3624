/*
 * Gives an activity one presenter: initPresenter gets it from createPresenter and attaches this
 * activity as its view, and onDestroy detaches it after the base teardown.
 */
package com.zenvirel.free.ireader.ui.base;

import mvp.Contract;

public abstract class BaseMVPActivity<T extends Contract.Presenter> extends BaseActivity {
    public T presenter;
    
    @Override
    public void initPresenter() {
        attachPresenter(createPresenter());
    }
    
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on presenter having been set by initPresenter.
        presenter.detachView();
    }
    
    public abstract T createPresenter();
    
    private void attachPresenter(T presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }
    
    public BaseMVPActivity() {
        super();
    }
}
