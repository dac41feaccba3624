package com.zenvirel.free.ireader.ui.activity;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.common.paging.SwipeRecyclerView;
import com.zenvirel.free.ireader.model.bean.DrawRecordBean;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

import api.AppConfig;
import net.HttpConnection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

import app.util.AppExtensionsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\u0018\0 \u00112\u00020\u0001:\u0002\u0011\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\r\u001a\u00020\u000eH\u0014J\b\u0010\u000f\u001a\u00020\u000eH\u0002J\b\u0010\u0010\u001a\u00020\u000eH\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u000e\u0010\b\u001a\u00020\tX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/zenvirel/free/ireader/ui/activity/DrawCashRecordActivity;", "Lcom/zenvirel/free/ireader/ui/base/BaseActivity2;", "()V", "currPage", "", "layoutId", "getLayoutId", "()I", "mDrawCashRecordAdapter", "Lcom/zenvirel/free/ireader/ui/activity/DrawCashRecordActivity$DrawCashRecordAdapter;", "mLinearLayoutManager", "Landroid/support/v7/widget/LinearLayoutManager;", "size", "init", "", "loadData", "setListener", "Companion", "DrawCashRecordAdapter", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public final class DrawCashRecordActivity extends BaseActivity2 {
    public int currPage = 1;
    public final int layoutId = R.layout.activity_draw_cash_record;
    public int size = 6;
    public DrawCashRecordActivity.DrawCashRecordAdapter mDrawCashRecordAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    public HashMap _$_findViewCache;
    public static final DrawCashRecordActivity.DrawCashRecordLauncher launcher = new DrawCashRecordActivity.DrawCashRecordLauncher((DefaultConstructorMarker)null);

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void init() {
        this.mDrawCashRecordAdapter = new DrawCashRecordActivity.DrawCashRecordAdapter();
        SimpleLoadMoreView loadViewHolder = new SimpleLoadMoreView();
        DrawCashRecordActivity.DrawCashRecordAdapter adapter = this.mDrawCashRecordAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawCashRecordAdapter");
        }

        adapter.setLoadMoreView(loadViewHolder);
        this.mLinearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = ((SwipeRecyclerView)this.findCachedViewById(R.id.draw_record_detail_rv)).getRecyclerView();
        LinearLayoutManager layoutManager = this.mLinearLayoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLinearLayoutManager");
        }

        recyclerView.setLayoutManager(layoutManager);
        RecyclerView adapterRecyclerView = ((SwipeRecyclerView)this.findCachedViewById(R.id.draw_record_detail_rv)).getRecyclerView();
        DrawCashRecordActivity.DrawCashRecordAdapter recordAdapter = this.mDrawCashRecordAdapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawCashRecordAdapter");
        }

        adapterRecyclerView.setAdapter(recordAdapter);
        this.currPage = 1;
        this.loadData();
    }

    @Override
    public void setListener() {
        ((SwipeRecyclerView)this.findCachedViewById(R.id.draw_record_detail_rv)).setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                currPage = 1;
                ((SwipeRecyclerView)findCachedViewById(R.id.draw_record_detail_rv)).setRefreshing(true);
                loadData();
            }
        });
        DrawCashRecordActivity.DrawCashRecordAdapter adapter = this.mDrawCashRecordAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawCashRecordAdapter");
        }

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                loadData();
            }
        }, ((SwipeRecyclerView)this.findCachedViewById(R.id.draw_record_detail_rv)).getRecyclerView());
    }

    private final void loadData() {
        addDisposable(AppConfig.service.getDrawRecords(currPage, size).subscribe(new HttpConnection<DrawRecordBean>() {
            @Override
            public void onSuccess(DrawRecordBean page) {
                ((SwipeRecyclerView) findCachedViewById(R.id.draw_record_detail_rv)).setRefreshing(false);
                if (currPage == 1) {
                    mDrawCashRecordAdapter.setNewData(page.getList());
                } else {
                    mDrawCashRecordAdapter.addData(page.getList());
                }
                if (page.getList().size() < size) {
                    mDrawCashRecordAdapter.loadMoreEnd();
                } else {
                    mDrawCashRecordAdapter.loadMoreComplete();
                }
                currPage++;
            }

            @Override
            public void onFailure(Throwable throwable) {
                ((SwipeRecyclerView) findCachedViewById(R.id.draw_record_detail_rv)).setRefreshing(false);
                mDrawCashRecordAdapter.loadMoreFail();
            }
        }));
    }

    public static final int access$getCurrPage$p(DrawCashRecordActivity $this) {
        return $this.currPage;
    }

    public static final void access$setCurrPage$p(DrawCashRecordActivity $this, int currPage) {
        $this.currPage = currPage;
    }

    public static final void access$requestLoadData(DrawCashRecordActivity $this) {
        $this.loadData();
    }

    // Looks a view up once and keeps it by its id
    @Override
    public View findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void clearCachedViews() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\b\0\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\u0002H\u0014\u00a8\u0006\t",
            d2 = {
                "Lcom/zenvirel/free/ireader/ui/activity/DrawCashRecordActivity$DrawCashRecordAdapter;",
                "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/zenvirel/free/ireader/model/bean/DrawRecordBean$ListBean;", "Lcom/chad/library/adapter/base/BaseViewHolder;",
                "()V",
                "convert",
                "",
                "helper",
                "item",
                "app_aph1Release"}, k = 1, mv = {1, 1, 15})
    public static final class DrawCashRecordAdapter extends BaseQuickAdapter<DrawRecordBean.ListBean, BaseViewHolder> {
        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull DrawRecordBean.ListBean item) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            Intrinsics.checkParameterIsNotNull(item, "item");
            helper.setText(R.id.draw_record_method_tv, item.getPay_name().toString() + "    提现");
            String createTime = item.getCreate_time();
            Intrinsics.checkExpressionValueIsNotNull(createTime, "item.getCreate_time()");
            long createSeconds = Long.parseLong(createTime);
            // times come in seconds
            long millisPerSecond = (long) 1000;
            helper.setText(R.id.draw_record_apply_time_tv, "申请日期：" + AppExtensionsKt.toDateString(createSeconds * millisPerSecond, "yyyy-MM-dd HH:mm:ss"));
            String planTime = item.getPlan_time();
            Intrinsics.checkExpressionValueIsNotNull(planTime, "item.getPlan_time()");
            helper.setText(R.id.draw_record_arrvial_time_tv, "预计到账：" + AppExtensionsKt.toDateString(Long.parseLong(planTime) * millisPerSecond, "yyyy-MM-dd HH:mm:ss"));
            helper.setText(R.id.draw_record_money_num_tv, item.getCash().toString() + "元");
            // a recycled row may still have the status label hidden
            helper.getView(R.id.draw_record_msg_tv).setVisibility(View.VISIBLE);
            String status = item.getStatus();
            // "1": submitted, "2": paid out; any other status hides the label
            if (status != null) {
                switch(status.hashCode()) {
                    case 49:
                        if (status.equals("1")) {
                            helper.setText(R.id.draw_record_msg_tv, "已提交").setTextColor(R.id.draw_record_msg_tv, Color.parseColor("#FFFF6F12"));
                            return;
                        }
                        break;
                    case 50:
                        if (status.equals("2")) {
                            helper.setText(R.id.draw_record_msg_tv, "提现成功").setTextColor(R.id.draw_record_msg_tv, Color.parseColor("#FF00BAB0"));
                            return;
                        }
                }
            }

            View msgView = helper.getView(R.id.draw_record_msg_tv);
            Intrinsics.checkExpressionValueIsNotNull(msgView, "helper.getView<View>(R.id.draw_record_msg_tv)");
            msgView.setVisibility(View.GONE);
        }

        public DrawCashRecordAdapter() {
            super(R.layout.draw_cash_record_detail);
        }
    }

    public static final class DrawCashRecordLauncher {
        public final void start(@NotNull Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intent intent = new Intent(activity, DrawCashRecordActivity.class);
            activity.startActivity(intent);
        }

        public DrawCashRecordLauncher() {
        }

        public DrawCashRecordLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
