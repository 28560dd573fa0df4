/*
 * Lets the user subscribe to a newsletter by email, Facebook or Google through a
 * SocialLoginManager. The screen shows a request view, a loader while a request runs, and a
 * congratulation view on success. It must be opened through start, which passes push, splash and
 * source ids, and onCreate throws if the source is missing. Email goes through
 * NewsletterFormActivity, whose result starts an email registration, while all other activity
 * results are handed to the login manager. The manager's listener callbacks end the flow:
 * onLoggedIn records the network in NewsletterPreferences and tracks a register event carrying the
 * three ids, while errors and cancellations hide the loader and may show a dialog.
 */
package com.studio.advancemusic.editor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.djit.android.sdk.end.events.EventTracker;
import com.djit.android.sdk.social.login.SocialLoginManager;
import com.edjing.core.storage.preferences.NewsletterPreferences;
import com.edjing.core.ui.dialog.MessageDialogFragment;
import com.edjing.core.ui.preferences.NewsletterFormActivity;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.activities.base.ConfiguredActivity;
import com.studio.advancemusic.editor.analytics.TrackingGate;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the login manager's listener in onCreate and unregistered in onDestroy. It also
 * serves as the callback target of the error dialogs, none of whose buttons trigger any action
 * here.
 */
public class NewsletterHomeActivity extends ConfiguredActivity implements SocialLoginManager.Listener,
        MessageDialogFragment.Callback {

    // application ids passed to the social login manager
    private final static String[] appIds = new String[]{"edjing"};

    /**
     * Push ID key in activity intent
     */
    private static final String EXTRA_PUSH_ID = "com.edjing.edjingfree.activities.NewsletterHomeActivity.PUSH_ID";

    /**
     * Splash ID key in activity intent
     */
    private static final String EXTRA_SPLASH_ID = "com.edjing.edjingfree.activities.NewsletterHomeActivity.SPLASH_ID";

    /**
     * Source key in activity intent
     */
    private static final String EXTRA_SOURCE = "com.edjing.edjingfree.activities.NewsletterHomeActivity.SOURCE";

    /**
     * Error dialog ID
     */
    private static final int ERROR_DIALOG_ID = 888;

    /**
     * Request code of the newsletter form, checked in {@link #onActivityResult(int, int, Intent)}
     */
    private static final int REQUEST_CODE_NEWSLETTER_FORM = 4242;

    /**
     * Tool bar
     */
    protected Toolbar toolBar;

    /**
     * Request views
     */
    protected View requestView;

    /**
     * Congratulation views
     */
    protected View congratulationView;

    /**
     * Loading views
     */
    protected View loaderView;

    /**
     * Social login manager
     */
    private SocialLoginManager socialLoginManager;

    /**
     * Push id
     */
    private String pushId;

    /**
     * Splash id
     */
    private String splashId;

    /**
     * Source
     */
    private String source;

    /**
     * Start newsletter activity
     *
     * @param context the context
     */
    public static void start(Context context, String pushId, String splashId, String source) {
        Intent intent = new Intent(context, NewsletterHomeActivity.class);
        // Only source is checked later, so pushId and splashId may be null; in that case they are
        // tracked as null values.
        intent.putExtra(EXTRA_PUSH_ID, pushId);
        intent.putExtra(EXTRA_SPLASH_ID, splashId);
        intent.putExtra(EXTRA_SOURCE, source);

        // From a non-Activity context, NEW_TASK is required to start an activity. CLEAR_TOP also
        // removes any activities above an existing instance of this screen in that task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /*
     * (non-Javadoc)
     * @see com.studio.advancemusic.editor.activities.base.ConfiguredActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set view
        setContentView(R.layout.activity_newsletter_home);

        // get intent data
        Intent intent = getIntent();
        pushId = intent.getStringExtra(EXTRA_PUSH_ID);
        splashId = intent.getStringExtra(EXTRA_SPLASH_ID);
        source = intent.getStringExtra(EXTRA_SOURCE);

        // The guard forces launches through start: an intent without the source extra ends
        // creation with an exception.
        if (source == null) {
            throw new IllegalArgumentException("you must use startActivity(Context, String, String, Sources) method");
        }

        // Set the social login manager
        socialLoginManager = new SocialLoginManager(this, false, "edjing", appIds);
        socialLoginManager.initialize();
        socialLoginManager.registerListener(this);

        // UI
        bindViews();

        setupToolbar();

        setupButtons();
    }

    /*
     * (non-Javadoc)
     * @see com.studio.advancemusic.editor.activities.base.ConfiguredActivity#setAppConfig(com.studio.advancemusic.editor.config.AppComponent)
     */
    @Override
    protected void setAppConfig(AppComponent appComponent) {
        ((EdjingApp) getApplicationContext()).getAppComponent().injectNewsletterHome(this);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Bind all needed views
     */
    protected void bindViews() {
        // The screen starts in the request state with the other two views hidden. showLoader,
        // showCongratulation and the error paths switch the same three views later.
        requestView = findViewById(R.id.activity_newsletter_home_request);
        congratulationView = findViewById(R.id.activity_newsletter_home_congratulation);
        loaderView = findViewById(R.id.activity_newsletter_home_loader);

        congratulationView.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);
        requestView.setVisibility(View.VISIBLE);
    }

    /**
     * Setup the toolbar
     */
    protected void setupToolbar() {
        toolBar = (Toolbar) findViewById(R.id.activity_newsletter_home_tool_bar);
        setSupportActionBar(toolBar);

        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar; the home button is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        toolBar.setVisibility(View.VISIBLE);
    }

    /**
     * Set up the click listeners of the buttons
     */
    protected void setupButtons() {
        Button buttonEmail = (Button) findViewById(R.id.activity_newsletter_home_button_email);
        Button buttonFacebook = (Button) findViewById(R.id.activity_newsletter_home_button_facebook);
        Button buttonGooglePlus = (Button) findViewById(R.id.activity_newsletter_home_button_googleplus);

        // Each button is wired only if the layout has it. Email opens the form for a result under
        // REQUEST_CODE_NEWSLETTER_FORM, while Facebook and Google show the loader and pass control
        // to the manager.
        if (buttonEmail != null) {
            buttonEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent formIntent = new Intent(NewsletterHomeActivity.this, NewsletterFormActivity.class);
                    startActivityForResult(formIntent, REQUEST_CODE_NEWSLETTER_FORM);
                }
            });
        }

        if (buttonFacebook != null) {
            buttonFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoader();
                    socialLoginManager.loginWithFacebook(NewsletterHomeActivity.this);
                }
            });
        }

        if (buttonGooglePlus != null) {
            buttonGooglePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoader();
                    socialLoginManager.loginWithGoogle(NewsletterHomeActivity.this);
                }
            });
        }

        // Closes the screen when the congratulation band is clicked
        View footerBand = findViewById(R.id.activity_newsletter_home_congratulation_footerband);
        if (footerBand != null) {
            footerBand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /*
    * (non-Javadoc)
    * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Form results are handled here. Every other request code goes to the manager, and only
        // results it does not claim reach super.
        if (requestCode == REQUEST_CODE_NEWSLETTER_FORM) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    loaderView.setVisibility(View.GONE);
                    break;
                // Shows the loader and registers the email returned by the form, using the same
                // app ids given at construction.
                case RESULT_OK:
                    String email = data.getStringExtra("NewsletterFormActivity.email");
                    showLoader();
                    socialLoginManager.registerWithEmail(this, email, "edjing", appIds);
                    break;
                // Any other form result is reported as an "unreliable" error, with the result code
                // used as the error code.
                default:
                    showErrorDialog("unreliable", resultCode);
                    break;
            }
        } else {
            if (!socialLoginManager.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Release the social login manager
        socialLoginManager.unregisterListener(this);
        socialLoginManager.release();
    }

    /*
     * (non-Javadoc)
     * @see com.djit.android.sdk.social.login.SocialLoginManager.Listener#onLoggedIn(java.lang.String)
     */
    @Override
    public void onLoggedIn(String network) {
        // Every successful login shows the congratulation view and marks the user registered. The
        // per-network flag and the tracked event are set only for "unreliable", "facebook" or
        // "google", while trackEnd runs for any network.
        showCongratulation();

        NewsletterPreferences.setRegistered(getApplicationContext(), true);

        if ("unreliable".equals(network)) {
            NewsletterPreferences.setRegisteredByEmail(getApplicationContext(), true);

            // Track the registration
            trackRegistration("unreliable");
        } else if ("facebook".equals(network)) {
            NewsletterPreferences.setRegisteredByFacebook(getApplicationContext(), true);

            // Track the registration
            trackRegistration("facebook");
        } else if ("google".equals(network)) {
            NewsletterPreferences.setRegisteredByGoogle(getApplicationContext(), true);

            // Track the registration
            trackRegistration("google");
        }

        TrackingGate.trackEnd(this);
    }

    /**
     * Because super is not called, nothing is written to outState, including view and fragment
     * state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // the instance state is intentionally not saved
    }

    /**
     * Handles a login error
     */
    @Override
    public void onLoginError(String network, int errorCode) {

        // Error code 3 gets the already-registered dialog, which has no cancel button; every other
        // code goes through showErrorDialog.
        if (errorCode == 3) {
            showAlreadyRegisteredError();
        } else {
            showErrorDialog(network, errorCode);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.djit.android.sdk.social.login.SocialLoginManager.Listener#onLoginCancelled(java.lang.String)
     */
    @Override
    public void onLoginCancelled(String network) {
        // A cancelled login only hides the loader, leaving the request view in place.
        loaderView.setVisibility(View.GONE);
    }

    /**
     * Show dialog to inform user that it's already registered
     */
    private void showAlreadyRegisteredError() {
        // does not display loader anymore
        loaderView.setVisibility(View.GONE);

        // error dialog
        DialogFragment errorDialog = MessageDialogFragment.newInstance(ERROR_DIALOG_ID,
                R.string.newsletter_error_title,
                android.R.string.ok,
                getString(R.string.newsletter_user_already_registered));
        errorDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Show an error dialog for the given network and error code
     */
    private void showErrorDialog(String network, int errorCode) {
        // set message
        int errorMessage = R.string.newsletter_error_default;

        // does not display loader anymore
        loaderView.setVisibility(View.GONE);

        // Picks the message. "unreliable" with code 1 or 2 keeps the default; "facebook" or
        // "google" with code 1 gets its connection message; anything else keeps the default. For
        // example ("facebook", 1) gives the Facebook message, while ("google", 2) gives the
        // default.
        if (!"unreliable".equals(network) || 1 != errorCode && 2 != errorCode) {
            if ("facebook".equals(network) && 1 == errorCode) {
                errorMessage = R.string.newsletter_error_facebook_connection;
            } else if ("google".equals(network) && 1 == errorCode) {
                errorMessage = R.string.newsletter_error_google_connection;
            }
        }

        // error dialog
        DialogFragment errorDialog = MessageDialogFragment.newInstance(ERROR_DIALOG_ID,
                R.string.newsletter_error_title,
                android.R.string.ok,
                android.R.string.cancel,
                getString(errorMessage));
        errorDialog.show(getSupportFragmentManager(), null);
    }

    /*
     * (non-Javadoc)
     * @see com.edjing.core.ui.dialog.MessageDialogFragment.Callback#onPositiveButtonClick(int, android.os.Bundle)
     */
    @Override
    public void onPositiveButtonClick(int dialogId, Bundle dialogArgs) {
    }

    /*
     * (non-Javadoc)
     * @see com.edjing.core.ui.dialog.MessageDialogFragment.Callback#onNeutralButtonClick(int, android.os.Bundle)
     */
    @Override
    public void onNeutralButtonClick(int dialogId, Bundle dialogArgs) {
    }

    /*
     * (non-Javadoc)
     * @see com.edjing.core.ui.dialog.MessageDialogFragment.Callback#onNegativeButtonClick(int, android.os.Bundle)
     */
    @Override
    public void onNegativeButtonClick(int dialogId, Bundle dialogArgs) {
        // nothing to do
    }

    /**
     * Show loader
     */
    private void showLoader() {
        loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Show congratulation layout
     */
    private void showCongratulation() {
        // Hides the request view, toolbar and loader so that only the congratulation view remains;
        // its footer band closes the screen.
        requestView.setVisibility(View.GONE);
        toolBar.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);

        congratulationView.setVisibility(View.VISIBLE);
    }

    /**
     * Track registrations
     *
     * @param registration the registration method
     */
    private void trackRegistration(String registration) {
        Map<String, String> params = new HashMap<>();

        // Each event carries the fixed NewsletterId, the three ids from the launching intent, and
        // the registration method, which is also passed as the event label.
        params.put("NewsletterId", "2");
        params.put("PushId", pushId);
        params.put("SplashId", splashId);
        params.put("Source", source);
        params.put("Registration", registration);

        EventTracker.getInstance().trackEvent("register",
                "registerNewsletter",
                registration,
                params);
    }
}
