package app.log;

import k2.m_2;

import n8.e_2;

public final class Message2 {
  public final String message;

  public String toString() {
    return m_2.a(android.support.v4.media.a_2.b("Message(message="), this.message, ")");
  }


  public Message2(String message) {
    e_2.u(message, "message");
    this.message = message;
  }


      /**
       * Equal when both are Message2 and their messages match under e_2.l. The same instance is
       * always equal.
       */
      public boolean equals(Object other) {
         if(other != this) {
            if(other instanceof Message2) {
               Message2 that = (Message2)other;
               if(e_2.l(this.message, that.message)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

  /**
   * Only message is hashed, and a null one gives 0.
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
