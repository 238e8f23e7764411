/*
 * Sets one long on an ExecutorEditor's delegate while running on the shared-preferences executor.
 * It returns that ExecutorEditor as the task's result.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class PutLongTask implements ReturnableRunnable {
    public final ExecutorEditor editor;
    public final String key;
    public final long value;

    @Override
    public final Object run() {
        ExecutorEditor editor = this.editor;
        String key = this.key;
        long value = this.value;
        Intrinsics.checkNotNullParameter(editor, "this$0");
        editor.delegate.putLong(key, value);
        return editor;
    }

    public PutLongTask(ExecutorEditor executorEditor, String str, long value) {
        this.editor = executorEditor;
        this.key = str;
        this.value = value;
    }
}
