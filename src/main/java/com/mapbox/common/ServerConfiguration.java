/*
 * Immutable, serializable pair of configuration data, held as a Value, and a digest string for it.
 * Two instances are equal only when both data and digest match, and hashCode and toString use the
 * same two fields.
 */
package com.mapbox.common;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.bindgen.Value;

import java.io.Serializable;
import java.util.Objects;

/**
 * Server configuration data.
 */
public class ServerConfiguration implements Serializable {
  private final Value data;

  private final String digest;

  /**
   * Neither argument is checked, and the digest is stored as given; it is not computed from or
   * compared against data.
   */
  public ServerConfiguration(Value data,
                             String digest) {
    this.data = data;
    this.digest = digest;
  }

  /**
   * Data is compared first through Value's own equals via Objects.equals, so two instances with
   * the same digest but different data are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ServerConfiguration that = (ServerConfiguration) o;
    if (!Objects.equals(data, that.data)) {
      return false;
    }
    if (!Objects.equals(digest, that.digest)) {
      return false;
    }
    return true;
  }

  /**
   * Emits "[data: ..., digest: ...]", with both parts formatted by RecordUtils.fieldToString.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("[");
    stringBuilder.append("data: ");
    stringBuilder.append(RecordUtils.fieldToString(data));
    stringBuilder.append(", ");
    stringBuilder.append("digest: ");
    stringBuilder.append(RecordUtils.fieldToString(digest));
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Configuration data.
   */
  public Value getData() {
    return data;
  }

  /**
   * Digest of the configuration data.
   */
  public String getDigest() {
    return digest;
  }

  /**
   * The hash covers data and digest, the same fields that equals compares.
   */
  @Override
  public int hashCode() {
    return Objects.hash(data, digest);
  }
}
