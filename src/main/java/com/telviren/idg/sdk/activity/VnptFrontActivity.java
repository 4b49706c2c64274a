/*
 * Runs the capture of a document's front side. It asks for camera permission, then shows a help
 * card or the capture UI over a camera fragment. When images arrive, it saves them, uploads one,
 * checks card liveness and runs OCR as tasks posted to backgroundHandler. These tasks pass results
 * to each other through the activity's public fields; an upload timeout sets networkTimeout, which
 * makes the later liveness and OCR tasks skip their calls. A final task moves to the UI thread,
 * where finishWithResult packs the message, hash, image paths, liveness result and any network
 * problem into the result Intent.
 */
package com.telviren.idg.sdk.activity;

import api.face.ApiClient;

import app.collect.AppUtils;

import androidx.core.content.ContextCompat;

import ekyc.ui.BaseEkycActivity;
import ekyc.ui.FrontActivityCallback;

import app.camera.Camera2Fragment;
import app.camera.FrontCaptureFragment;
import app.camera.GuideCallback;
import app.camera.HelpCardFragment;
import app.camera.ImagesCallback;

import androidx.core.app.ActivityCompat;


import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.utils.SdkDialogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Màn hình chụp mặt trước giấy tờ: lưu ảnh, tải ảnh lên, kiểm tra liveness thẻ, OCR
 * rồi trả kết quả qua Intent.
 */
public class VnptFrontActivity extends BaseEkycActivity
        implements ImagesCallback, GuideCallback {

    /**
     * Only the camera permission is asked for; initComponents and the rationale check read
     * permissions[0].
     */
    public String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Returned as INFO_RESULT: the OCR response, or the document_illegal string when the type
     * check fails.
     */
    public String resultMessage = "";
    /**
     * Set by the upload task; stays empty if the upload threw, and becomes null when
     * SdkConfig.skipUpload is set. Passed to cardLiveness and returned as HASH_FRONT.
     */
    public String frontImageHash = "";
    public String livenessResult = "";
    /**
     * Set by any task that catches InterruptedIOException; liveness and OCR skip their calls once
     * it is true, and finishWithResult reports it and clears it.
     */
    public boolean networkTimeout = false;
    // A card photo upload that failed other than by timing out; reported as "upload_failed".
    public boolean uploadFailed = false;
    /**
     * Front code sent to OCR; only known document types assign it, so any other type keeps the
     * previous value, initially -1.
     */
    public int documentTypeCode = -1;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vnpt_identity;
    }

    @Override
    public void initComponents() {
        // The request does not wait for an answer: the fragments below are added anyway, and the
        // answer arrives in onRequestPermissionsResult with code 20190.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, a dialog explains first and
            // FrontActivityCallback handles the user's choice.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                SdkDialogUtils.showDialog(VnptFrontActivity.this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission),
                        new FrontActivityCallback(this));
            } else {
                ActivityCompat.requestPermissions(this, permissions, 20190);
            }
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        FrontCaptureFragment captureFragment = new FrontCaptureFragment();
        captureFragment.setArguments(bundle);
        frontCaptureFragment = captureFragment;
        captureFragment.resultListener = this;
        helpCardFragment = new HelpCardFragment();
        helpCardFragment.setArguments(new Bundle());
        helpCardFragment.listener = this;
        // The camera preview goes into cameraContainer and the UI overlay into uiContainer, so
        // both fragments are live together.
        rearFragment = Camera2Fragment.newInstance();
        fragmentTransaction.add(R.id.cameraContainer, rearFragment, "CameraFragment");
        // With the alternate UI, helpCardFragment is shown first. frontCaptureFragment is still
        // created because onUnderstood swaps it in later.
        if (SdkConfig.isShowTutorial) {
            fragmentTransaction.add(R.id.uiContainer, helpCardFragment, "UIFragment");
        } else {
            fragmentTransaction.add(R.id.uiContainer, frontCaptureFragment, "UIFragment");
        }

        // commitAllowingStateLoss avoids an exception if state was already saved, but the
        // transaction can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        ApiClient.resetState();
    }

    /**
     * Nhận fullImage ("front_full") và previewImage ("front_preview") của mặt trước, lưu chúng ra file,
     * rồi lần lượt tải ảnh lên, kiểm tra liveness thẻ và OCR trên luồng nền trước khi trả kết quả.
     */
    @Override
    public void onFrontImagesCaptured(final Bitmap fullImage, final Bitmap previewImage) {
        // Returns at once if either bitmap is already recycled, because the first task has to read
        // both to save them.
        if (AppUtils.anyRecycled(fullImage, previewImage)) {
            return;
        }

        showLoadingDialog();
        // lastStep stays Processing until finishWithResult sets it to Done.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Processing.getValue();
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveBitmapToDir(VnptFrontActivity.this, previewImage, "front_preview");
                AppUtils.saveBitmapToDir(VnptFrontActivity.this, fullImage, "front_full");
                // Recycled only after both are saved; the later tasks read the saved files, not
                // these bitmaps.
                previewImage.recycle();
                fullImage.recycle();
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Uploads the saved full image when SdkConfig.saveFullImage is set, otherwise the
                // preview; this depends on the save task having been posted first.
                String fileName = SdkConfig.saveFullImage ? "front_full" : "front_preview";
                try {
                    Context applicationContext = getApplicationContext();
                    String imageHash;
                    if (SdkConfig.skipUpload) {
                        // With skipUpload set, frontImageHash becomes null and
                        // ApiClient.frontImage is left as it was.
                        imageHash = null;
                    } else {
                        ApiClient.resetState();
                        imageHash = ApiClient.uploadImageFile(applicationContext, fileName);
                        ApiClient.frontImage = imageHash;
                    }
                    frontImageHash = imageHash;
                } catch (InterruptedIOException e) {
                    // A timeout is kept apart from other failures so finishWithResult can report
                    // timeout rather than upload_failed; only a timeout makes the later calls
                    // skip.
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
                // Liveness runs only when enabled and nothing timed out earlier; other IO or JSON
                // errors are logged and leave livenessResult as it was, initially empty.
                if (SdkConfig.isCheckLiveNessCard) {
                    try {
                        if (!networkTimeout) {
                            livenessResult = ApiClient.cardLiveness(
                                    frontImageHash);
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
                try {
                    // Mã loại mặt trước ứng với loại giấy tờ đã chọn
                    if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                        documentTypeCode = -1;
                    }
                    // Mapping in use: identity card -1, passport 5, driver license 6, military
                    // card 7, chip identity card 9.
                    if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                        documentTypeCode = 5;
                    } else if (SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                        documentTypeCode = 7;
                    } else if (SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                        documentTypeCode = 6;
                    } else if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()) {
                        documentTypeCode = 9;
                    }

                    // A code that does not match the selected type makes this task set
                    // document_illegal and call finishWithResult directly, skipping OCR.
                    if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                        if (documentTypeCode != -1) {
                            resultMessage = getResources().getString(R.string.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                        if (documentTypeCode != 5) {
                            resultMessage = getResources().getString(R.string.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                        if (documentTypeCode != 7) {
                            resultMessage = getResources().getString(R.string.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                        if (documentTypeCode != 6) {
                            resultMessage = getResources().getString(R.string.document_illegal);
                            finishWithResult();
                            return;
                        }
                    } else if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()) {
                        if (documentTypeCode != 9) {
                            resultMessage = getResources().getString(R.string.document_illegal);
                            finishWithResult();
                            return;
                        }
                    }

                    // OCR is skipped after a timeout, leaving resultMessage unchanged; otherwise
                    // its response text becomes INFO_RESULT.
                    if (!networkTimeout) {
                        resultMessage = ApiClient.ocrFront(
                                documentTypeCode);
                    }
                } catch (InterruptedIOException e) {
                    networkTimeout = true;
                    e.printStackTrace();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted last, after the upload, liveness and OCR tasks; dismissing the dialog and
                // finishing have to happen on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        finishWithResult();
                    }
                });
            }
        });
    }

    @Override
    public void onUnderstood() {
        // Swaps the help card for the capture UI; commitNow applies it at once, and
        // fragmentManager is fetched if it has not been set yet.
        FrontCaptureFragment fragment = frontCaptureFragment;
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.uiContainer, fragment, null);
        fragmentTransaction.commitNow();
    }

    public final void finishWithResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INFO_RESULT", resultMessage);
        // At most one network problem is reported, checked in this order: no connection, then
        // timeout, then upload failure. The reported flag is cleared so a later finish does not
        // repeat it.
        if (!AppUtils.isNetworkConnected(this)) {
            returnIntent.putExtra("NETWORK_PROBLEM", "no_connected");
        } else if (networkTimeout) {
            returnIntent.putExtra("NETWORK_PROBLEM", "timeout");
            networkTimeout = false;
        } else if (uploadFailed) {
            returnIntent.putExtra("NETWORK_PROBLEM", "upload_failed");
            uploadFailed = false;
        }
        // Stays empty when the liveness check is turned off, skipped after a timeout, or failed.
        returnIntent.putExtra("LIVENESS_CARD_FRONT_RESULT", livenessResult);
        returnIntent.putExtra("FRONT_IMAGE",
                AppUtils.getImagePath(getApplicationContext(), "front_preview"));
        returnIntent.putExtra("FRONT_IMAGE_FULL",
                AppUtils.getImagePath(getApplicationContext(), "front_full"));
        returnIntent.putExtra("HASH_FRONT", frontImageHash);
        // Format is "first,second", e.g. cropParam {0.1, 0.2} gives "0.1,0.2".
        returnIntent.putExtra("CROP_PARAM", cropParam[0] + "," + cropParam[1]);
        // The assignment sets SdkConfig.lastStep to Done and passes that same value as LAST_STEP.
        returnIntent.putExtra("LAST_STEP",
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Done.getValue());
        returnIntent.putExtra("CLIENT_SESSION_RESULT", SdkConfig.clientSession);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Confirming leaves through finishWithLastStep; cancelling only closes the dialog and
        // keeps capture running.
        SdkDialogUtils.showDialog(this, new SdkDialogUtils.SdkDialogListener() {
            @Override
            public void onConfirm() {
                finishWithLastStep();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 20190 is the code used by initComponents and by the retry below, so only this screen's
        // camera request is handled.
        if (requestCode == 20190) {
            // Collects only the denied permissions; deniedCount decides whether any dialog is
            // shown.
            HashMap<String, Integer> permissionResults = new HashMap<>();
            int deniedCount = 0;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }

            if (deniedCount != 0) {
                // Chỉ xét quyền bị từ chối đầu tiên
                for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                    String permName = entry.getKey();
                    // The loop breaks after one entry, so only one dialog appears; with several
                    // denials, HashMap iteration order picks which one.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        // A rationale is allowed, so confirming asks again with the same
                        // permissions and code, and cancelling closes the activity.
                        SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission), new SdkDialogUtils.SdkDialogListener() {
                            @Override
                            public void onConfirm() {
                                ActivityCompat.requestPermissions(VnptFrontActivity.this, permissions, 20190);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                    } else {
                        // No rationale after a denial usually means the user chose not to be asked
                        // again, so this dialog offers the app's details page in Settings and
                        // closes the screen either way.
                        SdkDialogUtils.showDialog(this, getResources().getString(R.string.title_request_permission), getResources().getString(R.string.request_permission_denied), new SdkDialogUtils.SdkDialogListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                    }
                    break;
                }
            }
        }
    }
}
