/*
 * Promo code screen. The fragment inflates its layout and builds a presenter through the promotion
 * component, with itself as the view. It sends the typed code when the keyboard's Done or Enter
 * fires, swapping the input for a progress bar while the request runs. The presenter then calls
 * back showSuccess, which shows the confirmation and hides the input area, or showInvalidCode,
 * which restores an empty field with an error hint. Focus changes open or hide the soft keyboard.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;

public class PromoCodeFragment extends Fragment implements View.OnFocusChangeListener,
        TextView.OnEditorActionListener, PromoView {

    private TextView validateText;
    private ProgressBar progressBar;
    private EditText promoEditText;
    private ViewGroup promoEditPart;
    private InputMethodManager inputMethodManager;

    private PromoPresenter presenter;

    public static PromoCodeFragment newInstance() {
        return new PromoCodeFragment();
    }

    //// LIFE CYCLE ////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu runs and can hide the promo-code menu item while
        // this screen is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_store_promocode).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_promotion, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // basic views
        promoEditText = (EditText) view.findViewById(R.id.promo_edit_text);

        promoEditPart = (ViewGroup) view.findViewById(R.id.promo_text_edit_part);

        progressBar = (ProgressBar) view.findViewById(R.id.promo_progress);

        validateText = (TextView) view.findViewById(R.id.promo_validate);

        // inject dependencies
        PromoPresenterProvider injectedComponent =
                PromotionComponent.builder()
                        .setPromotionModule(new PromoModule(this))
                        .setEdjingAppComponent(EdjingApp.getInstance(getActivity()).getAppComponent())
                        .build();

        // A new component and presenter are built on every onViewCreated, so a recreated view gets
        // a fresh presenter bound to this fragment.
        presenter = injectedComponent.getPresenter();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        promoEditText.setOnFocusChangeListener(this);
        promoEditText.setOnEditorActionListener(this);
    }

    //// USER INTERACTIONS ////////////////////////////////////////////////////

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // toggleSoftInput flips the keyboard's visibility rather than forcing it open.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(promoEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is read only when actionId is not IME_ACTION_DONE, and is null for other editor
        // actions. The text must be non-empty before it is sent.
        if ((actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && !TextUtils.isEmpty(v.getText().toString())) {
            // Hiding the field prevents a second submission while the request runs. showSuccess or
            // showInvalidCode restores the views afterwards.
            progressBar.setVisibility(View.VISIBLE);
            promoEditText.setVisibility(View.GONE);
            presenter.redeemCode(v.getText().toString());
        } else {
            // Reached for empty text or any other editor action. For example, Enter on an empty
            // field shows the no-code hint. Clearing and then requesting focus re-runs the focus
            // listener.
            promoEditText.setHint(R.string.promo_hint_error_no_code);
            promoEditText.clearFocus();
            promoEditText.requestFocus();
        }
        // Returning false leaves the action unconsumed, so the editor also applies its default
        // handling.
        return false;
    }

    //// PROMO VIEW ////////////////////////////////////////////////////

    @Override
    public void showSuccess() {
        progressBar.setVisibility(View.GONE);
        validateText.setVisibility(View.VISIBLE);
        promoEditPart.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidCode() {
        // Mirrors the submission step in reverse: the field comes back cleared, with the
        // invalid-code hint and focus, and the progress bar goes away.
        promoEditText.setVisibility(View.VISIBLE);
        promoEditText.getText().clear();
        promoEditText.setHint(R.string.promo_hint_invalid_promo_code);
        promoEditText.requestFocus();
        progressBar.setVisibility(View.GONE);

    }
}
