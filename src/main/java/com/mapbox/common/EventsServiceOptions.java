/*
 * Immutable, serializable settings for the events service: an access token, a user-agent suffix
 * and a base endpoint, all fixed at construction. Two instances are equal when all three fields
 * match under Objects.equals, and hashCode and toString cover the same three fields.
 */
package com.mapbox.common;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Mapbox Events Service options
 */
public class EventsServiceOptions implements Serializable {
  private final String token;

  private final String userAgentFragment;

  private final String baseURL;

  /**
   * No validation happens here; null or empty strings are kept as passed and flow unchanged into
   * equals, hashCode and the getters.
   */
  public EventsServiceOptions(String token,
                              String userAgentFragment,
                              String baseURL) {
    this.token = token;
    this.userAgentFragment = userAgentFragment;
    this.baseURL = baseURL;
  }

  /**
   * Fields are checked in declaration order and the first mismatch returns false. Comparing
   * getClass() rather than using instanceof keeps equality symmetric between this class and any
   * subclass.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EventsServiceOptions that = (EventsServiceOptions) o;
    if (!Objects.equals(token, that.token)) {
      return false;
    }
    if (!Objects.equals(userAgentFragment, that.userAgentFragment)) {
      return false;
    }
    if (!Objects.equals(baseURL, that.baseURL)) {
      return false;
    }
    return true;
  }

  /**
   * Builds a bracketed, comma-separated list of "name: value" pairs in field order, with each
   * value rendered by RecordUtils.fieldToString.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("[");
    stringBuilder.append("token: ");
    stringBuilder.append(RecordUtils.fieldToString(token));
    stringBuilder.append(", ");
    stringBuilder.append("userAgentFragment: ");
    stringBuilder.append(RecordUtils.fieldToString(userAgentFragment));
    stringBuilder.append(", ");
    stringBuilder.append("baseURL: ");
    stringBuilder.append(RecordUtils.fieldToString(baseURL));
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Mapbox base API endpoint.
   */
  public String getBaseURL() {
    return baseURL;
  }

  /**
   * Mapbox access token.
   */
  public String getToken() {
    return token;
  }

  /**
   * String to be appended to the end of the user-agent string
   */
  public String getUserAgentFragment() {
    return userAgentFragment;
  }

  /**
   * Combines the fields in the order token, userAgentFragment, baseURL, which are the same fields
   * equals tests, so equal instances hash alike when used as map keys.
   */
  @Override
  public int hashCode() {
    return Objects.hash(token, userAgentFragment, baseURL);
  }
}
