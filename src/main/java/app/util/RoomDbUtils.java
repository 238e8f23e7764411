/*
 * Static helpers for several unrelated jobs: Room database work, one layout-solver step, shadow
 * drawables, task completion and field naming. The Room helpers share one pattern: run a callable
 * inline if the database is already open and in a transaction, otherwise dispatch it on a
 * coroutine dispatcher. Cursors opened here are closed through CloseableUtils.closeFinally on both
 * the normal and the failing path. The instance methods back the OperationCallback,
 * DiskOperationCallback and ValueProvider interfaces by logging state-file deletion, passing
 * values through, or reading a setting. The two static instances are built the same way and hold
 * no state of their own.
 */
package app.util;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.InstabugSDKLogger;

import e7.SdkSettings;

import j1.ViewCompat;
import j1.ViewTags;

import app.analytics.util.AnalyticsEvent;
import app.analytics.util.AnalyticsHolder;
import app.analytics.util.OperationCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import k2.CallableBlock;
import k2.CancellableCallableBlock;
import k2.CancellationHandler;
import k2.FlowProducer;
import k2.RoomDatabase;
import k2.TransactionElement;

import n8.AltStrategy;
import n8.DefaultStrategy;
import n8.Intrinsics;
import n8.ShadowDrawable;

import c8.ShadowOptions;

import jg.FieldAlias;

import m7.TaskCompleter;

import hd.CloseableUtils;

import o2.SupportDatabase;
import o2.SupportQuery;

import p2.FrameworkDatabase;

import sp.TextUtils;

import app.thread.ThreadHelper;

import tp.CancellableContinuation;
import tp.SharedScope;
import tp.StringConverter;

import app.coroutine.context.ContextInterceptor;
import app.coroutine.context.Continuation;

import ed.CoroutineHelpers;

import u8.ValueProvider;

import wp.ReactiveStream;
import wp.ReleaseController;

import z.Strategy;

import zo.ResultList;

public class RoomDbUtils implements OperationCallback, DiskOperationCallback, ValueProvider {
    public static final int MODE_NONE = 0;
    public static final RoomDbUtils defaultInstance = new RoomDbUtils();
    public static String[] names = null;
    public static ThreadHelper sharedHelper = null;
    public static boolean[] flags = new boolean[3];
    public static final RoomDbUtils secondaryInstance = new RoomDbUtils();

    /**
     * Resolves the serialized name of a field. Without a FieldAlias it returns the Java field
     * name. With one, z10 true returns name(); z10 false returns alternate(), or name() when
     * alternate() is empty. Example: for name "id" and alternate "key", true gives "id" and false
     * gives "key".
     */
    public static String fieldName(Field field, boolean z10) {
        FieldAlias fieldAlias = (FieldAlias) field.getAnnotation(FieldAlias.class);
        if (fieldAlias == null) {
            return field.getName();
        }
        if (z10) {
            return fieldAlias.name();
        }
        return fieldAlias.alternate().isEmpty() ? fieldAlias.name() : fieldAlias.alternate();
    }

    /**
     * A null argument passes. Only an explicit false throws, and the IllegalArgumentException
     * carries no message.
     */
    public static void requireTrue(Boolean bool) {
        if (bool != null && !bool.booleanValue()) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * For each axis where the container's behavior is not 2 and the widget's is 4, both anchors
     * are pinned to fixed solver values. The start goes at its own margin and the end at the
     * container size minus the opposite margin. Position, size and resolution state 2 are then
     * recorded. Example: container width 300, left margin 10, right margin 20 gives left 10, right
     * 280 and width 270.
     */
    public static void resolveDimensions(p0.LayoutWidgetContainer constraintWidgetContainer, n0.EquationSystem system, p0.LayoutWidget constraintWidget) {
        // Resets both axes to unresolved, so an axis that skips its branch below stays at -1
        // instead of keeping a stale state.
        constraintWidget.horizontalResolution = -1;
        constraintWidget.verticalResolution = -1;
        if (constraintWidgetContainer.dimensionBehaviors[0] != 2 && constraintWidget.dimensionBehaviors[0] == 4) {
            int i10 = constraintWidget.left.margin;
            int width = constraintWidgetContainer.getWidth() - constraintWidget.right.margin;
            p0.WidgetAnchor anchor = constraintWidget.left;
            anchor.solverVariable = system.createVariable(anchor);
            p0.WidgetAnchor anchor2 = constraintWidget.right;
            anchor2.solverVariable = system.createVariable(anchor2);
            system.addEquality(constraintWidget.left.solverVariable, i10);
            system.addEquality(constraintWidget.right.solverVariable, width);
            constraintWidget.horizontalResolution = 2;
            constraintWidget.x = i10;
            int i11 = width - i10;
            constraintWidget.width = i11;
            int i12 = constraintWidget.minWidth;
            // Only the stored size is raised to the minimum. The equalities already added keep the
            // unclamped end, so with minWidth 300 in the example above the width becomes 300 while
            // the right anchor stays at 280.
            if (i11 < i12) {
                constraintWidget.width = i12;
            }
        }
        if (constraintWidgetContainer.dimensionBehaviors[1] != 2 && constraintWidget.dimensionBehaviors[1] == 4) {
            int i13 = constraintWidget.top.margin;
            int height = constraintWidgetContainer.getHeight() - constraintWidget.bottom.margin;
            p0.WidgetAnchor anchor3 = constraintWidget.top;
            anchor3.solverVariable = system.createVariable(anchor3);
            p0.WidgetAnchor anchor4 = constraintWidget.bottom;
            anchor4.solverVariable = system.createVariable(anchor4);
            system.addEquality(constraintWidget.top.solverVariable, i13);
            system.addEquality(constraintWidget.bottom.solverVariable, height);
            // The baseline gets its own variable, pinned at the top margin plus baselineDistance,
            // only when that distance is positive or visibility equals 8.
            if (constraintWidget.baselineDistance > 0 || constraintWidget.visibility == 8) {
                p0.WidgetAnchor anchor5 = constraintWidget.baseline;
                anchor5.solverVariable = system.createVariable(anchor5);
                system.addEquality(constraintWidget.baseline.solverVariable, constraintWidget.baselineDistance + i13);
            }
            constraintWidget.verticalResolution = 2;
            constraintWidget.y = i13;
            int i14 = height - i13;
            constraintWidget.height = i14;
            int i15 = constraintWidget.minHeight;
            if (i14 < i15) {
                constraintWidget.height = i15;
            }
        }
    }

    /**
     * Returns a new instance on each call: 1 gives AltStrategy, while 0 and every other value give
     * DefaultStrategy.
     */
    public static Strategy createStrategy(int i10) {
        if (i10 != 0) {
            return i10 != 1 ? new DefaultStrategy() : new AltStrategy();
        }
        return new DefaultStrategy();
    }

    /**
     * FlowProducer receives z10 before the database, unlike this method's parameter order. The
     * result is wrapped in a ReleaseController.
     */
    public static final ReactiveStream createFlow(RoomDatabase roomDatabase, boolean z10, String[] strArr, Callable callable) {
        Intrinsics.checkNotNullParameter(roomDatabase, "db");
        return new ReleaseController(new FlowProducer(z10, roomDatabase, strArr, callable, null));
    }

    /**
     * Collects every trigger name from sqlite_master, closes the cursor, and only then drops the
     * triggers whose names start with "room_fts_content_sync_". No schema change therefore runs
     * while the cursor is still open.
     */
    public static final void dropFtsSyncTriggers(SupportDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "db");
        ResultList<String> resultList = new ResultList();
        // The cast requires the database to be a FrameworkDatabase. Any other SupportDatabase
        // implementation throws ClassCastException here.
        FrameworkDatabase frameworkSQLiteDatabase = (FrameworkDatabase)supportDatabase;
        Cursor query = frameworkSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        Intrinsics.checkNotNullExpressionValue(query, "db.query(\"SELECT name FR\u2026 WHERE type = 'trigger'\")");
        try {
            while (query.moveToNext()) {
                resultList.add(query.getString(0));
            }
        } catch (Throwable th2) {
            // Closes the cursor with the original throwable attached, then rethrows it, so a
            // failed read never leaks the cursor.
            try {
                throw th2;
            } catch (Throwable th3) {
                CloseableUtils.closeFinally(query, th2);
                throw th3;
            }
        }
        CloseableUtils.closeFinally(query, (Throwable) null);
        for (String str : (ResultList<String>) StringConverter.toList(resultList)) {
            Intrinsics.checkNotNullExpressionValue(str, "triggerName");
            if (TextUtils.startsWith(str, "room_fts_content_sync_", false)) {
                frameworkSQLiteDatabase.execSql("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }

    /**
     * Inside an open transaction the callable runs on the calling thread and its value is returned
     * directly. Otherwise the dispatcher comes from the TransactionElement in the coroutine
     * context, falling back to the database's transaction dispatcher, and the callable runs
     * through withContext. Any throwable, checked or not, leaves through sneakyThrow.
     */
    public static final Object performTransaction(RoomDatabase roomDatabase, Callable callable, Continuation continuation) {
        try {
            ContextInterceptor transactionDispatcher;
            if (roomDatabase.isOpen() && roomDatabase.inTransaction()) {
                return callable.call();
            }
            TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
            if (transactionElement == null || (transactionDispatcher = transactionElement.dispatcher) == null) {
                transactionDispatcher = CoroutineHelpers.getTransactionDispatcher(roomDatabase);
            }
            return CoroutineHelpers.withContext(transactionDispatcher, new CallableBlock(callable, null), continuation);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Uses the same inline shortcut as performTransaction. Dispatcher choice: the context's
     * TransactionElement first, then the transaction dispatcher when z10 is true, else the query
     * dispatcher. The callable is launched in SharedScope and the caller suspends on a cancellable
     * continuation.
     */
    public static final Object performCancellable(RoomDatabase roomDatabase, boolean z10, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        try {
            ContextInterceptor queryDispatcher;
            if (roomDatabase.isOpen() && roomDatabase.inTransaction()) {
                return callable.call();
            }
            TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
            if (transactionElement == null || (queryDispatcher = transactionElement.dispatcher) == null) {
                queryDispatcher = z10 ? CoroutineHelpers.getTransactionDispatcher(roomDatabase) : CoroutineHelpers.getQueryDispatcher(roomDatabase);
            }
            CancellableContinuation cancellableContinuation = new CancellableContinuation(com.cloudinary.android.h_2.r(continuation), 1);
            cancellableContinuation.initCancellability();
            // The cancellation handler is given both the CancellationSignal and the job returned
            // by launch, tying the query's signal to the launched work.
            cancellableContinuation.invokeOnCancellation(new CancellationHandler(cancellationSignal, CoroutineHelpers.launch(SharedScope.INSTANCE, queryDispatcher, 0, new CancellableCallableBlock(callable, cancellableContinuation, null), 2)));
            return cancellableContinuation.getResult();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Requires the scheme "content" and the authority "media" together; null yields false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Runs the query with no cancellation signal. When copyIfNeeded is set and the cursor is
     * windowed, rows are copied into a MatrixCursor only if the window holds fewer rows than the
     * full count. Example: 5000 rows with 2000 in the window are copied, and the source cursor is
     * closed. Otherwise the original cursor is returned open, and a cursor with no window counts
     * as complete.
     */
    public static final Cursor queryCopied(RoomDatabase room, SupportQuery query, boolean copyIfNeeded) {
        Intrinsics.checkNotNullParameter(room, "db");
        Intrinsics.checkNotNullParameter(query, "sqLiteQuery");
        Cursor query2 = room.query(query, (CancellationSignal) null);
        if (copyIfNeeded && (query2 instanceof AbstractWindowedCursor)) {
            AbstractWindowedCursor abstractWindowedCursor = (AbstractWindowedCursor) query2;
            int count = abstractWindowedCursor.getCount();
            // Copy all rows into memory when the cursor window holds only part of them.
            if ((abstractWindowedCursor.hasWindow() ? abstractWindowedCursor.getWindow().getNumRows() : count) < count) {
                MatrixCursor matrixCursor;
                try {
                    matrixCursor = new MatrixCursor(query2.getColumnNames(), query2.getCount());
                    while (query2.moveToNext()) {
                        Object[] objArr = new Object[query2.getColumnCount()];
                        int columnCount = query2.getColumnCount();
                        for (int i10 = 0; i10 < columnCount; i10++) {
                            // Maps Cursor type codes: 0 null, 1 long, 2 double, 3 string, 4 blob.
                            // Any other code throws IllegalStateException, which closes the source
                            // cursor and propagates.
                            int type = query2.getType(i10);
                            if (type != 0) {
                                if (type != 1) {
                                    if (type != 2) {
                                        if (type != 3) {
                                            if (type == 4) {
                                                objArr[i10] = query2.getBlob(i10);
                                            } else {
                                                throw new IllegalStateException();
                                            }
                                        } else {
                                            objArr[i10] = query2.getString(i10);
                                        }
                                    } else {
                                        objArr[i10] = Double.valueOf(query2.getDouble(i10));
                                    }
                                } else {
                                    objArr[i10] = Long.valueOf(query2.getLong(i10));
                                }
                            } else {
                                objArr[i10] = null;
                            }
                        }
                        matrixCursor.addRow(objArr);
                    }
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } catch (Throwable th3) {
                        CloseableUtils.closeFinally(query2, th2);
                        throw th3;
                    }
                }
                CloseableUtils.closeFinally(query2, (Throwable) null);
                return matrixCursor;
            }
        }
        return query2;
    }

    /**
     * Reads the user version field of an SQLite header: 4 bytes at offset 60, decoded as a
     * big-endian int by ByteBuffer's default order. A shared lock is requested on those bytes
     * before reading.
     */
    public static final int readUserVersion(File file) {
        try {
            FileChannel channel = new FileInputStream(file).getChannel();
            int userVersion;
            try {
                ByteBuffer allocate = ByteBuffer.allocate(4);
                channel.tryLock(60, 4, true);
                channel.position(60);
                // A short read, for example from a file under 64 bytes, becomes an IOException,
                // and the catch below closes the channel.
                if (channel.read(allocate) != 4) {
                    throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
                }
                ((Buffer) allocate).rewind();
                userVersion = allocate.getInt();
            } catch (Throwable th2) {
                try {
                    throw th2;
                } catch (Throwable th3) {
                    CloseableUtils.closeFinally(channel, th2);
                    throw th3;
                }
            }
            CloseableUtils.closeFinally(channel, (Throwable) null);
            return userVersion;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Only a ShadowDrawable background is changed; any other background, or none, is ignored.
     */
    public static void setBackgroundElevation(View view, float f10) {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable) {
            ((ShadowDrawable) background).setElevation(f10);
        }
    }

    public static void refreshBackground(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable) {
            updateBackgroundOffset(view, (ShadowDrawable) background);
        }
    }

    /**
     * Acts only when the shadow options exist and are enabled. It sums the elevation of every View
     * ancestor, stopping at the first parent that is not a View. Example: parents at elevations 2
     * and 4 give an offset of 6. The shadow is rebuilt only when that sum differs from the stored
     * offset, so repeat calls on an unchanged hierarchy do nothing.
     */
    public static void updateBackgroundOffset(View view, ShadowDrawable shadowDrawable) {
        boolean z10;
        ShadowOptions shadowOptions = shadowDrawable.state.options;
        if (shadowOptions == null || !shadowOptions.enabled) {
            z10 = false;
        } else {
            z10 = true;
        }
        if (z10) {
            float f10 = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, ViewTags> viewTagsMap = ViewCompat.viewTagsMap;
                f10 += ViewCompat.ElevationImpl.getElevation(parentView);
            }
            ShadowDrawable.ShadowState shadowState = shadowDrawable.state;
            if (shadowState.offset != f10) {
                shadowState.offset = f10;
                shadowDrawable.rebuildShadow();
            }
        }
    }
    /**
     * A value of status.s at or below zero completes the task with obj. Anything above zero fails
     * it with an ApiException wrapping the status.
     */
    public static void completeTask(Status status, Object obj, TaskCompleter taskCompletionSource) {
        if (status.s <= 0) {
            taskCompletionSource.setResult(obj);
        } else {
            taskCompletionSource.setException(new ApiException(status));
        }
    }

    @Override
    public Object getSettingValue() {
        AnalyticsEvent analyticsEvent2 = AnalyticsHolder.current;
        // Narrows the current setting value to int and boxes it.
        return Integer.valueOf((int) SdkSettings.instance.current().getValue());
    }

    @Override
    public void onSuccess(Object obj) {
        Boolean bool = (Boolean) obj;
        // The deletion result is not inspected; success is only logged at verbose level under the
        // "IBG-Core" tag.
        InstabugSDKLogger.v("IBG-Core", "State file deleted");
    }

    /**
     * True only when every bit of flag is set in bitField. Example: 0b0110 with flag 0b0100 is
     * true and with 0b0101 is false; a flag of 0 is always true.
     */
    public static final boolean hasFlag(int bitField, int flag) {
        return (bitField & flag) == flag;
    }

    @Override
    public int passThrough(int value) {
        return value;
    }

    @Override
    public void onFailure(Throwable th2) {
        // Logs the failure with its throwable under the same tag; nothing is retried or rethrown.
        InstabugSDKLogger.e("IBG-Core", "Error while deleting state file for non fatal", th2);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type lets callers write "throw
        // sneakyThrow(th)", which ends the code path for the compiler.
        throw (T) thrown;
    }
}
