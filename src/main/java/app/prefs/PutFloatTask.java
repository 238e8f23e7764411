/*
 * Sets one float on an ExecutorEditor's delegate while running on the shared-preferences executor.
 * It returns that ExecutorEditor, following the Editor habit of returning the editor.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class PutFloatTask implements ReturnableRunnable {
    public final ExecutorEditor editor;
    public final String key;
    public final float value;

    @Override
    public final Object run() {
        ExecutorEditor editor = this.editor;
        String key = this.key;
        float value = this.value;
        Intrinsics.checkNotNullParameter(editor, "this$0");
        editor.delegate.putFloat(key, value);
        return editor;
    }

    public PutFloatTask(ExecutorEditor executorEditor, String str, float value) {
        this.editor = executorEditor;
        this.key = str;
        this.value = value;
    }
}
