/*
 * Wraps a task so that its executor's scheduleNext runs afterwards even if the task throws, which
 * starts the next queued task.
 */
package it.h3g.areaclienti3.nwmonitoring;

class SerialTask implements Runnable {

    final SerialExecutor executor;
    final Runnable task;

    SerialTask(SerialExecutor executor, Runnable toExecute) {
        this.executor = executor;
        task = toExecute;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
