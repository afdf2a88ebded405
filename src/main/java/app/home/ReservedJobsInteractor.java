/*
 * Class with no members; ReservedJobsPresenter holds an instance of it.
 */
package app.home;

public final class ReservedJobsInteractor {
}
