/*
 * Entry point that BaseDailyProgressFragment casts its component to for one-time injection.
 */
package app.dailyprogress;

import com.brirador.app.screen.daily_progress.DailyProgressFragment;

public interface DailyProgressFragmentInjector {
    void inject(DailyProgressFragment fragment);
}
