/*
 * Binds the action-bar widgets found in an inflated layout and wires their taps to the owning
 * activity. bindViews looks up each view by id, keeps it in a field, and attaches a small listener
 * for each tappable button; every listener holds this helper and reaches the activity through it.
 * Callers must call bindViews before using any getter, because every field stays null until then.
 * The send button, title, and folder spinner get no listener here and are reached only through
 * their getters.
 */
package ua.ex.exmail.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.BaseActivity;

public class ActionBarHelper {

  /**
   * Package-private so the click listeners in this package can reach the activity through their
   * owner reference.
   */
  BaseActivity activity;

  private View rootView;
  private ImageView menuButton;
  private TextView titleView;
  private TextView backButton;
  private ImageView sendButton;
  private ImageView composeButton;
  private ImageView replyButton;
  private ImageView replyAllButton;
  private ImageView forwardButton;
  /**
   * Package-private because DiscardClickListener anchors its popup menu to this view.
   */
  ImageView discardButton;
  private ImageView moveButton;
  private Spinner folderSpinner;
  private ImageView cameraButton;

  public ActionBarHelper(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Every id that gets a listener below must exist in rootView's layout with the cast type, or the
   * lookup gives null and setOnClickListener throws. The casts also fail at runtime if an id names
   * a different widget class.
   */
  public View bindViews(View rootView) {
    this.rootView = rootView;

    menuButton = (ImageView) rootView.findViewById(R.id.menu);
    titleView = (TextView) rootView.findViewById(R.id.actionBarTitle);
    backButton = (TextView) rootView.findViewById(R.id.backIcon);
    sendButton = (ImageView) rootView.findViewById(R.id.send_email_btn);
    composeButton = (ImageView) rootView.findViewById(R.id.compose);
    replyButton = (ImageView) rootView.findViewById(R.id.replay);
    replyAllButton = (ImageView) rootView.findViewById(R.id.replay_all);
    forwardButton = (ImageView) rootView.findViewById(R.id.forward);
    discardButton = (ImageView) rootView.findViewById(R.id.discard);
    moveButton = (ImageView) rootView.findViewById(R.id.move);
    folderSpinner = (Spinner) rootView.findViewById(R.id.folderSpinner);
    cameraButton = (ImageView) rootView.findViewById(R.id.camera);

    // Each listener receives this helper instead of the activity itself, so it reads the activity
    // at tap time through the helper's field.
    menuButton.setOnClickListener(new MenuClickListener(this));
    backButton.setOnClickListener(new BackClickListener(this));
    composeButton.setOnClickListener(new ComposeClickListener(this));
    replyButton.setOnClickListener(new ReplyClickListener(this));
    replyAllButton.setOnClickListener(new ReplyAllClickListener(this));
    forwardButton.setOnClickListener(new ForwardClickListener(this));
    discardButton.setOnClickListener(new DiscardClickListener(this));
    moveButton.setOnClickListener(new MoveClickListener(this));
    cameraButton.setOnClickListener(new CameraClickListener(this));

    // Returns the same root it was given, so the caller can bind and use the view in one
    // expression.
    return rootView;
  }

  public ImageView getMenuButton() {
    return menuButton;
  }

  public TextView getTitleView() {
    return titleView;
  }

  public TextView getBackButton() {
    return backButton;
  }

  public ImageView getSendButton() {
    return sendButton;
  }

  public ImageView getComposeButton() {
    return composeButton;
  }

  public ImageView getReplyButton() {
    return replyButton;
  }

  public ImageView getReplyAllButton() {
    return replyAllButton;
  }

  public ImageView getForwardButton() {
    return forwardButton;
  }

  public ImageView getDiscardButton() {
    return discardButton;
  }

  public Spinner getFolderSpinner() {
    return folderSpinner;
  }

  public ImageView getCameraButton() {
    return cameraButton;
  }
}
