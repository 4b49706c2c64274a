/*
 * Captures only the rear side of a card, with the camera's facing set to 1. On capture it saves
 * the bitmaps, uploads the chosen image, optionally runs card liveness, and returns the hash,
 * image paths, liveness result and any network problem to the caller. The work runs as tasks
 * posted in order on backgroundHandler; they share rearImagePath, rearResult and the two error
 * flags. The last task moves to the UI thread to build the result Intent and finish.
 */
package com.telviren.idg.sdk.activity;

import app.collect.AppUtils;

import ekyc.ui.BaseEkycActivity;
import ekyc.ui.RearActivityCallback;

import app.camera.BitmapCallback;
import app.camera.Camera2Fragment;
import app.camera.RearCardFragment;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.telviren.idg.sdk.R;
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
 * Receives rear captures through onImagesCaptured; there is no OCR or front-side step in this
 * flow.
 */
public class VnptRearActivity extends BaseEkycActivity
        implements BitmapCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the single setup transaction from initComponents.
     */
    public FragmentTransaction fragmentTransaction;
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    //card photo
    public String rearImagePath = "";
    //network problem
    public boolean networkTimeout = false;
    // A card photo upload that failed other than by timing out; reported as "upload_failed".
    public boolean uploadFailed = false;
    public String rearResult = "";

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
                        getResources().getString(R.string.request_permission), new RearActivityCallback(this));
            } else {
                ActivityCompat.requestPermissions(this, cameraPermissions, 20210);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Initialize the wanted fragments
        // Card rear UIFragment
        Bundle bundle = new Bundle();
        rearCardFragment = new RearCardFragment();
        rearCardFragment.setArguments(bundle);
        rearCardFragment.listener = this;
        // CameraFragment
        rearFragment = Camera2Fragment.newInstance();
        // facing is set before the fragment is added in the transaction below.
        rearFragment.facing = 1;
        //Show first fragments
        fragmentTransaction.add(R.id.cameraContainer, rearFragment, "CameraFragment");
        // The camera and the rear screen are added in one transaction. commit() throws if the
        // activity state has already been saved, unlike the commitAllowingStateLoss used in
        // VnptOcrActivity.
        fragmentTransaction.add(R.id.uiContainer, rearCardFragment, "UIFragment");
        fragmentTransaction.commit();

        // Clears ApiClient's session state before the capture.
        ApiClient.resetState();
    }

    /**
     * If either bitmap is already recycled, the call does nothing. Otherwise four tasks are posted
     * in order: save, upload, liveness, then the result.
     */
    @Override
    public void onImagesCaptured(final Bitmap bitmapFull, final Bitmap bitmapPreview) {
        if (AppUtils.anyRecycled(bitmapFull, bitmapPreview))
            return;
        showLoadingDialog();
        // save images on the device
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptRearActivity.this, bitmapPreview, "rear_preview");
                AppUtils.saveBitmapToDir(VnptRearActivity.this, bitmapFull, "rear_full");
                // Recycling happens after both saves, so a repeat callback with these bitmaps is
                // dropped by the anyRecycled check.
                bitmapPreview.recycle();
                bitmapFull.recycle();
            }
        });
        // Card photo upload
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // useFullImage chooses which of the two saved files is uploaded.
                String imageName = SdkConfig.useFullImage ? "rear_full" : "rear_preview";
                try {
                    // After an earlier timeout the upload is skipped. skipUpload gives a null hash
                    // that flows into liveness and HASH_REAR. A timeout sets networkTimeout, and
                    // any other failure sets uploadFailed.
                    if (!networkTimeout) {
                        Context applicationContext = getApplicationContext();
                        String hash;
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
                // reads the rearImagePath set by the upload task. IO or JSON errors leave
                // rearResult unchanged.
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
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissing the dialog, setting the result and finishing happen on the UI thread,
                // after every earlier task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        Intent intent = new Intent();
                        // At most one NETWORK_PROBLEM is reported: no connection outranks timeout,
                        // which outranks upload failure. Only the flag that was reported is reset.
                        if (!AppUtils.isNetworkConnected(VnptRearActivity.this))
                            intent.putExtra("NETWORK_PROBLEM", "no_connected");
                        else if (networkTimeout) {
                            intent.putExtra("NETWORK_PROBLEM", "timeout");
                            networkTimeout = false;
                        }
                        else if (uploadFailed) {
                            intent.putExtra("NETWORK_PROBLEM", "upload_failed");
                            uploadFailed = false;
                        }
                        // Only rear-side values and the client session are returned; the Intent
                        // has no OCR info, front image or LAST_STEP.
                        intent.putExtra("LIVENESS_CARD_REAR_RESULT", rearResult);
                        intent.putExtra("REAR_IMAGE", AppUtils.getImagePath(getApplicationContext(), "rear_preview"));
                        intent.putExtra("REAR_IMAGE_FULL", AppUtils.getImagePath(getApplicationContext(), "rear_full"));
                        intent.putExtra("HASH_REAR", rearImagePath);
                        intent.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cancel leaves the screen unchanged, and accept ends through finishWithLastStep.
        SdkDialogUtils.showDialog(this, new SdkDialogUtils.SdkDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAccept() {
                finishWithLastStep();
            }
        });
    }

    /**
     * Handles request code 20210 the same way VnptOcrActivity handles its code. The first denied
     * entry leads to a retry dialog when a rationale may be shown, or to a settings dialog
     * otherwise; cancel finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20210) {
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
                                        ActivityCompat.requestPermissions(VnptRearActivity.this,
                                                permissions, 20210);
                                    }
                                });
                        // Returning here keeps the settings dialog from appearing as well.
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
                                    // Opens this app's details page in system settings, then
                                    // finishes this activity.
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
