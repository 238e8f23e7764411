/*
 * Converts between app types and the plain ints, strings and epoch milliseconds they are stored
 * as, with one method per direction. Coded types are written through getValue and read back either
 * by a linear scan of values() or by a companion fromValue, while most nullable string and Uri
 * readers pass null straight through. Coordinate lists and groups of five integers are flattened
 * into delimited strings and split back, with PointFormatter and IntStringFormatter producing the
 * element text. Dates and date-times are read and written in the system default zone, so a stored
 * value depends on the device zone at the moment of each call.
 */
package app.work.convert;

import android.net.Uri;

import al.SourceSize;
import al.SourceType;
import al.WaterSourceIssue;
import work.WorkKind;

import app.chunks.ApprovalStatus;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import geo.GeoPoint;

import app.house.HouseStatus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.task.data.TaskStatus;

import app.village.DownloadState;

import app.data.watersource.UploadState;
import app.data.watersource.WaterSource;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.zone.ZoneOffsetTransition;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class WorkTypeConverter {
    /**
     * Scans every DownloadState and returns the first whose getValue equals code; a code no entry
     * has, e.g. 99, throws IllegalStateException "Invalid value: 99".
     */
    public final DownloadState toStateFromCode(int code) {
        DownloadState downloadState;
        // The companion is only null-checked; the lookup itself never goes through it.
        Objects.requireNonNull(DownloadState.Companion);
        DownloadState[] values = DownloadState.values();
        int i = 0;
        while (true) {
            if (i < values.length) {
                downloadState = values[i];
                if (downloadState.getValue() == code) {
                    break;
                }
                i++;
            } else {
                downloadState = null;
                break;
            }
        }
        if (downloadState != null) {
            return downloadState;
        }
        throw new IllegalStateException("Invalid value: " + code);
    }

    /**
     * Inverse of toStateFromCode: each state maps to its getValue code.
     */
    public final int getDownloadStateCode(DownloadState downloadState) {
        return downloadState.getValue();
    }

    /**
     * Same first-match scan over UploadState, but an unmatched status falls back to
     * UploadState.Pending instead of throwing.
     */
    public final UploadState toDownloadState(int status) {
        UploadState uploadState;
        Objects.requireNonNull(UploadState.Companion);
        UploadState[] values = UploadState.values();
        int i = 0;
        while (true) {
            if (i < values.length) {
                uploadState = values[i];
                if (uploadState.getValue() == status) {
                    break;
                }
                i++;
            } else {
                uploadState = null;
                break;
            }
        }
        return uploadState == null ? UploadState.Pending : uploadState;
    }

    /**
     * Compares with Intrinsics.areEqual, which is null-safe, so a null value only matches an entry
     * whose value is null; with no match it throws IllegalStateException.
     */
    public final ApprovalStatus parseStatus(String value) {
        ApprovalStatus approvalStatus;
        Objects.requireNonNull(ApprovalStatus.Companion);
        ApprovalStatus[] values = ApprovalStatus.values();
        int i = 0;
        while (true) {
            if (i < values.length) {
                approvalStatus = values[i];
                if (Intrinsics.areEqual(approvalStatus.getValue(), value)) {
                    break;
                }
                i++;
            } else {
                approvalStatus = null;
                break;
            }
        }
        if (approvalStatus != null) {
            return approvalStatus;
        }
        throw new IllegalStateException("Invalid value: " + value);
    }

    /**
     * Null stays null; any other string is handed to SourceSize.Companion.fromValue.
     */
    public final SourceSize toSourceSize(String value) {
        if (value == null) {
            return null;
        }
        return SourceSize.Companion.fromValue(value);
    }

    /**
     * First-match code scan over WorkEntity.ActionType; an unmatched code throws
     * IllegalStateException.
     */
    public final WorkEntity.ActionType toActionType(int code) {
        WorkEntity.ActionType actionType;
        Objects.requireNonNull(WorkEntity.ActionType.Companion);
        WorkEntity.ActionType[] values = WorkEntity.ActionType.values();
        int i = 0;
        while (true) {
            if (i < values.length) {
                actionType = values[i];
                if (actionType.getValue() == code) {
                    break;
                }
                i++;
            } else {
                actionType = null;
                break;
            }
        }
        if (actionType != null) {
            return actionType;
        }
        throw new IllegalStateException("Invalid value: " + code);
    }

    /**
     * Points are joined with ", " while each point uses a bare comma, e.g. two points give
     * "1.5,2.0, 3.0,4.0"; limit -1 disables truncation, so the "..." marker is never added.
     * parseCoordinates depends on these two separators differing.
     */
    public final String formatCoordinates(List<GeoPoint> coordinates) {
        if (coordinates == null) {
            return null;
        }
        return CollectionsKt.joinToString(coordinates, ", ", "", "", -1, "...", PointFormatter.INSTANCE);
    }

    public final Uri parseUri(String uri) {
        if (uri == null) {
            return null;
        }
        return Uri.parse(uri);
    }

    /**
     * Unlike the other string readers, null is not short-circuited here but handed to fromValue.
     */
    public final WaterSourceIssue toWaterSourceIssue(String value) {
        return WaterSourceIssue.Companion.fromValue(value);
    }

    // Start of the given day in the system zone, moved past a DST gap if midnight falls into one.
    public final Long toEpochInZone(LocalDate date) {
        if (date == null) {
            return null;
        }
        ZoneId current = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(current, "zone");
        LocalDateTime dateTime = LocalDateTime.of(date, LocalTime.MIDNIGHT);
        // A fixed ZoneOffset has no transitions, so the gap check only matters for region zones.
        if (!(current instanceof ZoneOffset)) {
            ZoneOffsetTransition transition = current.getRules().getTransition(dateTime);
            // In a gap midnight does not exist; e.g. if clocks jump from 00:00 to 01:00,
            // getDateTimeAfter gives 01:00 as the start of the day.
            if (transition != null && transition.isGap()) {
                dateTime = transition.getDateTimeAfter();
            }
        }
        // With no preferred offset, ofLocal takes the earlier offset if midnight falls in an
        // overlap.
        return ZonedDateTime.ofLocal(dateTime, current, null).toInstant().toEpochMilli();
    }

    public final int getHouseStatusCode(HouseStatus houseStatus) {
        return houseStatus.getValue();
    }

    public final String uriToString(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.toString();
    }

    public final String fromSourceSize(SourceSize sourceSize) {
        if (sourceSize == null) {
            return null;
        }
        return sourceSize.getValue();
    }

    /**
     * Reads millis back as a date in the system zone; zero or negative values give null rather
     * than a date in or before 1970.
     */
    public final LocalDate toEntityFromId(Long epoch) {
        return epoch != null && epoch.longValue() > 0L ? Instant.ofEpochMilli(epoch.longValue()).atZone(ZoneId.systemDefault()).toLocalDate() : null;
    }

    public final WaterSource toWaterSource(String item) {
        return WaterSource.Companion.parse(item);
    }

    public final String fromWaterSourceIssue(WaterSourceIssue issue) {
        if (issue == null) {
            return null;
        }
        return issue.getValue();
    }

    public final HouseStatus toHouseStatus(int code) {
        return HouseStatus.Companion.fromValue(code);
    }

    public final TaskStatus toTaskStatus(int code) {
        return TaskStatus.Companion.fromValue(code);
    }

    public final String fromSourceType(SourceType sourceType) {
        if (sourceType == null) {
            return null;
        }
        return sourceType.getValue();
    }

    public final SourceType toSourceType(String value) {
        if (value == null) {
            return null;
        }
        return SourceType.Companion.fromValue(value);
    }

    /**
     * Flattens the inner lists in order and joins them with "," and no spaces, e.g. [[1,2],[3]]
     * gives "1,2,3"; the grouping is lost, so parseIntGroups can rebuild it only when every inner
     * list holds five numbers.
     */
    public final String joinIntLists(List<? extends List<Integer>> lists) {
        ArrayList arrayList = new ArrayList();
        for (List group : lists) {
            CollectionsKt.addAll(arrayList, group);
        }
        return CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", IntStringFormatter.INSTANCE);
    }

    public final List<GeoPoint> parseCoordinates(String value) {
        if (value != null) {
            // Splitting on ", " first separates the points, because inside a point latitude and
            // longitude are joined by a bare comma.
            Iterable<String> split = StringsKt.split(value, new String[]{", "}, false, 0);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));

            for (final String str1 : split) {
                // Only the first two parts are used; a part that is not a number throws
                // NumberFormatException, as does an empty input string, which splits into one
                // empty part.
                List<String> listDelimited = StringsKt.split(str1, new char[]{','}, false, 0);
                final double first = Double.parseDouble((String) CollectionsKt.first(listDelimited));


                arrayList.add(new GeoPoint(first, Double.parseDouble(listDelimited.get(1))));
            }
            return (List<GeoPoint>) arrayList;
        }
        return null;
    }

    // Splits the comma separated numbers into groups of five; a trailing incomplete group is dropped.
    public final List<List<Integer>> parseIntGroups(String value) {
        // Blank input, including spaces only, gives an empty list before any parsing.
        if (StringsKt.isBlank(value)) {
            return CollectionsKt.emptyList();
        }
        Iterable<String> split = StringsKt.split(value, new String[]{","}, false, 0);
        List<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(split, 10));
        for (final String i : split) {
            // Integer.parseInt does not trim, so "1, 2" throws NumberFormatException.
            arrayList.add(Integer.parseInt(i));
        }
        List groups = new ArrayList();

        // Integer division fixes the group count: seven numbers give 7 / 5 = 1 group holding the
        // first five, and the last two are not used.
        int size = arrayList.size() / 5;
        // i2 walks the flat list across all groups, so each number is taken once and in order.
        int i2 = 0;

        for (int i3 = 0; i3 < size; i3++) {
            List group = new ArrayList();
            groups.add(group);
            for (int i4 = 0; i4 < 5; i4++) {
                group.add(arrayList.get(i2));
                i2++;
            }
        }
        return groups;
    }

    public final List<WorkKind> parseCategories(String value) {
        // Names are matched exactly by WorkKind.valueOf with no trimming, so the string must hold
        // names separated by bare commas.
        Iterable<String> split = StringsKt.split(value, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
        for (String name : split) {
            arrayList.add(WorkKind.valueOf(name));
        }
        return arrayList;
    }

    /**
     * Reads the local date-time in the system zone; ofLocal with no preferred offset takes the
     * earlier offset in an overlap and moves a time inside a gap forward by the gap length.
     */
    public final Long getEpochOf(LocalDateTime timestamp) {
        if (timestamp == null) {
            return null;
        }
        Instant instant = ZonedDateTime.ofLocal(timestamp, ZoneId.systemDefault(), null).toInstant();
        return instant != null ? instant.toEpochMilli() : null;
    }

    /**
     * Inverse of getEpochOf in the system zone; zero or negative millis give null.
     */
    public final LocalDateTime toTaskRef(Long epoch) {
        if (epoch == null || epoch.longValue() <= 0) {
            return null;
        }
        return Instant.ofEpochMilli(epoch.longValue()).atZone(ZoneId.systemDefault()).toLocalDateTime();
    }
}
