/*
 * Each instance pairs a taskType code with a payload whose type depends on that code, and run
 * casts the payload to match, so the two must be chosen together. The tasks cover trigger
 * registration and scheduling, a wake lock timeout, bottom sheet settling, the soft keyboard, a
 * start trace flag, stream reconnection, playback polling, draining frames into a video encoder,
 * several camera capture screens, Flutter view posting, a background messaging job and a startup
 * gate. Some codes reschedule or chain instances: code 7 reposts itself while playback is
 * buffering or ready, and code 26 drains queued work and then posts a code 25 instance that wraps
 * it. Codes 8 and 19 share an ImageBuffer's frames list and state, where state 2 marks that no
 * more frames will be added.
 */
package app.runtime;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SdkConfig;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crashlytics.work.ActionRunnable;
import com.google.android.gms.tasks.Task;
import app.camera.ButtonClickListener;
import app.camera.Camera2Fragment;
import app.camera.CameraFragment;
import app.camera.CameraPictureCallback;
import app.camera.CameraSurfaceCallback;
import app.camera.CameraWorker;
import app.camera.CaptureClickListener;
import app.camera.FrontCaptureFragment;
import app.camera.PortraitCaptureFragment;
import app.camera.PreviewCaptureCallback;
import app.camera.RearCardFragment;
import drag.DragHelper;
import app.ekyc.camera.CameraTask;
import app.ekyc.camera.Face3DFragment;
import app.ekyc.camera.FramePreviewCallback;
import app.ekyc.camera.GuideTimerTask;
import app.ekyc.camera.OvalScanFragment;
import app.ekyc.camera.PreviewSurfaceListener;
import encoder.EncoderListener;
import encoder.ImageBuffer;
import encoder.VideoEncoder;
import gating.StartupGate;
import handlers.ResultHandler;
import helpers.ContextHolder;
import com.google.android.gms.tasks.Tasks;
import installs.InstallationsClient;
import jobs.JobEngine;
import jobs.JobWorkItemWrapper;
import jobs.WorkItem;
import lambdas.TaskLambda;
import media.PlayerHandle;
import player.PlaybackMonitor;
import power.WakeLockHelper;
import realtime.BackoffState;
import realtime.StreamClient;
import sheet.SettlingTracker;
import support.HostCallback;
import tasks.ControllerTask;
import app.telemetry.MultipartBuilder;

// Runs one of several small tasks, chosen by taskType, on the given payload.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; a value with no case, negatives included, takes the StartupGate
     * default.
     */
    public final int taskType;
    /**
     * Its type must match taskType, or the cast in run throws ClassCastException.
     */
    public final Object payload;

    public DispatchRunnable(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Scratch value shared by cases: the camera index in code 17 and the loop counter in code
        // 19.
        int i = 0;
        switch (this.taskType) {
            case 0:
                AppController controller = (AppController) this.payload;
                EligibilityState eligibility = controller.eligibilityState;
                AppController.requireEligibilityState(eligibility);
                eligibility.verifyState();
                // Only an eligibility of exactly 1 registers the trigger; any other value only
                // logs a warning.
                if (eligibility.getEligibility() == 1L) {
                    TriggerHolder triggers = controller.triggerHolder;
                    AppController.requireTriggerHolder(triggers);
                    triggers.verifyState();
                    // Any pending action is cancelled before the new DelayedTask thread starts,
                    // and null means there is nothing to cancel; run does not wait for that
                    // thread.
                    ActionHolder pendingAction = triggers.pendingAction;
                    if (pendingAction != null) {
                        pendingAction.cancel();
                    }
                    AppController.requireTriggerHolder(triggers);
                    DelayedTask delayedTask = new DelayedTask(triggers, 3);
                    new Thread(delayedTask).start();
                } else {
                    DatabaseHelperConfig configHelper = controller.configHelper;
                    AppController.requireConfigHelper(configHelper);
                    configHelper.warningLog.logMessage("registerTrigger called but app not eligible");
                }
                break;
            case 1:
                AppController taskController = (AppController) ((ControllerTask) this.payload).controller;
                AppController.requireScheduler(taskController.scheduler);
                // The delay is the triggerDelayFlag value read with a null argument, which must be
                // a Long for the cast.
                taskController.scheduler.schedule((Long) ConfigFlags.triggerDelayFlag.get(null));
                break;
            case 2:
                WakeLockHelper wakeLock = (WakeLockHelper) this.payload;
                // Holding the helper's lock makes the held check and the releases one step with
                // respect to other users of that lock.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.releaseAll();
                        // Checks again in case releaseAll left the lock held, then sets heldCount
                        // to 1 and issues a single further release.
                        if (wakeLock.isHeld()) {
                            wakeLock.heldCount = 1;
                            wakeLock.release();
                        }
                    }
                }
                break;
            case 3:
                SettlingTracker tracker = (SettlingTracker) this.payload;
                // Cleared on entry, marking that this run is no longer pending.
                tracker.posted = false;
                DragHelper dragHelper = ((BottomSheetBehavior) tracker.behavior).viewDragHelper;
                // If the drag helper is missing or has stopped settling, the target state is
                // applied directly, and only when state equals 2. Otherwise settling continues toward
                // the same targetState.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                    if (bottomSheetBehavior.state == 2) {
                        bottomSheetBehavior.setStateInternal(tracker.targetState);
                    }
                } else {
                    tracker.continueSettlingTo(tracker.targetState);
                }
                break;
            case 4:
                // SHOW_IMPLICIT marks the keyboard request as not made explicitly by the user.
                View view = (View) this.payload;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 5:
                AppStartTrace appStartTrace = (AppStartTrace) this.payload;
                // Only a null onCreateTime at this point sets isStartedFromBackground; once it is
                // set, nothing changes.
                if (appStartTrace.onCreateTime == null) {
                    appStartTrace.isStartedFromBackground = true;
                    break;
                }
                break;
            case 6:
                StreamClient streamClient = (StreamClient) this.payload;
                // Nothing happens unless canConnect is true.
                if (streamClient.canConnect()) {
                    BackoffState backoff = streamClient.metadataStore.getBackoff();
                    streamClient.clock.getClass();
                    // While the current time is still before the stored backoff end, the attempt
                    // goes through retryAfterBackoff instead of connecting.
                    if (new Date(System.currentTimeMillis()).before(backoff.endTime)) {
                        streamClient.retryAfterBackoff();
                        break;
                    } else {
                        InstallationsClient installations = (InstallationsClient) streamClient.installations;
                        Task idTask = installations.getIdTask();
                        Task tokenTask = installations.getTokenTask();
                        // whenAllComplete finishes even if the id or token task fails, so the
                        // continuation runs once both are done, whatever their outcome, and is
                        // given both tasks.
                        Task combined = Tasks.whenAllComplete(idTask, tokenTask);
                        TaskLambda continuation = new TaskLambda(streamClient, idTask, tokenTask, 9);
                        ScheduledExecutorService scheduledExecutorService = streamClient.executor;
                        Task connectionTask = combined.continueWithTask(scheduledExecutorService, continuation);
                        // The ResultHandler runs on the same executor after the connection task
                        // completes, whether it succeeded or not.
                        Tasks.whenAllComplete(connectionTask).continueWith(scheduledExecutorService, new ResultHandler(streamClient, 29, connectionTask));
                        break;
                    }
                }
                break;
            case 7:
                PlaybackMonitor monitor = (PlaybackMonitor) this.payload;
                PlayerHandle playerHandle = monitor.player;
                if (playerHandle != null) {
                    // A change of item index is reported before the playback state is read.
                    if (playerHandle.getCurrentIndex() != monitor.lastIndex) {
                        monitor.onIndexChanged();
                    }
                    int playbackState = monitor.player.getPlaybackState();
                    // Polling continues only in state 2, every 200 ms, and in state 3, every 500
                    // ms while playing or 1000 ms otherwise. Any other state, or a null player,
                    // posts nothing and so ends the polling.
                    if (playbackState != 2) {
                        if (playbackState == 3) {
                            // The same runnable is posted again, so one instance keeps polling.
                            monitor.handler.postDelayed(this, monitor.player.isPlaying() ? 500 : 1000);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        monitor.handler.postDelayed(this, 200);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                ImageBuffer buffer = (ImageBuffer) this.payload;
                // Keeps looping while state is 1, even with no frames, waiting for more to arrive,
                // and also while frames remain. It stops once state is not 1 and the list is
                // empty.
                while (true) {
                    if (buffer.state != 1) {
                        if (buffer.frames.size() <= 0) {
                            break;
                        }
                    }
                    if (buffer.frames.size() > 0) {
                        Bitmap bitmap = null;
                        try {
                            // A failed removal leaves bitmap null, which ends the loop.
                            bitmap = (Bitmap) buffer.frames.remove(0);
                        } catch (IndexOutOfBoundsException e) {
                            Log.e("a", e.toString());
                        }
                        if (bitmap == null) {
                            break;
                        }
                        try {
                            buffer.encodeFrame(bitmap);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Log.e("a", e.toString());
                        }
                        // Each bitmap is recycled right after encoding, so whoever queued it must
                        // not use it again.
                        bitmap.recycle();
                        // In state 2 the loop ends right after the frame that empties the list.
                        if (buffer.state != 2 || buffer.frames.size() != 0) {
                        } else {
                            Log.d("a", "Last frame added");
                            break;
                        }
                    }
                }
                Log.d("a", "add Frame finished");
                // This step requires the payload to be a VideoEncoder, not only an ImageBuffer.
                VideoEncoder videoEncoder = (VideoEncoder) buffer;
                // Finishing runs only while recording is set, and recording is cleared afterwards,
                // so a later run skips this block.
                if (videoEncoder.recording) {
                    videoEncoder.finishEncoding();
                    // The codec is stopped and released before the muxer, and only if at least one
                    // frame was encoded. With zero frames both are only released.
                    if (videoEncoder.frameCount > 0) {
                        StringBuilder frameCountMessage = new StringBuilder("Total frame count = ");
                        frameCountMessage.append(videoEncoder.frameCount);
                        Log.i("b", frameCountMessage.toString());
                        MediaCodec mediaCodec = videoEncoder.videoCodec;
                        if (mediaCodec != null) {
                            mediaCodec.stop();
                            videoEncoder.videoCodec.release();
                            videoEncoder.videoCodec = null;
                            Log.i("b", "RELEASE VIDEO CODEC");
                        }
                        MediaMuxer mediaMuxer = videoEncoder.muxer;
                        if (mediaMuxer != null) {
                            mediaMuxer.stop();
                            videoEncoder.muxer.release();
                            videoEncoder.muxer = null;
                            Log.i("b", "RELEASE MUXER");
                        }
                    } else {
                        Log.e("b", "not added any frame");
                        videoEncoder.release();
                    }
                    videoEncoder.recording = false;
                }
                // The listener is notified whether or not encoding was finished in this run.
                EncoderListener listener = buffer.listener;
                if (listener != null) {
                    listener.onComplete();
                    break;
                }
                break;
            case 9:
                // The payload is a click listener, and the fragment it holds is what gets
                // processed.
                RearCardFragment.processCapturedImages(((ButtonClickListener) this.payload).fragment);
                break;
            case 10:
                // Moves to step 2 and shows the stored preview bitmap in the captured image view.
                RearCardFragment rearCardFragment = (RearCardFragment) this.payload;
                rearCardFragment.showStep(2);
                rearCardFragment.capturedImage.setImageBitmap(rearCardFragment.previewBitmap);
                break;
            case 11:
                PreviewCaptureCallback previewCaptureCallback = (PreviewCaptureCallback) this.payload;
                try {
                    // Recovers from an error state by closing and then reopening the camera; any
                    // exception is printed and otherwise ignored.
                    Log.d(CameraFragment.TAG, "error state camera. reopen camera");
                    previewCaptureCallback.fragment.closeCamera();
                    previewCaptureCallback.fragment.openCameraWhenReady();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 12:
                HostCallback hostCallback = (HostCallback) this.payload;
                // The same close-then-reopen as code 11, but exceptions are not caught here.
                CameraFragment cameraFragment = (CameraFragment) hostCallback.host;
                cameraFragment.closeCamera();
                cameraFragment.openCameraWhenReady();
                break;
            case 13:
                Camera2Fragment camera2Fragment = (Camera2Fragment) ((CameraSurfaceCallback) this.payload).host;
                camera2Fragment.getClass();
                try {
                    // The work is posted to the main looper, so this case may run on any thread;
                    // code 0 selects the CameraWorker task.
                    new Handler(Looper.getMainLooper()).post(new CameraWorker(camera2Fragment, 0));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 14:
                FrontCaptureFragment.processCapturedCards(((CaptureClickListener) this.payload).parent);
                break;
            case 15:
                // Same pattern as code 10, for the front side, showing the validation bitmap.
                FrontCaptureFragment frontCaptureFragment = (FrontCaptureFragment) this.payload;
                frontCaptureFragment.applyStep(2);
                frontCaptureFragment.capturedImage.setImageBitmap(frontCaptureFragment.validationBitmap);
                break;
            case 16:
                // Re-enables the capture button before showing step 2 with the captured bitmap.
                PortraitCaptureFragment portraitCaptureFragment = (PortraitCaptureFragment) this.payload;
                portraitCaptureFragment.captureButton.setEnabled(true);
                portraitCaptureFragment.showStep(2);
                portraitCaptureFragment.capturedCircleImage.setImageBitmap(portraitCaptureFragment.capturedBitmap);
                break;
            case 17:
                Face3DFragment face3DFragment = ((PreviewSurfaceListener) this.payload).fragment;
                face3DFragment.requireContext();
                String tag = face3DFragment.logTag;
                Context context = face3DFragment.requireContext();
                // i ends at -1 if the device reports no camera feature; otherwise it is the index
                // of the first front-facing camera, or -1 if there is none.
                if (!context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                    i = -1;
                } else {
                    int numberOfCameras = Camera.getNumberOfCameras();
                    int cameraIndex = 0;
                    // Stays -1 when no front-facing camera is found.
                    i = -1;
                    while (true) {
                        if (cameraIndex >= numberOfCameras) {
                            break;
                        }
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(cameraIndex, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            i = cameraIndex;
                            break;
                        }
                        cameraIndex++;
                    }
                }
                // No usable camera shows the broken-camera notice, yet the setup below still runs,
                // and the exceptions it then raises are caught.
                if (i == -1) {
                    face3DFragment.showMessageDialog(face3DFragment.requireContext().getString(R.string.notice_camera_broken));
                } else {
                    try {
                        // Camera.open throws RuntimeException when the camera cannot be opened,
                        // and camera then keeps its earlier value.
                        face3DFragment.camera = Camera.open(i);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        face3DFragment.showMessageDialog(face3DFragment.requireContext().getString(R.string.notice_camera_broken));
                    }
                }
                // A preview already running on an available surface is stopped before
                // reconfiguring; a failure is printed and ignored.
                if (face3DFragment.cameraView.getSurfaceTexture() != null) {
                    try {
                        face3DFragment.camera.stopPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The preview is fixed at 320x240. When isEnableRecordingOcr is set, the encoder
                    // is sized from the preview size the camera actually reports.
                    face3DFragment.camera.setDisplayOrientation(90);
                    face3DFragment.camera.setPreviewTexture(face3DFragment.cameraView.getSurfaceTexture());
                    Camera.Parameters parameters = face3DFragment.camera.getParameters();
                    parameters.setPreviewSize(320, 240);
                    Log.d(tag, "openCamera() preview size: 320x240");
                    face3DFragment.camera.setParameters(parameters);
                    if (SdkConfig.isEnableRecordingOcr) {
                        face3DFragment.startFaceCapture(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
                    }
                    face3DFragment.prepareFrames();
                    face3DFragment.camera.setPreviewCallback(new FramePreviewCallback(face3DFragment));
                    face3DFragment.camera.startPreview();
                } catch (Exception e) {
                    Log.d(tag, new StringBuilder("Error starting camera preview: ").append(e.getMessage()).toString());
                }
                // The 1280x720 picture size is applied after the preview starts, and only when a
                // camera is set; otherwise run returns.
                Camera openedCamera = face3DFragment.camera;
                if (openedCamera != null) {
                    Camera.Parameters pictureParameters = openedCamera.getParameters();
                    pictureParameters.setPictureSize(1280, 720);
                    Log.d(tag, "openCamera() picture size: $STILL_READER_MAX_EDGE x $STILL_READER_MIN_EDGE");
                    face3DFragment.camera.setParameters(pictureParameters);
                    break;
                } else {
                    return;
                }
            // The callback, built with code 1, is passed as the JPEG callback, with no shutter or
            // raw callback.
            case 18:
                ((Face3DFragment) this.payload).camera.takePicture(null, null, new CameraPictureCallback((Face3DFragment) this.payload, 1));
                break;
            case 19:
                CameraPictureCallback callback = (CameraPictureCallback) this.payload;
                Face3DFragment faceFragment = (Face3DFragment) callback.owner;
                int captureState = faceFragment.captureStep;
                // captureStep moves from 0 to 1 to 2: step 0 restarts the preview, step 1 hands
                // the saved frames to the recorder, and step 2 or higher does nothing.
                if (captureState == 0) {
                    faceFragment.camera.startPreview();
                    faceFragment.captureStep = 1;
                    faceFragment.getClass();
                } else if (captureState == 1) {
                    faceFragment.captureStep = 2;
                    if (SdkConfig.isEnableRecordingOcr) {
                        // Example: three saved frames are handed over at i = 0, 1 and 2, and at i
                        // = 2 the recorder's state becomes 2, which lets code 8's loop stop once
                        // it drains them. Frames are added only while the state is 1, but the
                        // state is set to 2 either way.
                        while (i < faceFragment.savedFrames.size()) {
                            ImageBuffer imageBuffer = faceFragment.videoRecorder;
                            Bitmap frame = (Bitmap) faceFragment.savedFrames.get(i);
                            if (imageBuffer.state == 1) {
                                imageBuffer.frames.add(frame);
                            }
                            // The last frame is added before the buffer is told it was the last.
                            if (i == faceFragment.savedFrames.size() - 1) {
                                faceFragment.videoRecorder.state = 2;
                            }
                            i++;
                        }
                    } else {
                        faceFragment.getClass();
                    }
                }
                break;
            case 20:
                app.ekyc.camera.CameraFragment faceCameraFragment = (app.ekyc.camera.CameraFragment) ((CameraSurfaceCallback) this.payload).host;
                faceCameraFragment.getClass();
                try {
                    new Handler(Looper.getMainLooper()).post(new CameraTask(faceCameraFragment, 3));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 21:
                // rlFeedback may be null, and then nothing changes.
                View guideView = ((OvalScanFragment) this.payload).rlFeedback;
                if (guideView != null) {
                    guideView.setAlpha(1.0f);
                    break;
                }
                break;
            case 22:
                GuideTimerTask guideTimerTask = (GuideTimerTask) this.payload;
                // Swaps the progress layout for the understand button.
                guideTimerTask.fragment.progressLayout.setVisibility(View.GONE);
                guideTimerTask.fragment.understandButton.setVisibility(View.VISIBLE);

                break;
            case 23:
                io.flutter.plugin.platform.DelayedPost delayedPost = (io.flutter.plugin.platform.DelayedPost) this.payload;
                // Posts the action on the view with a fixed 128 ms delay.
                delayedPost.view.postDelayed(delayedPost.action, 128);
                break;
            case 24:
                io.flutter.plugin.platform.OneTimeOnDrawListener drawListener = (io.flutter.plugin.platform.OneTimeOnDrawListener) this.payload;
                // Removes this listener from the tree observer of the view it holds.
                drawListener.view.getViewTreeObserver().removeOnDrawListener(drawListener);
                break;
            // The payload is the code 26 runnable that posted this one, and the service held by
            // its MultipartBuilder is told that processing finished.
            case 25:
                ((io.flutter.plugins.firebase.messaging.JobIntentService) ((MultipartBuilder) ((DispatchRunnable) this.payload).payload).service).processorFinished();
                break;
            case 26:
                // Handles queued work items until none are left, then posts the completion task.
                while (true) {
                    io.flutter.plugins.firebase.messaging.JobIntentService jobService = (io.flutter.plugins.firebase.messaging.JobIntentService) ((MultipartBuilder) this.payload).service;
                    WorkItem workItem = null;
                    // Work from the job engine is taken first, under its lock. Null params, or a
                    // SecurityException from dequeueWork, counts as no work.
                    JobEngine jobEngine = jobService.compatJobEngine;
                    if (jobEngine != null) {
                        JobWorkItem dequeuedWork = null;
                        synchronized (jobEngine.lock) {
                            JobParameters jobParameters = jobEngine.params;
                            if (jobParameters != null) {
                                try {
                                    dequeuedWork = jobParameters.dequeueWork();
                                } catch (SecurityException e) {
                                    Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e);
                                }
                            }
                        }
                        if (dequeuedWork != null) {
                            // The intent's extras are given the service's class loader before the
                            // item is wrapped.
                            dequeuedWork.getIntent().setExtrasClassLoader(jobEngine.service.getClassLoader());
                            workItem = new JobWorkItemWrapper(jobEngine, dequeuedWork);
                        }
                    }
                    // Only when the engine yields nothing is the head of compatQueue taken, under
                    // that queue's lock.
                    if (workItem == null) {
                        synchronized (jobService.compatQueue) {
                            if (jobService.compatQueue.size() > 0) {
                                workItem = (WorkItem) jobService.compatQueue.remove(0);
                            }
                        }
                    }
                    // With no work from either source, a code 25 task wrapping this runnable is
                    // posted to the handler, and the loop ends.
                    if (workItem == null) {
                        ((Handler) ((MultipartBuilder) this.payload).handler).post(new DispatchRunnable(25, this));
                        return;
                    }
                    io.flutter.plugins.firebase.messaging.JobIntentService queueOwner = (io.flutter.plugins.firebase.messaging.JobIntentService) ((MultipartBuilder) this.payload).service;
                    Intent messageIntent = workItem.getIntent();
                    FlutterFirebaseMessagingBackgroundService backgroundService = (FlutterFirebaseMessagingBackgroundService) queueOwner;
                    backgroundService.getClass();
                    FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.getClass();
                    // A stored callback_handle of 0 means no Dart background handler is
                    // registered, so the message is only logged.
                    if (ContextHolder.applicationContext.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).getLong("callback_handle", 0) != 0) {
                        boolean queued = false;
                        // Under messagingQueue's lock, messages that arrive before the callback
                        // dispatcher is ready are queued instead of dispatched.
                        synchronized (FlutterFirebaseMessagingBackgroundService.messagingQueue) {
                            if (!((AtomicBoolean) FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.isCallbackDispatcherReady).get()) {
                                Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                                FlutterFirebaseMessagingBackgroundService.messagingQueue.add(messageIntent);
                                queued = true;
                            }
                        }
                        if (!queued) {
                            // Dispatch is posted to the main looper as code 27, and this thread
                            // blocks until the latch reaches zero. Only that posted task receives
                            // the latch, so running this loop on the main thread would leave it
                            // waiting forever. An interrupt is logged, and the item is still
                            // completed.
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            new Handler(backgroundService.getMainLooper()).post(new ActionRunnable(messageIntent, 27, countDownLatch));
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e);
                            }
                        }
                    } else {
                        Log.w("FLTFireMsgService", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
                    }
                    // complete is called for every item, whether it was dispatched, queued or
                    // dropped for lack of a handler.
                    workItem.complete();
                }
            // Reached by any code without its own case; code 26 never falls through to here
            // because its loop leaves only by return.
            default:
                StartupGate gate = (StartupGate) this.payload;
                // Proceeds only when a target exists and the surface, layout and started flags are
                // all true; otherwise it does nothing.
                if (gate.target != null && gate.surfaceReady && gate.layoutReady && gate.started) {
                    gate.proceed();
                    break;
                }
                break;
        }
    }
}
