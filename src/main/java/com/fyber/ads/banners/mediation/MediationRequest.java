package com.fyber.ads.banners.mediation;

import com.fyber.SdkManager;
import com.fyber.ads.banners.request.BannerRequest;
import com.fyber.mediation.MediationAd;
import com.fyber.utils.ResultHolder;

import java.util.concurrent.Future;

public abstract class MediationRequest<V extends MediationAd> {

	protected BannerRequest request;
	protected ResultHolder<MediationBanner, MediationError> resultHolder;

	/**
	 * Submits the result holder for the given request and fails it at once if the request cannot be performed.
	 */
	public final Future<MediationBanner> execute(BannerRequest request) {
		// Each call replaces the request and result holder from any earlier call.
		this.request = request;
		this.resultHolder = new ResultHolder<MediationBanner, MediationError>();
		// The holder is submitted before the availability check, so the caller gets a future even
		// when the request is unavailable.
		Future<MediationBanner> future = SdkManager.getInstance().submit(resultHolder);

		if (!this.isAvailable()) {
			this.resultHolder.setError(new MediationError("Unable to perform the request"));
		}

		return future;
	}

	protected abstract boolean isAvailable();
}
