/*
 * A presenter is bound with attachView and unbound with detachView; BaseView declares no methods.
 */
package mvp;

/**
 * A screen (view) and the presenter that loads its data.
 */
public interface Contract {
    interface BaseView {
    }

    interface Presenter<V> {
        void attachView(V view);

        void detachView();
    }
}
