/*
 * Runs work on the executor it is given; CrashController hands it a single-thread executor, so
 * tasks run one at a time in submission order.
 */
package app.crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread that runs the crash-report work in submission order. */
public final class BackgroundWorker {
    /**
     * All continuations are also scheduled on this executor, which keeps even chained steps in the
     * same order.
     */
    public final ExecutorService executor;

    public BackgroundWorker(ExecutorService executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public Task submit(Callable callable) {
        return Tasks.call(this.executor, callable);
    }

    public Task submit(Runnable runnable) {
        // The runnable is wrapped so that it yields a Task with a null result.
        return Tasks.call(this.executor, Executors.callable(runnable));
    }

    /** Runs the callable on the worker; the result mirrors the task the callable returns. */
    public Task submitTask(Callable<Task> callable) {
        return submit(callable).onSuccessTask(this.executor, new ReturnedTaskContinuation());
    }

    /**
     * Waits at most timeoutMillis for the task. It polls instead of Tasks.await, which refuses to
     * run on the main thread, where most crashes happen.
     */
    public static boolean await(Task task, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!task.isComplete() && System.currentTimeMillis() < deadline) {
                // Checks every 10 ms, so a 4000 ms timeout means about 400 checks at most.
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // After an interrupt the flag is set again and the wait ends early; the return value
            // still reports whether the task finished.
            Thread.currentThread().interrupt();
        }
        return task.isComplete();
    }
}
