package app.nortatia;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class to load the TZDB time-zone rules from inside the asset folder of the APK.
 *
 */
public final class TzdbAssetLoader extends ZoneRulesInitializer {

  public final Context context;
  public final String resourcePath;

  /**
   * Loads Time-zone rules from inside the android asset folder.
   *
   * @param context  context to get hold of assets from
   */
  public TzdbAssetLoader(Context context) {
    this.context = context;
    this.resourcePath = "org/threeten/bp/TZDB.dat";
  }

  /**
   * A missing asset is treated as fatal: the IOException is rethrown unchecked, with the path in
   * the message.
   */
  @Override
  protected final void initializeProviders() {
    InputStream is = null;
    TzdbZoneRulesProvider data;
    try {
      is = context.getAssets().open(resourcePath);
      // data must be built inside the try, because the finally block closes the stream before
      // registerProvider runs.
      data = new TzdbZoneRulesProvider(is);
    } catch (IOException ioe) {
      throw new IllegalStateException(resourcePath + " missing from assets", ioe);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ex) {
          // Ignore
        }
      }
    }
    // Reached only when the asset opened and data was built. Otherwise the IllegalStateException
    // propagates first.
    ZoneRulesProvider.registerProvider(data);
  }

}
