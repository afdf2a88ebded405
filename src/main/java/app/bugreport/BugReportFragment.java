package app.bugreport;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;
import com.miroro.sparkdriver.data.model.reportIssue.ImageSection;
import com.miroro.sparkdriver.data.model.reportIssue.SecondaryReason;
import com.miroro.sparkdriver.features.bugReport.view.AllCapsChipGroup;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.analytics.events.ReportIssueAnalytics;
import app.location2.BaseFragment;
import app.di2.AppComponent;
import app.delivery.util.FragmentExtensionsKt;
import app.reportissue.secondary.BugImageAdapter;
import app.reportissue.secondary.FeedbackArgsBundler;
import app.reportissue.secondary.SecondaryReasonBottomSheet;
import app.reportissue.confirm.CancelReportConfirmationDialog;
import app.home.dialog.SuccessDialogFragment;
import app.util2.DefaultSingle;
import app.support.DataPathResolver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BugReportImageUploadAction;

public final class BugReportFragment extends BaseFragment implements ReportIssueView,
    BugImageAdapter.OnImageRemovedListener, CancelReportConfirmationDialog.Listener {

  public static final int DEFAULT_STATE = 0;

  public final BugImageAdapter imageAdapter = new BugImageAdapter(null, this, 1);

  public HomeActivity activity;
  public ReportIssuePresenter presenter;
  public HashMap viewCache;

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    AppComponent appComponent =
        (AppComponent) SparkDriverApplication.instance.appComponent;
    this.uiAnalyticsManager = appComponent.getUiAnalyticsManager();
    this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
    mapManager = appComponent.getMapIntentLauncher();
    // The presenter is built here, so it exists before any view callback. Every getter below
    // throws UninitializedPropertyAccessException if that has not happened.
    presenter = new ReportIssuePresenter(new DataPathResolver(),
        new ReportIssueInteractor(appComponent.driverApiProvider.get(),
            appComponent.driverUseCase(), new ReportIssueAnalytics(
            appComponent.aniviaTrackerProvider.get(),
            appComponent.driverPreferencesProvider.get(),
            appComponent.devicePreferencesProvider.get(),
            appComponent.networkStatusProvider.get(), appComponent.getResources()),
            appComponent.driverApi2Provider.get()),
        appComponent.getResources().getString(R.string.default_issue_type));

    super.onAttach(context);
    // The activity field is set only for a HomeActivity host. Later code reads it as a
    // HomeActivity and throws while it is null.
    if (context instanceof HomeActivity) {
      activity = (HomeActivity) context;
      activity.setTitle(R.string.report_bug);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    inflater.inflate(R.menu.cancel_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    if (item.getItemId() == R.id.cancelAction) {
      item.setEnabled(false);
      CancelReportConfirmationDialog dialog = new CancelReportConfirmationDialog();
      dialog.listener = this;
      FragmentExtensionsKt.showDialog(this, dialog);
      // The cancel item stays disabled for 1000 ms so a quick second tap cannot open a second
      // confirmation dialog.
      new Handler().postDelayed(new EnableMenuItemRunnable(item), 1000L);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_bug_report, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    ReportIssuePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    Intrinsics.checkNotNullParameter(this, "view");
    // The view is attached before subscribing so the loading and category callbacks reach this
    // fragment.
    presenter.value = this;
    ReportIssueInteractor reportIssueInteractor = presenter.interactor;
    Single<com.miroro.sparkdriver.data.model.reportIssue.ReportIssueCategory> feedbackTypes =
        DefaultSingle.create(reportIssueInteractor.apiService.getFeedbackTypes());
    Single<com.miroro.sparkdriver.data.model.reportIssue.ReportIssueCategory> categories = feedbackTypes
        .doOnSuccess(new CategoriesSuccessConsumer(reportIssueInteractor))
        .doOnError(new CategoriesErrorConsumer(reportIssueInteractor));
    Intrinsics.checkNotNullExpressionValue(categories,
        "DefaultSingle.create(api\u2026esError(it)\n            }");
    // Loading is shown on subscribe and hidden in doFinally, which runs after either success or
    // the fallback error path. The presenter holds the disposable.
    presenter.addDisposable(categories
        .doOnSubscribe(new ShowLoadingConsumer(presenter))
        .doFinally(new HideLoadingAction(presenter))
        .subscribe(new CategoriesLoadedConsumer(presenter),
            new CategoriesFallbackConsumer(presenter))
    );
    // Initial state: no reason chosen, empty-comment styling on the send button, and submit
    // disabled.
    resetReasons();
    showCommentEmpty();
    setSubmitEnabled(false);

    FlexboxItemDecoration dividerDecoration = new FlexboxItemDecoration(activity);
    dividerDecoration.setDrawable(activity.getDrawable(R.drawable.empty_divider));
    dividerDecoration.setOrientation(FlexboxItemDecoration.HORIZONTAL);

    TextView generalInfoLine = (TextView) _$_findCachedViewById(R.id.generalInfoTextLine1);
    Intrinsics.checkNotNullExpressionValue(generalInfoLine, "generalInfoTextLine1");
    CharSequence text = getText(R.string.information_about_your_device_1);
    Intrinsics.checkNotNullExpressionValue(text, "getText(R.string.information_about_your_device_1)");
    SpannableString spannableString = new SpannableString(text);
    // The bullet has a 15 px gap and spans the whole text.
    spannableString.setSpan(new BulletSpan(15), 0, text.length(), 0);
    generalInfoLine.setText(spannableString);

    FlexboxItemDecoration imageDivider = new FlexboxItemDecoration(activity);
    imageDivider.setDrawable(activity.getDrawable(R.drawable.empty_divider));
    imageDivider.setOrientation(FlexboxItemDecoration.HORIZONTAL);

    RecyclerView imageList = (RecyclerView) _$_findCachedViewById(R.id.imageList);
    imageList.addItemDecoration(imageDivider);
    // Thumbnails flow left to right in rows and wrap from the start edge.
    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
    flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
    imageList.setLayoutManager(flexboxLayoutManager);
    imageList.setAdapter(this.imageAdapter);

    Button sendButton = (Button) _$_findCachedViewById(R.id.sendButton);
    Intrinsics.checkNotNullExpressionValue(sendButton, "sendButton");
    app.util.AppUtilsKt.setClickListenerWithDebounce(sendButton,
        new BugReportImageUploadAction(0, this));

    TextView imageComment = (TextView) _$_findCachedViewById(R.id.reportText);
    Intrinsics.checkNotNullExpressionValue(imageComment, "reportText");
    app.util.AppUtilsKt.setClickListenerWithDebounce(imageComment,
        new BugReportImageUploadAction(1, this));

    Button cameraButton = (Button) _$_findCachedViewById(R.id.cameraButton);
    Intrinsics.checkNotNullExpressionValue(cameraButton, "cameraButton");
    app.util.AppUtilsKt.setClickListenerWithDebounce(cameraButton,
        new BugReportImageUploadAction(2, this));

    Button galleryButton = (Button) _$_findCachedViewById(R.id.galleryButton);
    Intrinsics.checkNotNullExpressionValue(galleryButton, "galleryButton");
    app.util.AppUtilsKt.setClickListenerWithDebounce(galleryButton,
        new BugReportImageUploadAction(3, this));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    // An empty grantResults array means the request was interrupted. In that case the same
    // permissions are requested again if they are still missing.
    if (!(grantResults.length == 0)) {
      if (requestCode != 1001) {
        if (requestCode == 1002) {
          // Code 1002 requires both entries, which follow the
          // order CAMERA then WRITE_EXTERNAL_STORAGE used when requesting.
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
          }
        }
      } else {
        // Code 1001 asks only for READ_EXTERNAL_STORAGE, so one entry decides.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          launchGallery();
        }
      }
    } else {
      if (requestCode == 1001
          && !FragmentExtensionsKt.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
      }
      if (requestCode == 1002
          && !FragmentExtensionsKt.hasPermission(this, "android.permission.CAMERA")) {
        requestPermissions(new String[]{"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"}, 1002);
      }
    }
  }

  public final void launchCamera() {
    if (FragmentExtensionsKt.hasPermission(this, "android.permission.CAMERA") && FragmentExtensionsKt
        .hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      // Request code 2000 is what onActivityResult matches for the camera result.
      startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 2000);
    } else {
      requestPermissions(new String[]{"android.permission.CAMERA",
          "android.permission.WRITE_EXTERNAL_STORAGE"}, 1002);
    }
  }

  public final ReportIssuePresenter getPresenter() {
    ReportIssuePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    return presenter;
  }

  @Override
  public void onImageRemoved(ImageSection imageSection) {
    Intrinsics.checkNotNullParameter(imageSection, "imageSection");
    ReportIssuePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    Intrinsics.checkNotNullParameter(imageSection, "imageSection");
    // Both the section and its Uri are removed because the ten-image checks count imageUris.
    // Leaving the Uri would keep the slot taken.
    presenter.imageSections.remove(imageSection);
    presenter.imageUris.remove(imageSection.getImageUri());
    presenter.updateViewState();
  }

  @Override
  public void setLoading(boolean active) {
    View progressBar = _$_findCachedViewById(R.id.loadingProgressBar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
    progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showError() {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) _$_findCachedViewById(R.id.snackPosition);
    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "snackPosition");
    String string = getString(R.string.error_issue_report);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_issue_report)");
    FragmentExtensionsKt.showSnackbarWithColor(coordinatorLayout, string, R.color.sw_dark_red);
  }

  @Override
  public void showDone() {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) _$_findCachedViewById(R.id.snackPosition);
    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "snackPosition");
    String string = getString(R.string.some_images_failed);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.some_images_failed)");
    FragmentExtensionsKt.showSnackbarWithColor(coordinatorLayout, string, R.color.sw_dark_red);
  }

  @Override
  public void showEmptyState() {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) _$_findCachedViewById(R.id.snackPosition);
    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "snackPosition");
    // Used as the image-limit notice: onActivityResult calls it when a pick would exceed ten
    // images.
    String string = getString(R.string.select_ten_images);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_ten_images)");
    FragmentExtensionsKt.showSnackbarWithColor(coordinatorLayout, string, R.color.sw_dark_red);
  }

  @Override
  public void onReportSuccess() {
    FragmentExtensionsKt.showDialog(this, new SuccessDialogFragment());
  }

  @Override
  public void setUploadProgressVisible(boolean enabled) {
    View progressView = _$_findCachedViewById(R.id.sendingProgressBarView);
    Intrinsics.checkNotNullExpressionValue(progressView, "sendingProgressBarView");
    app.util.AppUtilsKt.changeVisibility(progressView, enabled);
  }

  @Override
  public void showReportTypes(List<FeedBackType> reportIssueCategoryList) {
    Intrinsics.checkNotNullParameter(reportIssueCategoryList, "reportIssueCategoryList");
    AllCapsChipGroup allCapsChipGroup = (AllCapsChipGroup) _$_findCachedViewById(R.id.categoryList);
    List<FeedBackType> list = reportIssueCategoryList;
    ArrayList<String> arrayList = new ArrayList<>(
        kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
    for (FeedBackType feedBackType : list) {
      arrayList.add(feedBackType.getDisplayText());
    }
    // Old chips are removed first so repeated calls do not stack duplicates.
    allCapsChipGroup.removeAllViews();
    for (String item : arrayList) {
      Chip chip = (Chip) app.util.AppUtilsKt.inflateView(allCapsChipGroup, R.layout.category_chip);
      chip.setAllCaps(true);
      chip.setText(item);
      // The chip id is the label's hash so the checked listener can find its type again
      chip.setId(item.hashCode());
      allCapsChipGroup.addView(chip);
    }
    AllCapsChipGroup allCapsChipGroup2 = (AllCapsChipGroup) _$_findCachedViewById(R.id.categoryList);
    ChipGroup.OnCheckedChangeListener onCheckedChangeListener = new ChipGroup
        .OnCheckedChangeListener() {

      @Override
      public final void onCheckedChanged(ChipGroup chipGroup, int id) {
        ReportIssuePresenter presenter;
        // The listener searches the list passed to this call. A later call installs a new listener
        // along with its chips.
        List reportIssueCategoryList = list;
        Iterator iterator = reportIssueCategoryList.iterator();
        Object found;
        while (true) {
          if (!iterator.hasNext()) {
            found = null;
            break;
          }
          Object element = iterator.next();
          // Chips carry the hash of their label as id, so the type is found again by hashing each
          // label. If two labels share a hash, the first in the list wins. An id matching no
          // label, as when the selection is cleared, resets selectedReasons.
          if (((FeedBackType) element).getDisplayText().hashCode() == id) {
            found = element;
            break;
          }
        }
        FeedBackType feedBackType = (FeedBackType) found;
        if (feedBackType != null) {
          presenter = BugReportFragment.this.getPresenter();
          Intrinsics.checkNotNullParameter(feedBackType, "feedBackType");
          // A type with secondary reasons is not stored yet. It opens the sheet, and
          // selectedReasons is set only once ReasonSelectedAction receives a choice.
          if (!feedBackType.getSecondaryReasons().isEmpty()) {
            presenter.value.submitReason(feedBackType, null);
          } else {
            // A type without secondary reasons is stored directly, paired with null. parseInt
            // throws NumberFormatException if the id is not numeric.
            Pair reasonPair = new Pair<>(
                Integer.parseInt(feedBackType.getId()), null);
            Intrinsics.checkNotNullParameter(reasonPair, "pair");
            presenter.selectedReasons = reasonPair;
            presenter.updateViewState();
          }
        } else {
          presenter = BugReportFragment.this.getPresenter();
          presenter.selectedReasons = null;
          presenter.updateViewState();
        }
      }

    };
    allCapsChipGroup2.setOnCheckedChangeListener(onCheckedChangeListener);
  }

  @Override
  public void showImages(List<ImageSection> imageList) {
    Intrinsics.checkNotNullParameter(imageList, "imageList");
    BugImageAdapter imageAdapter = this.imageAdapter;
    // The adapter's list is replaced wholesale and fully redrawn, so the list passed in becomes
    // the only source of what is shown.
    imageAdapter.imageSections.clear();
    imageAdapter.imageSections.addAll(imageList);
    imageAdapter.notifyDataSetChanged();
  }

  @Override
  public void showComment(String text) {
    TextView textView = (TextView) _$_findCachedViewById(R.id.reportText);
    Intrinsics.checkNotNullExpressionValue(textView, "reportText");
    textView.setText(text);
  }

  @Override
  public void setReasonVisible(boolean active) {
    View specificIssueLayout = _$_findCachedViewById(R.id.layoutSpecificIssue);
    Intrinsics.checkNotNullExpressionValue(specificIssueLayout, "layoutSpecificIssue");
    app.util.AppUtilsKt.changeVisibility(specificIssueLayout, active);
  }

  @Override
  public void submitReason(FeedBackType feedBackType, SecondaryReason secondaryReason) {
    Intrinsics.checkNotNullParameter(feedBackType, "feedBackType");
    ReasonSelectedAction action = new ReasonSelectedAction(feedBackType);

    Intrinsics.checkNotNullParameter(feedBackType, "feedBackType");
    Intrinsics.checkNotNullParameter(action, "action");
    SecondaryReasonBottomSheet bottomSheet = new SecondaryReasonBottomSheet(
        );
    bottomSheet.setOnReasonSelected(action);
    FragmentExtensionsKt.withArgs(bottomSheet,
        new FeedbackArgsBundler(feedBackType, secondaryReason));
    BaseFragment.showBottomSheet(this, bottomSheet, null, null, 6, null);
  }

  @Override
  public void resetReasons() {
    TextView reportText = (TextView) _$_findCachedViewById(R.id.reportText);
    Intrinsics.checkNotNullExpressionValue(reportText, "reportText");
    app.util.AppUtilsKt.disable(reportText);
  }

  @Override
  public void showReasonSelector() {
    TextView reportText = (TextView) _$_findCachedViewById(R.id.reportText);
    Intrinsics.checkNotNullExpressionValue(reportText, "reportText");
    app.util.AppUtilsKt.enable(reportText);
  }

  @Override
  public void showImageTooLarge() {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) _$_findCachedViewById(R.id.snackPosition);
    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "snackPosition");
    String string = getString(R.string.bigger_image_warning);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bigger_image_warning)");
    FragmentExtensionsKt.showSnackbarWithColor(coordinatorLayout, string, R.color.sw_dark_red);
  }

  @Override
  public void onConfirmed() {
    ReportIssuePresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    // The in-flight upload is disposed before the state is reset, so late results cannot write
    // into the cleared state.
    Disposable disposable = presenter.uploadDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
    presenter.resetUpload();
    presenter.checkComment();
    // Progress is zeroed last, after resetUpload and checkComment have run.
    presenter.uploadProgress = 0;
  }

  public final void launchGallery() {
    if (FragmentExtensionsKt.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
      // ALLOW_MULTIPLE means the result can arrive as ClipData for several images or as getData()
      // for one. onActivityResult handles both under code 1000.
      Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
      intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
      intent.setType("image/*");
      startActivityForResult(intent, 1000);
    } else {
      requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    if (resultCode == Activity.RESULT_OK) {
      Uri uri = null;
      // Request codes used here: 235 returns the comment text, 1000 is the gallery pick and 2000
      // is the camera capture. Anything else goes to the superclass.
      if (requestCode != 235) {
        if (requestCode != 1000) {
          if (requestCode != 2000) {
            super.onActivityResult(requestCode, resultCode, intent);
          } else {
            if (intent != null) {
              ReportIssuePresenter presenter = this.presenter;
              if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
              }

              HomeActivity activity = this.activity;
              if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
              }
              // More than 9 means ten are already attached. A camera shot adds at most one image,
              // so 9 attached is still accepted and becomes 10.
              if (presenter.imageUris.size() > 9) {
                presenter.value.showEmptyState();
              } else {
                Bundle extras = intent.getExtras();
                // With no output URI set on the capture intent, the camera returns only a small
                // Bitmap under the "data" extra. The presenter saves it and returns a Uri. If no
                // bitmap arrives, an empty list is passed on.
                Bitmap bitmap = (Bitmap) (extras != null ? extras.get("data") : null);
                if (bitmap != null) {
                  uri = presenter.saveBitmap(activity, bitmap);
                }
                ArrayList<Uri> uris = new ArrayList<>();
                if (uri != null) {
                  uris.add(uri);
                }
                presenter.addImages(Observable.fromIterable(uris), activity);
              }
            }
          }
        } else {
          if (intent != null) {
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
              ReportIssuePresenter presenter = this.presenter;
              if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
              }

              Intrinsics.checkNotNullExpressionValue(clipData, "it");
              HomeActivity activity = this.activity;
              if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
              }
              int itemCount = clipData.getItemCount();
              // Rejects the whole selection, adding nothing, when ten images are already attached
              // or the pick would push the total past ten. For example, 7 attached plus 4 picked
              // is 11, so none of the four are added.
              if (presenter.imageUris.size() > 9 || presenter.imageUris.size() + itemCount > 10) {
                presenter.value.showEmptyState();
                return;
              }
              ArrayList<Uri> uris = new ArrayList<>();
              int count = clipData.getItemCount();
              for (int imageIndex = 0; imageIndex < count; imageIndex++) {
                ClipData.Item item = clipData.getItemAt(imageIndex);
                uris.add(item.getUri());
              }
              presenter.addImages(Observable.fromIterable(uris), activity);
              return;
            }
          }

          // Reached when the pick result has no ClipData, which is a single selection delivered
          // through getData(). If that is null, an empty list is still handed to processImages.
          ReportIssuePresenter presenter = this.presenter;
          if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
          }

          Uri data = intent != null ? intent.getData() : null;
          HomeActivity activity = this.activity;
          if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
          }
          // Same ten-image cap as the camera path, because a single pick adds at most one image.
          if (presenter.imageUris.size() > 9) {
            presenter.value.showEmptyState();
          } else {
            ArrayList<Uri> uris = new ArrayList<>();
            if (data != null) {
              uris.add(data);
            }
            presenter.addImages(Observable.fromIterable(uris), activity);
          }
        }
      } else {
        if (resultCode == Activity.RESULT_OK && intent != null) {
          // The comment is applied only when the "commentsIssue" extra is present. It is stored on
          // the presenter first so checkComment checks the new text.
          String string = intent.getStringExtra("commentsIssue");
          if (string != null) {
            ReportIssuePresenter presenter = this.presenter;
            if (presenter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.comments = string;
            presenter.value.showComment(string);
            presenter.checkComment();
          }
        }
      }
    }
  }

  @Override
  public void showCommentValid() {
    Button button = (Button) _$_findCachedViewById(R.id.sendButton);
    Intrinsics.checkNotNullExpressionValue(button, "sendButton");
    app.util.AppUtilsKt.enable(button);
  }

  @Override
  public void setUploading(boolean enabled) {
    // While enabled, the options menu with the cancel item is shown and the drawer is locked
    // closed. Disabling unlocks the drawer again.
    setHasOptionsMenu(enabled);

    HomeActivity activity = this.activity;
    if (activity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    int drawerLayout = R.id.drawerLayout;
    androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(activity,
        (DrawerLayout) activity.findViewById(drawerLayout),
        activity.toolbar, R.string.open, R.string.close);

    if (enabled) {
      ((DrawerLayout) activity.findViewById(drawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      drawerToggle.setDrawerIndicatorEnabled(false);
      drawerToggle.syncState();
    } else {
      ((DrawerLayout) activity.findViewById(drawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      drawerToggle.setDrawerIndicatorEnabled(true);
      drawerToggle.syncState();
    }
  }

  @Override
  public void showCommentEmpty() {
    Button button = (Button) _$_findCachedViewById(R.id.sendButton);
    Intrinsics.checkNotNullExpressionValue(button, "sendButton");
    app.util.AppUtilsKt.disable(button);
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    HomeActivity activity = this.activity;
    if (activity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // Submit state is kept as a flag on the host activity, not on a view.
    activity.pendingDialog = enabled;
  }

  @Override
  public void setUploadProgress(int progress) {
    ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.sendingProgressBar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "sendingProgressBar");
    progressBar.setProgress(progress);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy, so the cache is cleared to keep a recreated
    // view from being served old instances.
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Receives the chosen secondary reason from the bottom sheet. It stores both ids as the selected
   * pair and shows the chosen reason on the specificReason chip. Both ids go through parseInt,
   * which throws on non-numeric text.
   */
  private final class ReasonSelectedAction extends Lambda implements Function1 {

    private final FeedBackType feedBackType;

    ReasonSelectedAction(FeedBackType feedBackType) {
      super(1);
      this.feedBackType = feedBackType;
    }

    @Override
    public Object invoke(Object obj) {
      SecondaryReason secondaryReason = (SecondaryReason) obj;
      Intrinsics.checkNotNullParameter(secondaryReason, "secondaryReason");
      ReportIssuePresenter presenter = getPresenter();
      Pair reasonPair = new Pair<>(
          Integer.parseInt(feedBackType.getId()), Integer.parseInt(secondaryReason.getId()));
      Intrinsics.checkNotNullParameter(reasonPair, "pair");
      presenter.selectedReasons = reasonPair;
      presenter.updateViewState();

      View specificIssueLayout = _$_findCachedViewById(R.id.layoutSpecificIssue);
      Intrinsics.checkNotNullExpressionValue(specificIssueLayout, "layoutSpecificIssue");
      // The specific-issue row is made visible here, since a secondary reason now exists to show.
      app.util.AppUtilsKt.changeVisibility(specificIssueLayout, true);
      Chip chip = (Chip) _$_findCachedViewById(R.id.specificReason);
      Intrinsics.checkNotNullExpressionValue(chip, "specificReason");
      chip.setText(secondaryReason.getDisplayText());
      Chip chip2 = (Chip) _$_findCachedViewById(R.id.specificReason);
      Intrinsics.checkNotNullExpressionValue(chip2, "specificReason");
      chip2.setAllCaps(true);
      Chip chip3 = (Chip) _$_findCachedViewById(R.id.specificReason);
      Intrinsics.checkNotNullExpressionValue(chip3, "specificReason");
      app.util.AppUtilsKt.setClickListenerWithDebounce(chip3,
          new ReportSubmitAction(BugReportFragment.this, feedBackType,
              secondaryReason));
      return Unit.INSTANCE;
    }
  }

  @Override
  public void onViewDestroyed() {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Views are looked up once and cached by id. Before the view exists the lookup returns null and
   * nothing is cached. A null from findViewById is stored but reads back as a miss, so it is
   * looked up again next time.
   */
  public View _$_findCachedViewById(int i) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(i);
    if(view == null) {
      View view1 = getView();
      if(view1 == null) {
        return null;
      } else {
        view = view1.findViewById(i);
        this.viewCache.put(i, view);
        return view;
      }
    } else {
      return view;
    }
  }
}
