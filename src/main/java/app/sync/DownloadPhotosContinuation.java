/*
 * Resumable state for SyncService.downloadPhotosAsync, with fields for a SyncService, an iterator
 * and the current WaterSource. Each resume records the result, marks label and re-enters the
 * method with this object.
 */
package app.sync;

import app.campaign.WaterSource;

import com.brirador.app.service.SyncService;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ties this state to downloadPhotosAsync in SyncService.kt; l lists one source position for each
 * of its three suspension points.
 */
@DebugMetadata(
   c = "com.brirador.app.service.SyncService",
   f = "SyncService.kt",
   l = {192, 195, 198},
   m = "downloadPhotosAsync"
)
public final class DownloadPhotosContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public SyncService photoItem;

   public Iterator iterator;

   public WaterSource currentItem;

   public final SyncService this$0;

   public DownloadPhotosContinuation(SyncService service, Continuation<? super DownloadPhotosContinuation> continuation) {
      super((Continuation) continuation);
      this.this$0 = service;
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Sets only the top bit of label; the lower bits, which hold the resume point, are
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return SyncService.access$downloadPhotosAsync(this.this$0, (Continuation) this);
   }
}
