/*
 * Result callback for an asynchronous request, such as Action's real-name check.
 */
package xx.yy.common;

public interface ICallback {
    void onFinish(Object data, boolean isSuccess);
}
