/*
 * Runs a face-portrait capture screen and returns its results to the caller. initComponents reads
 * SdkConfig.versionSdk to pick between a standard photo flow (a camera fragment plus
 * PortraitCaptureFragment) and an advanced oval-scan flow (a face camera fragment plus
 * OvalScanFragment), with an optional help fragment shown first. When images arrive through
 * onImagesReady or onImagesCaptured, tasks posted to backgroundHandler upload them and then run
 * the optional mask, liveness, compare and verify requests. validateFinalResult then packs the
 * results into the result intent and finishes. The result strings and the networkError and
 * uploadFailed flags are written on the background thread and read back on the UI thread. Touch,
 * connectivity, sensor and lifecycle events are appended to SdkConfig.logBuffer, which onPause
 * writes to a private file.
 */
package com.telviren.idg.sdk.activity;

import ai.icenter.face3d.native_lib.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraMetadata;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.face.ApiClient;

import ekyc.ui.BaseEkycActivity;
import ekyc.ui.PortraitActivityCallback;

import app.camera.BaseFragment;
import app.camera.CameraFragment;
import app.camera.CameraPreviewFragment;
import app.camera.HelpBasicFragment;
import app.camera.PortraitCaptureFragment;
import app.camera.ResultCallback;

import capture.CaptureCallback;
import capture.NextCallback;

import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.utils.SdkDialogUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import liveness.CameraStatusListener;
import liveness.ConfirmListener;
import liveness.FaceCaptureListener;

import org.json.JSONException;

import app.ekyc.camera.FaceOvalListener;
import app.ekyc.camera.HelpOvalFragment;
import app.ekyc.camera.OnGuideCompleteListener;
import app.ekyc.camera.OvalHelpFragment;
import app.ekyc.camera.OvalScanFragment;


import common.ActivityRunnable;

import app.collect.AppUtils;

/**
 * The fragments report back through the implemented callbacks: capture results, camera status,
 * face feedback, guide completion and retry or help requests all land here.
 */
public class VnptPortraitActivity extends BaseEkycActivity implements ResultCallback, CaptureCallback, NextCallback, CameraStatusListener, FaceCaptureListener, ConfirmListener, OnGuideCompleteListener, FaceOvalListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Receives the touch logger in initComponents; fragments tagged "UIFragment" are placed in
     * R.id.uiContainer.
     */
    public FrameLayout uiContainer;
    /**
     * Set to null in onDestroy; showFragment and showCameraAndUi fetch it again when it is null.
     */
    public FragmentManager fragmentManager;

    /**
     * Holds one entry, the camera permission. initComponents checks only permissions[0].
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * The result strings start empty and are filled only by a successful request.
     * validateFinalResult puts them in the intent even when still empty.
     */
    public String verifyFaceResult = "";
    public String compareFaceResult = "";
    public String livenessFaceResult = "";

    /**
     * Set by any request or upload that throws InterruptedIOException. Once true, every later
     * request in the same run skips its network call. validateFinalResult reports it as "timeout"
     * and clears it.
     */
    public boolean networkError = false;
    // A portrait upload that failed other than by timing out; reported as "upload_failed".
    public boolean uploadFailed = false;
    /**
     * Hash of the standard full portrait upload. It is null when offline and is put in the result
     * only when not blank.
     */
    public String portraitHash = "";

    /**
     * Hashes of the advanced uploads. In FACE_FULL mode all three are filled; otherwise only the
     * far hash is set and the other two stay empty.
     */
    public String nearPortraitHash = "";
    public String farPortraitHash = "";
    public String scan3dPortraitHash = "";
    public String maskedFaceResult = "";

    /**
     * Looked up in initComponents. Any sensor the device lacks stays null and is skipped in
     * onResume.
     */
    public SensorManager sensorManager;
    public Sensor accelerometerSensor;
    public Sensor gyroscopeSensor;
    public Sensor proximitySensor;
    public Sensor lightSensor;
    public Sensor rotationVectorSensor;
    /**
     * Logs each touch as prefix_time_id_[x, y] with the coordinates cast to int. For example, a
     * touch at 120.7, 300.2 is logged as [120, 300]. Returning true consumes the event.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int[] points = {(int) event.getX(), (int) event.getY()};
            String logEntry = SdkConfig.logPrefix + "_"
                    + System.currentTimeMillis() + "_"
                    + SDKEnum.ValueIdEnum.ON_TOUCH.getValue() + "_"
                    + Arrays.toString(points) + "\n";
            SdkConfig.logBuffer.append(logEntry);
            return true;
        }
    };
    /**
     * Maps the active network to 1 for Wi-Fi, 2 for mobile, or 0 when there is no network or it is
     * another type. So ethernet is logged the same as no connection.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            int connectionType = 0;
            String connectionName = "";

            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    connectionType = 1;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    connectionType = 2;
                }
            }

            // onResume also registers for Wi-Fi state changes. Those broadcasts reach this
            // receiver but log nothing, because only CONNECTIVITY_ACTION passes this check.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (connectionType == 0) {
                    connectionName = SDKEnum.InternetEnum.NO_CONNECTED.getValue();
                } else if (connectionType == 2) {
                    connectionName = SDKEnum.InternetEnum.MOBILE.getValue();
                } else if (connectionType == 1) {
                    connectionName = SDKEnum.InternetEnum.WIFI.getValue();
                }
                String log = SdkConfig.logPrefix + "_"
                        + System.currentTimeMillis() + "_"
                        + SDKEnum.ValueIdEnum.INTERNET.getValue() + "_"
                        + connectionName + "\n";
                SdkConfig.logBuffer.append(log);
            }
        }
    };
    /**
     * Each sensor type has its own branch, and each branch appends one log line.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Sensor events may be reused by the framework, so the values are copied before
                // they are formatted.
                float[] values = event.values.clone();
                String log = SdkConfig.logPrefix + "_"
                        + System.currentTimeMillis() + "_"
                        + SDKEnum.ValueIdEnum.ACCELEROMETER.getValue() + "_"
                        + Arrays.toString(values) + "\n";
                SdkConfig.logBuffer.append(log);
            }

            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // Only the three axis rates are kept, even if the event carries more values.
                float[] gyroscopeValues = {event.values[0], event.values[1], event.values[2]};
                String log = SdkConfig.logPrefix + "_"
                        + System.currentTimeMillis() + "_"
                        + SDKEnum.ValueIdEnum.GYROSCOPE.getValue() + "_"
                        + Arrays.toString(gyroscopeValues) + "\n";
                SdkConfig.logBuffer.append(log);
            }

            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                float lightValue = event.values[0];
                String log = SdkConfig.logPrefix + "_"
                        + System.currentTimeMillis() + "_"
                        + SDKEnum.ValueIdEnum.LIGHT.getValue() + "_"
                        + lightValue + "\n";
                SdkConfig.logBuffer.append(log);
            }

            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Proximity is reported in centimetres. Only readings below 5.0 are logged, and
                // the value itself is not logged, only the event id.
                if (event.values[0] < 5.0f) {
                    String log = SdkConfig.logPrefix + "_"
                            + System.currentTimeMillis() + "_"
                            + SDKEnum.ValueIdEnum.PROXIMITY.getValue() + "\n";
                    SdkConfig.logBuffer.append(log);
                }
            }

            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                // A 16-element array yields a 4x4 rotation matrix. That size is accepted by both
                // remapCoordinateSystem and getOrientation.
                float[] rotationMatrix = new float[16];
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                float[] remappedMatrix = new float[16];
                // Mapping the device Y axis onto world Z gives angles for a phone held upright
                // rather than lying flat.
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
                float[] orientation = new float[3];
                // orientation receives the azimuth, pitch and roll in radians.
                SensorManager.getOrientation(remappedMatrix, orientation);
                String log = SdkConfig.logPrefix + "_"
                        + System.currentTimeMillis() + "_"
                        + SDKEnum.ValueIdEnum.ROTATION_VECTOR.getValue() + "_"
                        + Arrays.toString(orientation) + "\n";
                SdkConfig.logBuffer.append(log);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Forwards the scan step to the oval fragment. faceFragment is created only in the
     * non-standard branch of initComponents or in restartCapture.
     */
    @Override
    public void onStepChanged(int step) {
        faceFragment.setMode(step);
    }

    @Override
    public void onCameraSwitched() {
        // The camera must be released before the facing flips and started after. Camera1 maps back
        // to front and any other value to back. Camera2 swaps only back and front and leaves any
        // other lensFacing as it is.
        if (SdkConfig.cameraType == SDKEnum.CameraEnum.CAMERA1.getValue()) {
            CameraPreviewFragment camera1 = cameraPreviewFragment;
            camera1.releaseCamera();
            if (camera1.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera1.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                camera1.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            camera1.startCamera();
        } else if (SdkConfig.cameraType == SDKEnum.CameraEnum.CAMERA2.getValue()) {
            // The new facing is stored before closeCamera, so openCameraWhenReady opens the
            // flipped lens.
            int currentLensFacing = frontFragment.mLensFacing;
            if (currentLensFacing == CameraMetadata.LENS_FACING_BACK) {
                frontFragment.mLensFacing = CameraMetadata.LENS_FACING_FRONT;
            } else if (currentLensFacing == CameraMetadata.LENS_FACING_FRONT) {
                frontFragment.mLensFacing = CameraMetadata.LENS_FACING_BACK;
            }
            frontFragment.closeCamera();
            frontFragment.openCameraWhenReady();
        }
    }

    /**
     * Returns to the capture UI, keeping the existing fragment instances.
     */
    @Override
    public void onRetryCapture() {
        showDefaultFragment();
    }

    /**
     * Runs when a help fragment finishes. In the advanced flow with the tutorial on, this is where
     * the face camera is first added, through showDefaultFragment and showCameraAndUi.
     */
    @Override
    public void onComplete() {
        showDefaultFragment();
    }

    /**
     * Builds the help, capture and camera fragments for the configured version and attaches the
     * first screen in one transaction. It also looks up the sensors and sets the touch logger.
     */
    @Override
    public void initComponents() {
        // If the permission is missing, it is requested while setup carries on. Request code 20190
        // must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission),
                        getResources().getString(R.string.request_permission), new PortraitActivityCallback(this));
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 20190);
            }
        }
        uiContainer = findViewById(R.id.uiContainer);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Which help fragment is built depends on versionSdk and modelHelpOvalEnum. The same
        // conditions pick it again in the custom-UI branch below, in restartCapture and in
        // showSupportDialog, so the conditions must stay in step.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            Bundle bundle = new Bundle();
            HelpBasicFragment helpBasicFragment = new HelpBasicFragment();
            helpBasicFragment.setArguments(bundle);
            basicHelpFragment = helpBasicFragment;
            helpBasicFragment.nextListener = this;
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue() || SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
                Bundle bundle = new Bundle();
                HelpOvalFragment helpOvalFragment = new HelpOvalFragment();
                helpOvalFragment.setArguments(bundle);
                helpOvalV1Fragment = helpOvalFragment;
                helpOvalFragment.callback = this;
            } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
                Bundle bundle = new Bundle();
                OvalHelpFragment ovalHelpFragment = new OvalHelpFragment();
                ovalHelpFragment.setArguments(bundle);
                ovalHelpV2Fragment = ovalHelpFragment;
                ovalHelpFragment.callback = this;
            }
        }
        // The standard version uses the photo capture UI. Any other version value builds the oval
        // scan UI.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            Bundle bundle = new Bundle();
            PortraitCaptureFragment captureFragment = new PortraitCaptureFragment();
            captureFragment.setArguments(bundle);
            portraitCaptureFragment = captureFragment;
            captureFragment.captureCallback = this;
            captureFragment.previewCallback = this;
        } else {
            faceFragment = OvalScanFragment.newInstance();
            faceFragment.faceCaptureListener = this;
        }

        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            Bundle bundle = new Bundle();
            CameraFragment cameraFragment = new CameraFragment();
            cameraFragment.setArguments(bundle);
            frontFragment = cameraFragment;
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            faceCameraFragment = app.ekyc.camera.CameraFragment.newInstance();
            faceCameraFragment.statusCallback = this;
            faceCameraFragment.resultCallback = this;
            faceCameraFragment.errorCallback = this;
        }

        // In the advanced flow with the tutorial on, no camera is added yet. The face camera is
        // attached only after the help completes, through onComplete.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            transaction.add(R.id.cameraContainer, frontFragment, "CameraFragment");
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue() && !SdkConfig.isShowTutorial) {
            transaction.add(R.id.cameraContainer, faceCameraFragment, "CameraFragment");
        }

        // Whichever fragment is added here carries the "UIFragment" tag. showFragment relies on
        // that tag to decide between replace and add.
        if (SdkConfig.isShowTutorial) {
            if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.uiContainer, basicHelpFragment, "UIFragment");
            } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue() || SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
                    transaction.add(R.id.uiContainer, helpOvalV1Fragment, "UIFragment");
                } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
                    transaction.add(R.id.uiContainer, ovalHelpV2Fragment, "UIFragment");
                }
            }
        } else {
            if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                transaction.add(R.id.uiContainer, portraitCaptureFragment, "UIFragment");
            } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                transaction.add(R.id.uiContainer, faceFragment, "UIFragment");
            }
        }
        // Commits even if the activity state has already been saved, instead of throwing. In that
        // case the change can be lost on restore.
        transaction.commitAllowingStateLoss();
        // If the service or any lookup throws, the remaining sensor fields stay null. onResume
        // then registers only the ones that were found.
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ApiClient.resetState();
        uiContainer.setOnTouchListener(touchListener);
    }

    /**
     * Used only by the advanced flow. It marks SdkConfig.restarting, builds fresh face camera and
     * oval fragments with their callbacks rewired, and shows the help fragment for the current
     * help model. The fresh fragments go on screen when the help completes and calls onComplete.
     * For any other help model, no help fragment is shown.
     */
    public final void restartCapture() {
        SdkConfig.restarting = true;
        FragmentTransaction transactionCamera = fragmentManager.beginTransaction();
        transactionCamera.remove(faceCameraFragment);
        transactionCamera.commitAllowingStateLoss();

        FragmentTransaction transactionUi = fragmentManager.beginTransaction();
        transactionUi.remove(faceCameraFragment);
        transactionUi.commitAllowingStateLoss();

        faceCameraFragment = app.ekyc.camera.CameraFragment.newInstance();
        faceCameraFragment.statusCallback = this;
        faceCameraFragment.resultCallback = this;
        faceCameraFragment.errorCallback = this;

        faceFragment = OvalScanFragment.newInstance();
        faceFragment.faceCaptureListener = this;
        if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue() || SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
            showFragment(helpOvalV1Fragment);
        } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
            showFragment(ovalHelpV2Fragment);
        }
    }

    /**
     * Runs on the background handler. It is skipped after a timeout. A new timeout sets
     * networkError, while other failures leave maskedFaceResult as it was.
     */
    public static void requestMaskedFace(VnptPortraitActivity activity) {
        try {
            if (!activity.networkError) {
                activity.maskedFaceResult = ApiClient.faceMask();
            }
        } catch (InterruptedIOException e) {
            activity.networkError = true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The 2D liveness call is used in the standard version or in FACE_FAR mode; otherwise the 3D
     * call is used. For example, the advanced version in FACE_FULL mode goes to faceLiveness3d.
     * Only a timeout sets networkError.
     */
    public static void requestLiveness(VnptPortraitActivity activity) {
        try {
            if (!activity.networkError) {
                activity.livenessFaceResult = SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()
                        || SdkConfig.modeVersionFaceOval == SDKEnum.ModeVersionFaceOval.FACE_FAR.getValue()
                        ? ApiClient.faceLiveness() : ApiClient.faceLiveness3d();
            }
        } catch (InterruptedIOException e) {
            activity.networkError = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the UI container's content. If a fragment tagged "UIFragment" exists it is replaced,
     * otherwise the new one is added. The camera container is left untouched.
     */
    public final void showFragment(BaseFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag("UIFragment") != null) {
            transaction.replace(R.id.uiContainer, fragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, fragment, "UIFragment");
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Handles the standard capture. If either bitmap is already recycled, nothing happens and no
     * loading dialog appears. Otherwise it posts four tasks in order: save, upload, mask check,
     * then the requests that end the flow.
     */
    @Override
    public void onImagesReady(final Bitmap fullImage, final Bitmap previewImage) {
        if (!AppUtils.anyRecycled(fullImage, previewImage)) {
            SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();
            showLoadingDialog();

            // Saves both bitmaps before recycling them. The next task uploads the saved
            // "portrait_full" file, so it relies on this task having run first.
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppUtils.saveBitmapToDir(VnptPortraitActivity.this, fullImage, "portrait_full");
                    AppUtils.saveBitmapToDir(VnptPortraitActivity.this, previewImage, "portrait_preview");
                    previewImage.recycle();
                    fullImage.recycle();
                }
            });

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (SdkConfig.isOffline) {
                            portraitHash = null;
                        } else {
                            portraitHash = ApiClient.uploadImageFile(getApplicationContext(), "portrait_full");
                            ApiClient.faceImage = portraitHash;
                        }
                    } catch (InterruptedIOException e) {
                        networkError = true;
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
                    if (SdkConfig.isCheckMaskedFace) {
                        requestMaskedFace(VnptPortraitActivity.this);
                    }
                }
            });

            // This last task runs liveness, compare and verify one after another. The verify path
            // returns through its own finally block. Without verify, the dialog is dismissed and
            // the result built on the UI thread, because both touch the activity's views.
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (SdkConfig.checkLiveNessFaceMode
                            != SDKEnum.ModeCheckLiveNessFace.NONE.getValue()) {
                        requestLiveness(VnptPortraitActivity.this);
                    }

                    if (SdkConfig.isCompareFlow) {
                        requestCompare(VnptPortraitActivity.this);
                    }

                    if (SdkConfig.isVerifyFaceFlow) {
                        requestVerifyFace(VnptPortraitActivity.this);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                validateFinalResult(VnptPortraitActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Handles the advanced capture, which passes the images as strings. If all three are blank,
     * the capture restarts instead of uploading.
     */
    @Override
    public void onImagesCaptured(final String nearPortrait,
                                 final String farPortrait,
                                 final String scan3dPortrait) {
        if (AppUtils.isBlank(nearPortrait) && AppUtils.isBlank
                (farPortrait) && AppUtils.isBlank(scan3dPortrait)) {
            restartCapture();
        } else {
            SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();
            showLoadingDialog();

            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (SdkConfig.isOffline) {
                            farPortraitHash = null;
                        } else {
                            // The far image is always uploaded when online. The near and 3D images
                            // are uploaded only in FACE_FULL mode. All three share one try, so if
                            // the far upload throws, the other two are skipped.
                            farPortraitHash = ApiClient.uploadImageHash(farPortrait, "far_portrait");
                            ApiClient.fallbackImage = farPortraitHash;
                        }
                        if (SdkConfig.modeVersionFaceOval == SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue()) {
                            if (SdkConfig.isOffline) {
                                nearPortraitHash = null;
                            } else {
                                nearPortraitHash = ApiClient.uploadImageHash(nearPortrait, "near_portrait");
                                ApiClient.nearImage = nearPortraitHash;
                            }
                            if (SdkConfig.isOffline) {
                                scan3dPortraitHash = null;
                            } else {
                                scan3dPortraitHash = ApiClient.uploadImageHash(scan3dPortrait, "3d_portrait");
                                ApiClient.scan3dData = scan3dPortraitHash;
                            }
                        }
                    } catch (InterruptedIOException e) {
                        networkError = true;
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
                    if (SdkConfig.isCheckMaskedFace) {
                        requestMaskedFace(VnptPortraitActivity.this);
                    }
                }
            });

            // Same sequence as the last task in onImagesReady. It reads the results and flags set
            // by the tasks posted before it.
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (SdkConfig.checkLiveNessFaceMode != SDKEnum.ModeCheckLiveNessFace.NONE.getValue()) {
                        requestLiveness(VnptPortraitActivity.this);
                    }

                    if (SdkConfig.isCompareFlow) {
                        requestCompare(VnptPortraitActivity.this);
                    }

                    if (SdkConfig.isVerifyFaceFlow){
                        requestVerifyFace(VnptPortraitActivity.this);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                validateFinalResult(VnptPortraitActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Same error handling as the other requests: it is skipped after a timeout, and only a new
     * timeout sets networkError.
     */
    public static void requestCompare(VnptPortraitActivity activity) {
        try {
            if (!activity.networkError) {
                // isCompareFaces picks the alternative comparison call.
                activity.compareFaceResult = !SdkConfig.isCompareFaces ? ApiClient.compareFace() : ApiClient.compareFaceGeneral();
            }
        } catch (InterruptedIOException e) {
            activity.networkError = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the result intent and finishes with RESULT_OK, even when a request failed. At most
     * one NETWORK_PROBLEM is reported, in the order no connection, then timeout, then upload
     * failure. Only the reported flag is cleared. For example, if the device is connected and both
     * flags are true, "timeout" is sent, networkError is reset and uploadFailed stays true.
     */
    public static void validateFinalResult(VnptPortraitActivity activity) {
        boolean isStandard = SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue();
        Intent resultIntent = new Intent();

        if (SdkConfig.isCompareFlow) {
            resultIntent.putExtra("COMPARE_RESULT", activity.compareFaceResult);
        }

        resultIntent.putExtra("LIVENESS_FACE_RESULT", activity.livenessFaceResult);
        resultIntent.putExtra("MASKED_FACE_RESULT", activity.maskedFaceResult);
        resultIntent.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);
        resultIntent.putExtra("VERIFY_FACE_RESULT", activity.verifyFaceResult);

        boolean isConnected = AppUtils.isNetworkConnected(activity);
        if (!isConnected) {
            resultIntent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (activity.networkError) {
            resultIntent.putExtra("NETWORK_PROBLEM", "timeout");
            activity.networkError = false;
        }
        else if (activity.uploadFailed) {
            resultIntent.putExtra("NETWORK_PROBLEM", "upload_failed");
            activity.uploadFailed = false;
        }

        // The standard result carries the two saved portrait paths. The advanced result carries
        // the near, far and 3D paths, each hash added only when not blank.
        if (isStandard) {
            resultIntent.putExtra("PORTRAIT_IMAGE", AppUtils.getImagePath(activity.getApplicationContext(), "portrait_preview"));
            resultIntent.putExtra("PORTRAIT_IMAGE_FULL", AppUtils.getImagePath(activity.getApplicationContext(), "portrait_full"));

            if (!AppUtils.isBlank(activity.portraitHash)) {
                resultIntent.putExtra("HASH_PORTRAIT", activity.portraitHash);
            }
        } else {
            if (!AppUtils.isBlank(activity.nearPortraitHash)) {
                resultIntent.putExtra("HASH_NEAR_PORTRAIT", activity.nearPortraitHash);
            }

            resultIntent.putExtra("PORTRAIT_NEAR_IMAGE", AppUtils.getImagePath(activity.getApplicationContext(), "near_portrait_preview"));

            if (!AppUtils.isBlank(activity.farPortraitHash)) {
                resultIntent.putExtra("HASH_FAR_PORTRAIT", activity.farPortraitHash);
            }

            resultIntent.putExtra("PORTRAIT_FAR_IMAGE", AppUtils.getImagePath(activity.getApplicationContext(), "far_portrait_preview"));

            if (!AppUtils.isBlank(activity.scan3dPortraitHash)) {
                resultIntent.putExtra("HASH_SCAN3D_PORTRAIT", activity.scan3dPortraitHash);
            }

            resultIntent.putExtra("PORTRAIT_SCAN3D", AppUtils.getPortraitPath(activity.getApplicationContext(), "3dobj"));
        }

        if (SdkConfig.isEnableRecordingVideo) {
            resultIntent.putExtra("VIDEO_RECORDING_PATH", AppUtils.getVideoFilePath(activity, "video_face.mp4"));
        }

        // LAST_STEP is always Done on this path. The Processing value set when capture began is
        // overwritten.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Done.getValue();
        resultIntent.putExtra("LAST_STEP", SdkConfig.lastStep);

        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    /**
     * Unlike the other log entries, this one starts with the lifecycle step id instead of
     * SdkConfig.logPrefix.
     */
    public final void logLifecycle(String event) {
        String logEntry = SDKEnum.StepIdEnum.LIFE_CIRCLE.getValue() + "_"
                + System.currentTimeMillis() + "_"
                + event + "\n";
        SdkConfig.logBuffer.append(logEntry);
    }

    /**
     * Sets both containers in one transaction, so the camera and UI change together. Each
     * container is checked by its own tag: replaced if present, otherwise added.
     */
    public final void showCameraAndUi(BaseFragment cameraFragment, BaseFragment uiFragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment
                cameraFragmentReturn = fragmentManager.findFragmentByTag("CameraFragment");
        Fragment
                uiFragmentReturn = fragmentManager.findFragmentByTag("UIFragment");

        if (cameraFragmentReturn != null) {
            transaction.replace(R.id.cameraContainer, cameraFragment, "CameraFragment");
        } else {
            transaction.add(R.id.cameraContainer, cameraFragment, "CameraFragment");
        }

        if (uiFragmentReturn != null) {
            transaction.replace(R.id.uiContainer, uiFragment, "UIFragment");
        } else {
            transaction.add(R.id.uiContainer, uiFragment, "UIFragment");
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * The standard version swaps only the UI, leaving its camera fragment in place. The advanced
     * version sets both the face camera and the oval UI.
     */
    public final void showDefaultFragment() {
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            showFragment(portraitCaptureFragment);
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            showCameraAndUi(faceCameraFragment, faceFragment);
        }
    }

    /**
     * Shows the camera's face feedback on the oval fragment.
     */
    @Override
    public void onFaceMessage(Utils.MESSAGE message) {
        faceFragment.showFeedback(message);
    }

    // The result is returned on the UI thread whether or not the request succeeded.
    public static void requestVerifyFace(VnptPortraitActivity activity) {
        try {
            if (!activity.networkError) {
                activity.verifyFaceResult = ApiClient.verifyFace();
            }
        } catch (InterruptedIOException e) {
            activity.networkError = true;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Posted from finally, so the flow continues on the UI thread even after a failure.
            activity.runOnUiThread(new ActivityRunnable(22, activity));
        }
    }

    /**
     * Uses the same version and help-model conditions as initComponents. It shows the help
     * instances built there again. In the advanced version with any other help model, nothing is
     * shown.
     */
    @Override
    public void showSupportDialog() {
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
            showFragment(basicHelpFragment);
        } else if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue() || SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue()) {
                showFragment(helpOvalV1Fragment);
            } else if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V2.getValue()) {
                showFragment(ovalHelpV2Fragment);
            }
        }
    }

    /**
     * Keeps the current fragment instances, unlike onCaptureRetry, which rebuilds them through
     * restartCapture.
     */
    @Override
    public void onRetryClick() {
        showDefaultFragment();
    }

    @Override
    public void onCaptureRetry(String stage) {
        restartCapture();
    }

    /**
     * super is not called, so back never closes the screen directly. The user leaves only by
     * confirming the exit dialog; cancelling keeps the capture open.
     */
    @Override
    public void onBackPressed() {
        SdkDialogUtils.showExitDialog(this, new SdkDialogUtils.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                VnptPortraitActivity.this.finishWithLastStep();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentManager = null;
    }

    /**
     * Unregisters the sensors and the receiver registered in onResume, then writes the whole log
     * buffer to a private file. FileOutputStream without append replaces the file. The buffer is
     * not cleared, so each pause rewrites everything logged so far. Write errors are swallowed.
     */
    @Override
    public void onPause() {
        super.onPause();
        logLifecycle(SDKEnum.ValueIdEnum.ON_PAUSE.getValue());
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        unregisterReceiver(connectivityReceiver);
        String memLogsString = SdkConfig.logBuffer.toString();
        ContextWrapper contextWrapper = new ContextWrapper(this);
        try {
            File log = contextWrapper.getDir("LogFile", MODE_PRIVATE);
            File logFile = new File(log, "log_collect_value.txt");
            FileOutputStream writer = new FileOutputStream(logFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(writer);
            outputStreamWriter.write("");
            outputStreamWriter.write(memLogsString);
            outputStreamWriter.close();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for code 20190, sent from initComponents or from this method's retry, are
        // handled here.
        if (requestCode == 20190) {
            HashMap<String, Integer> deniedPermissions = new HashMap<>();
            int deniedCount = 0;
            for (int index = 0; index < grantResults.length; index++) {
                int result = grantResults[index];
                if (result == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.put(permissions[index], result);
                    deniedCount++;
                }
            }
            if (deniedCount != 0) {
                Iterator<Map.Entry<String, Integer>> iterator = deniedPermissions.entrySet().iterator();
                // Only the first denied entry decides which dialog to show. With the single camera
                // permission, that entry is the only one.
                if (iterator.hasNext()) {
                    // If a rationale can still be shown, the user is asked again. Cancelling the
                    // dialog finishes the activity, and confirming repeats the request with the
                    // same code.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, iterator.next().getKey())) {
                        SdkDialogUtils.showDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission),
                                new SdkDialogUtils.DialogCallback() {
                            @Override
                            public void onCancel() {
                                VnptPortraitActivity.this.finish();
                            }

                            @Override
                            public void onConfirm() {
                                androidx.core.app.ActivityCompat.requestPermissions(VnptPortraitActivity.this, permissions, 20190);
                            }
                        });
                    } else {
                        // The permission was denied permanently, so only the app settings can grant it.
                        SdkDialogUtils.showDialog(this,
                                getResources().getString(R.string.title_request_permission),
                                getResources().getString(R.string.request_permission_denied),
                                new SdkDialogUtils.DialogCallback() {
                            @Override
                            public void onCancel() {
                                VnptPortraitActivity.this.finish();
                            }

                            @Override
                            public void onConfirm() {
                                // Opens this app's settings page and finishes, so the capture is
                                // not resumed after the user returns.
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", VnptPortraitActivity.this.getPackageName(),
                                        null));
                                VnptPortraitActivity.this.startActivity(intent);
                                VnptPortraitActivity.this.finish();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Registers each sensor that was found at the normal rate, and listens for connectivity and
     * Wi-Fi state changes. Both registrations are undone in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        logLifecycle(SDKEnum.ValueIdEnum.ON_RESUME.getValue());
        Sensor s = null;
        if (accelerometerSensor != null) {
            s = accelerometerSensor;
            sensorManager.registerListener(sensorListener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (gyroscopeSensor != null) {
            s = gyroscopeSensor;
            sensorManager.registerListener(sensorListener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (proximitySensor != null) {
            s = proximitySensor;
            sensorManager.registerListener(sensorListener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (lightSensor != null) {
            s = lightSensor;
            sensorManager.registerListener(sensorListener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (rotationVectorSensor != null) {
            s = rotationVectorSensor;
            sensorManager.registerListener(sensorListener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(connectivityReceiver, filter);
    }
}
