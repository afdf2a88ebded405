package app.location2;

/**
 * Behaves like BaseFragment, with onViewDestroyed as an optional hook for subclasses.
 */
public abstract class OptionalFragment extends BaseFragment {

  /** OVERRIDE TO DO WORK ON DESTROY */
  @Override
  public void onViewDestroyed() {}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    onViewDestroyed();
  }
}
