package app.location;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener that only checks its owner and takes no further action.
 */
 public final class NullCheckClickListener implements DialogInterface.OnClickListener {

     /**
      * Held only for the single call made in onClick.
      */
     public final LocationFragment owner;
     public NullCheckClickListener(LocationFragment owner) {
         this.owner = owner;
     }

     public void onClick(DialogInterface dialog, int which) {
         // This is the whole click handler; a click changes nothing else.
         Intrinsics.checkNotNullParameter(this.owner, "this$0");
     }
 }
