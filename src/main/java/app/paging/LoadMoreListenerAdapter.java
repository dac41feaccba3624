/*
 * Forwards each BaseQuickAdapter load-more request to a Kotlin no-argument function supplied at
 * construction.
 */
package app.paging;

public final class LoadMoreListenerAdapter implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> listener;
    
    @java.lang.Override()
    public final void onLoadMoreRequested() {
        // PagingDelegate supplies a lambda here that calls its loadMore(), and the Unit it returns
        // is discarded.
        listener.invoke();
    }
    
    public LoadMoreListenerAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        super();
        this.listener = listener;
    }
}
