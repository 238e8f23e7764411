/*
 * Value holder for one non-null log message string, with equality and hash code based on that
 * string alone.
 */
package app.log;


import kotlin.jvm.internal.Intrinsics;

public final class Message2 {
  public final String message;

  /**
   * Renders with the label Message rather than the class name.
   */
  public String toString() {
    return "Message(message=" + this.message + ")";
  }


  public Message2(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    this.message = message;
  }


      /**
       * Equal when both are Message2 and their messages match under Intrinsics.areEqual. The same instance is
       * always equal.
       */
      public boolean equals(Object other) {
         if(other != this) {
            if(other instanceof Message2) {
               Message2 that = (Message2)other;
               if(Intrinsics.areEqual(this.message, that.message)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

  /**
   * Agrees with equals: equal messages give equal hashes. The null branch yields 0, though the
   * constructor's check rejects null.
   */
  public int hashCode() {
    String value = this.message;
    int result;
    if(value != null) {
      result = value.hashCode();
    } else {
      result = 0;
    }

    return result;
  }
}
