/*
 * Base fragment whose subclasses free resources in releaseResources, which runs before
 * BaseFragment tears down the view and dismisses its snackbar.
 */
package app.location2;

public abstract class TemplateFragment extends BaseFragment {

  public abstract void releaseResources();

  @Override
  public void onDestroyView() {
    releaseResources();
    super.onDestroyView();
    onViewDestroyed();
  }

  @Override
  public void onViewDestroyed() {
    // -- OVERRIDE TO DO WORK ON DESTROY
  }

}
