/*
 * Resumable state for SyncService.uploadPhotosAsync, holding only a SyncService beyond result and
 * label. invokeSuspend records the result, sets the sign bit of label and re-enters
 * uploadPhotosAsync with this object.
 */
package app.sync;

import com.brirador.app.service.SyncService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Links this state to uploadPhotosAsync, which has two suspension points.
 */
@DebugMetadata(
   c = "com.brirador.app.service.SyncService",
   f = "SyncService.kt",
   l = {231, 235},
   m = "uploadPhotosAsync"
)
public final class UploadPhotosContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public SyncService syncService;

   public final SyncService this$0;

   public UploadPhotosContinuation(SyncService service, Continuation<? super UploadPhotosContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$uploadPhotosAsync(this.this$0, (Continuation) this);
   }
}
