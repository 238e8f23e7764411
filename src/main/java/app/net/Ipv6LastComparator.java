/*
 * Orders InetAddress items so IPv6 ones sort last, since false compares below true; the casts
 * throw for other element types.
 */
package app.net;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class Ipv6LastComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T firstItem, T secondItem) {
    return ComparisonsKt.compareValues(Inet6Address.class.isInstance((InetAddress) firstItem),
        Inet6Address.class.isInstance((InetAddress) secondItem));
  }
}
