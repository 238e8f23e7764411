/*
 * Sets one boolean on an ExecutorEditor's delegate while running on the shared-preferences
 * executor. It returns the wrapper itself, so the Object the executor hands back is the
 * ExecutorEditor, not the delegate.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class PutBooleanTask implements ReturnableRunnable {
    public final ExecutorEditor editor;
    public final String key;
    public final boolean value;

    @Override
    public final Object run() {
        ExecutorEditor editor = this.editor;
        String key = this.key;
        boolean value = this.value;
        // Throws if editor is null, before any put.
        Intrinsics.checkNotNullParameter(editor, "this$0");
        editor.delegate.putBoolean(key, value);
        return editor;
    }

    public PutBooleanTask(ExecutorEditor executorEditor, String str, boolean value) {
        this.editor = executorEditor;
        this.key = str;
        this.value = value;
    }
}
