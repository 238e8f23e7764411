/*
 * Resumable state for SyncService.updateChunksStatus, with fields for two collections, a
 * SyncService and an iterator besides result and label. invokeSuspend keeps the result and
 * re-enters the method with this object after setting label's top bit.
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
   l = {565, 566},
   m = "updateChunksStatus"
)
public final class UpdateChunksStatusContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public Collection updatedCollection;

   public SyncService currentItem;

   public Iterator iterator;

   public Collection collection;

   public final SyncService this$0;

   public UpdateChunksStatusContinuation(SyncService service, Continuation<? super UpdateChunksStatusContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Integer.MIN_VALUE has only bit 31 set, so label 1 becomes -2147483647 and its low bits
      // stay the same.
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$updateChunksStatus(this.this$0, (Continuation) this);
   }
}
