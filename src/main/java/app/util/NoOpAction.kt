/*
 * Shared do-nothing lambda, the default completion action for Completable.go.
 */
package app.util

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
