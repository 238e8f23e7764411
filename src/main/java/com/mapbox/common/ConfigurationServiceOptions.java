/*
 * Immutable, serializable value holding a token, a user-agent fragment and a base URL for the
 * configuration service, with value equality over all three fields. equals, hashCode and toString
 * each read the three fields in the same order, and none of them rejects null.
 */
package com.mapbox.common;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Options for the configuration service.
 */
public class ConfigurationServiceOptions implements Serializable {
  private final String token;

  private final String userAgentFragment;

  private final String baseURL;

  /**
   * Values are stored as given with no null or format checks, so any of the three may be null.
   */
  public ConfigurationServiceOptions(String token,
                                     String userAgentFragment,
                                     String baseURL) {
    this.token = token;
    this.userAgentFragment = userAgentFragment;
    this.baseURL = baseURL;
  }

  /**
   * Requires the exact same runtime class, so a subclass instance never equals a base instance
   * even with identical fields. Objects.equals makes two null fields count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ConfigurationServiceOptions that = (ConfigurationServiceOptions) o;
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
   * Produces text shaped like "[token: X, userAgentFragment: Y, baseURL: Z]", with each value
   * formatted by RecordUtils.fieldToString.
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

  public String getBaseURL() {
    return baseURL;
  }

  /**
   * Mapbox access token.
   */
  public String getToken() {
    return token;
  }

  public String getUserAgentFragment() {
    return userAgentFragment;
  }

  /**
   * Hashes the same three fields that equals compares, so equal options always share a hash code.
   * Objects.hash accepts null fields.
   */
  @Override
  public int hashCode() {
    return Objects.hash(token, userAgentFragment, baseURL);
  }
}
