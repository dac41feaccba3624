/*
 * Extension helpers for the Android layer: build-type gates, RxJava subscription and threading
 * shortcuts, clipboard and screen-brightness access, dp conversion, time formatting and click
 * throttling. Each go overload subscribes and hands the resulting Disposable to a
 * DisposableHandler, so the handler can cancel it later. Typically async() runs first to switch
 * threads, then go() subscribes.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.provider.Settings
import android.support.annotation.IntRange
import android.view.View
import app.config.BuildConfig
import callback.SingleCallback as ApiCallback
import app.rx.DefaultErrorConsumer
import com.zenvirel.free.ireader.App
import com.zenvirel.free.ireader.ui.base.action.DisposableHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun debug(block: () -> Unit) {
    if (BuildConfig.DEBUG) {
        block()
    }
}

fun release(block: () -> Unit) {
    if (!BuildConfig.DEBUG) {
        block()
    }
}

/**
 * Errors go to DefaultErrorConsumer. A call with only a handler and a lambda resolves here rather
 * than to the overload taking errorConsumer, because Kotlin prefers the candidate that needs no
 * default arguments.
 */
fun <T> Single<T>.go(disposableHandler: DisposableHandler, consumer: (T) -> Unit) {
    disposableHandler.add(
            subscribe(Consumer { consumer(it) }, DefaultErrorConsumer)
    )
}

fun <T> Observable<T>.go(disposableHandler: DisposableHandler, consumer: (T) -> Unit) {
    disposableHandler.add(
            subscribe(Consumer { consumer(it) }, DefaultErrorConsumer)
    )
}

/**
 * Nothing is added here: the observer registers its own Disposable with the handler in
 * onSubscribe.
 */
fun Completable.go(disposableHandler: DisposableHandler, action: () -> Unit = NoOpAction) {
    subscribe(CompletableDisposableObserver(action, disposableHandler))
}

/**
 * If errorConsumer is null, onError does nothing with the throwable.
 */
fun <T> Single<T>.go(disposableHandler: DisposableHandler, consumer: (T) -> Unit, errorConsumer: ((Throwable) -> Unit)? = null) {
    disposableHandler.add(
            subscribe(object : ApiCallback<T> {
                override fun onSuccess(t: T) {
                    consumer(t)
                }

                override fun onError(throwable: Throwable) {
                    errorConsumer?.invoke(throwable)
                }
            })
    )
}

/**
 * Upstream work runs on the IO pool, and results are delivered on the Android main thread.
 */
fun <T> Single<T>.async()=
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.async()=
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
fun Completable.async()=
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


fun String.toClipboard() {
    val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", this)
    clipboard.setPrimaryClip(clip)
}

/**
 * The setting is written only when the current mode differs from the requested one. Any exception
 * is swallowed and leaves the mode unchanged, such as a missing setting or a write without the
 * system-settings permission.
 */
fun Activity.setScreenBrightnessMode(isManual: Boolean) {
    try {
        val mode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            if (isManual) {
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            }
        } else if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            if (!isManual) {
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            }
        }
    } catch (ignore: Exception) {
    }
}

fun Activity.setWindowBrightness(brightness: Float) {
    val lp = window.attributes
    // The 0–255 brightness is scaled to the window's 0–1 range, so 128 becomes about 0.502.
    lp.screenBrightness = brightness / 255.0f
    window.attributes = lp
}

/**
 * If the system setting is absent, the value defaults to 125.
 */
@IntRange(from = 0, to = 255)
fun Application.getScreenBrightness() =
        Settings.System.getInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 125)

fun dp(value: Float): Int {
    // Truncates toward zero: 10 dp at density 2.75 is 27.5, which gives 27 px.
    return (value * App.instance.resources.displayMetrics.density).toInt()
}
fun dp(value: Int): Int {
    return dp(value.toFloat())
}



/**
 * True when the timestamp falls after today's start. The second calendar keeps the current date
 * but has its hour, minute and second set to zero.
 */
fun Long.isToday() =
    Calendar.getInstance()
            .also {
                it.timeInMillis = this
            }
            .compareTo(
                    Calendar.getInstance()
                            .also {
                                it.set(Calendar.HOUR_OF_DAY, 0)
                                it.set(Calendar.MINUTE, 0)
                                it.set(Calendar.SECOND, 0)
                            }) > 0


/**
 * SimpleDateFormat uses the default locale and time zone. With the default pattern, output looks
 * like 2000-01-31 13:05:09.
 */
fun Long.toDateString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
    SimpleDateFormat(pattern).format(Date(this))

fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)

// Shared by all views, so only one safe click is accepted per 600 ms across the app
var safeClickStartTime: Long = 0

fun View.onSafeClick(block: (View) -> Unit) {
    setOnClickListener {
        safeClickStartTime.let { startTime ->
            val nowTime = System.currentTimeMillis()
            // With an accepted click at 1000 ms, a click at 1500 is dropped and one at 1601 is
            // accepted and becomes the new start.
            if (nowTime - startTime > 600) {
                safeClickStartTime = nowTime
                block(it)
            }
        }
    }
}


/**
 * Integer division truncates, so 119999 ms gives 1 minute.
 */
fun Long.toMinute(): Long = this / 1000 / 60

fun Long.toSecond(): Long = this / 1000

/**
 * Creates a builder, lets the block configure it, then returns the built StateListDrawable.
 */
fun selector(block: SelectorDrawableBuilder.() -> Unit): StateListDrawable =
        SelectorDrawableBuilder().also(block).build()
