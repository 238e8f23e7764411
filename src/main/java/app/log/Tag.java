/*
 * Value holder for one non-null tag string, compared and hashed by that string.
 */
package app.log;


import kotlin.jvm.internal.Intrinsics;

public final class Tag {
  public final String tag;

  public String toString() {
    return "Tag(tag=" + this.tag + ")";
  }


  public Tag(String tag) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    this.tag = tag;
  }


      /**
       * Equal when other is a Tag whose string matches under Intrinsics.areEqual; the same
       * instance returns true at once.
       */
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else {
            if(!(other instanceof Tag)) {
               return false;
            }

            String value = this.tag;
            Tag that = (Tag)other;
            if(!Intrinsics.areEqual(value, that.tag)) {
               return false;
            }
         }

         return true;
      }

  /**
   * Uses the string's hash so that equal tags hash alike; gives 0 for null.
   */
  public int hashCode() {
    String value = this.tag;
    int result;
    if(value != null) {
      result = value.hashCode();
    } else {
      result = 0;
    }

    return result;
  }
}
