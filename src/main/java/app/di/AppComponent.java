package app.di;

/**
 * What HiltBaseApplication needs of the app component: one call when the application starts.
 */
public interface AppComponent {
  void initialize();
}
