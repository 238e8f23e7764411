/*
 * Orders InetAddress items so IPv4 ones sort last, since false compares below true; the casts
 * throw for other element types.
 */
package app.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class Ipv4LastComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T firstItem, T secondItem) {
    return ComparisonsKt.compareValues(Inet4Address.class.isInstance((InetAddress) firstItem),
        Inet4Address.class.isInstance((InetAddress) secondItem));
  }
}
