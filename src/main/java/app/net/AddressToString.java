/*
 * Singleton function object that turns an InetAddress into its toString text, used when
 * FilteredDns logs resolved addresses.
 */
package app.net;

import java.net.InetAddress;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressToString extends Lambda implements Function1 {
  public static final AddressToString INSTANCE = new AddressToString();

  @Override
  public final Object invoke(Object object) {
    // Throws ClassCastException for an argument that is not an InetAddress, and fails the null
    // check on null.
    InetAddress inetAddress = (InetAddress) object;
    Intrinsics.checkNotNullParameter(inetAddress, "it");
    String addressString = inetAddress.toString();
    Intrinsics.checkNotNullExpressionValue(addressString, "it.toString()");
    return addressString;
  }

  public AddressToString() {
    // Declares an arity of one to the Kotlin lambda base.
    super(1);
  }
}
