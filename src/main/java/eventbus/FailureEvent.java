/*
 * Wraps the throwable a task threw, plus a suppressed flag and a result slot that AsyncExecutor
 * fills with its event object through ResultHolder.
 */
package eventbus;

/**
 * Used by Builder */
public class FailureEvent implements ResultHolder {
    public final Throwable throwable;
    public final boolean suppressed;
    public Object result;
    /**
     * AsyncExecutor looks up this one-argument form; it leaves suppressed false.
     */
    public FailureEvent(Throwable throwable) {
        this.throwable = throwable;
        suppressed = false;
    }

    public FailureEvent(Throwable throwable, boolean suppressed) {
        this.throwable = throwable;
        this.suppressed = suppressed;
    }

    @Override
    public Object getResult() {
        return result;
    }

    @Override
    public void setResult(Object result) {
        this.result = result;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuppressed() {
        return suppressed;
    }
}
