/*
 * Holds one campaign row as an immutable value: an id, a required name, three expiration longs,
 * two radii, a list of work kinds, a zoom byte and four dip counts. The database code builds
 * instances from cursor rows and passes them back in for insertion. Equality, hashing and toString
 * cover all thirteen fields in constructor order, so two entities with equal field values act as
 * one key in sets and maps.
 */
package app.campaign3;

import work.WorkKind;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CampaignEntity
{

  public final long id;

  public final String name;
  public final long surveyExpirationMillis;
  public final long sprayExpirationMillis;
  public final long sampleExpirationMillis;
  public final int radiusBelt;

  /**
   * Holds the list the constructor was given, not a copy, so later changes to that list show
   * through this entity and change its hash.
   */
  public final List<WorkKind> workType;
  public final byte maxZoom;
  /**
   * Declared after workType and maxZoom, but the constructor, toString, hashCode and equals all
   * treat it as the seventh field, right after radiusBelt.
   */
  public final int radiusCore;
  public final int smallDipCount;
  public final int mediumDipCount;
  public final int largeDipCount;
  public final int hugeDipCount;
  
  /**
   * Throws at once if name is null; the other reference argument, workType, is not checked.
   */
  public CampaignEntity(long id, String name, long surveyExpirationMillis, long sprayExpirationMillis, long sampleExpirationMillis, int radiusBelt, int radiusCore, List<? extends WorkKind> workType, byte maxZoom, int smallDipCount, int mediumDipCount, int largeDipCount, int hugeDipCount)
  {
    Intrinsics.checkNotNullParameter(name, "name");
    this.id = id;
    this.name = name;
    this.surveyExpirationMillis = surveyExpirationMillis;
    this.sprayExpirationMillis = sprayExpirationMillis;
    this.sampleExpirationMillis = sampleExpirationMillis;
    this.radiusBelt = radiusBelt;
    this.radiusCore = radiusCore;
    // Unchecked cast from List<? extends WorkKind>; it only changes the static type, and the list
    // itself is still the caller's.
    this.workType = (List<WorkKind>) workType;
    this.maxZoom = maxZoom;
    this.smallDipCount = smallDipCount;
    this.mediumDipCount = mediumDipCount;
    this.largeDipCount = largeDipCount;
    this.hugeDipCount = hugeDipCount;
  }

  @Override
  public String toString()
  {
    return "CampaignEntity(id=" + this.id + ", name=" + this.name + ", surveyExpirationMillis=" + this.surveyExpirationMillis + ", sprayExpirationMillis=" + this.sprayExpirationMillis + ", sampleExpirationMillis=" + this.sampleExpirationMillis + ", radiusBelt=" + this.radiusBelt + ", radiusCore=" + this.radiusCore + ", workType=" + this.workType + ", maxZoom=" + this.maxZoom + ", smallDipCount=" + this.smallDipCount + ", mediumDipCount=" + this.mediumDipCount + ", largeDipCount=" + this.largeDipCount + ", hugeDipCount=" + this.hugeDipCount + ")";
  }

  @Override
public int hashCode()
  {
    // Folds all fields in a fixed order with multiplier 31; for example id 5 hashes to 5, and a
    // name "a" (hash 97) then gives 5*31+97 = 252.
    int result = Long.hashCode(this.id);
    // name cannot be null here, since the constructor rejects a null name.
    result = result * 31 + this.name.hashCode();
    result = result * 31 + Long.hashCode(this.surveyExpirationMillis);
    result = result * 31 + Long.hashCode(this.sprayExpirationMillis);
    result = result * 31 + Long.hashCode(this.sampleExpirationMillis);
    result = result * 31 + Integer.hashCode(this.radiusBelt);
    result = result * 31 + Integer.hashCode(this.radiusCore);
    result = result * 31 + this.workType.hashCode();
    result = result * 31 + Byte.hashCode(this.maxZoom);
    result = result * 31 + Integer.hashCode(this.smallDipCount);
    result = result * 31 + Integer.hashCode(this.mediumDipCount);
    result = result * 31 + Integer.hashCode(this.largeDipCount);
    result = result * 31 + Integer.hashCode(this.hugeDipCount);
    return result;
  }

  @Override
public boolean equals(Object other)
  {
    // Checks the same thirteen fields as hashCode, so equal entities always produce equal hashes.
    if (this == other)
      return true;
    if (!(other instanceof CampaignEntity))
      return false;
    CampaignEntity that = (CampaignEntity)other;
    if (this.id != that.id)
      return false;
    // areEqual compares with equals and also handles null on either side.
    if (!Intrinsics.areEqual(this.name, that.name))
      return false;
    if (this.surveyExpirationMillis != that.surveyExpirationMillis)
      return false;
    if (this.sprayExpirationMillis != that.sprayExpirationMillis)
      return false;
    if (this.sampleExpirationMillis != that.sampleExpirationMillis)
      return false;
    if (this.radiusBelt != that.radiusBelt)
      return false;
    if (this.radiusCore != that.radiusCore)
      return false;
    // List equality goes element by element in order, so the same kinds in a different order make
    // the entities unequal.
    if (!Intrinsics.areEqual(this.workType, that.workType))
      return false;
    if (this.maxZoom != that.maxZoom)
      return false;
    if (this.smallDipCount != that.smallDipCount)
      return false;
    if (this.mediumDipCount != that.mediumDipCount)
      return false;
    if (this.largeDipCount != that.largeDipCount)
      return false;
    return this.hugeDipCount == that.hugeDipCount;
  }
}
