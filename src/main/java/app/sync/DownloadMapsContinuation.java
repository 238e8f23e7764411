/*
 * Resumable state for SyncService.downloadMapsAsync. It holds the resume point in label, the last
 * resumed result, and public fields for the method's working values (an iterator, a collection, a
 * long and two objects). invokeSuspend stores the result and calls back into SyncService, passing
 * itself.
 */
package app.sync;

import com.brirador.app.service.SyncService;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
   c = "com.brirador.app.service.SyncService",
   f = "SyncService.kt",
   l = {173, 174, 176, 179},
   m = "downloadMapsAsync"
)
public final class DownloadMapsContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public SyncService syncService;

   public Object value;

   public Iterator currentItem;

   public Collection offset;

   public long temp;

   public final SyncService this$0;

   public DownloadMapsContinuation(SyncService service, Continuation<? super DownloadMapsContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the sign bit and leaves the low bits intact; for
      // example, label 2 becomes -2147483646.
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$downloadMapsAsync(this.this$0, (Continuation) this);
   }
}
