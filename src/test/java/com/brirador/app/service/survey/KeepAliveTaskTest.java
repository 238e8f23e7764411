/*
 * Builds a KeepAliveTask directly from hand-made WorkerParameters rather than through WorkManager,
 * then runs doWork on the test thread. The input data carries WORK_TYPE_EXTRA 2. The test expects
 * success, plus a started SurveyService intent with ACTION_RESET_KEEP_ALIVE and that same value.
 */
package com.brirador.app.service.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeepAliveTaskTest {

    @Test
    public void runSendsTheServiceItsResetActionWithTheWorkType() {
        Application app = RuntimeEnvironment.getApplication();
        Executor executor = Executors.newSingleThreadExecutor();
        // The two zeros are the run attempt count and the generation, and the two nulls leave out
        // the progress and foreground updaters.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putInt("WORK_TYPE_EXTRA", 2).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);

        assertEquals(ListenableWorker.Result.success(), new KeepAliveTask(app, params).doWork());

        // The intent is read back from the application shadow. Because getIntExtra defaults to 0,
        // a missing extra would fail the check against 2.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SurveyService.class.getName(), intent.getComponent().getClassName());
        assertEquals("ACTION_RESET_KEEP_ALIVE", intent.getAction());
        assertEquals(2, intent.getIntExtra("WORK_TYPE_EXTRA", 0));
    }
}
