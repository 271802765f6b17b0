// Stands in for the ML SDK's Tasks: runs a callable on a worker thread and completes its Task with
// the value or the exception.
package vendor.kit.tasks.api;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class Tasks {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "tasks-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Tasks() {
    }

    public static <TResult> Task<TResult> call(final Callable<TResult> callable) {
        final Task<TResult> task = new Task<>();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            }
        });
        return task;
    }
}
