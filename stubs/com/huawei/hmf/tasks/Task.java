// Stand-in for the Huawei task API: the result of a service call. The stand-in services answer on
// the main thread after the current message, as the real ones answer asynchronously; listeners
// added after that are called at once with the result or the exception.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public static <T> Task<T> succeeded(T result) {
        return answer(result, null);
    }

    public static <T> Task<T> failed(Exception exception) {
        return answer(null, exception);
    }

    private static <T> Task<T> answer(T result, Exception exception) {
        Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> task.complete(result, exception));
        return task;
    }

    private void complete(T result, Exception exception) {
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnSuccessListener<T> listener : successListeners) {
            deliver(listener);
        }
        for (OnFailureListener listener : failureListeners) {
            deliver(listener);
        }
    }

    private void deliver(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
    }

    private void deliver(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        successListeners.add(listener);
        if (complete) {
            deliver(listener);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete) {
            deliver(listener);
        }
        return this;
    }
}
