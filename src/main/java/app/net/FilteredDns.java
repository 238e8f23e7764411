package app.net;

import androidx.fragment.app.a1_2;

import cq.p_2;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import n8.e_2;

import timber.log.Timber;

import yo.l_2;
import yo.n_2;

public final class FilteredDns implements p_2 {
  /**
   * Strategy for sorting or filtering the delegate's addresses
   */
  public final int mode;
  /**
   * Resolver the lookups are delegated to
   */
  public final p_2 delegate;

  public FilteredDns(int mode) {
    a1_2.a(mode, "mode");
    this.mode = mode;
    this.delegate = p_2.d_4;
  }

  @Override
  public List<InetAddress> b(String hostname) {
    e_2.u(hostname, "hostname");
    List<InetAddress> list;
    try {
      List<InetAddress> addresses = delegate.b(hostname);
      // Modes 1 and 2 pass IPv4-first or IPv6-first comparators. Mode 3 keeps only IPv6, 4 only
      // IPv4, 5 everything, and others throw.
      switch (mode) {
        case 1 :
          list = l_2.c0(addresses, new Ipv4FirstComparator<>());
          break;
        case 2 :
          list = l_2.c0(addresses, new Ipv6FirstComparator<>());
          break;

        case 3 : {
          // The result is empty when the host has no address of the kept family.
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
          throw new NoWhenBranchMatchedException();
      }
      // Logged after filtering or reordering, so the log shows exactly what is returned.
      Timber.a.j("Dns (" + hostname + "): " + l_2.V(list, ", ", null, null, AddressToString.INSTANCE, 30));
      return list;
    } catch (UnknownHostException e) {
      // Only UnknownHostException is caught. Other failures from the delegate propagate.
      return n_2.r;
    }
  }

}
