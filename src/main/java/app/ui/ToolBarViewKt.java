package app.ui;

import android.content.Context;
import android.view.ViewManager;

import com.zenvirel.free.ireader.common.widget.ToolBarView;

import app.view.ViewFactory;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        k = 2,
        d1 = {"\0\u001a\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u001a(\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0019\b\u0002\u0010\u0003\u001a\u0013\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\u0002\b\u0006H\u0086\b\u00a8\u0006\u0007"},
        d2 = {"toolBarView", "Lcom/zenvirel/free/ireader/common/widget/ToolBarView;", "Landroid/view/ViewManager;", "init", "Lkotlin/Function1;", "", "Lkotlin/ExtensionFunctionType;", "app_aph1Release"}
)
public final class ToolBarViewKt {
    // default-argument variant: bit 0 of mask set means no init block was given
    @NotNull
    public static ToolBarView toolBarView$default(ViewManager manager, Function1 init, int mask, Object marker) {
        if ((mask & 1) != 0) {
            init = DefaultInit.INSTANCE;
        }

        Intrinsics.checkParameterIsNotNull(manager, "$this$toolBarView");
        Intrinsics.checkParameterIsNotNull(init, "init");
        ViewFactory factory = ViewFactory.INSTANCE;
        Context context = factory.wrapContext(factory.getContext(manager), 0);
        ToolBarView view = new ToolBarView(context);
        (init).d(view);
        factory.addView(manager, view);
        return view;
    }

    @NotNull
    public static final ToolBarView toolBarView(@NotNull ViewManager $this$toolBarView, @NotNull Function1<? super ToolBarView, Unit> init) {
        Intrinsics.checkParameterIsNotNull($this$toolBarView, "$this$toolBarView");
        Intrinsics.checkParameterIsNotNull(init, "init");
        ViewFactory factory = ViewFactory.INSTANCE;
        Context context = factory.wrapContext(factory.getContext($this$toolBarView), 0);
        ToolBarView view = new ToolBarView(context);
        (init).d(view);
        factory.addView($this$toolBarView, view);
        return view;
    }

    // empty init block used when none is passed
    public static final class DefaultInit extends Lambda implements Function1 {
        public static final DefaultInit INSTANCE = new DefaultInit();

        public DefaultInit() {
            super(1);
        }

        public final void invoke(@NotNull ToolBarView $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        }

        @Override
        public Object d(Object o) {
            invoke((ToolBarView) o);
            return Unit.a;
        }
    }
}
