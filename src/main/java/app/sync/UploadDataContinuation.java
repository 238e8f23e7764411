/*
 * Resumable state for SyncService.uploadDataAsync, the one here with the most suspension points
 * (ten), keeping a SyncService and three objects besides result and label. Resuming stores the
 * result, sets the sign bit of label and re-enters the method.
 */
package app.sync;

import com.brirador.app.service.SyncService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The l array lists ten source positions, one per suspension point of uploadDataAsync.
 */
@DebugMetadata(
   c = "com.brirador.app.service.SyncService",
   f = "SyncService.kt",
   l = {257, 259, 261, 272, 280, 283, 286, 290, 298, 301},
   m = "uploadDataAsync"
)
public final class UploadDataContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public SyncService syncService;

   public Object first;

   public Object second;

   public Object third;

   public final SyncService this$0;

   public UploadDataContinuation(SyncService service, Continuation<? super UploadDataContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$uploadDataAsync(this.this$0, (Continuation) this);
   }
}
