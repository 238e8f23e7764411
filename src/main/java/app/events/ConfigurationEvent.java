package app.events;

import android.content.res.Configuration;

import com.instabug.library.core.eventbus.CurrentActivityConfigurationChange;

import io.reactivexport.disposables.Disposable;
import io.reactivexport.functions.Consumer;

/**
 * A configuration change of the current activity, as posted on the SDK's
 * CurrentActivityConfigurationChange bus.
 */
public final class ConfigurationEvent {
    private static final Bus BUS = new Bus();

    public final Configuration configuration;

    public ConfigurationEvent(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Bus getBus() {
        return BUS;
    }

    /** Hands each change on the SDK bus to a subscriber as a ConfigurationEvent. */
    public static final class Bus {
        public Disposable subscribe(Consumer<? super ConfigurationEvent> consumer) {
            return CurrentActivityConfigurationChange.getInstance()
                    .subscribe(change -> consumer.accept(new ConfigurationEvent(change.getNewConfig())));
        }
    }
}
