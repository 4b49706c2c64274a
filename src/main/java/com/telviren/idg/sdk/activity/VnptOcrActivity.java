/*
 * Drives card capture for one session. It picks the first screen (the tutorial, the QR scan, or
 * front capture with the camera), reacts to the fragments' and camera's callbacks, and returns the
 * collected values to the caller in an Intent result. When a front image arrives, its bitmaps are
 * saved, uploaded and optionally liveness-checked in tasks posted to backgroundHandler. Two-sided
 * cards then move to the rear screen, whose capture repeats those steps before OCR and the result,
 * while passports and driver licenses go straight to OCR and the result. The tasks share the
 * activity's fields (hashes, liveness results, networkTimeout, uploadFailed), so each task is
 * posted after the task whose output it reads.
 */
package com.telviren.idg.sdk.activity;

import app.collect.AppUtils;

import ekyc.ui.BaseEkycActivity;
import ekyc.ui.OcrActivityCallback;

import app.camera.BaseFragment;
import app.camera.Camera2Fragment;
import app.camera.FrontCaptureFragment;
import app.camera.GuideCallback;
import app.camera.HelpCardFragment;
import app.camera.ImagesCallback;
import app.camera.ConfirmListener;
import app.camera.QrScanFragment;
import app.camera.BitmapCallback;
import app.camera.RearCardFragment;

import app.callback.ResultCallback;

import ai.icenter.face3d.native_lib.Utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.utils.SdkDialogUtils;

import api.face.ApiClient;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * Receives the screens' callbacks: onUnderstood, onResult for camera messages, onImagesCaptured
 * and onFrontImagesCaptured for the two card sides, and onConfirm.
 */
public class VnptOcrActivity extends BaseEkycActivity
        implements ImagesCallback,
        BitmapCallback, GuideCallback, ConfirmListener, ResultCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in initComponents, cleared in onDestroy; showFragment fetches it again if it is null.
     */
    public FragmentManager fragmentManager;
    /**
     * Used only for the first transaction, which is committed in initComponents; later screen
     * switches build their own transactions.
     */
    public FragmentTransaction fragmentTransaction;
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    //info
    public String infoResult = "";
    //card photo
    public String frontImagePath = "";
    public String rearImagePath = "";
    //liveness
    public String frontResult = "";
    public String rearResult = "";
    //network problem
    public boolean networkTimeout = false;
    // A card photo upload that failed other than by timing out; reported as "upload_failed".
    public boolean uploadFailed = false;
    /**
     * When true, the next showFragment also adds rearFragment to cameraContainer and clears the
     * flag, so the camera is added once per request. Set by onUnderstood on the non-QR path and by
     * onConfirm.
     */
    public boolean cameraFragmentPending = false;

    @Override
    public void onUnderstood() {
        // A chip identity card with chip support goes to qrCodeFragment first. Every other case
        // opens the capture screen and asks for the camera to be added with it.
        BaseFragment fragment;
        // Example: documentType IDENTITY_CARD_CHIP with isEnableScanQRCode false takes the else
        // branch, so the front capture screen opens together with the camera.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue() && SdkConfig.isEnableScanQRCode)
            fragment = qrCodeFragment;
        else {
            fragment = frontCaptureFragment;
            cameraFragmentPending = true;
        }
        showFragment(fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initComponents() {
        // Check permissions
        if (ContextCompat.checkSelfPermission(this, cameraPermissions[DEFAULT_INDEX]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[DEFAULT_INDEX])) {
                SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission),
                        getResources().getString(R.string.request_permission), new OcrActivityCallback(this));
            } else {
                ActivityCompat.requestPermissions(this, cameraPermissions, 20190);
            }
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Initialize the wanted fragments
        // Card front UIFragment
        Bundle bundle = new Bundle();
        // Each UI fragment gets an empty Bundle and this activity as its listener, so its events
        // come back to the callbacks in this class.
        frontCaptureFragment = new FrontCaptureFragment();
        frontCaptureFragment.setArguments(bundle);
        frontCaptureFragment.resultListener = this;
        // Card rear UIFragment
        bundle = new Bundle();
        rearCardFragment = new RearCardFragment();
        rearCardFragment.setArguments(bundle);
        rearCardFragment.listener = this;
        // QR code UIFragment
        bundle = new Bundle();
        qrCodeFragment = new QrScanFragment();
        qrCodeFragment.setArguments(bundle);
        qrCodeFragment.listener = this;
        // Card help UIFragment
        bundle = new Bundle();
        helpCardFragment = new HelpCardFragment();
        helpCardFragment.setArguments(bundle);
        helpCardFragment.listener = this;
        // CameraFragment
        rearFragment = Camera2Fragment.newInstance();
        // The camera reports to this activity through resultCallback; onResult sets the same field
        // when it recreates the camera.
        rearFragment.resultCallback = this;
        //Show first fragments
        if (SdkConfig.isShowTutorial)
            fragmentTransaction.add(R.id.uiContainer, helpCardFragment, "UIFragment");
        else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue() && SdkConfig.isEnableScanQRCode) {
            fragmentTransaction.add(R.id.uiContainer, qrCodeFragment, "UIFragment");
        } else {
            // The camera is added at startup only on this direct-capture path. On the tutorial and
            // QR paths it is added only when a later showFragment finds cameraFragmentPending set.
            fragmentTransaction.add(R.id.cameraContainer, rearFragment, "CameraFragment");
            fragmentTransaction.add(R.id.uiContainer, frontCaptureFragment, "UIFragment");
        }

        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved; the change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        // Clears ApiClient's session state before any capture; onFrontImagesCaptured clears it
        // again just before the front upload.
        ApiClient.resetState();
    }

    /**
     * Puts fragment in uiContainer under the tag UIFragment. It replaces the fragment when one
     * with that tag exists and adds it otherwise, so the tag follows the current screen. Adding
     * the camera and switching the screen happen in one transaction.
     */
    public final void showFragment(final BaseFragment fragment) {
        // Fetches the manager again if onDestroy cleared it or initComponents has not run.
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        FragmentManager tempManager = fragmentManager;
        FragmentTransaction transaction = tempManager.beginTransaction();
        Fragment uiFragment = fragmentManager.findFragmentByTag("UIFragment");
        // The flag is cleared as soon as the camera is queued, so a repeat call cannot add
        // rearFragment a second time.
        if (cameraFragmentPending) {
            transaction.add(R.id.cameraContainer, rearFragment, "CameraFragment");
            cameraFragmentPending = false;
        }
        if (uiFragment != null)
            transaction.replace(R.id.uiContainer, fragment, "UIFragment");
        else
            transaction.add(R.id.uiContainer, fragment, "UIFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResult(Utils.MESSAGE message, boolean isShow, int index) {
        // On TIME_EXCEED a fresh Camera2Fragment with its callback replaces rearFragment, and
        // helpCardFragment is shown. cameraFragmentPending is not set here, so the new camera is
        // attached only after onConfirm sets it.
        if (message == Utils.MESSAGE.TIME_EXCEED) {
            FragmentManager tempManager = fragmentManager;
            FragmentTransaction tempTransaction = tempManager.beginTransaction();
            // The old camera is removed in its own commit before the field is overwritten, because
            // afterwards rearFragment no longer refers to it.
            tempTransaction.remove(rearFragment);
            tempTransaction.commitAllowingStateLoss();
            rearFragment = Camera2Fragment.newInstance();
            rearFragment.resultCallback = this;
            showFragment(helpCardFragment);
        } else {
            // Other messages are routed by validation mode and index. Advance sends index 0 to the
            // front screen's card hint and index 1 to the rear screen's guide. MediumFlip sends
            // only index 0 to the flip handler. Other modes ignore the message.
            if (SdkConfig.typeValidateDocument == SDKEnum.TypeValidateDocument.Advance.getValue()) {
                if (index == 0)
                    frontCaptureFragment.updateCardHint(message, isShow);
                else if (index == 1)
                    rearCardFragment.updateGuideMessage(message, isShow);
            } else if (SdkConfig.typeValidateDocument == SDKEnum.TypeValidateDocument.MediumFlip.getValue()) {
                if (index == 0)
                    frontCaptureFragment.handleFlipMessage(message);
            }
        }
    }

    /**
     * Handles the rear-side capture. If either bitmap is already recycled, the call does nothing.
     * Otherwise five tasks are posted in order: save, upload, liveness, OCR, then dismiss the
     * dialog and return the result.
     */
    @Override
    public void onImagesCaptured(final Bitmap bitmapFull, final Bitmap bitmapPreview) {
        if (AppUtils.anyRecycled(bitmapFull, bitmapPreview))
            return;
        // returnResult later replaces this Processing value with Done.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();
        showLoadingDialog();
        //force close camera
        rearFragment.closeCamera();
        // save images on the device
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptOcrActivity.this, bitmapPreview, "rear_preview");
                AppUtils.saveBitmapToDir(VnptOcrActivity.this, bitmapFull, "rear_full");
                // Recycling happens after both files are written. A repeat callback with the same
                // bitmaps is then dropped by the anyRecycled check.
                bitmapPreview.recycle();
                bitmapFull.recycle();
            }
        });
        // Card photo upload
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // useFullImage chooses which of the two files saved by the previous task is
                // uploaded.
                String imageName = SdkConfig.useFullImage ? "rear_full" : "rear_preview";
                // InterruptedIOException, which includes socket timeouts, sets networkTimeout, and
                // later network tasks then skip their calls. Any other failure sets uploadFailed.
                try {
                    // After an earlier timeout the upload is skipped, and rearImagePath keeps its
                    // previous value.
                    if (!networkTimeout) {
                        Context applicationContext = getApplicationContext();
                        String hash;
                        // With skipUpload the hash is null and ApiClient.backImage is left
                        // unchanged; the null then flows into liveness and HASH_REAR.
                        if (SdkConfig.skipUpload)
                            hash = null;
                        else {
                            hash = ApiClient.uploadImageFile(applicationContext, imageName);
                            ApiClient.backImage = hash;
                        }
                        rearImagePath = hash;
                    }
                } catch (InterruptedIOException exception) {
                    networkTimeout = true;
                    exception.printStackTrace();
                } catch (Exception e) {
                    uploadFailed = true;
                    e.printStackTrace();
                }
            }
        });
        // liveness
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs only when card liveness is enabled and no timeout has been recorded, and it
                // reads the rearImagePath set by the upload task. IO or JSON errors are printed
                // and leave rearResult unchanged.
                if (SdkConfig.isCheckLiveNessCard)
                    try {
                        if (!networkTimeout)
                            rearResult = ApiClient.cardLiveness(rearImagePath);
                    } catch (InterruptedIOException exception) {
                        networkTimeout = true;
                        exception.printStackTrace();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        throw th;
                    }
            }
        });
        // identity information
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Fills infoResult with the OCR response unless a timeout was already recorded.
                loadInfoResult(VnptOcrActivity.this);
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // This task is posted last, so the save, upload, liveness and OCR tasks have
                // already filled the fields that returnResult reads.
                dismissDialog();
                returnResult();
            }
        });
    }

    /**
     * Packs the collected values into the result Intent, sets RESULT_OK and finishes. It is called
     * after processing, and from onBackPressed on the result screen.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("INFO_RESULT", infoResult);
        // At most one NETWORK_PROBLEM is reported, in priority order: no connection, then timeout,
        // then upload failure. Example: offline with networkTimeout true gives no_connected, and
        // networkTimeout stays true. Only the flag that was reported is reset.
        if (!AppUtils.isNetworkConnected(VnptOcrActivity.this))
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        else if (networkTimeout) {
            intent.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        }
        else if (uploadFailed) {
            intent.putExtra("NETWORK_PROBLEM", "upload_failed");
            uploadFailed = false;
        }
        intent.putExtra("LIVENESS_CARD_FRONT_RESULT", frontResult);
        intent.putExtra("LIVENESS_CARD_REAR_RESULT", rearResult);
        intent.putExtra("FRONT_IMAGE", AppUtils.getImagePath(getApplicationContext(), "front_preview"));
        intent.putExtra("FRONT_IMAGE_FULL", AppUtils.getImagePath(getApplicationContext(), "front_full"));
        intent.putExtra("HASH_FRONT", frontImagePath);
        // The rear images and hash are added only for the two-sided types that go through
        // rearCardFragment, so passport and driver license results omit them.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            intent.putExtra("REAR_IMAGE", AppUtils.getImagePath(getApplicationContext(), "rear_preview"));
            intent.putExtra("REAR_IMAGE_FULL", AppUtils.getImagePath(getApplicationContext(), "rear_full"));
            intent.putExtra("HASH_REAR", rearImagePath);
        }
        // The first two cropParam values are joined with a comma; for example, 10 and 20 give
        // "10,20".
        intent.putExtra("CROP_PARAM", cropParam[0] + "," + cropParam[1]);
        if (SdkConfig.isEnableRecordingVideo) {
            String videoPath = AppUtils.getVideoFilePath(VnptOcrActivity.this, "video_ocr.mp4");
            intent.putExtra("VIDEO_RECORDING_OCR_PATH", videoPath);
        }
        intent.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);
        // The QR value is added only when SdkConfig holds a non-blank scanned code.
        if (!AppUtils.isBlank(SdkConfig.scannedQrCode)) {
            intent.putExtra("QR_CODE_RESULT", SdkConfig.scannedQrCode);
        }
        // One expression sets lastStep to Done and puts that same value in the Intent.
        intent.putExtra("LAST_STEP", SdkConfig.lastStep = SDKEnum.LastStepEnum.Done.getValue());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the result screen, back returns the collected results. Elsewhere, detection pauses
        // while a confirm dialog is shown: cancel resumes detection, and accept ends through
        // finishWithLastStep.
        if (BaseFragment.currentUiState == SDKEnum.UIFragmentEnum.RESULT.getValue())
            returnResult();
        else {
            rearFragment.setDetecting(false);
            SdkDialogUtils.showDialog(this, new SdkDialogUtils.SdkDialogListener() {
                @Override
                public void onCancel() {
                    rearFragment.setDetecting(true);
                }

                @Override
                public void onAccept() {
                    finishWithLastStep();
                }
            });
        }
    }

    /**
     * Takes the activity as a parameter so posted tasks can fill its fields. A timeout sets
     * networkTimeout. IO or JSON errors are only printed and leave infoResult unchanged (empty by
     * default).
     */
    public static void loadInfoResult(VnptOcrActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.infoResult = ApiClient.ocrIdCard();
            }
        } catch (InterruptedIOException exception) {
            activity.networkTimeout = true;
            exception.printStackTrace();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the front-side capture. Save, upload and liveness are posted as in onImagesCaptured,
     * but this upload does not check networkTimeout first and resets ApiClient state before it
     * runs. The next step depends on documentType.
     */
    @Override
    public void onFrontImagesCaptured(final Bitmap bitmapFull, final Bitmap bitmapPreview) {
        if (AppUtils.anyRecycled(bitmapFull, bitmapPreview))
            return;
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptOcrActivity.this, bitmapPreview, "front_preview");
                AppUtils.saveBitmapToDir(VnptOcrActivity.this, bitmapFull, "front_full");
                bitmapPreview.recycle();
                bitmapFull.recycle();
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                String imageName = SdkConfig.useFullImage ? "front_full" : "front_preview";
                try {
                    Context applicationContext = getApplicationContext();
                    String hash;
                    if (SdkConfig.skipUpload)
                        hash = null;
                    else {
                        // The reset runs just before the front upload, so earlier session state is
                        // cleared before frontImage is set.
                        ApiClient.resetState();
                        hash = ApiClient.uploadImageFile(applicationContext, imageName);
                        ApiClient.frontImage = hash;
                    }
                    frontImagePath = hash;
                } catch (InterruptedIOException exception) {
                    networkTimeout = true;
                    exception.printStackTrace();
                } catch (Exception e) {
                    uploadFailed = true;
                    e.printStackTrace();
                }
            }
        });
        // liveness
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.isCheckLiveNessCard)
                    try {
                        if (!networkTimeout)
                            frontResult = ApiClient.cardLiveness(frontImagePath);
                    } catch (InterruptedIOException exception) {
                        networkTimeout = true;
                        exception.printStackTrace();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        throw th;
                    }
            }
        });
        // Two-sided cards continue to the rear capture screen. Passports and driver licenses go
        // straight to OCR and the result. Other document types do neither here.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            showFragment(rearCardFragment);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            // This follows the same ending as the rear path: the Processing step, the loading
            // dialog, then OCR and the result, queued behind the front tasks posted above.
            SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();
            showLoadingDialog();
            // identity information
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadInfoResult(VnptOcrActivity.this);
                }
            });

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    returnResult();
                }
            });
        }
    }

    @Override
    public void onConfirm() {
        // Setting the flag makes showFragment add the camera in the same transaction as the front
        // capture screen.
        cameraFragmentPending = true;
        showFragment(frontCaptureFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later showFragment fetches the manager again instead of using this
        // one.
        fragmentManager = null;
        fragmentTransaction = null;
    }

    /**
     * Handles only request code 20190. Denied entries (result -1,
     * PackageManager.PERMISSION_DENIED) are collected, and only the first entry from the map's
     * iterator decides the dialog. If a rationale may still be shown, accept asks again; otherwise
     * accept opens this app's system settings. Cancel in either dialog finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20190) {
            HashMap hashMap = new HashMap();
            int deniedCount = 0;
            for (int index = 0; index < grantResults.length; index++) {
                int result = grantResults[index];
                if (result == -1) {
                    hashMap.put(permissions[index], result);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                Iterator it = hashMap.entrySet().iterator();
                if (it.hasNext()) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, (String) ((Map.Entry<?, ?>) it.next()).getKey())) {
                        SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new SdkDialogUtils.SdkDialogListener() {
                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onAccept() {
                                        ActivityCompat.requestPermissions(VnptOcrActivity.this,
                                                permissions, 20190);
                                    }
                                });
                        // Returning here keeps the settings dialog from being shown as well.
                        return;
                    }
                    SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission),
                            getResources().getString(R.string.request_permission_denied),
                            new SdkDialogUtils.SdkDialogListener() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                @Override
                                public void onAccept() {
                                    Intent intent = new Intent();
                                    // Opens this app's details page in system settings and
                                    // finishes, so capture starts over once the user returns.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
            }
        }
    }
}
