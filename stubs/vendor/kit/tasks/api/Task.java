// Stands in for the ML SDK's Task: the result of a background call, handed to its callbacks on the
// main thread, also to callbacks added after it completed.
package vendor.kit.tasks.api;

import android.os.Handler;
import android.os.Looper;

import com.platform.core.tasks.FailureCallback;
import com.platform.core.tasks.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Object lock = new Object();
    private final List<Object> callbacks = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public Task<TResult> addSuccessCallback(SuccessCallback<? super TResult> callback) {
        add(callback);
        return this;
    }

    public Task<TResult> addFailureCallback(FailureCallback callback) {
        add(callback);
        return this;
    }

    private void add(Object callback) {
        synchronized (lock) {
            if (!complete) {
                callbacks.add(callback);
                return;
            }
        }
        post(callback);
    }

    void setResult(TResult result) {
        finish(result, null);
    }

    void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(TResult result, Exception exception) {
        List<Object> waiting;
        synchronized (lock) {
            this.result = result;
            this.exception = exception;
            complete = true;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Object callback : waiting) {
            post(callback);
        }
    }

    @SuppressWarnings("unchecked")
    private void post(final Object callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (exception == null && callback instanceof SuccessCallback) {
                    ((SuccessCallback<TResult>) callback).onSuccess(result);
                } else if (exception != null && callback instanceof FailureCallback) {
                    ((FailureCallback) callback).onFailure(exception);
                }
            }
        });
    }
}
