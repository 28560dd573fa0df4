/*
 * Sends a code to the promo code manager and reports the outcome to the view.
 */
package com.studio.advancemusic.editor.v6.store;

import com.studio.advancemusic.editor.promocode.PromoCodeManager;
import com.studio.advancemusic.editor.promocode.api.model.PromoCodeResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

class PromoPresenter {
	private final PurchaseManager purchaseManager;
	private final PromoCodeManager promoManager;
	private final PromoView view;


	PromoPresenter(PurchaseManager purchaseManager, PromoCodeManager promoManager,
				   PromoView view) {
		this.purchaseManager = purchaseManager;
		this.promoManager = promoManager;
		this.view = view;
	}

	void redeemCode(String code) {
		promoManager.redeemPromoCode(code, new Callback<PromoCodeResult>() {

			@Override
			public void success(Result<PromoCodeResult> result) {
				// A success with no data counts as an invalid code, exactly like a network
				// failure.
				if (result.data != null) {
					String newKey = result.data.getSku();
					// When the returned SKU equals the full-version SKU, the full-version flag is
					// saved before the generic unlock. Any other SKU only goes through unlock.
					// getSku must not be null for a result with data, since equals is called on
					// it.
					if (newKey.equals(purchaseManager.getSku("fullversion"))) {
						PromoCodeManager.setFullVersionUnlocked(purchaseManager.getContext(), true);
					}
					purchaseManager.unlock(newKey);
					view.showSuccess();
				} else {
					view.showInvalidCode();
				}

			}

			@Override
			public void failure(TwitterException e) {
				view.showInvalidCode();
			}
		});
	}

}
