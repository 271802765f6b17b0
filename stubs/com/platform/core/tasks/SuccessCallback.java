// Stands in for the ML SDK's task success listener (the SDK is not served by Maven Central).
package com.platform.core.tasks;

public interface SuccessCallback<TResult> {
    void onSuccess(TResult result);
}
