package app.paging;

import android.view.LayoutInflater;
import android.view.View;

import com.zenvirel.free.ireader.common.paging.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002BO\u0012\u0014\u0010\u0003\u001a\u0010\u0012\u0004\u0012\u00028\0\u0012\u0006\b\u0001\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0012\u0010\b\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b0\t\u0012\u0016\b\u0002\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\t\u00a2\u0006\u0002\u0010\rJ\b\u0010\u000e\u001a\u00020\u000bH\u0016J\u0006\u0010\u000f\u001a\u00020\u000bJ\b\u0010\u0010\u001a\u00020\u000bH\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/zenvirel/free/ireader/common/paging/SwipePagingDel;",
        "T", "Lcom/zenvirel/free/ireader/common/paging/BaseBrvahDelegate;", "adapter",
        "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/chad/library/adapter/base/BaseViewHolder;",
        "mRefreshLayout", "Lcom/zenvirel/free/ireader/common/paging/SwipeRecyclerView;", "refreshListener",
        "Lkotlin/Function1;", "", "", "loadMoreListener",
        "(Lcom/chad/library/adapter/base/BaseQuickAdapter;Lcom/zenvirel/free/ireader/common/paging/SwipeRecyclerView;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)V",
        "finishRefresh", "goneNoDataView", "refresh", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public final class SwipePagingDelegate<T extends java.lang.Object> extends app.paging.PagingDelegate<T> {
    public final SwipeRecyclerView refreshLayout;
    
    // Default-argument constructor: bit 8 of the mask leaves loadMoreListener null.
    public SwipePagingDelegate(BaseQuickAdapter adapter, SwipeRecyclerView refreshLayout, Function1 refreshListener,
            Function1 loadMoreListener, int mask, DefaultConstructorMarker marker) {
        this(adapter, refreshLayout, refreshListener, (mask & 8) != 0 ? null : loadMoreListener);
    }
    
    @java.lang.Override()
    public void refresh() {
        super.refresh();
        refreshLayout.setRefreshing(true);
    }
    
    @java.lang.Override()
    public void finishRefresh() {
        super.finishRefresh();
        refreshLayout.post(new Runnable() {
            @Override
            public final void run() {
                SwipePagingDelegate.getRefreshLayout(SwipePagingDelegate.this).setRefreshing(false);
            }
        });
    }
    
    public final void hideNoMoreDataView() {
        setShowNoMoreDataView(false);
    }
    
    public SwipePagingDelegate(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseQuickAdapter<T, ? extends com.chad.library.adapter.base.BaseViewHolder> adapter, @org.jetbrains.annotations.NotNull()
    SwipeRecyclerView refreshLayout, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> refreshListener, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> loadMoreListener) {
        super(adapter, refreshLayout.getRecyclerView());
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(() -> {
            refresh();
            return Unit.INSTANCE;
        }));
        setOnLoadMoreListener(loadMoreListener);
        setOnRefreshListener(refreshListener);
        View view = LayoutInflater.from(this.refreshLayout.getContext())
                .inflate(com.free.hkxiaoshuo.R.layout.view_empty, this.refreshLayout.getRecyclerView(), false);
        adapter.setEmptyView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                SwipePagingDelegate.this.refresh();
            }
        });
    }
    
    public static final SwipeRecyclerView getRefreshLayout(app.paging.SwipePagingDelegate<?> delegate) {
        return delegate.refreshLayout;
    }
}
