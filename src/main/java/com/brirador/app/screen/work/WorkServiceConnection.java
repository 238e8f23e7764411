/*
 * Reacts to binding with SurveyService. Once connected, it starts the service with the selected
 * task's work type, unless the service is already running. Disconnection does nothing beyond a
 * null check.
 */
package com.brirador.app.screen.work;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brirador.app.service.survey.SurveyService;

import app.work.WorkViewState;

import java.util.Objects;

import location2.VisitType;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class WorkServiceConnection implements ServiceConnection {
    public final WorkFragment fragment;
    /**
     * Must be a WorkViewState.Success when the connection is made, since onServiceConnected casts
     * it to read the task.
     */
    public final WorkViewState selection;

    public WorkServiceConnection(WorkFragment fragment2, WorkViewState selection2) {
        this.fragment = fragment2;
        this.selection = selection2;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(iBinder, "iBinder");
        // The binder must be SurveyService's LocalBinder, or the cast throws ClassCastException.
        SurveyService.LocalBinder localBinder = (SurveyService.LocalBinder) iBinder;
        WorkFragment workFragment = this.fragment;
        Objects.requireNonNull(workFragment);
        // The static running flag prevents a second start; if it is already true, connecting only
        // binds.
        if (!SurveyService.serviceRunning) {
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            WorkViewState.Success success = (WorkViewState.Success) this.selection;
            VisitType workType = success.task.workType;
            Intrinsics.checkNotNullParameter(workType, "workType");
            Timber.i("startService()");
            Intent intent = new Intent(requireContext, SurveyService.class);
            intent.setAction("ACTION_START_SERVICE");
            // The work type travels as its enum ordinal, so the receiver must decode it with the
            // same constant order; the first constant sends 0.
            intent.putExtra("WORK_TYPE_EXTRA", workType.ordinal());
            requireContext.startService(intent);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName arg0) {
        Intrinsics.checkNotNullParameter(arg0, "arg0");
    }
}
