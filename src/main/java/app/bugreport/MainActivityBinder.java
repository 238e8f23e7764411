/*
 * Takes a MainActivity to bind; ActivityInjector calls it once per activity.
 */
package app.bugreport;

import com.brirador.app.screen.main.MainActivity;

public interface MainActivityBinder {
    void bind(MainActivity mainActivity);
}
