/*
 * Lets AsyncExecutor attach its event object to a failure event.
 */
package eventbus;

public interface ResultHolder {

    Object getResult();

    void setResult(Object result);
}
