/*
 * Builds the test screen for one mediation adapter. It has status rows for SDK presence,
 * configuration and startup, a mode radio group (interstitial, rewarded, banner), the matching
 * button row, a banner container and a log pane. Which modes are enabled comes from the
 * AdapterStatus: interstitial needs an adapter with an interstitial request, banner needs a banner
 * mediation found by reflection, and rewarded is always disabled. Click handlers read the
 * package-private fields directly, banner loads coordinate through currentBanner, and all results
 * are written to logView.
 */
package com.fyber.mediation.test;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fyber.ads.banners.BannerSize;
import com.fyber.ads.banners.BannerSizeBuilder;
import com.fyber.ads.banners.mediation.MediationRequest;
import com.fyber.ads.banners.request.BannerRequest;
import com.fyber.ads.interstitials.show.InterstitialAdRequest;
import com.fyber.ads.videos.mediation.VideoFetchListener;
import com.fyber.ads.videos.mediation.VideoShowListener;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.status.AdapterStatus;
import com.fyber.mediation.status.MediationReport;
import com.heyzap.sdk.core.SdkSettings;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TestPanel extends LinearLayout {
    private final MediationReport adConfig;
    private final AdapterStatus sdkInfo;
    InterstitialAdRequest interstitialAd;
    final BannerRequest bannerRequest;
    final MediationAdapter mediationAdapter;
    final MediationRequest bannerMediation;
    final VideoFetchListener videoFetchListener;
    final VideoShowListener videoShowListener;
    private List<BannerSize> bannerSizes;
    /**
     * Banner slot: null when free, otherwise the BannerHolder of the Show tap that claimed it.
     * BannerShowClickListener sets it with compareAndSet, and DestroyBannerTask clears it.
     */
    AtomicReference<BannerHolder> currentBanner = new AtomicReference<>(null);
    RadioGroup modeGroup;
    RadioButton interstitialButton;
    RadioButton rewardedButton;
    RadioButton bannerButton;
    Button fetchButton;
    Button showButton;
    private Button showBannerButton;
    private Button hideBannerButton;
    FrameLayout bannerContainer;
    LogView logView;

    public TestPanel(Context context, MediationReport mediationReport, AdapterStatus adapterStatus) {
        super(context);

        // Nine sizes in a fixed order: five built from width and height (320x50, 320x90, 320x100,
        // 468x60, 728x90), then four presets.
        BannerSize[] sizes = new BannerSize[9];
        BannerSizeBuilder builder = new BannerSizeBuilder();
        builder.height = 50;
        builder.width = 320;
        sizes[0] = builder.build();
        builder = new BannerSizeBuilder();
        builder.height = 90;
        builder.width = 320;
        sizes[1] = builder.build();
        builder = new BannerSizeBuilder();
        builder.height = 100;
        builder.width = 320;
        sizes[2] = builder.build();
        builder = new BannerSizeBuilder();
        builder.height = 60;
        builder.width = 468;
        sizes[3] = builder.build();
        builder = new BannerSizeBuilder();
        builder.height = 90;
        builder.width = 728;
        sizes[4] = builder.build();
        sizes[5] = BannerSize.FIFTH_PRESET;
        sizes[6] = BannerSize.SECOND_PRESET;
        sizes[7] = BannerSize.THIRD_PRESET;
        sizes[8] = BannerSize.FIRST_PRESET;
        // Arrays.asList returns a fixed-size list backed by the sizes array.
        this.bannerSizes = Arrays.asList(sizes);

        this.adConfig = mediationReport;
        this.sdkInfo = adapterStatus;
        // adapterInstance may be null. findBannerMediation and the interstitial check in
        // buildLayout both handle a null adapter.
        this.mediationAdapter = adapterStatus.adapterInstance;
        // This must follow the mediationAdapter assignment, because findBannerMediation reads that
        // field.
        this.bannerMediation = findBannerMediation();
        // Both requests carry the adapter's network name together with fixed ad and request ids.
        this.interstitialAd = new InterstitialAdRequest(adapterStatus.networkName, "random-ad-id", "random-request-id");
        this.bannerRequest = new BannerRequest(adapterStatus.networkName, "random-ad-id", "random-request-id");
        this.videoFetchListener = new VideoFetchCallback(this);
        this.videoShowListener = new VideoShowCallback(this);

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        // buildLayout runs last because it reads sdkInfo, adConfig, mediationAdapter and
        // bannerMediation, which must already be set.
        buildLayout();
    }

    /**
     * Builds the views in order, wires the listeners, and checks a default mode. It assigns the
     * button, container and logView fields that the handlers use.
     */
    private void buildLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(VERTICAL);

        // Title View
        TextView titleView = new TextView(getContext());
        titleView.setText(sdkInfo.networkName);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(24);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 0, 0, SdkSettings.dpToPixels(getContext(), 12));
        layout.addView(titleView, titleParams);

        // Info Layout
        LinearLayout infoLayout = new LinearLayout(getContext());
        infoLayout.setOrientation(VERTICAL);
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // sdk availability status
        TextView sdkStatusView = createStatusView();
        // Only a value of exactly 1 counts as found; any other value shows "SDK Missing".
        if (sdkInfo.adapterClassFound == 1) {
            sdkStatusView.setText("SDK Available");
            sdkStatusView.setBackgroundColor(Color.GREEN);
        } else {
            sdkStatusView.setText("SDK Missing");
            sdkStatusView.setBackgroundColor(Color.RED);
        }
        infoLayout.addView(sdkStatusView, statusParams);

        // Configuration related status
        if (adConfig.configsLoaded) {
            TextView mediationStatusView = createStatusView();
            if (sdkInfo.config != null) {
                mediationStatusView.setText("Configuration present");
                mediationStatusView.setBackgroundColor(Color.GREEN);
            } else {
                mediationStatusView.setText("Configuration not present");
                mediationStatusView.setBackgroundColor(Color.RED);
            }
            infoLayout.addView(mediationStatusView, statusParams);
        }

        // sdk status
        TextView sdkStartedView = createStatusView();
        // As with adapterClassFound, only exactly 1 reports a successful start.
        if (sdkInfo.adapterInstanceFound == 1) {
            sdkStartedView.setText("SDK Started Successfully");
            sdkStartedView.setBackgroundColor(Color.GREEN);
        } else {
            sdkStartedView.setText("SDK Failed to start");
            sdkStartedView.setBackgroundColor(Color.RED);
        }
        infoLayout.addView(sdkStartedView, statusParams);

        // infoLayout is added straight onto the panel, while layout is added at the end. The
        // status rows therefore sit above the title and mode controls.
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        modeGroup = new RadioGroup(getContext());
        modeGroup.setOrientation(VERTICAL);

        // INTERSTITIAL RADIO CHECK
        boolean interstitialSupported = false;
        // Enabled only when both the adapter and its interstitial adapter are non-null. The fetch
        // and show handlers call getInterstitialRequest unchecked and rely on this.
        if (!(mediationAdapter == null || mediationAdapter.getInterstitialRequest() == null)) {
            interstitialSupported = true;
        }
        interstitialButton = new RadioButton(getContext());
        interstitialButton.setText("Interstitial");
        interstitialButton.setEnabled(interstitialSupported);
        interstitialButton.setTextColor(interstitialSupported ? Color.BLACK : Color.GRAY);

        // VIDEOS RADIO CHECK
        boolean isIncentivizedSupported = false;
        // Rewarded is always disabled and grey, so the default-mode loop below never picks it.
        rewardedButton = new RadioButton(getContext());
        rewardedButton.setText("Rewarded");
        rewardedButton.setEnabled(isIncentivizedSupported);
        rewardedButton.setTextColor(Color.GRAY);

        // BANNERS RADIO CHECK
        boolean bannerSupported = false;
        // Banner mode depends only on findBannerMediation returning non-null.
        if (bannerMediation != null) {
            bannerSupported = true;
        }
        bannerButton = new RadioButton(getContext());
        bannerButton.setText("Banner");
        bannerButton.setEnabled(bannerSupported);
        bannerButton.setTextColor(bannerSupported ? Color.BLACK : Color.GRAY);

        // ADDING THOSE RADIO BUTTON TO THE MODE GROUP
        modeGroup.addView(interstitialButton);
        modeGroup.addView(rewardedButton);
        modeGroup.addView(bannerButton);
        layout.addView(modeGroup);

        // Interstitial layout
        LinearLayout interstitialLayout = new LinearLayout(getContext());
        interstitialLayout.setOrientation(HORIZONTAL);
        fetchButton = new Button(getContext());
        fetchButton.setText("Fetch");
        fetchButton.setOnClickListener(new FetchClickListener(this));
        showButton = new Button(getContext());
        showButton.setText("Show");
        showButton.setOnClickListener(new ShowClickListener(this));

        // Banner layout
        LinearLayout bannerLayout = new LinearLayout(getContext());
        interstitialLayout.setOrientation(HORIZONTAL);
        showBannerButton = new Button(getContext());
        showBannerButton.setText("Show");
        showBannerButton.setOnClickListener(new BannerShowClickListener(this));
        hideBannerButton = new Button(getContext());
        hideBannerButton.setText("Hide");
        hideBannerButton.setOnClickListener(new BannerHideClickListener(this));

        // setting layout params for buttons
        LayoutParams buttonParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1.0f;

        interstitialLayout.addView(fetchButton, buttonParams);
        interstitialLayout.addView(showButton, buttonParams);
        bannerLayout.addView(showBannerButton, buttonParams);
        bannerLayout.addView(hideBannerButton, buttonParams);

        // Both rows start hidden. The listener registered below reveals one as soon as a radio
        // button is checked.
        interstitialLayout.setVisibility(GONE);
        bannerLayout.setVisibility(GONE);
        layout.addView(interstitialLayout);
        layout.addView(bannerLayout);

        bannerContainer = new FrameLayout(getContext());
        layout.addView(bannerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The listener must be registered before the loop below, so that checking the default
        // button fires it and shows the matching row.
        modeGroup.setOnCheckedChangeListener(new ModeCheckedListener(this, interstitialLayout, bannerLayout));

        // Checks the first enabled button in the order interstitial, rewarded, banner. For
        // example, an adapter with only banner support skips the disabled interstitial and
        // rewarded buttons, checks banner, and shows the banner row. With none enabled nothing is
        // checked and both rows stay hidden.
        for (RadioButton button : Arrays.asList(interstitialButton, rewardedButton, bannerButton)) {
            if (button.isEnabled()) {
                button.setChecked(true);
                break;
            }
        }

        // logView is created only here, at the end of construction. The video callbacks check it
        // for null because of this.
        logView = new LogView(getContext());
        // The controls take weight 0 and the log takes height 0 with weight 1, so the log fills
        // whatever height is left below the controls.
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        addView(logView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Shared style for the status rows: white bold text with padding. Callers set the text and the
     * green or red background.
     */
    private TextView createStatusView() {
        int padding = SdkSettings.dpToPixels(getContext(), 6);
        TextView statusView = new TextView(getContext());
        statusView.setTextSize(16);
        statusView.setTypeface(Typeface.DEFAULT_BOLD);
        statusView.setPadding(padding, padding, padding, padding);
        statusView.setTextColor(Color.WHITE);
        return statusView;
    }

    /**
     * Looks up a public no-argument getBannerMediationAdapter on the adapter's runtime class by
     * reflection. Adapters without it return null, which leaves banner mode disabled.
     */
    private MediationRequest findBannerMediation() {
        try {
            if (mediationAdapter != null) {
                return (MediationRequest) mediationAdapter.getClass().getMethod("getBannerMediationAdapter").invoke(mediationAdapter);
            }
            return null;
        } catch (NoSuchMethodException e) {
            Log.d("TestActivity", "NoSuchMethodError - could not get banner adapter");
            return null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
