/*
 * Service base that collects Rx subscriptions in a lazily created CompositeDisposable and disposes
 * them all when the service is destroyed.
 */
package com.zenvirel.free.ireader.ui.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseService extends Service {
    public CompositeDisposable disposables;
    
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Once onDestroy has disposed the container, anything added here is disposed immediately.
        disposables.add(disposable);
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
    }
    
    public BaseService() {
        super();
    }
}
