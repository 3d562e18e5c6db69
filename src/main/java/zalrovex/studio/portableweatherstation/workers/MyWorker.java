package zalrovex.studio.portableweatherstation.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger;

public class MyWorker extends Worker {

    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    /**
     * Runs on a WorkManager background thread. It only logs and returns Result.success().
     */
    @Override
    public Result doWork() {

        Logger.log("Performing long running task in scheduled job");
        return Result.success();
    }
}
