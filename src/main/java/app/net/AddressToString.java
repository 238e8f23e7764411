package app.net;

import ip.l_2;

import java.net.InetAddress;

import jp.k_2;

import n8.e_2;

public final class AddressToString extends k_2 implements l_2 {
  public static final AddressToString INSTANCE = new AddressToString();

  @Override
  public final Object invoke(Object object) {
    InetAddress inetAddress = (InetAddress) object;
    e_2.u(inetAddress, "it");
    // InetAddress.toString() gives the host name, a slash, then the literal address. The name is
    // empty when unknown.
    String addressString = inetAddress.toString();
    e_2.r(addressString, "it.toString()");
    return addressString;
  }

  public AddressToString() {
    super(1);
  }
}
