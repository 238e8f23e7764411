package app.log;

import k2.m_2;

import n8.e_2;

public final class Tag {
  public final String tag;

  public String toString() {
    return m_2.a(android.support.v4.media.a_2.b("Tag(tag="), this.tag, ")");
  }


  public Tag(String tag) {
    e_2.u(tag, "tag");
    this.tag = tag;
  }


      /**
       * Equal when both are Tag and their tags match under e_2.l. The same instance is always
       * equal.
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
            if(!e_2.l(value, that.tag)) {
               return false;
            }
         }

         return true;
      }

  /**
   * Only tag is hashed, and a null one gives 0.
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
