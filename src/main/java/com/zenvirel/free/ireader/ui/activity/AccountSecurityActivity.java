package com.zenvirel.free.ireader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.main.MainActivity;
import com.zenvirel.free.ireader.model.GoMainEvent;
import com.zenvirel.free.ireader.model.LogoutEvent;
import com.zenvirel.free.ireader.model.User;
import com.zenvirel.free.ireader.model.bean.NormalBean;
import com.zenvirel.free.ireader.ui.base.BaseActivity2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import app.util.ToastUtils;

import api.AppConfig;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\0 \n2\u00020\u0001:\u0001\nB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0007\u001a\u00020\bH\u0014J\b\u0010\t\u001a\u00020\bH\u0014R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b"}, d2 = {"Lcom/zenvirel/free/ireader/ui/activity/AccountSecurityActivity;", "Lcom/zenvirel/free/ireader/ui/base/BaseActivity2;", "()V", "layoutId", "", "getLayoutId", "()I", "init", "", "setListener", "Companion", "app_aph1Release"})
public final class AccountSecurityActivity extends BaseActivity2 {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    public final int layoutId = R.layout.activity_account_security;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void setListener() {
        ((TextView) findCachedViewById(R.id.account_security_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final class LogoutSuccessCallback extends Lambda<Unit> implements Function1<NormalBean, Unit> {
                    public final void onLogoutSuccess(@NotNull NormalBean it) {
                        MobclickAgent.onEvent(AccountSecurityActivity.this, "user_log_off");
                        MainActivity.Companion.start(AccountSecurityActivity.this);
                        EventBus.getDefault().post(GoMainEvent.INSTANCE);
                        if (User.INSTANCE.isLogin()) {
                            User.INSTANCE.onLogout();
                            EventBus.getDefault().post(LogoutEvent.INSTANCE);
                        }
                        ToastUtils.show("您的账户注销成功,感谢您的使用");
                    }

                    @Override
                    public Unit invoke(NormalBean bean) {
                        onLogoutSuccess(bean);
                        return Unit.INSTANCE;
                    }

                    public LogoutSuccessCallback() {
                        super(1);
                    }
                }
                // 4 is the bit mask of the arguments left at their default value
                BaseActivity2.requestDefault(AccountSecurityActivity.this, AppConfig.service.cancelAccount(),
                        new LogoutSuccessCallback(), LogoutErrorCallback.INSTANCE, false, 4, null);
            }
        });
    }

    @Override
    public void init() {
    }

    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(@NotNull Activity activity) {
            activity.startActivity(new Intent(activity, AccountSecurityActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
