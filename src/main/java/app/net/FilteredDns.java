/*
 * An OkHttp Dns that asks the system resolver for a host, then reorders or filters the addresses
 * by family according to a mode fixed at construction. Ordering uses Ipv4LastComparator or
 * Ipv6LastComparator, and filtering keeps one family. The result is logged through Timber, with
 * AddressToString rendering each address, before it is returned.
 */
package app.net;

import okhttp3.Dns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class FilteredDns implements Dns {
  /**
   * Strategy for sorting or filtering the delegate's addresses
   */
  public final int mode;
  /**
   * Resolver the lookups are delegated to
   */
  public final Dns delegate;

  public FilteredDns(int mode) {
    this.mode = mode;
    this.delegate = Dns.SYSTEM;
  }

  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    Intrinsics.checkNotNullParameter(hostname, "hostname");
    List<InetAddress> list;
    try {
      // A failed lookup becomes an empty list instead of an exception; a filter that drops every
      // address also returns an empty list.
      List<InetAddress> addresses = delegate.lookup(hostname);
      // Mode 1 sorts IPv6 addresses first and mode 2 IPv4 first. Mode 3 keeps only IPv6, 4 only
      // IPv4, 5 everything, and others throw.
      switch (mode) {
        case 1 :
          // sortedWith is stable, so addresses of one family keep the resolver's order; e.g. [v4a,
          // v6, v4b] becomes [v6, v4a, v4b].
          list = CollectionsKt.sortedWith(addresses, new Ipv4LastComparator<>());
          break;
        case 2 :
          list = CollectionsKt.sortedWith(addresses, new Ipv6LastComparator<>());
          break;

        case 3 : {
          ArrayList<InetAddress> filtered = new ArrayList<>();
          Iterator<InetAddress> iterator = addresses.iterator();
          while (iterator.hasNext()) {
            final InetAddress nextElement = iterator.next();
            if (Inet6Address.class.isInstance(nextElement))
              filtered.add(nextElement);
          }
          list = filtered;
          break;
        }

        case 4 : {
          ArrayList<InetAddress> filtered = new ArrayList<>();
          Iterator<InetAddress> iterator = addresses.iterator();
          while (iterator.hasNext()) {
            final InetAddress nextElement = iterator.next();
            if (Inet4Address.class.isInstance(nextElement))
              filtered.add(nextElement);
          }
          list = filtered;
          break;
        }
        case 5 :
          list = addresses;
          break;

        default :
          // This exception is not an UnknownHostException, so it escapes the catch below.
          throw new NoWhenBranchMatchedException();
      }
      // A limit of -1 lists every address, separated by commas.
      Timber.d("Dns (" + hostname + "): " + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", AddressToString.INSTANCE));
      return list;
    } catch (UnknownHostException e) {
      return CollectionsKt.emptyList();
    }
  }

}
