/*
 * Shows a library-load error to the user. start packs an integer error code into the launch
 * intent. onCreate maps that code to a string resource and passes it to an
 * AppNotCompatibleDialogFragment. The activity finishes once the dialog reports it has been
 * destroyed, so the screen lives only as long as the dialog.
 */
package com.studio.advancemusic.editor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.AppNotCompatibleDialogFragment;

public class AppNotCompatibleActivity extends AppCompatActivity
    implements AppNotCompatibleDialogFragment.Callback {
  /**
   * Extra key written by start and read by onCreate; its value is the int error code.
   */
  private static final String KEY_ERROR_MESSAGE = "AppNotCompatibleActivity.KEY.error_message_key";

  /**
   * errorCode 0, 1 and 2 pick a specific text, and any other value shows the generic load error.
   */
  public static void start(Context context,
      int errorCode) {
    Intent intent = new Intent(context, AppNotCompatibleActivity.class);
    intent.putExtra(KEY_ERROR_MESSAGE, errorCode);

    // Starting an activity from a non-Activity context, such as the application, needs
    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP is added with it, which clears activities above an
    // existing instance in that task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_error_loading_lib);

    Bundle bundle = getIntent().getExtras();

    // Only intents built by start carry this key. A launch that has extras but not this key fails
    // fast with IllegalStateException instead of showing a dialog with no text.
    if (bundle.containsKey(KEY_ERROR_MESSAGE)) {
      String message;
      switch (bundle.getInt(KEY_ERROR_MESSAGE)) {
        case 0:
          message =
              getResources().getString(R.string.load_soundsystem_error_avcodec_send_packed);
          break;
        case 1:
          message =
              getResources().getString(R.string.load_soundsystem_error_has_text_relocations);
          break;
        case 2:
          message =
              getResources().getString(R.string.load_soundsystem_error_missing_dt_hash);
          break;
        default:
          message = getResources().getString(R.string.load_soundsystem_error);
      }
      showErrorDialog(message);
    } else {
      throw new IllegalStateException("Must use AppNotCompatibleActivity#startActivity(context,"
          + "int to start this Activity.");
    }
  }

  private void showErrorDialog(String message) {
    AppNotCompatibleDialogFragment dialogFragment =
        AppNotCompatibleDialogFragment.newInstance(message);
    // Registering this activity as the callback is what lets onDialogDestroyed close the screen
    // when the dialog goes away.
    dialogFragment.setCallback(this);
    dialogFragment.show(getSupportFragmentManager(), "AppNotCompatibleDialogFragment");
  }

  @Override
  public void onDialogDestroyed() {
    finish();
  }
}
