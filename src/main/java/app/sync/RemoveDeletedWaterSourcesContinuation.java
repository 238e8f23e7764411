/*
 * Resumable state for SyncService.removeDeletedWaterSourcesAsync, keeping a SyncService and an
 * iterator alongside result and label. Resuming stores the new result, ORs the sign bit into label
 * and hands this object back to the method.
 */
package app.sync;

import com.brirador.app.service.SyncService;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds this state to removeDeletedWaterSourcesAsync; its two l entries are the source positions
 * of its suspension points.
 */
@DebugMetadata(
   c = "com.brirador.app.service.SyncService",
   f = "SyncService.kt",
   l = {306, 308},
   m = "removeDeletedWaterSourcesAsync"
)
public final class RemoveDeletedWaterSourcesContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public SyncService currentItem;

   public Iterator iterator;

   public final SyncService this$0;

   public RemoveDeletedWaterSourcesContinuation(SyncService service, Continuation<? super RemoveDeletedWaterSourcesContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$removeDeletedWaterSourcesAsync(this.this$0, (Continuation) this);
   }
}
