/*
 * One serialized PublishSubject carries every event, so post may be called from any thread.
 * subscribe filters events by class with ofType and hands the subscription to the owner, so it
 * ends with the owner. Subscribers only see events posted after they subscribe.
 */
package util;

import com.zenvirel.free.ireader.ui.base.action.DisposableHandler;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kotlin.jvm.functions.Function1;

/**
 * The app's in-process events: post one, and owners receive those of a type until they end.
 */
public final class RxBus {
    public static final RxBus bus = new RxBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> void subscribe(DisposableHandler owner, Class<T> type, final Function1<? super T, ?> consumer) {
        owner.addDisposable(subject.ofType(type).subscribe(consumer::invoke));
    }
}
