/*
 * Adapts a Completable subscription so completion runs the given action, errors go to
 * DefaultErrorConsumer, and the subscription is tracked.
 */
package app.util

import app.rx.DefaultErrorConsumer
import com.zenvirel.free.ireader.ui.base.action.DisposableHandler
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class CompletableDisposableObserver(val action: () -> Unit, val disposableHandler: DisposableHandler) : CompletableObserver {


    override fun onComplete() {
        action()
    }

    /**
     * Registering here lets the handler dispose the subscription before completion.
     */
    override fun onSubscribe(d: Disposable) {
        disposableHandler.add(d)
    }

    override fun onError(e: Throwable) {
        DefaultErrorConsumer.accept(e)
    }
}
