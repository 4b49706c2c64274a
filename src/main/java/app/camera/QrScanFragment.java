/*
 * Shows a live QR scanner, checks each decoded text against a fixed field layout, and reports the
 * outcome in a non-cancelable dialog. onCreateView binds the views, records the current step in
 * SdkConfig, applies the logo, header-bar and guideline settings, and hooks the animation tint.
 * onResume registers this fragment as the result handler and starts the camera, and onPause stops
 * it. handleResult acts only while scanCompleted is true. A valid code is stored in
 * SdkConfig.scannedQrCode and keeps the preview stopped, while other results resume it.
 * onDestroyView drops view references and any open dialog.
 */
package app.camera;

import app.runtime.ViewPostRunnable;
import app.collect.AppUtils;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.view.MyZXingScannerView;
import com.telviren.idg.sdk.view.ZXingScannerView2;
import ekyc.ui.BaseEkycActivity;
import com.airbnb.lottie.model.KeyPath;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieProperty;

/**
 * @Description : Quét mã QRCode
 */
public class QrScanFragment extends BaseFragment implements ZXingScannerView2.ResultHandler {
    public static final int  DEFAULT_VALUE    = 0;

    public MyZXingScannerView scannerView;

    /**
     * Gate for handleResult: only while true is a decoded result evaluated. The first evaluated
     * result clears it, and nothing in this class sets it back.
     */
    public boolean scanCompleted = true;

    public LinearLayout logoLayout;

    public ImageView forceExitButton;
    public ImageView backButton;
    public TextView  guideTopText;
    public TextView descriptionText;

    public LottieAnimationView scanAnimation;

    public AlertDialog alertDialog;

    /**
     * Overwritten with every decoded text, including results that the gate ignores.
     */
    public String qrCodeData = "";

    public BaseEkycActivity listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_qr_code, container, false);
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.QR_SCREEN.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Scan_QR.getValue();
        forceExitButton = view.findViewById(R.id.btnForceExit);
        backButton = view.findViewById(R.id.btnBack);
        scannerView = view.findViewById(R.id.viewBarcodeScanner);
        guideTopText = view.findViewById(R.id.tvGuideTop);
        TextView guideImageText = view.findViewById(R.id.tvGuildImage);
        descriptionText = view.findViewById(R.id.tvDescription);
        logoLayout = view.findViewById(R.id.llTradeMark);
        scanAnimation = view.findViewById(R.id.animationScan);
        scanAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new EkycColorFilterProvider(this));
        View scannerFrame = view.findViewById(R.id.scanner);
        // Posting defers the runnable to the UI thread's queue, so it runs after onCreateView
        // returns rather than during inflation.
        scannerFrame.post(new ViewPostRunnable(this, 28, scannerFrame));
        // Raising these views keeps the controls and the animation drawn above the camera preview
        // that shares their parent.
        forceExitButton.bringToFront();
        backButton.bringToFront();
        guideTopText.bringToFront();
        descriptionText.bringToFront();
        logoLayout.bringToFront();
        scanAnimation.bringToFront();

        guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));

        forceExitButton.setOnClickListener(new BackButtonClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        scannerView.setAutoFocus(true);

        boolean usedLogoEKYC = getResources().getBoolean(R.bool.usedLogoEKYC);
        if (!usedLogoEKYC) {
            // INVISIBLE, not GONE, keeps the logo's space so the surrounding layout does not
            // shift.
            logoLayout.setVisibility(View.INVISIBLE);
        } else {
            logoLayout.setVisibility(View.VISIBLE);
            logoLayout.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            logoLayout.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            // A remote or custom logo is loaded only when one is configured; otherwise the
            // layout's own content stays.
            if (!AppUtils.isBlank(SdkConfig.logo))
                AppUtils.showOnUiThread(logoLayout, getActivity(), SdkConfig.logo);
        }
        // The header-bar setting picks which of back or force-exit is visible; any other value
        // leaves both as inflated.
        if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
            backButton.setVisibility(View.GONE);
            forceExitButton.setVisibility(View.VISIBLE);
        } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
            backButton.setVisibility(View.VISIBLE);
            forceExitButton.setVisibility(View.GONE);
        }
        View guideLineLeft = view.findViewById(R.id.guide_line_left);
        View guideLineRight = view.findViewById(R.id.guide_line_right);
        // The guidelines bound the scan window horizontally: 0.2 to 0.8 gives phones 60% of the
        // width, and 0.3 to 0.7 gives tablets 40%.
        float guideLineLeftValue = requireContext().getResources().getBoolean(R.bool.isTablet) ? 0.3f : 0.2f;
        ConstraintLayout.LayoutParams guideLineLeftParam = (ConstraintLayout.LayoutParams) guideLineLeft.getLayoutParams();
        guideLineLeftParam.guidePercent = guideLineLeftValue;
        guideLineLeft.setLayoutParams(guideLineLeftParam);

        float guideLineRightValue = requireContext().getResources().getBoolean(R.bool.isTablet) ? 0.7f : 0.8f;
        ConstraintLayout.LayoutParams guideLineRightParam = (ConstraintLayout.LayoutParams) guideLineRight.getLayoutParams();
        guideLineRightParam.guidePercent = guideLineRightValue;
        guideLineRight.setLayoutParams(guideLineRightParam);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are nulled after super so they do not outlive the destroyed view hierarchy; the
        // dialog is dismissed before its reference is dropped.
        listener = null;
        scannerView = null;
        forceExitButton = null;
        backButton = null;
        guideTopText = null;
        descriptionText = null;
        logoLayout = null;
        scanAnimation = null;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause always comes before onDestroyView, so scannerView is still set here.
        scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();

        scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        // Resuming restarts the camera that onPause stopped.
        scannerView.startCamera();
    }

    /**
     * The flag has the opposite sense to its name: false shows the success icon with the stored
     * code, and true shows the invalid-code warning.
     */
    public final void showResultDialog(final boolean scanned) {
        // Without a host activity there is no themed context for the dialog, so no dialog is
        // shown.
        if (getHostActivity() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity(), R.style.EkycAlertDialogCustom);
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.dialog_show_alert_qrcode, null);
        TextView btnAccept = view.findViewById(R.id.btnAccept);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imgStatus = view.findViewById(R.id.imgStatus);
        TextView tvContent = view.findViewById(R.id.tvContent);
        if (!scanned) {
            imgStatus.setImageResource(R.drawable.ekyc_ic_status_success);
            tvTitle.setText(R.string.ekyc_title_content_dialog);
            tvContent.setText(SdkConfig.scannedQrCode);
        } else {
            imgStatus.setImageResource(R.drawable.ekyc_ic_warning);
            tvTitle.setText(R.string.ekyc_notice_from_contest);
            tvContent.setText(R.string.ekyc_qrcode_invalid);
        }

        // The confirm listener gets the same flag, so dismissing can act differently after a
        // success and after a failure.
        btnAccept.setOnClickListener(new ConfirmDismissClickListener(this, scanned));
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        // The window background is made transparent so only the custom layout's own background
        // shows; getWindow is used after create, when the window exists.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    @Override
    public final void handleResult(Result rawResult) {
        qrCodeData = rawResult.getText();
        if (scanCompleted)
        {
            scanCompleted = false;
            boolean validCode = false;
            if (!AppUtils.isBlank(qrCodeData))
            {
                // For example, "123456789012|a|b|c|d|e|12345678" splits into 7 fields: the first
                // has 12 digits and the last has 8, so it passes. "a|b" gives 2 fields and fails.
                // split drops trailing empty fields, so a blank seventh field also leaves fewer
                // than 7.
                String[] codeSplit = qrCodeData.split("\\|");
                if (codeSplit != null && codeSplit.length == 7) {
                    if (!AppUtils.isBlank(codeSplit[0])
                            && codeSplit[0].length() == 12
                            && AppUtils.isNumeric(codeSplit[0])
                            && !AppUtils.isBlank(codeSplit[6])
                            && codeSplit[6].length() == 8
                            && AppUtils.isNumeric(codeSplit[6])) {
                        validCode = true;
                    }
                }
            }
            // Only a valid code returns early, so the preview is not resumed and scanning stops
            // until something else restarts it.
            if (validCode)
            {

                // Lưu lại kết quả mã QRCode
                SdkConfig.scannedQrCode = qrCodeData;
                // Dừng animation khi quét thành công
                if (scanAnimation != null) {
                    // The animation is stopped only once a code is accepted; a rejected scan
                    // leaves it running.
                    scanAnimation.cancelAnimation();
                    scanAnimation.clearAnimation();

                }
                // Show kết quả ở đây
                showResultDialog(false);
                return;
            } else
            {
                showResultDialog(true);
            }
        }
        // Reached after a rejected code and after results ignored by the gate, so the preview
        // keeps delivering frames.
        scannerView.resumeCameraPreview(this);
    }
}
