package app.paging;

import android.support.v7.widget.LinearLayoutManager;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(bv = {1, 0, 3}, d1 = "\0>\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\u0002\b\u0015\n\u0002\u0010 \n\u0002\b\b\b&\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002B#\u0012\u0014\u0010\u0003\u001a\u0010\u0012\u0004\u0012\u00028\0\u0012\u0006\b\u0001\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010#\u001a\u00020\u0013H\u0016J\b\u0010$\u001a\u00020\u0013H\u0016J\b\u0010%\u001a\u00020\fH\u0016J\b\u0010&\u001a\u00020\u0013H\u0016J\u0016\u0010'\u001a\u00020\u00132\f\u0010(\u001a\b\u0012\u0004\u0012\u00028\u00000)H\u0016J\b\u0010*\u001a\u00020\u0013H\u0016J\b\u0010+\u001a\u00020\u0013H\u0016J\b\u0010,\u001a\u00020\u0013H\u0016J\u0016\u0010-\u001a\u00020\u00132\f\u0010(\u001a\b\u0012\u0004\u0012\u00028\u00000)H\u0016J\u001e\u0010.\u001a\u00020\u00132\u0014\u0010/\u001a\u0010\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u0011H\u0016J\u001c\u00100\u001a\u00020\u00132\u0012\u0010/\u001a\u000e\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u00130\u0011H\u0016R\u001f\u0010\u0003\u001a\u0010\u0012\u0004\u0012\u00028\0\u0012\u0006\b\u0001\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\r\"\u0004\b\u000e\u0010\u000fR(\u0010\u0010\u001a\u0010\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u0011X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u001a\u0010\u0018\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR(\u0010\u001d\u001a\u0010\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u0013\u0018\u00010\u0011X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u0015\"\u0004\b\u001f\u0010\u0017R\u001a\u0010 \u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\u001a\"\u0004\b\"\u0010\u001c\u00a8\u00061", d2 = {"Lcom/zenvirel/free/ireader/common/paging/BaseBrvahDelegate;",
        "T", "Lcom/zenvirel/free/ireader/common/paging/Paging;", "adapter",
        "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/chad/library/adapter/base/BaseViewHolder;",
        "recyclerView", "Landroid/support/v7/widget/RecyclerView;",
        "(Lcom/chad/library/adapter/base/BaseQuickAdapter;Landroid/support/v7/widget/RecyclerView;)V", "getAdapter",
        "()Lcom/chad/library/adapter/base/BaseQuickAdapter;", "isShowNoMoreDataView", "", "()Z",
        "setShowNoMoreDataView", "(Z)V", "mLoadMoreListener", "Lkotlin/Function1;", "", "", "getMLoadMoreListener",
        "()Lkotlin/jvm/functions/Function1;", "setMLoadMoreListener", "(Lkotlin/jvm/functions/Function1;)V", "mPage",
        "getMPage", "()I", "setMPage", "(I)V", "mRefreshListener", "getMRefreshListener", "setMRefreshListener",
        "mTotalPage", "getMTotalPage", "setMTotalPage", "finishLoadMore", "finishRefresh", "isAlreadyLoaded",
        "loadMore", "loadMoreData", "newData", "", "onError", "onNoMoreData", "refresh", "setNewData",
        "setOnLoadMoreListener", "listener", "setOnRefreshListener", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public abstract class PagingDelegate<T extends java.lang.Object> implements app.paging.Paging<T> {
    @org.jetbrains.annotations.NotNull()
    public final com.chad.library.adapter.base.BaseQuickAdapter<T, ? extends com.chad.library.adapter.base.BaseViewHolder> adapter;
    public int page;
    public int totalPage = java.lang.Integer.MAX_VALUE;
    public boolean showNoMoreDataView = true;
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> refreshListener;
    @org.jetbrains.annotations.Nullable()
    public kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> loadMoreListener;
    
    @java.lang.Override()
    public void refresh() {
        page = 1;
        Function1<? super Integer, Unit> listener = refreshListener;
        if (listener != null) {
            listener.invoke(page);
        }
    }
    
    @java.lang.Override()
    public boolean isAlreadyLoaded() {
        return !adapter.getData().isEmpty();
    }
    
    @java.lang.Override()
    public void loadMore() {
        Function1<? super Integer, Unit> listener = this.loadMoreListener;
        if (listener == null) {
            return;
        }
        if (page >= totalPage) {
            adapter.loadMoreEnd();
        } else {
            page++;
            listener.invoke(page);
        }
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.chad.library.adapter.base.BaseQuickAdapter<T, ? extends com.chad.library.adapter.base.BaseViewHolder> getAdapter() {
        return adapter;
    }
    
    public PagingDelegate(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseQuickAdapter<T, ? extends com.chad.library.adapter.base.BaseViewHolder> adapter, @org.jetbrains.annotations.NotNull()
    android.support.v7.widget.RecyclerView recyclerView) {
        super();
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        this.adapter.bindToRecyclerView(recyclerView);
        this.adapter.setOnLoadMoreListener(new LoadMoreListenerAdapter(() -> {
            loadMore();
            return Unit.INSTANCE;
        }), recyclerView);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> getRefreshListener() {
        return (kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>) refreshListener;
    }
    
    public final void setRefreshListener(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> listener) {
        refreshListener = listener;
    }
    
    public final int getPage() {
        return page;
    }
    
    public final void setPage(int page) {
        this.page = page;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> getLoadMoreListener() {
        return (kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>) loadMoreListener;
    }
    
    public final void setLoadMoreListener(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> listener) {
        loadMoreListener = listener;
    }
    
    public final int getTotalPage() {
        return totalPage;
    }
    
    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    
    public final boolean isShowNoMoreDataView() {
        return showNoMoreDataView;
    }
    
    public final void setShowNoMoreDataView(boolean show) {
        showNoMoreDataView = show;
    }
    
    @java.lang.Override()
    public void finishRefresh() {
        if (page >= totalPage || adapter.getData().size() < 6) {
            adapter.disableLoadMoreIfNotFullPage();
            onNoMoreData();
        }
    }
    
    @java.lang.Override()
    public void finishLoadMore() {
        if (page == totalPage) {
            onNoMoreData();
        } else {
            adapter.loadMoreComplete();
        }
    }
    
    @java.lang.Override()
    public void onNoMoreData() {
        adapter.loadMoreEnd(!showNoMoreDataView);
    }
    
    @java.lang.Override()
    public void setOnRefreshListener(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> listener) {
        refreshListener = listener;
    }
    
    @java.lang.Override()
    public void setOnLoadMoreListener(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> listener) {
        if (listener == null) {
            adapter.setEnableLoadMore(false);
        }
        loadMoreListener = listener;
    }
    
    @java.lang.Override()
    public void setNewData(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> newData) {
        adapter.setNewData((List<T>) newData);
        finishRefresh();
    }
    
    @java.lang.Override()
    public void onError() {
    }
    
    @java.lang.Override()
    public void loadMoreData(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> newData) {
        if (!newData.isEmpty()) {
            adapter.addData(newData);
            finishLoadMore();
        } else {
            onNoMoreData();
        }
    }
}
