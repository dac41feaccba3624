/*
 * Forwards each SwipeRefreshLayout refresh event to a Kotlin no-argument function supplied at
 * construction.
 */
package app.paging;

public final class RefreshListenerAdapter implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> listener;
    
    @java.lang.Override()
    public final void onRefresh() {
        // SwipePagingDelegate supplies a lambda here that calls its refresh(), and the Unit it
        // returns is discarded.
        listener.invoke();
    }
    
    public RefreshListenerAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        super();
        this.listener = listener;
    }
}
