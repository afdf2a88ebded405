package app.main.core.di;

/**
 * Type of the application's dependency graph as SparkDriverApplication holds it. The graph itself
 * is app.di2.AppComponent, to which callers cast it.
 */
public interface ApplicationComponent {
}
