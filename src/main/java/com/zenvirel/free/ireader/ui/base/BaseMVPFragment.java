/*
 * Fragment counterpart: setupPresenter creates the presenter and attaches this fragment, itself a
 * Contract.BaseView, and onDestroy detaches it after the base teardown.
 */
package com.zenvirel.free.ireader.ui.base;

import mvp.Contract;

public abstract class BaseMVPFragment<T extends Contract.Presenter> extends BaseFragment implements Contract.BaseView {
    public T presenter;
    
    @Override()
    public void setupPresenter() {
        presenter = createPresenter();
        presenter.attachView(this);
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
    
    public abstract T createPresenter();
    
    public BaseMVPFragment() {
        super();
    }
}
