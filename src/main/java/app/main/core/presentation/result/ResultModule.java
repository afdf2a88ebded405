package app.main.core.presentation.result;

/**
 * Module of the result component that SparkDriverApplication.getResult builds. It provides nothing
 * yet; the component only requires an instance.
 */
public final class ResultModule {
}
