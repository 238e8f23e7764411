/*
 * Records when a crash request started and how long crash requests stay blocked, keeping both as
 * epoch-millisecond longs in the crash preferences, then answers whether the present moment falls
 * inside that window. setLastCrashRequestStartedAt has to run before rateLimitCrashes, because the
 * limit is computed from the stored start time. While CrashPreferences has no instance, the
 * writers do nothing and isRateLimited reports false.
 */
package crash;

import com.instabug.library.util.InstabugSDKLogger;

import config.ConfigProvider;

import functions.ValueConsumer;

import util.ObjectSupplier;
import util.SupplierState;
import util.SupplierStates;

public final class CrashRateLimiter implements ObjectSupplier, ValueConsumer {
    public static CrashRateLimiter instance;

    public static synchronized CrashRateLimiter getInstance() {
        if (instance == null) {
            instance = new CrashRateLimiter();
        }
        return instance;
    }

    /**
     * Rate-limits the crashes request to the given amount of seconds
     *
     * @param limitedForSeconds Amount of seconds that limits crashes request reporting
     */
    public synchronized void rateLimitCrashes(int limitedForSeconds) {

        if (CrashPreferences.getInstance() == null)
            return;

        CrashPreferences crashPreferences = CrashPreferences.getInstance();

        if (crashPreferences.preferences != null) {
            long last = crashPreferences.preferences.getLong("last_crash_request_started_at", 0);
            // 1000L makes the multiplication long, so large second counts don't overflow int; for
            // example, a start of 1,000,000 ms and 60 seconds give 1,060,000.
            long rateLimit = last + (1000L * limitedForSeconds);
            crashPreferences.preferences.edit().putLong("crashes_rate_limited_until", rateLimit).apply();
        }
    }

    /**
     * Replaces the last crash request reported time in {@link CrashPreferences}
     *
     * @param lastCrashRequestStartedAt New value of the last crash request reported time
     */
    public synchronized void setLastCrashRequestStartedAt(long lastCrashRequestStartedAt) {

        if (CrashPreferences.getInstance() == null)
            return;

        CrashPreferences crashPreferences = CrashPreferences.getInstance();

        if (crashPreferences.preferences != null) {
            crashPreferences.preferences.edit().putLong("last_crash_request_started_at", lastCrashRequestStartedAt).apply();
        }
    }

    /**
     * Checks whether crash requests are currently rate-limited.
     *
     * @return true to rate-limit the crashes request sending, false otherwise
     */
    public synchronized boolean isRateLimited() {

        if (CrashPreferences.getInstance() == null)
            return false;

        CrashPreferences crashPreferences = CrashPreferences.getInstance();

        long lastCrashRequestStartedAt = crashPreferences.preferences == null ? 0 : crashPreferences.preferences.getLong("last_crash_request_started_at", 0);
        long rateLimitedUntil = CrashPreferences.getInstance().preferences == null ? 0 : CrashPreferences.getInstance().preferences.getLong("crashes_rate_limited_until", 0);
        long passingTime = System.currentTimeMillis();

        // Both bounds are strict: with the example window, 1,030,000 is limited but 1,060,000 is
        // not. A start or limit of zero, meaning it was never written, always yields false.
        return lastCrashRequestStartedAt != 0 && rateLimitedUntil != 0 && passingTime > lastCrashRequestStartedAt && passingTime < rateLimitedUntil;
    }

    public static final CrashRateLimiter crashStateA = new CrashRateLimiter();
    public static final CrashRateLimiter crashStateB = new CrashRateLimiter();

    /**
     * Returns the value of the current ConfigProvider supplier; the read of SupplierStates.current
     * does not affect the result.
     */
    @Override
    public Object get() {
        SupplierState state = SupplierStates.current;
        return ConfigProvider.instance.get().getValue();
    }

    @Override
    public void accept(Object error) {
        // Casts the argument to Throwable before logging it under the "IBG-BR" tag.
        InstabugSDKLogger.e("IBG-BR", "something went wrong while getting Visual User Steps File Observable", (Throwable) error);
    }
}
