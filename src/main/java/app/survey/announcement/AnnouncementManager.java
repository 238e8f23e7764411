/*
 * Keeps the locally cached announcements in step with the server and picks one to prompt. Fetches
 * are throttled to one per ten seconds. A successful fetch parses the published list, prunes
 * cached announcements and user interactions that the list lacks, adds or updates the rest, and
 * then re-checks the cache; a failed fetch only checks the cache. Dispatch tests type 101
 * announcements against primitive, custom-attribute and user-event conditions and falls back to
 * type 100 ones matched by target version. It then schedules prompts for the first match on the IO
 * pool.
 */
package app.survey.announcement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.device.InstabugDeviceProperties;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.user.UserManagerWrapper;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.ObjectMapper;
import com.instabug.library.util.StringUtility;
import com.instabug.library.util.TimeUtils;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.survey.announcements.cache.AnnouncementCacheManager;
import com.instabug.survey.common.userInteractions.UserInteractionCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.survey.announcement.model.Announcement;
import app.survey.announcement.network.AnnouncementsService;
import app.survey.announcement.prefs.AnnouncementPreferences;
import app.survey.announcement.settings.AnnouncementSettings;
import app.survey.common.country.CountryInfo;
import app.survey.common.model.Condition;
import app.survey.common.model.UserInteraction;
import app.survey.common.util.ConditionMatcher;

import survey.announcements.AnnouncementAssetDownloader;
import survey.announcements.AnnouncementLoader;

public final class AnnouncementManager {

    /**
     * The shared instance created by getInstance; the Context given on the first call is the one
     * kept from then on.
     */
    public static AnnouncementManager instance;
    public final Context context;
    /**
     * Built lazily in dispatchFirstValidAnnouncement from the app's version name and version code,
     * then reused for every later dispatch.
     */
    public AnnouncementValidator requestHelper;

    /**
     * Creates the manager on first use. Later calls ignore their context argument, so the first
     * caller's Context decides whether the startup cache check runs.
     */
    public static AnnouncementManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnnouncementManager(context);
        }
        return instance;
    }

    public AnnouncementManager(Context context) {
        this.context = context;
        // With a Context, the cached announcements are checked once on the IO pool, so
        // construction does not block; without one, nothing is scheduled and only an error is
        // logged.
        if (context != null)
             // Sync Announcements ( Move it to background thread)
            PoolProvider.postIOTask(this::checkCachedAnnouncements);
        else
            InstabugSDKLogger.e("IBG-Surveys", "Couldn't sync announcements due to null context");
    }

    /**
     * Applies the parsed result of a successful fetch and ends by re-checking the cache, so a
     * matching announcement can be dispatched. Membership tests use List.contains, so they depend
     * on how Announcement defines equals.
     */
    public static void onAnnouncementsFetched(AnnouncementManager manager, List<Announcement> freshAnnouncements) {
        InstabugSDKLogger.d("IBG-Surveys", "Announcement Fetching Succeeded");

        // If Instabug SDK is disabled, return immediately and don't save any of the fetched
        // announcement records or show any of them.
        if (!Instabug.isEnabled()) return;

        // The locale is saved only when a context, the preferences instance and its editor all
        // exist; apply queues the write asynchronously instead of blocking.
        if (manager.context != null) {
            String announcementLocale = LocaleUtils.getCurrentLocaleResolved(manager.context);
            if (AnnouncementPreferences.getInstance() != null) {
                AnnouncementPreferences instance = AnnouncementPreferences.getInstance();

                if (instance.editor != null) {
                    instance.editor.putString("announcement_last_retrieved_locale", announcementLocale);
                    instance.editor.apply();
                }
            }
        }

        for (Announcement announcement : freshAnnouncements) {
            if (announcement.type == 101 || announcement.type == 100) {
                // the frequency value is read but not used
                AnnouncementSettings.getInstance();
                int frequencyValue = announcement.target.conditions.frequency.value;
            }
        }
        // Deleting all uninstalled or deleted announcements
        List<Announcement> allAnnouncement = AnnouncementCacheManager.getAllAnnouncement();
        final String userUuid = UserManagerWrapper.getUserUUID();

        // Deleting all uninstalled or deleted user interactions
        List<UserInteraction> uninstalledUserInteractions = new ArrayList<>();
        // User interactions of announcements the server no longer returns are collected first and
        // removed in one bulk call, before the announcements themselves are deleted below.
        for (Announcement announcement : allAnnouncement) {
                if (!freshAnnouncements.contains(announcement)) {
                    // A missing record comes back as null and is skipped, so only stored
                    // interactions reach the bulk delete.
                    UserInteraction userInteraction = UserInteractionCacheManager.retrieveUserInteraction(announcement.id, userUuid, 1);
                    if (userInteraction != null) uninstalledUserInteractions.add(userInteraction);
            }
        }
        // The bulk delete is skipped when nothing was collected, for example when every cached
        // announcement is still in the fresh list.
        if (!uninstalledUserInteractions.isEmpty())
            UserInteractionCacheManager.deleteBulkOfUserInteractions(uninstalledUserInteractions);

        List<Announcement> allCachedAnnouncements = AnnouncementCacheManager.getAllAnnouncement();
        // check cached announcement to make sure if there any announcements that were not returned from server
        // meaning it either have been deleted or uninstalled
        for (Announcement announcement : allCachedAnnouncements) {
            // An announcement that is cached locally but absent from the fresh list is deleted by
            // its id, converted to a string.
            if (!freshAnnouncements.contains(announcement)) {
                AnnouncementCacheManager.deleteAnnouncement(String.valueOf(announcement.id));
            }
        }

        for (Announcement freshAnnouncement : freshAnnouncements) {
            if (freshAnnouncement != null) {
                // An announcement that is already cached keeps its stored record. Only the paused
                // flag and the locale are written back, and only when they differ from the cached
                // copy.
                if (AnnouncementCacheManager.isAnnouncementExist(freshAnnouncement.id)) {
                        boolean isPausedChanged = false;
                        boolean isLocaleChanged = false;
                        Announcement existingAnnouncement = AnnouncementCacheManager.getAnnouncement(freshAnnouncement.id);
                        if (existingAnnouncement != null) {
                            isPausedChanged = freshAnnouncement.paused != existingAnnouncement.paused;
                        }
                        if (existingAnnouncement != null) {
                            // A null fresh locale never counts as a change. For example, cached
                            // "en" and fresh "fr" mark the locale as changed, while cached "en"
                            // and fresh null do not.
                            String freshLocale = freshAnnouncement.localization.locale;
                            isLocaleChanged = freshLocale != null && !freshLocale.equals(existingAnnouncement.localization.locale);
                        }

                        // Assets are downloaded again for a cached announcement whose state is 0,
                        // whether or not anything else changed.
                        if (freshAnnouncement.state == 0) {
                            AnnouncementAssetDownloader.downloadAssets(freshAnnouncement);
                        }
                        if (isPausedChanged || isLocaleChanged) {
                            AnnouncementCacheManager.insertOrUpdatePausedOrLocale(freshAnnouncement, isPausedChanged, isLocaleChanged);
                        }

                } else {
                    // A new announcement is downloaded and cached only when it is not paused. A
                    // paused one is ignored until a later fetch returns it unpaused.
                    if (!freshAnnouncement.paused) {
                        AnnouncementAssetDownloader.downloadAssets(freshAnnouncement);
                        AnnouncementCacheManager.addAnnouncement(freshAnnouncement);
                    }
                }
            }
        }

        // Runs synchronously on the callback's thread, after all the cache writes above.
        manager.checkCachedAnnouncements();
    }

    /**
     * Dispatches as soon as any type 101 announcement reports shouldShow, then returns; otherwise
     * it dispatches when at least one type 100 announcement is cached. If type 101 ones exist but
     * none should show, and there are no type 100 ones, nothing happens. Dispatch picks its
     * announcement afresh, so the one tested here is not necessarily the one shown.
     */
    public final void checkCachedAnnouncements() {
        List<Announcement> newLiveVersionAnnouncements = AnnouncementCacheManager.getAnnouncementsByType(101);
        List<Announcement> versionAnnouncements = AnnouncementCacheManager.getAnnouncementsByType(100);
        if (newLiveVersionAnnouncements.size() > 0) {
            for (Announcement announcement : newLiveVersionAnnouncements) {
                if (announcement.shouldShow()) {
                    dispatchFirstValidAnnouncement();
                    return;
                }
            }
        }
        if (versionAnnouncements.size() > 0) {
            dispatchFirstValidAnnouncement();
        }
    }

    /**
     * A failed fetch falls back to the existing cache, so a network error still lets a cached
     * announcement be shown.
     */
    public final void onFetchFailed(Throwable throwable) {
        InstabugSDKLogger.e("IBG-Surveys", "Announcement Fetching Failed due to " + throwable.getMessage());
        checkCachedAnnouncements();
    }

    /**
     * Acts only when there is a Context, features have been fetched at least once, and the
     * announcements feature is enabled; otherwise it returns without fetching or dispatching.
     */
    public final void fetchAnnouncements( String url) {
        if (context != null) {
            try {
                if (InstabugCore.isFeaturesFetchedBefore() && InstabugCore.getFeatureState(Feature.ANNOUNCEMENTS) == Feature.State.ENABLED) {
                    long currentTimeMills = TimeUtils.currentTimeMillis();
                    AnnouncementSettings.getInstance();
                    long lastAnnouncementFetchedAtTime;
                    // Without a preferences instance the last fetch time is -1, and without stored
                    // preferences it is 0. In both cases the ten-second check below passes and a
                    // fetch goes out.
                    if (AnnouncementPreferences.getInstance() == null) {
                        lastAnnouncementFetchedAtTime = -1L;
                    } else {
                        SharedPreferences preferences = AnnouncementPreferences.getInstance().preferences;
                        lastAnnouncementFetchedAtTime = preferences == null ? 0L
                                : preferences.getLong("announcements_last_fetch_time", 0L);
                    }
                    // For example, a last fetch at 1,000,000 and a current time of 1,008,000 give
                    // 8000, which is not over 10000. In that case no request is sent and only the
                    // cache is dispatched.
                    if (currentTimeMills - lastAnnouncementFetchedAtTime > 10000) {
                        // The service is created lazily and kept in its static field for reuse.
                        if (AnnouncementsService.instance == null)
                            AnnouncementsService.instance = new AnnouncementsService();
                        final AnnouncementsService mAnnouncementFetcher = AnnouncementsService.instance;

                        // fetch announcement from server
                        mAnnouncementFetcher.fetchAnnouncements(url, new Request.Callbacks<JSONObject, Throwable>() {
                            @Override
                            public void onSucceeded(JSONObject json) {
                                try {
                                    // The fetch time is recorded before the body is parsed, so it
                                    // is set even when parsing fails afterwards.
                                    AnnouncementSettings.getInstance().setLastFetchTime(TimeUtils.currentTimeMillis());
                                    if (json != null) {
                                        // Each element of the "published" array is turned back
                                        // into a string and parsed by Announcement.fromJson. A
                                        // missing array or a bad element throws JSONException,
                                        // which reaches onFetchFailed, and the whole batch is
                                        // dropped.
                                        JSONArray jsonArrayAnnouncements = json.getJSONArray("published");
                                        List<Announcement> announcements = new ArrayList<>();
                                        for (int i = 0; i < jsonArrayAnnouncements.length(); i++) {
                                            JSONObject announcementJson = jsonArrayAnnouncements.getJSONObject(i);
                                            Announcement announcement = new Announcement();
                                            announcement.fromJson(announcementJson.toString());
                                            announcements.add(announcement);
                                        }
                                        onAnnouncementsFetched(AnnouncementManager.this, announcements);
                                    } else {
                                        // A null body is reported as a failure by passing in a
                                        // NullPointerException that is built here, not thrown.
                                        onFetchFailed(new NullPointerException("json response is null"));
                                    }
                                } catch (JSONException e) {
                                    onFetchFailed(e);
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                onFetchFailed(throwable);
                            }
                        });
                    } else {
                        dispatchFirstValidAnnouncement();
                    }
                }
            } catch (JSONException e) {
                // A JSONException raised while starting the fetch goes to onFetchFailed, which
                // checks the cache, and is then logged.
                onFetchFailed(e);
                InstabugSDKLogger.e("IBG-Surveys", "Something went wrong while fetching announcements", e);
            }
        }
    }

    /**
     * Requires the announcements feature to be both available and enabled. The announcement is
     * chosen on the calling thread; only the user-interaction lookup and prompt scheduling move to
     * the IO pool.
     */
    public final void dispatchFirstValidAnnouncement() {
        if (InstabugCore.isFeatureAvailable(Feature.ANNOUNCEMENTS) &&
                InstabugCore.getFeatureState(Feature.ANNOUNCEMENTS) == Feature.State.ENABLED) {
            if (requestHelper == null)
                requestHelper = new AnnouncementValidator(InstabugDeviceProperties.getAppVersionName(context)
                        , InstabugDeviceProperties.getAppVersion(context));
            Announcement announcement = getFirstValidAnnouncement(requestHelper);
            if (announcement != null) {
                // No prompt is scheduled when the context is null or no user interaction is stored
                // for the chosen announcement and the current user.
                PoolProvider.postIOTask(() -> {
                    if (context != null) {
                            UserInteraction userInteraction = UserInteractionCacheManager.retrieveUserInteraction(announcement.id, UserManagerWrapper.getUserUUID(), 1);
                            if (userInteraction != null)
                                AnnouncementPromptOptionsFactory.getInstance(context).schedulePrompts(announcement, userInteraction);
                        }
                });
            }
        }
    }

    // Picks the first announcement whose targeting conditions match, falling back to postponed ones
    private static Announcement getFirstValidAnnouncement(AnnouncementValidator validator) {
        // Type 101 announcements from AnnouncementLoader are tested first. Each must pass its
        // conditions and validator.isEligible to be collected, and the loader's order decides
        // which one is returned.
        List<Announcement> validAnnouncements = new ArrayList<>();
        for (Announcement announcement : AnnouncementLoader.loadAnnouncements(101)) {
            AnnouncementValidator.log("checkStringCondition(announcement: " + announcement + ")");
            List<Condition> primitiveTypes = announcement.target.conditions.getPrimitiveTypes();
            String conditionsOperator = announcement.getConditionsOperator();
            int primitiveTypesCount = primitiveTypes == null ? 0 : primitiveTypes.size();
            AnnouncementValidator.log("checkPrimitiveTypes(primitiveTypesConditions: " + primitiveTypesCount
                    + ", conditionsOperator: " + conditionsOperator + ")");
            // The fold starts at true for "and" and at false otherwise, so when there are no
            // primitive conditions the result is simply whether the operator is "and".
            boolean primitiveTypesValidity = conditionsOperator.equals("and");
            for (int i = 0; i < primitiveTypesCount; i++) {
                Condition condition = primitiveTypes.get(i);
                AnnouncementValidator.log("checkPrimitiveType(primitiveTypeCondition: " + condition + ")");
                boolean conditionValidity = isPrimitiveTypeValid(validator, condition);
                // The first condition's result is taken as is, and each later one is combined with
                // the running value. For example, with "or" the results false, true, false give
                // false, then true, then true; with "and" the same results end at false. Any
                // operator other than "or" combines with AND.
                if (i != 0) {
                    if ("or".equals(conditionsOperator)) {
                        conditionValidity |= primitiveTypesValidity;
                    } else {
                        conditionValidity &= primitiveTypesValidity;
                    }
                }
                primitiveTypesValidity = conditionValidity;
            }
            AnnouncementValidator.log("primitiveTypesValidity: " + primitiveTypesValidity);
            boolean customAttributesValidity = ConditionMatcher.checkCustomAttributes(
                    announcement.target.conditions.customAttributes, announcement.getConditionsOperator());
            AnnouncementValidator.log("customAttributesValidity: " + customAttributesValidity);
            boolean userEventsValidity = ConditionMatcher.checkUserEvents(
                    announcement.target.conditions.userEvents, announcement.getConditionsOperator());
            AnnouncementValidator.log("userEventsValidity: " + userEventsValidity);
            // An announcement with no user events, custom attributes or primitive conditions
            // passes the condition test outright, leaving only isEligible to decide.
            boolean hasNoConditions = announcement.target.conditions.userEvents.size() <= 0
                    && announcement.target.conditions.customAttributes.size() <= 0
                    && announcement.target.conditions.getPrimitiveTypes().size() <= 0;
            // Under "or", any one of the three groups is enough; under any other operator, all
            // three must hold.
            if ((hasNoConditions || ("or".equals(announcement.getConditionsOperator())
                    ? primitiveTypesValidity || customAttributesValidity || userEventsValidity
                    : primitiveTypesValidity && customAttributesValidity && userEventsValidity))
                    && validator.isEligible(announcement)) {
                validAnnouncements.add(announcement);
            }
        }
        // Type 100 announcements are tried only when no type 101 announcement qualified.
        if (validAnnouncements.size() == 0) {
            List<Announcement> postponedAnnouncements = AnnouncementLoader.loadAnnouncements(100);
            validAnnouncements = new ArrayList<>();
            for (Announcement announcement : postponedAnnouncements) {
                boolean matchesTargetVersion = false;
                // The target-version check needs an application context and is skipped on a first
                // install, so in that case no type 100 announcement can qualify.
                if (Instabug.getApplicationContext() != null
                        && !InstabugDeviceProperties.isFirstInstall(Instabug.getApplicationContext())) {
                    Condition targetVersionCondition = getTargetVersionCondition(announcement);
                    if (targetVersionCondition != null) {
                        matchesTargetVersion = validator.matchesTargetVersion(targetVersionCondition);
                    }
                }
                // Besides a matching app_version_v2 condition and eligibility, a type 100
                // announcement must have state 1.
                if (matchesTargetVersion && validator.isEligible(announcement) && announcement.state == 1) {
                    validAnnouncements.add(announcement);
                }
            }
        }
        Announcement firstValidAnnouncement = null;
        String message;
        if (validAnnouncements.size() > 0) {
            firstValidAnnouncement = validAnnouncements.get(0);
            AnnouncementValidator.log("getFirstValidAnnouncement:" + validAnnouncements.size()
                    + " available announcements");
            message = "getFirstValidAnnouncement: " + firstValidAnnouncement;
        } else {
            message = "getFirstValidAnnouncement: no valid announcements. Returning null...";
        }
        AnnouncementValidator.log(message);
        return firstValidAnnouncement;
    }

    /**
     * Returns the first primitive condition keyed app_version_v2, or null when the announcement is
     * null or has no such condition.
     */
    private static Condition getTargetVersionCondition(Announcement announcement) {
        if (announcement == null) {
            AnnouncementValidator.log("getTargetVersionCondition(announcement: null)");
            return null;
        }
        AnnouncementValidator.log("getTargetVersionCondition(announcementId: " + announcement.id + ")");
        for (Condition condition : announcement.target.conditions.getPrimitiveTypes()) {
            String key = condition.key;
            if (key != null && key.equals("app_version_v2")) {
                AnnouncementValidator.log("condition: " + condition);
                return condition;
            }
        }
        return null;
    }

    /**
     * Evaluates one primitive condition according to its key; a null or unrecognized key yields
     * false.
     */
    private static boolean isPrimitiveTypeValid(AnnouncementValidator validator, Condition condition) {
        String key = condition.key;
        if (key == null) {
            return false;
        }
        switch (key) {
            case "app_version": {
                AnnouncementValidator.log("validateAppVersion(condition: " + condition + ")");
                // If the condition's version cannot be normalized, the raw condition is
                // string-matched against the app's version name instead. If only the app's version
                // fails to normalize, the condition fails.
                String conditionVersion = validator.normalizeVersion(condition.value);
                String appVersion = validator.normalizeVersion(validator.appVersion);
                if (conditionVersion == null) {
                    return ConditionMatcher.matchesString(condition, validator.appVersionName);
                }
                if (appVersion == null) {
                    return false;
                }
                int compareVersion;
                // A version that compareVersion cannot parse as numbers makes the condition fail
                // instead of throwing.
                try {
                    compareVersion = StringUtility.compareVersion(appVersion, conditionVersion);
                } catch (NumberFormatException e) {
                    return false;
                }
                String operator = condition.operator;
                if (operator == null) {
                    return false;
                }
                // Only the results 1, 0 and -1 are recognized, so greater_than and less_than are
                // false for any other comparison value.
                switch (operator) {
                    case "greater_than":
                        return compareVersion == 1;
                    case "equal":
                        return compareVersion == 0;
                    case "less_than":
                        return compareVersion == -1;
                    case "not_equal":
                        return compareVersion != 0;
                    default:
                        return false;
                }
            }
            case "android_version": {
                AnnouncementValidator.log("validateOSApiLevel(condition: " + condition + ")");
                int sdkInt = Build.VERSION.SDK_INT;
                AnnouncementValidator.log("Build.VERSION.SDK_INT: " + sdkInt);
                if (condition.value == null || condition.operator == null) {
                    return false;
                }
                // The value is compared with the device's API level; for example, less_than 30 on
                // API 29 is true. A non-numeric value makes parseInt throw NumberFormatException,
                // which is not caught in this method.
                int expectedLevel = Integer.parseInt(condition.value);
                return compare(condition.operator, sdkInt, expectedLevel);
            }
            case "email": {
                String identifiedUserEmail = InstabugCore.getIdentifiedUserEmail();
                AnnouncementValidator.log("validateUserEmail(condition: " + condition + "). userEmail: "
                        + identifiedUserEmail);
                return ConditionMatcher.matchesString(condition, identifiedUserEmail);
            }
            case "country": {
                // The country code is read from JSON stored in preferences, and the JSON is null
                // when there are no preferences or no stored value. Only "equal" is supported, and
                // it ignores case, so the value "eg" matches the code "EG".
                SharedPreferences preferences;
                String countryJson;
                if (AnnouncementPreferences.getInstance() != null
                        && (preferences = AnnouncementPreferences.getInstance().preferences) != null) {
                    countryJson = preferences.getString("survey_resolve_country_code", null);
                } else {
                    countryJson = null;
                }
                CountryInfo countryInfo = ObjectMapper.fromJson(countryJson, CountryInfo.class);
                if (countryInfo != null && "equal".equals(condition.operator) && condition.value != null) {
                    return condition.value.equalsIgnoreCase(countryInfo.countryCode);
                }
                return false;
            }
            case "app_version_v2":
                return validator.matchesTargetVersion(condition);
            case "sessions_count": {
                // The session count uses the same numeric comparison as the API level, and a
                // non-numeric value throws NumberFormatException here as well.
                int sessionsCount = SettingsManager.getInstance().getSessionsCount();
                AnnouncementValidator.log("checkSessionCountCondition(condition: " + condition
                        + "). actualSessionCount: " + sessionsCount);
                if (condition.value == null || condition.operator == null) {
                    return false;
                }
                int expectedCount = Integer.parseInt(condition.value);
                return compare(condition.operator, sessionsCount, expectedCount);
            }
            case "last_seen": {
                if (condition.operator == null || condition.value == null) {
                    return false;
                }
                long expectedDays = Long.parseLong(condition.value);
                long lastSeenTimestamp = InstabugCore.getLastSeenTimestamp();
                long currentTimeMillis = TimeUtils.currentTimeMillis();
                // Days since last seen are truncated to whole days, so 47 hours gives 1; the int
                // cast is then widened back to long.
                long daysSinceLastSeen = (int) TimeUnit.DAYS.convert(currentTimeMillis - lastSeenTimestamp,
                        TimeUnit.MILLISECONDS);
                AnnouncementValidator.log("checkLastSeenTimestamp(condition: " + condition
                        + "). daysSinceLastSeen: " + daysSinceLastSeen);
                return compare(condition.operator, daysSinceLastSeen, expectedDays);
            }
            default:
                return false;
        }
    }

    /**
     * Compares actual with expected according to the operator name; for example, greater_than with
     * 5 and 3 is true. Any other name yields false. Callers check the operator for null first,
     * because a switch on a null string throws.
     */
    private static boolean compare(String operator, long actual, long expected) {
        switch (operator) {
            case "greater_than":
                return actual > expected;
            case "equal":
                return actual == expected;
            case "less_than":
                return actual < expected;
            case "not_equal":
                return actual != expected;
            default:
                return false;
        }
    }
}
