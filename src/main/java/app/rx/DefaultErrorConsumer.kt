/*
 * A singleton Consumer that hands every Rx error to ErrorLogger, so it can be passed wherever a
 * subscription needs an error consumer.
 */
package app.rx

import com.zenvirel.free.ireader.main.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * The error consumer of Rx subscriptions that have no error path of their own: it logs.
 */
object DefaultErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = ErrorLogger.INSTANCE.accept(t)
}
