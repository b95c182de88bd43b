/*
 * Gson response model whose amber JSON field deserializes into an AmberModel, read through
 * getAmber.
 */
package com.daltara.nisnass.checkout.payment.amber.model.api;

import app.account.model2.AmberModel;
import com.google.gson.annotations.SerializedName;

public class AmberResponse {

	@SerializedName("amber")
	AmberModel amber;

	public AmberModel getAmber() {
		return amber;
	}

}
