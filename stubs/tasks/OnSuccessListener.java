// Stand-in for the Huawei task API's success listener.
package tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
