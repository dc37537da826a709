/*
 * Runs submitted tasks one at a time, in order. Execute queues each task wrapped in a SerialTask
 * and starts one only if none is active. When a task ends, scheduleNext starts the next one on a
 * new thread, or releases the wake lock once the queue is empty.
 */
package it.h3g.areaclienti3.nwmonitoring;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialExecutor implements Executor{

    private ExecutorService worker;
    Runnable activeTask;

    public SerialExecutor() {
        tasks = new LinkedBlockingQueue<Runnable>();
        worker = Executors.newSingleThreadExecutor();
    }

    Queue<Runnable> tasks;


    @Override
    public synchronized void execute(Runnable r) {
        tasks.offer(new SerialTask(this, r));

        if (activeTask == null)
            scheduleNext();
    }

    protected synchronized void scheduleNext() {
        if ((activeTask = tasks.poll()) != null) {
            new Thread(activeTask).start();
        } else { // nessun task in coda
            WakeLockHelper.releaseWakeLock();
        }
    }

}
