/*
 * Runs an identity-verification capture flow: card front, card rear for two-sided documents, then
 * a face step, and returns the server results to the calling activity. Fragments are swapped in
 * two containers, a camera container and a UI overlay container, and each screen reports back
 * through the listener interfaces this activity implements. Each capture saves its bitmaps and
 * then posts uploads and server checks to backgroundHandler. Shared fields collect hashes, results
 * and completion flags. The check that sets the last of the four flags moves to the UI thread,
 * where setDataResult packs everything into the result intent and finishes.
 */
package com.telviren.idg.sdk.activity;

import app.camera.BaseFragment;
import camera.CameraActionListener;
import app.camera.CameraFragment;
import app.camera.CameraPreviewFragment;
import camera.DocumentListener;
import app.camera.FrontCaptureFragment;
import camera.GuideListener;
import app.camera.HelpBasicFragment;
import app.camera.HelpCardFragment;
import app.camera.PortraitCaptureFragment;
import camera.PortraitListener;
import app.camera.QrScanFragment;
import app.camera.RearCardFragment;
import camera.RetryListener;

import app.camera.Camera2Fragment;
import app.ekyc.camera.HelpOvalFragment;
import app.ekyc.camera.LoadingFragment;
import ekyc.OvalGuideListener;
import app.ekyc.camera.OvalHelpFragment;
import ekyc.OvalHelpListener;
import app.ekyc.camera.OvalScanFragment;

import app.collect.AppUtils;


import ekyc.ui.BaseEkycActivity;
import ekyc.ui.IdentityActivityCallback;

import listener.CaptureCallback;
import listener.NextCallback;
import listener.ResultCallback;

import callback.CameraStatusListener;
import callback.ConfirmListener;
import callback.FaceCaptureListener;

import api.face.ApiClient;

import ai.icenter.face3d.native_lib.Utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.utils.SdkDialogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class VnptIdentityActivity extends BaseEkycActivity implements CameraActionListener, RetryListener, PortraitListener, CaptureCallback, NextCallback, DocumentListener, CameraStatusListener, FaceCaptureListener, ConfirmListener, GuideListener, OvalGuideListener, OvalHelpListener, ResultCallback {
    private static final String TAG = "IDG_VNPTIdentity";
    private static final String UI_FRAGMENT_TAG = "UIFragment";
    private static final String CAMERA_FRAGMENT_TAG = "CameraFragment";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so that
     * method acts only on this activity's camera request.
     */
    private static final int CAMERA_PERMISSION_CODE = 20190;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in initComponents and cleared in onDestroy. showFragment and showFragments fetch it
     * again when it is null; the other methods use it as it stands.
     */
    public FragmentManager fragmentManager;
    /**
     * Completion flags, one per server check. Each check method sets its own flag in a finally
     * block, so a failed, skipped or disabled call still counts as done; isAllChecksDone requires
     * all four.
     */
    public boolean ocrDone = false;
    public boolean compareDone = false;
    public boolean livenessDone = false;
    public boolean maskDone = false;
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Server responses handed back by setDataResult. Each starts empty and stays empty when its
     * check is disabled, skipped after a timeout, or fails.
     */
    public String ocrResult = "";
    public String compareResult = "";
    public String livenessFaceResult = "";
    /**
     * Identifiers returned by the upload calls. They become null when SdkConfig.skipUpload is set,
     * and keep their previous value when the upload is not attempted.
     */
    public String hashFront = "";
    public String hashRear = "";
    public String maskedFaceResult = "";
    public String hashPortrait = "";
    public String hashNearPortrait = "";
    public String hashFarPortrait = "";
    public String hashScan3dPortrait = "";
    /**
     * Card liveness responses for each side, filled only when SdkConfig.isCheckLiveNessCard is set
     * and no timeout has happened yet.
     */
    public String livenessCardFront = "";
    public String livenessCardRear = "";
    /**
     * Set by a network timeout in any upload or check. Later steps that test it skip their server
     * call. setDataResult reports it as "timeout" and then clears it.
     */
    public boolean networkTimeout = false;
    // An image upload that failed other than by timing out; reported as "upload_failed".
    public boolean uploadFailed = false;
    /**
     * One-shot request for the next showFragment call to also add rearFragment to the camera
     * container. showFragment clears it after adding.
     */
    public boolean showCameraFragment = false;
    /**
     * The flow's other screens. The card camera, the card front and rear screens, the portrait
     * camera and the oval scan screen are the base fields that the fragments read from their host
     * (rearFragment, frontCaptureFragment, rearCardFragment, frontFragment, faceFragment).
     */
    public PortraitCaptureFragment portraitFragment;
    public QrScanFragment qrScanFragment;
    /**
     * Only one of the two oval help screens is created, chosen by SdkConfig.modelHelpOvalEnum; the
     * other stays null.
     */
    public HelpOvalFragment helpOvalFragment;
    public OvalHelpFragment ovalHelpFragment;
    /**
     * Camera for the oval face scan, created only for ADVANCED. resetOvalFlow replaces it with a
     * fresh instance wired to this activity.
     */
    public app.ekyc.camera.CameraFragment ovalCameraFragment;
    public HelpBasicFragment helpBasicFragment;
    public HelpCardFragment helpFragmentCard;
    /**
     * Used only by the CAMERA1 branch of onSwitchCamera.
     */
    public CameraPreviewFragment camera1Fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initComponents() {
        // The fragments are built and the first screen is committed below whether or not the
        // permission is granted yet. The user's answer arrives later in
        // onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, cameraPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial, a dialog handled by IdentityActivityCallback explains the
            // request first. Otherwise the system prompt is shown directly.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermissions[0])) {
                SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new IdentityActivityCallback(this));
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_PERMISSION_CODE);
            }
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // enter, exit, pop-enter and pop-exit animations
        fragmentTransaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out, 0, 0);

        // Each screen gets this activity as its listener, so its events come back through the
        // interface methods implemented below.
        frontCaptureFragment = new FrontCaptureFragment();
        frontCaptureFragment.setArguments(new Bundle());
        frontCaptureFragment.resultListener = this;

        rearCardFragment = new RearCardFragment();
        rearCardFragment.setArguments(new Bundle());
        rearCardFragment.listener = this;

        // STANDARD gets the photo portrait screen. Any other version gets the oval scan screen. So
        // under STANDARD faceFragment is not created here, and under other versions
        // portraitFragment is not.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            portraitFragment = new PortraitCaptureFragment();
            portraitFragment.setArguments(new Bundle());
            portraitFragment.captureCallback = this;
            portraitFragment.previewCallback = this;
        } else {
            faceFragment = OvalScanFragment.newInstance();
            faceFragment.faceCaptureListener = this;
        }
        new LoadingFragment().setArguments(new Bundle());

        qrScanFragment = new QrScanFragment();
        qrScanFragment.setArguments(new Bundle());
        qrScanFragment.listener = this;

        // Only one oval help fragment exists per run. An unknown model leaves both null;
        // showHelpStep then shows nothing.
        if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue()
                || SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
            helpOvalFragment = new HelpOvalFragment();
            helpOvalFragment.setArguments(new Bundle());
            helpOvalFragment.callback = this;
        } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
            ovalHelpFragment = new OvalHelpFragment();
            ovalHelpFragment.setArguments(new Bundle());
            ovalHelpFragment.callback = this;
        }

        // One Camera2Fragment serves as the card camera for both sides. It stays in
        // cameraContainer under CAMERA_FRAGMENT_TAG while the front and rear UI screens are
        // swapped in uiContainer.
        rearFragment = Camera2Fragment.newInstance();
        rearFragment.resultCallback = this;

        // In showCameraStep, STANDARD pairs this CameraFragment with portraitFragment, and
        // ADVANCED pairs the oval camera with faceFragment. Any other version creates neither
        // camera.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            frontFragment = new CameraFragment();
            frontFragment.setArguments(new Bundle());
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            ovalCameraFragment = app.ekyc.camera.CameraFragment.newInstance();
            ovalCameraFragment.statusCallback = this;
            ovalCameraFragment.resultCallback = this;
            ovalCameraFragment.errorCallback = this;
        }

        helpBasicFragment = new HelpBasicFragment();
        helpBasicFragment.setArguments(new Bundle());
        helpBasicFragment.nextListener = this;

        helpFragmentCard = new HelpCardFragment();
        helpFragmentCard.setArguments(new Bundle());
        helpFragmentCard.listener = this;

        // the last argument is the add operation of the transaction
        if (SdkConfig.isShowTutorial) {
            fragmentTransaction.add(R.id.uiContainer, helpFragmentCard, UI_FRAGMENT_TAG);
        } else {
            if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue() && SdkConfig.isEnableScanQRCode) {
                fragmentTransaction.add(R.id.uiContainer, qrScanFragment, UI_FRAGMENT_TAG);
            } else {
                fragmentTransaction.add(R.id.cameraContainer, rearFragment, CAMERA_FRAGMENT_TAG);
                fragmentTransaction.add(R.id.uiContainer, frontCaptureFragment, UI_FRAGMENT_TAG);
            }
        }
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of not restoring it.
        fragmentTransaction.commitAllowingStateLoss();

        // Resets ApiClient's shared state at the start of the flow.
        ApiClient.resetState();
    }

    /**
     * Restarts the oval face step. It drops the current oval camera, builds a fresh oval camera
     * and scan fragment wired to this activity, and shows the oval help. That help's finish
     * callback leads to showCameraStep, which picks up the new instances.
     */
    public final void resetOvalFlow() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(ovalCameraFragment);
        fragmentTransaction.commitAllowingStateLoss();

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(ovalCameraFragment);
        fragmentTransaction.commitAllowingStateLoss();

        ovalCameraFragment = app.ekyc.camera.CameraFragment.newInstance();
        ovalCameraFragment.statusCallback = this;
        ovalCameraFragment.resultCallback = this;
        ovalCameraFragment.errorCallback = this;

        faceFragment = OvalScanFragment.newInstance();
        faceFragment.faceCaptureListener = this;

        if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue() ||
                SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
            showFragment(helpOvalFragment);
        } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
            showFragment(ovalHelpFragment);
        } else {
            // With an unknown help model, the new fragments are built but no screen changes.
            return;
        }
    }

    /**
     * Puts baseFragment in uiContainer. It replaces the fragment tagged UI_FRAGMENT_TAG if there
     * is one and adds it otherwise. The camera container is touched only when showCameraFragment
     * is set.
     */
    public final void showFragment(BaseFragment baseFragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment currentUiFragment = fragmentManager.findFragmentByTag(UI_FRAGMENT_TAG);

        if (showCameraFragment) {
            // For example, onRetryCapture sets the flag, so this transaction re-adds the card
            // camera beneath the front capture screen. The flag is then cleared so later screens
            // do not add it a second time.
            fragmentTransaction.add(R.id.cameraContainer, rearFragment, CAMERA_FRAGMENT_TAG);
            showCameraFragment = false;
        }

        if (currentUiFragment != null) {
            fragmentTransaction.replace(R.id.uiContainer, baseFragment, UI_FRAGMENT_TAG);
        } else {
            fragmentTransaction.add(R.id.uiContainer, baseFragment, UI_FRAGMENT_TAG);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same approach as showFragment, but for both containers in one transaction, so the camera and
     * its overlay change together. Each is replaced when a fragment with its tag exists and added
     * otherwise.
     */
    public final void showFragments(BaseFragment cameraFragment, BaseFragment uiFragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment currentCameraFragment = fragmentManager.findFragmentByTag(CAMERA_FRAGMENT_TAG);
        Fragment currentUiFragment = fragmentManager.findFragmentByTag(UI_FRAGMENT_TAG);

        if (currentCameraFragment != null) {
            fragmentTransaction.replace(R.id.cameraContainer, cameraFragment, CAMERA_FRAGMENT_TAG);
        } else {
            fragmentTransaction.add(R.id.cameraContainer, cameraFragment, CAMERA_FRAGMENT_TAG);
        }

        if (currentUiFragment != null) {
            fragmentTransaction.replace(R.id.uiContainer, uiFragment, UI_FRAGMENT_TAG);
        } else {
            fragmentTransaction.add(R.id.uiContainer, uiFragment, UI_FRAGMENT_TAG);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showSupportDialog() {
        BaseFragment showFragment = null;
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            showFragment = helpBasicFragment;
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            showFragment = faceFragment;
        } else {
            return;
        }

        showFragment(showFragment);
    }

    @Override
    public void onUnderstood() {
        BaseFragment uiFragment = null;

        if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue() && SdkConfig.isEnableScanQRCode) {
            uiFragment = qrScanFragment;
        } else {
            showCameraFragment = true;
            uiFragment = frontCaptureFragment;
        }

        showFragment(uiFragment);
    }

    @Override
    public void onRetryCapture() {
        showCameraFragment = true;
        showFragment(frontCaptureFragment);
    }

    @Override
    public void onOvalGuideUnderstood() {
        showCameraStep();
    }

    @Override
    public void onSwitchCamera() {
        // CAMERA1 path: release the camera, flip the facing, then restart it. For example, BACK
        // becomes FRONT, and any other value becomes BACK.
        if (SdkConfig.cameraType == SDKEnum.CameraEnum.CAMERA1.getValue()) {
            camera1Fragment.releaseCamera();
            if (camera1Fragment.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera1Fragment.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                camera1Fragment.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            camera1Fragment.startCamera();
        } else if (SdkConfig.cameraType == SDKEnum.CameraEnum.CAMERA2.getValue()) {
            // The Camera2 path flips only BACK and FRONT; any other lens facing keeps its value.
            // The camera is still closed and reopened.
            int lensFacing = frontFragment.mLensFacing;
            if (lensFacing == CameraMetadata.LENS_FACING_BACK) {
                frontFragment.mLensFacing = CameraMetadata.LENS_FACING_FRONT;
            } else if (lensFacing == CameraMetadata.LENS_FACING_FRONT) {
                frontFragment.mLensFacing = CameraMetadata.LENS_FACING_BACK;
            }
            frontFragment.closeCamera();
            frontFragment.openCameraWhenReady();
        }
    }

    @Override
    public void onModeChanged(int mode) {
        // Forwards oval camera events to the scan overlay. faceFragment exists only when the
        // version is not STANDARD.
        faceFragment.setMode(mode);
    }

    @Override
    public void onMessage(Utils.MESSAGE message) {
        faceFragment.showFeedback(message);
    }

    @Override
    public void onOvalHelpFinished() {
        showCameraStep();
    }

    /**
     * Help screen shown before the face step. STANDARD uses the basic help; ADVANCED uses the oval
     * help matching modelHelpOvalEnum. Unknown versions or models show nothing.
     */
    public final void showHelpStep() {
        BaseFragment showFragment = null;

        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            showFragment = helpBasicFragment;
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue()
                    || SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
                showFragment = helpOvalFragment;
            } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
                showFragment = ovalHelpFragment;
            } else {
                return;
            }
        } else {
            return;
        }

        showFragment(showFragment);
    }

    /**
     * Starts the face step by putting the face camera and its overlay up in one transaction. Any
     * version other than STANDARD or ADVANCED does nothing.
     */
    public final void showCameraStep() {
        BaseFragment cameraFragment = null;
        BaseFragment uiFragment = null;
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            cameraFragment = frontFragment;
            uiFragment = portraitFragment;
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            cameraFragment = ovalCameraFragment;
            uiFragment = faceFragment;
        } else {
            return;
        }

        showFragments(cameraFragment, uiFragment);
    }

    @Override
    public void onBasicHelpFinished() {
        showCameraStep();
    }

    @Override
    public void onDocumentMessage(Utils.MESSAGE message, boolean showMessage, int who) {
        // On TIME_EXCEED the card camera is removed and replaced by a fresh instance, and the card
        // help is shown. onUnderstood later re-adds the camera through showCameraFragment, unless
        // it moves to QR scanning.
        if (message == Utils.MESSAGE.TIME_EXCEED) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(rearFragment);
            fragmentTransaction.commitAllowingStateLoss();

            rearFragment = Camera2Fragment.newInstance();
            rearFragment.resultCallback = this;

            showFragment(helpFragmentCard);
            return;
        }

        // Advance sends hints to either side's screen. MediumFlip sends only front messages to the
        // flip handler. Any other validation type ignores the message.
        if (SdkConfig.typeValidateDocument == SDKEnum.TypeValidateDocument.Advance.getValue()) {
            if (who == 0) {
                frontCaptureFragment.updateCardHint(message, showMessage);
            } else if (who == 1) {
                rearCardFragment.updateGuideMessage(message, showMessage);
            }
        } else if (SdkConfig.typeValidateDocument == SDKEnum.TypeValidateDocument.MediumFlip.getValue()) {
            if (who == 0) {
                frontCaptureFragment.handleFlipMessage(message);
            }
        }
    }

    @Override
    public void onImagesCaptured(Bitmap originalBitmap, Bitmap previewBitmap) {
        // Both bitmaps are recycled after saving below. A call with an already recycled bitmap
        // therefore ends here.
        if (AppUtils.anyRecycled(originalBitmap, previewBitmap)) {
            return;
        }

        // The rear is the last card side, so the card camera is closed before the face step.
        rearFragment.closeCamera();

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptIdentityActivity.this, previewBitmap, "rear_preview");
                AppUtils.saveBitmapToDir(VnptIdentityActivity.this, originalBitmap, "rear_full");

                previewBitmap.recycle();
                originalBitmap.recycle();
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                String fileName = "";

                // SdkConfig.useFullImage picks which saved file is uploaded. For example, false
                // uploads "rear_preview".
                if (SdkConfig.useFullImage) {
                    fileName = "rear_full";
                } else {
                    fileName = "rear_preview";
                }

                try {
                    // After a timeout the upload is skipped and hashRear keeps its value.
                    if (!networkTimeout) {
                        String uploadedHash;
                        // With skipUpload set, hashRear becomes null and ApiClient.backImage is
                        // left unchanged.
                        if (SdkConfig.skipUpload) {
                            uploadedHash = null;
                        } else {
                            uploadedHash = ApiClient.uploadImageFile(getApplicationContext(), fileName);
                            ApiClient.backImage = uploadedHash;
                        }
                        hashRear = uploadedHash;
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    uploadFailed = true;
                    e.printStackTrace();
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // A failure other than a timeout is only logged, which leaves livenessCardRear
                // empty.
                if (SdkConfig.isCheckLiveNessCard) {
                    try {
                        if (!networkTimeout) {
                            livenessCardRear = ApiClient.cardLiveness(hashRear);
                        }
                    } catch (InterruptedIOException e) {
                        networkTimeout = true;
                        e.printStackTrace();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // OCR is started after the rear for two-sided documents. Single-sided documents
                // start it in onFrontImagesCaptured.
                checkOcr(VnptIdentityActivity.this);
            }
        });

        // The UI moves on to the face step at once while the posted work continues in the
        // background.
        if (SdkConfig.isShowTutorial) {
            showHelpStep();
        } else {
            showCameraStep();
        }
    }

    @Override
    public void onFrontImagesCaptured(Bitmap originalBitmap, Bitmap previewBitmap) {
        if (AppUtils.anyRecycled(originalBitmap, previewBitmap)) {
            return;
        }

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptIdentityActivity.this, previewBitmap, "front_preview");
                AppUtils.saveBitmapToDir(VnptIdentityActivity.this, originalBitmap, "front_full");

                previewBitmap.recycle();
                originalBitmap.recycle();
            }
        });
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                String fileName = "";

                if (SdkConfig.useFullImage) {
                    fileName = "front_full";
                } else {
                    fileName = "front_preview";
                }

                try {
                    String uploadedHash;
                    if (SdkConfig.skipUpload) {
                        uploadedHash = null;
                    } else {
                        // resetState runs before every front upload, as at the start of the flow.
                        // Unlike the other uploads, this one does not test networkTimeout first.
                        ApiClient.resetState();
                        uploadedHash = ApiClient.uploadImageFile(getApplicationContext(), fileName);
                        ApiClient.frontImage = uploadedHash;
                    }
                    hashFront = uploadedHash;
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    uploadFailed = true;
                    e.printStackTrace();
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.isCheckLiveNessCard) {
                    try {
                        if (!networkTimeout) {
                            livenessCardFront = ApiClient.cardLiveness(hashFront);
                        }
                    } catch (InterruptedIOException e) {
                        networkTimeout = true;
                        e.printStackTrace();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Two-sided documents go on to rear capture with the camera still running. PASSPORT and
        // DRIVER_LICENSE instead close the camera, post OCR and go to the face step. Any other
        // type stays on the front screen.
        if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            showFragment(rearCardFragment);
        } else if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            rearFragment.closeCamera();

            // Posted after the front upload and liveness work, so OCR runs only once both have
            // finished.
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkOcr(VnptIdentityActivity.this);
                }
            });

            if (SdkConfig.isShowTutorial) {
                showHelpStep();
            } else {
                showCameraStep();
            }
        }
    }

    @Override
    public void onPortraitImagesCaptured(Bitmap fullBitmap, Bitmap previewBitmap) {
        if (AppUtils.anyRecycled(fullBitmap, previewBitmap)) {
            return;
        }

        SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();

        showLoadingDialog();

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptIdentityActivity.this, fullBitmap, "portrait_full");
                AppUtils.saveBitmapToDir(VnptIdentityActivity.this, previewBitmap, "portrait_preview");

                previewBitmap.recycle();
                fullBitmap.recycle();
            }
        });

        // Always uploads "portrait_full", whatever SdkConfig.useFullImage says.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!networkTimeout) {
                        String uploadedHash;
                        if (SdkConfig.skipUpload) {
                            uploadedHash = null;
                        } else {
                            uploadedHash = ApiClient.uploadImageFile(getApplicationContext(), "portrait_full");
                            ApiClient.faceImage = uploadedHash;
                        }
                        hashPortrait = uploadedHash;
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    uploadFailed = true;
                    e.printStackTrace();
                }
            }
        });

        // Compare, mask and liveness run after the upload, in this order. Each one sets its flag,
        // and the one that completes the set of four returns the result.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkCompare(VnptIdentityActivity.this);
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkFaceMask(VnptIdentityActivity.this);
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkLiveness(VnptIdentityActivity.this);
            }
        });
    }

    @Override
    public void onNextStep(String message) {
        resetOvalFlow();
    }

    @Override
    public void onPortraitsCaptured(String portraitNear, String portraitFar, String portrait3d) {
        if (AppUtils.isBlank(portraitNear) && AppUtils.isBlank(portraitFar) && AppUtils.isBlank(portrait3d)) {
            resetOvalFlow();
        } else {
            SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();

            showLoadingDialog();

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!networkTimeout) {
                            String uploadedHash = null;
                            if (!SdkConfig.skipUpload) {
                                // The far portrait is uploaded in every mode. Near and 3D are
                                // uploaded only in FACE_FULL; otherwise their hashes stay empty.
                                uploadedHash = ApiClient.uploadImageHash(portraitFar, "far_portrait");
                                ApiClient.fallbackImage = uploadedHash;
                            }
                            hashFarPortrait = uploadedHash;

                            if (SdkConfig.modeVersionFaceOval == SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue()) {
                                uploadedHash = null;
                                if (!SdkConfig.skipUpload) {
                                    uploadedHash = ApiClient.uploadImageHash(portraitNear, "near_portrait");
                                    ApiClient.nearImage = uploadedHash;
                                }
                                hashNearPortrait = uploadedHash;

                                uploadedHash = null;
                                if (!SdkConfig.skipUpload) {
                                    uploadedHash = ApiClient.uploadImageHash(portrait3d, "3d_portrait");
                                    ApiClient.scan3dData = uploadedHash;
                                }
                                hashScan3dPortrait = uploadedHash;
                            }
                        }
                    } catch (InterruptedIOException e) {
                        networkTimeout = true;
                        e.printStackTrace();
                    } catch (IOException e) {
                        uploadFailed = true;
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkCompare(VnptIdentityActivity.this);
                }
            });

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkFaceMask(VnptIdentityActivity.this);
                }
            });

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkLiveness(VnptIdentityActivity.this);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (BaseFragment.currentUiState == SDKEnum.UIFragmentEnum.RESULT.getValue()) {
            setDataResult();
            return;
        }
        // Detection pauses while the dialog is open. The positive button resumes it and restarts
        // the help video if the oval help is showing. The negative button leaves through
        // finishWithLastStep.
        rearFragment.setDetecting(false);
        SdkDialogUtils.showDialog(this, new SdkDialogUtils.SdkDialogListener() {
            @Override
            public void onPositive() {
                Fragment currentFragment = fragmentManager.findFragmentByTag(UI_FRAGMENT_TAG);
                if (currentFragment instanceof HelpOvalFragment) {
                    VideoView videoView = helpOvalFragment.helpVideo;
                    if (videoView != null) {
                        videoView.start();
                    }
                }
                rearFragment.setDetecting(true);
            }

            @Override
            public void onNegative() {
                finishWithLastStep();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to this activity's manager. showFragment and showFragments fetch one
        // again if they are called later.
        fragmentManager = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_CODE) {
            // Collects the denied entries. For example, grantResults {PERMISSION_DENIED} for
            // CAMERA gives countDeny 1 and a map of {CAMERA: -1}.
            Map<String, Integer> requestedPermissions = new HashMap<String, Integer>();

            int countDeny = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    requestedPermissions.put(permissions[i], grantResults[i]);
                    countDeny++;
                }
            }

            if (countDeny != 0) {
                for (Map.Entry<String, Integer> entry : requestedPermissions.entrySet()) {
                    // The branch taken depends on shouldShowRequestPermissionRationale for the denied permission. One dialog
                    // offers to request again; the other opens this app's details page in system
                    // Settings and finishes. In both, the positive button finishes the activity.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
                        SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new SdkDialogUtils.SdkDialogListener() {
                            @Override
                            public void onPositive() {
                                finish();
                            }

                            @Override
                            public void onNegative() {
                                androidx.core.app.ActivityCompat.requestPermissions(VnptIdentityActivity.this, permissions, CAMERA_PERMISSION_CODE);
                            }
                        });
                    } else {
                        SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission_denied), new SdkDialogUtils.SdkDialogListener() {
                            @Override
                            public void onPositive() {
                                finish();
                            }

                            @Override
                            public void onNegative() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                VnptIdentityActivity.this.finish();
                            }
                        });
                    }
                    // Only one dialog is shown, even when several permissions are denied. HashMap
                    // iteration order decides which entry it covers.
                    break;
                }
            }
        }
    }

    /**
     * Update result information
     * Send information to request view
     */
    public final void setDataResult() {
        Log.d(TAG, "setDataResult");

        Intent intent = new Intent();
        intent.putExtra("INFO_RESULT", ocrResult);
        intent.putExtra("COMPARE_RESULT", compareResult);
        intent.putExtra("LIVENESS_FACE_RESULT", livenessFaceResult);
        intent.putExtra("MASKED_FACE_RESULT", maskedFaceResult);
        intent.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessCardFront);
        intent.putExtra("LIVENESS_CARD_REAR_RESULT", livenessCardRear);
        intent.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);

        // Precedence is no connection, then timeout, then upload failure. With a connection and
        // both flags set, "timeout" is reported and only networkTimeout is cleared.
        if (!AppUtils.isNetworkConnected(this)) {
            intent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else {
            if (networkTimeout) {
                intent.putExtra("NETWORK_PROBLEM", "timeout");
                networkTimeout = false;
            }
            else if (uploadFailed) {
                intent.putExtra("NETWORK_PROBLEM", "upload_failed");
                uploadFailed = false;
            }
        }

        // Front image paths and the hash are added for every document type. Rear extras are added
        // only for the two-sided types.
        intent.putExtra("FRONT_IMAGE", AppUtils.getImagePath(getApplicationContext(), "front_preview"));
        intent.putExtra("FRONT_IMAGE_FULL", AppUtils.getImagePath(getApplicationContext(), "front_full"));
        intent.putExtra("HASH_FRONT", hashFront);

        if (SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()
                || SdkConfig.documentType.intValue() == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            intent.putExtra("REAR_IMAGE", AppUtils.getImagePath(getApplicationContext(), "rear_preview"));
            intent.putExtra("REAR_IMAGE_FULL", AppUtils.getImagePath(getApplicationContext(), "rear_full"));
            intent.putExtra("HASH_REAR", hashRear);
        }

        // Joins the two crop values with a comma, for example {10, 20} becomes "10,20".
        intent.putExtra("CROP_PARAM", String.valueOf(cropParam[0]) + "," + String.valueOf(cropParam[1]));

        // STANDARD adds the single portrait. ADVANCED adds the near, far and 3D entries. Hashes
        // are added only when non-blank, but image paths are always added.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            if (!AppUtils.isBlank(hashPortrait)) {
                intent.putExtra("HASH_PORTRAIT", hashPortrait);
            }
            intent.putExtra("PORTRAIT_IMAGE", AppUtils.getImagePath(getApplicationContext(), "portrait_preview"));
            intent.putExtra("PORTRAIT_IMAGE_FULL", AppUtils.getImagePath(getApplicationContext(), "portrait_full"));
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if (!AppUtils.isBlank(hashNearPortrait)) {
                intent.putExtra("HASH_NEAR_PORTRAIT", hashNearPortrait);
            }
            intent.putExtra("PORTRAIT_NEAR_IMAGE", AppUtils.getImagePath(getApplicationContext(), "near_portrait_preview"));

            if (!AppUtils.isBlank(hashFarPortrait)) {
                intent.putExtra("HASH_FAR_PORTRAIT", hashFarPortrait);
            }
            intent.putExtra("PORTRAIT_FAR_IMAGE", AppUtils.getImagePath(getApplicationContext(), "far_portrait_preview"));

            if (!AppUtils.isBlank(hashScan3dPortrait)) {
                intent.putExtra("HASH_SCAN3D_PORTRAIT", hashScan3dPortrait);
            }
            intent.putExtra("PORTRAIT_SCAN3D", AppUtils.getPortraitPath(getApplicationContext(), "3dobj"));
        }

        if (!AppUtils.isBlank(SdkConfig.scannedQrCode)) {
            intent.putExtra("QR_CODE_RESULT", SdkConfig.scannedQrCode);
        }

        if (SdkConfig.isEnableRecordingVideo) {
            intent.putExtra("VIDEO_RECORDING_PATH", AppUtils.getVideoFilePath(this, "video_face.mp4"));
        }

        if (SdkConfig.isEnableRecordingOcr) {
            intent.putExtra("VIDEO_RECORDING_OCR_PATH", AppUtils.getVideoFilePath(this, "video_ocr.mp4"));
        }

        // Done is recorded in SdkConfig and copied into the intent as LAST_STEP.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Done.getValue();

        intent.putExtra("LAST_STEP", SdkConfig.lastStep);

        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public final boolean isAllChecksDone() {
        // True only after each of the four check methods has run its finally block.
        return ocrDone && compareDone && livenessDone && maskDone;
    }

    public final void finishWithResult() {
        // The checks run on backgroundHandler, so dismissing the dialog and finishing are moved to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                setDataResult();
            }
        });
    }

    /**
     * Each check helper runs on the background handler. It skips its server call after a timeout,
     * marks itself done in finally, and then finishes the flow if it was the last one outstanding.
     */
    public static void checkOcr(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                activity.ocrResult = ApiClient.ocrIdCard();
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            activity.ocrDone = true;
        }
        if (activity.isAllChecksDone()) {
            activity.finishWithResult();
        }
    }

    /**
     * isCompareFaces selects compareFaceGeneral, otherwise compareFace. Here only a
     * SocketTimeoutException sets networkTimeout; any other error is logged and leaves
     * compareResult as it was.
     */
    public static void checkCompare(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                if (SdkConfig.isCompareFaces) {
                    activity.compareResult = ApiClient.compareFaceGeneral();
                } else {
                    activity.compareResult = ApiClient.compareFace();
                }
            }
        } catch (SocketTimeoutException e) {
            activity.networkTimeout = true;
        } catch (Exception e) {
            Log.e(TAG, "Cannot compare -> " + e);
        } finally {
            activity.compareDone = true;
        }
        if (activity.isAllChecksDone()) {
            activity.finishWithResult();
        }
    }

    public static void checkLiveness(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                // Worked choices: NONE makes no call and leaves the result empty. STANDARD calls
                // faceLiveness. ADVANCED with FACE_FAR calls faceLiveness, and any other ADVANCED
                // mode calls faceLiveness3d.
                if (SdkConfig.checkLiveNessFaceMode != SDKEnum.ModeCheckLiveNessFace.NONE.getValue()) {
                    if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                        activity.livenessFaceResult = ApiClient.faceLiveness();
                    } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                        if (SdkConfig.modeVersionFaceOval != SDKEnum.ModeVersionFaceOval.FACE_FAR.getValue()) {
                            activity.livenessFaceResult = ApiClient.faceLiveness3d();
                        } else {
                            activity.livenessFaceResult = ApiClient.faceLiveness();
                        }
                    }
                }
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.livenessDone = true;
        }
        if (activity.isAllChecksDone()) {
            activity.finishWithResult();
        }
    }

    public static void checkFaceMask(VnptIdentityActivity activity) {
        try {
            if (!activity.networkTimeout) {
                // With mask checking disabled, no call is made and maskedFaceResult stays empty,
                // but maskDone is still set.
                if (SdkConfig.isCheckMaskedFace) {
                    activity.maskedFaceResult = ApiClient.faceMask();
                }
            }
        } catch (InterruptedIOException e) {
            activity.networkTimeout = true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            activity.maskDone = true;
        }
        if (activity.isAllChecksDone()) {
            activity.finishWithResult();
        }
    }
}
