/*
 * Resumable state for SyncService.downloadWaterSourcesAsync, holding a SyncService and an iterator
 * besides the result and label. invokeSuspend saves the result, sets the top bit of label and
 * calls the method again with this object.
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
 * Names downloadWaterSourcesAsync and lists two source positions, one for each suspension point.
 */
@DebugMetadata(
   c = "com.brirador.app.service.SyncService",
   f = "SyncService.kt",
   l = {184, 187},
   m = "downloadWaterSourcesAsync"
)
public final class DownloadWaterSourcesContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public SyncService currentItem;

   public Iterator iterator;

   public final SyncService this$0;

   public DownloadWaterSourcesContinuation(SyncService service, Continuation<? super DownloadWaterSourcesContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$downloadWaterSourcesAsync(this.this$0, (Continuation) this);
   }
}
