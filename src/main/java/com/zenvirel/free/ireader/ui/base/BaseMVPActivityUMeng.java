/*
 * Same presenter lifecycle built on BaseActivityUmeng: initPresenter stores the presenter from
 * createPresenter and attaches this activity as its view, and onDestroy detaches it after the base
 * teardown.
 */
package com.zenvirel.free.ireader.ui.base;

import mvp.Contract;

public abstract class BaseMVPActivityUMeng<T extends Contract.Presenter> extends BaseActivityUmeng {
    public T presenter;
    
    @Override
    public void initPresenter() {
        attachPresenter(createPresenter());
    }
    
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null unless initPresenter has run.
        presenter.detachView();
    }
    
    public abstract T createPresenter();
    
    private void attachPresenter(T presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }
    
    public BaseMVPActivityUMeng() {
        super();
    }
}
