/*
 * Implements many unrelated callback interfaces with one class: each instance holds an int type
 * code and an untyped payload, and each method casts the payload to the kind it needs, switching
 * on the type where one method serves several roles. The main paths are camera frames arriving
 * from an image source, a Flutter texture surface handed to a camera surface request, barcode
 * analysis of frames through an ML Kit scanner, CameraX shutdown and future completers, IME
 * content insertion, Flutter key-event replies, zoom, and a Flutter method channel for opening
 * files and recording audio. Correctness rests on pairing each type code with the matching payload
 * at construction, because a mismatch surfaces as a ClassCastException.
 */
package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.ContentInfo;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.window.OnBackInvokedCallback;

import androidx.core.content.FileProvider;
import androidx.fragment.app.ReleaseListener;
import androidx.lifecycle.CaptureNode;
import androidx.lifecycle.ThrottleReset;

import com.cnbm.cnbmbuddy.MainActivity;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import a2.FetchTask;
import a2.FutureFunction;
import a2.VoidFunction;

import e1.CameraController;

import e3.SurfaceResultListener;

import e4.KeyEventReceiver;

import h1.Completer;
import h1.Resolver;

import i0.CameraShutdown;
import i0.FrameCounter;
import i0.FrameData;
import i0.ImageInfo;
import i0.ImageProxy;
import i0.OrientationState;
import i0.SurfaceProvider;
import i0.SurfaceRequest;

import i6.ViewClassMatcher;

import i7.CoroutineBuilders;
import i7.CoroutineJob;

import io.flutter.view.TextureRegistry;

import j5.SurfaceCallback;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import k5.BarcodeAnalyzer;
import k5.CameraUnavailableException;
import k5.ErrorListener;
import k5.FailureHandler;
import k5.ResultDispatcher;
import k5.SuccessHandler;
import k5.ZoomController;

import k6.KeyValue;

import l5.ScanMode;

import l6.MapUtils;

import m.ContentReceiver;

import o0.AeState;
import o0.AfState;
import o0.AwbState;
import o0.CameraInternal;
import o0.CameraRepository;
import o0.CaptureListener;
import o0.CaptureResultState;
import o0.ImageSource;
import o0.ZoomState;

import org.json.JSONException;
import org.json.JSONObject;

import p.Transformer;

import q4.BitmapEncoder;
import q4.FrameBitmaps;
import q4.Futures;
import q4.LogSetup;
import q4.Logger;
import q4.Threads;

import s0.TaskExecutor;

import t.ImageReaderHolder;
import t.PresenceFetcher;

import t0.AsyncFunction;
import t0.FutureUtils;
import t0.ImmediateFutures;
import t0.InputContentBridge;

import u0.Camera2CaptureInfo;

import u1.ContentCompat;
import u1.ContentInfoBuilder;
import u1.ContentInfoBuilderCompat;

import u3.ImageQueue;

import v4.OnCompleteListener;
import v4.OnFailureListener;
import v4.OnSuccessListener;
import v4.Task;
import v4.TaskExecutors;
import v4.TaskImpl;

import w1.InputContentHolder;

import x6.ErrorReporter;

import y0.CompleterHolder;
import y0.SurfaceOutput;

import y4.ListenableFuture;

import y6.Checks;
import y6.ObjectRef;

import z5.MethodCall;
import z5.MethodCallHandler;
import z5.Reply;
import z5.Result;

/**
 * Methods that don't switch on type, such as provideSurface, reply, setZoom or onMethodCall, cast
 * the payload unconditionally, so an instance should only be handed to the interface its payload
 * was built for.
 */
public final class CameraHandler implements AsyncFunction, Transformer, Resolver, CaptureListener, ViewClassMatcher, MethodCallHandler, SurfaceProvider, OnSuccessListener, OnFailureListener, OnCompleteListener, ZoomSuggestionOptions.ZoomCallback, Reply, OnBackInvokedCallback {
    /**
     * Shared by every role, and interpreted per method, for example a FrameCounter for type 6, a
     * SuccessHandler for type 10 or a CameraRepository for type 17.
     */
    public final Object payload;
    /**
     * Selects the branch in onImageAvailable, processFrame, onSuccess and runCompleter, and is
     * ignored by every other method.
     */
    public final int type;

    @Override
    public void onImageAvailable(ImageSource imageSource) {
        // Type 6 counts frames, type 16 drains stray images from a capture node, and any other
        // type feeds an ImageReaderHolder queue.
        switch (this.type) {
            case 6:
                FrameCounter frameCounter = (FrameCounter) this.payload;
                // The count is raised under the counter's lock before onFrame runs, so the frame
                // is already counted by the time the counter handles it.
                synchronized (frameCounter.lock) {
                    frameCounter.count++;
                }
                frameCounter.onFrame(imageSource);
                return;
            case 16:
                CaptureNode captureNode = (CaptureNode) this.payload;
                // Only null-checks the payload: a null CaptureNode throws here before any image is
                // touched.
                captureNode.getClass();
                try {
                    // No request is pending in this path, so any image acquired is unwanted and is
                    // closed at once to hand its buffer back to the source; an
                    // IllegalStateException from acquiring is silently dropped.
                    ImageProxy acquired = imageSource.acquireLatestImage();
                    Logger.info("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = " + (acquired == null));
                    if (acquired != null) {
                        LogSetup.ensure();
                        Logger.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + acquired);
                        acquired.close();
                        return;
                    }
                    return;
                } catch (IllegalStateException unused) {
                    return;
                }
            default:
                ImageReaderHolder holder = (ImageReaderHolder) this.payload;
                Checks.param("reader", imageSource);
                try {
                    // Only frames whose autofocus is locked or passively focused and whose
                    // auto-exposure and auto-white-balance have both converged are queued; every
                    // other frame, including ones without Camera2 capture info, is closed straight
                    // away.
                    ImageProxy image = imageSource.acquireLatestImage();
                    if (image != null) {
                        ImageQueue queue = holder.queue;
                        ImageInfo imageInfo = image.getImageInfo();
                        ImageProxy evicted = null;
                        CaptureResultState captureState = imageInfo instanceof Camera2CaptureInfo ? ((Camera2CaptureInfo) imageInfo).captureState : null;
                        if (captureState != null) {
                            if (captureState.getAfState() == AfState.LOCKED_FOCUSED || captureState.getAfState() == AfState.PASSIVE_FOCUSED) {
                                if (captureState.getAeState() == AeState.CONVERGED && captureState.getAwbState() == AwbState.CONVERGED) {
                                    synchronized (queue.lock) {
                                        // The queue holds at most 3 frames, newest first: with 3
                                        // already queued, a fourth good frame evicts the oldest,
                                        // then goes in at the front, leaving 3.
                                        if (queue.frames.size() >= 3) {
                                            evicted = queue.evictOldest();
                                        }
                                        queue.frames.addFirst(image);
                                    }
                                    // The evicted frame is closed only when the queue has a
                                    // retainer.
                                    if (queue.retainer != null && evicted != null) {
                                        evicted.close();
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                        // Null-checks the retainer: a null retainer throws here before the
                        // rejected frame is closed.
                        queue.retainer.getClass();
                        image.close();
                        return;
                    }
                    return;
                } catch (IllegalStateException unused) {
                    // An acquire failure is logged only when logging is enabled and is otherwise
                    // dropped; either way no frame is queued.
                    if (Logger.isEnabled()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public void provideSurface(SurfaceRequest request) {
        // The producer is sized to the request before its surface is fetched, so the surface the
        // camera draws into matches the requested resolution.
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) this.payload;
        Checks.param("request", request);
        // Hooks the producer's lifecycle callback to this request.
        surfaceProducer.setCallback(new SurfaceCallback(2, request));
        Size size = request.size;
        surfaceProducer.setSize(size.getWidth(), size.getHeight());
        Surface surface = surfaceProducer.getSurface();
        // A null surface fails here, before it can be passed to the request.
        Checks.expression("getSurface(...)", surface);
        // The result callback runs on the main thread, so no request leaves a thread behind.
        request.provideSurface(surface, TaskExecutors.executor, new SurfaceResultListener(1, surface));
    }

    public void processFrame(FrameData frame) {
        // Type 5 only forwards to the wrapped handler; any other type runs barcode analysis with a
        // BarcodeAnalyzer payload.
        switch (this.type) {
            case 5:
                ((CameraHandler) this.payload).processFrame(frame);
                return;
            default:
                ImageInfo imageInfo = frame.imageInfo;
                BarcodeAnalyzer analyzer = (BarcodeAnalyzer) this.payload;
                Image image = frame.imageProxy.getImage();
                // A frame with no underlying media Image can't be scanned, so it is closed and
                // dropped.
                if (image == null) {
                    frame.close();
                } else {
                    ScanMode scanMode = analyzer.scanMode;
                    ErrorListener errorListener = analyzer.errorListener;
                    ScanMode normal = ScanMode.NORMAL;
                    // In NORMAL mode analysis is throttled: the first accepted frame sets the flag
                    // and posts a reset on the main looper after throttleMillis, and frames
                    // arriving meanwhile are closed unscanned. For example, with throttleMillis
                    // 500 at most about two frames a second get scanned; other modes scan every
                    // frame.
                    if (scanMode == normal && analyzer.throttled) {
                        frame.close();
                    } else {
                        if (scanMode == normal) {
                            analyzer.throttled = true;
                            new Handler(Looper.getMainLooper()).postDelayed(new ThrottleReset(17, analyzer), analyzer.throttleMillis);
                        }
                        // The bitmap reference and the flag are handed to every release path below
                        // (conversion error, missing scanner, submit error, success, failure,
                        // cancel), so whichever path ends the frame releases it along with any
                        // processed bitmap.
                        ObjectRef bitmapRef = new ObjectRef();
                        AtomicBoolean released = new AtomicBoolean(false);
                        InputImage inputImage;
                        try {
                            // With processBitmap set, the frame is turned into a bitmap, processed
                            // into a new bitmap kept in bitmapRef, and the source bitmap is
                            // recycled in the finally block even if processing throws; otherwise
                            // the media Image is converted directly. Both use the frame's
                            // rotation.
                            if (analyzer.processBitmap) {
                                Bitmap bitmap = FrameBitmaps.fromFrame(frame);
                                try {
                                    bitmapRef.element = BitmapEncoder.process(bitmap);
                                } finally {
                                    bitmap.recycle();
                                }
                                inputImage = InputImage.fromBitmap((Bitmap) bitmapRef.element, imageInfo.getRotationDegrees());
                            } else {
                                inputImage = (InputImage) analyzer.imageConverter.convert(image, imageInfo.getRotationDegrees());
                            }
                        } catch (Exception e) {
                            // A conversion failure releases the frame and reports the localized
                            // message, falling back to toString when it is null.
                            BarcodeAnalyzer.releaseFrame(released, bitmapRef, frame);
                            String localizedMessage = e.getLocalizedMessage();
                            errorListener.onError(localizedMessage == null ? e.toString() : localizedMessage);
                            return;
                        }
                        Checks.notNull(inputImage);
                        BarcodeScanner scanner = analyzer.scanner;
                        // With no scanner the frame is released without any error being reported.
                        if (scanner == null) {
                            BarcodeAnalyzer.releaseFrame(released, bitmapRef, frame);
                        } else {
                            try {
                                // All three listeners run on the shared task executor; success
                                // goes through a type-10 handler to SuccessHandler.handleResult,
                                // while failure and cancellation release the frame.
                                Task task = scanner.process(inputImage);
                                SuccessHandler successHandler = new SuccessHandler(analyzer, frame, inputImage, released, bitmapRef);
                                CameraHandler successListener = new CameraHandler(10, successHandler);
                                TaskImpl taskImpl = (TaskImpl) task;
                                TaskExecutor executor = TaskExecutors.executor;
                                taskImpl.addOnSuccessListener(executor, successListener);
                                taskImpl.addOnFailureListener(executor, new FailureHandler(analyzer, released, bitmapRef, frame));
                                taskImpl.addOnCanceledListener(executor, () -> BarcodeAnalyzer.releaseFrame(released, bitmapRef, frame));
                            } catch (Exception e) {
                                // An exception while submitting or attaching listeners is handled
                                // like a conversion failure: release, then report.
                                BarcodeAnalyzer.releaseFrame(released, bitmapRef, frame);
                                String localizedMessage = e.getLocalizedMessage();
                                errorListener.onError(localizedMessage == null ? e.toString() : localizedMessage);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Type 10 hands a scanner result to SuccessHandler; every other type passes it to a
        // ResultDispatcher.
        switch (this.type) {
            case 10:
                ((SuccessHandler) this.payload).handleResult(obj);
                return;
            default:
                ((ResultDispatcher) this.payload).dispatch(obj);
                return;
        }
    }

    @Override
    public Object runCompleter(Completer completer) {
        // Each branch keeps the completer wherever its own future will be finished and returns a
        // descriptive tag string naming that future.
        switch (this.type) {
            case 4:
                CameraShutdown shutdown = (CameraShutdown) this.payload;
                // Pending work is cancelled first; orientation tracking is reset only if its state
                // was already set, so shutdown doesn't create it.
                shutdown.coordinator.cancelAll();
                if (shutdown.state.isSet()) {
                    OrientationState orientationState = (OrientationState) shutdown.state.getValue();
                    synchronized (orientationState.lock) {
                        orientationState.listener.disable();
                        orientationState.pending.clear();
                        // -1 marks that no rotation has been seen yet.
                        orientationState.lastRotation = -1;
                    }
                }
                CameraRepository repository = shutdown.repository;
                ListenableFuture deinitFuture;
                synchronized (repository.lock) {
                    // With no cameras, shutdown waits on an existing deinit future if there is
                    // one, or otherwise on an already-completed null future.
                    if (repository.cameras.isEmpty()) {
                        deinitFuture = repository.deinitFuture;
                        if (deinitFuture == null) {
                            deinitFuture = ImmediateFutures.nullFuture;
                        }
                    } else {
                        // The deinit future is created once and reused by later shutdowns; its
                        // type-17 handler stores the completer in the repository.
                        deinitFuture = repository.deinitFuture;
                        if (deinitFuture == null) {
                            deinitFuture = Futures.from(new CameraHandler(17, repository));
                            repository.deinitFuture = deinitFuture;
                        }
                        // Every camera moves into pendingCameras and gets a release listener on a
                        // background thread before the map is cleared. For example, two registered
                        // cameras give two pending entries, two listeners and an empty map.
                        repository.pendingCameras.addAll(repository.cameras.values());
                        for (CameraInternal camera : (Collection<CameraInternal>) repository.cameras.values()) {
                            camera.release().addListener(new ReleaseListener(21, repository, camera), Threads.background());
                        }
                        repository.cameras.clear();
                    }
                }
                // Completion of this shutdown is tied to the deinit future, with the listener
                // running on the shutdown executor.
                deinitFuture.addListener(new ReleaseListener(6, shutdown, completer), shutdown.executor);
                return "CameraX shutdownInternal";
            case 17:
                CameraRepository cameraRepository = (CameraRepository) this.payload;
                // The completer is stored under the repository lock, the same lock held while
                // cameras are released.
                synchronized (cameraRepository.lock) {
                    cameraRepository.completer = completer;
                }
                return "CameraRepository-deinit";
            case 19:
                ((CoroutineJob) this.payload).invokeOnCompletion(new FutureFunction(12, completer));
                return "Job.asListenableFuture";
            case 20:
                PresenceFetcher fetcher = (PresenceFetcher) this.payload;
                // The fetch runs as a coroutine in the fetcher's scope, and FetchTask receives the
                // completer.
                CoroutineBuilders.launch(fetcher.scope, null, new FetchTask(fetcher, completer, null, 8), 3);
                return "FetchData for PipeCameraPresence0";
            case 22:
                ListenableFuture future = (ListenableFuture) this.payload;
                // Links the source future to the completer without passing cancellation of the
                // completer back to the source.
                FutureUtils.propagateNonCancellation(false, future, completer, Threads.background());
                return "nonCancellationPropagating[" + future + "]";
            case 24:
                CompleterHolder completerHolder = (CompleterHolder) this.payload;
                completerHolder.completer = completer;
                return "SettableFuture hashCode: " + completerHolder.hashCode();
            default:
                ((SurfaceOutput) this.payload).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        // Delegates to the wrapped FutureFunction and casts its result to a future.
        return (ListenableFuture) ((FutureFunction) this.payload).invoke(obj);
    }

    public boolean performReceiveContent(InputContentBridge inputContentBridge, int flags, Bundle bundle) {
        ContentReceiver receiver = (ContentReceiver) this.payload;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, when the IME grants URI read permission, the permission must be
        // requested before the content is used; if that fails, insertion is refused with false.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentHolder) inputContentBridge.info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentHolder) inputContentBridge.info).unwrap();
            // The content info goes into a copy of the extras, so the caller's bundle is left
            // unchanged; with no bundle a new one is made.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentHolder contentHolder = (InputContentHolder) inputContentBridge.info;
        ClipData clipData = new ClipData(contentHolder.getDescription(), new ClipData.Item(contentHolder.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and later use the platform-backed builder; older versions use the compat builder
        // with the same clip and input-method source.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new InputContentBridge(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            ContentInfoBuilderCompat compatBuilder = new ContentInfoBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(contentHolder.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when the receiver consumed everything, that is when no remainder comes
        // back.
        return ContentCompat.receive(receiver, builder.build()) == null;
    }

    @Override
    public void reply(Object obj) {
        // The payload is itself a CameraHandler whose payload is the KeyEventReceiver.
        CameraHandler inner = (CameraHandler) this.payload;
        boolean handled = false;
        // A null reply or one without a readable boolean handled field counts as not handled, so
        // the receiver is always told.
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventReceiver) inner.payload).onHandled(handled);
    }

    @Override
    public boolean setZoom(float zoomRatio) {
        ZoomController zoomController = (ZoomController) this.payload;
        try {
            BarcodeAnalyzer analyzer = zoomController.analyzer;
            // A null analyzer throws here; it isn't turned into false.
            Checks.notNull(analyzer);
            CameraController cameraController = analyzer.camera;
            // A missing camera becomes false through the catch below, while a camera with no zoom
            // state still returns true without zooming.
            if (cameraController == null) {
                throw new CameraUnavailableException();
            }
            ZoomState zoomState = cameraController.getZoomState();
            if (zoomState != null) {
                zoomState.setZoomRatio(zoomRatio);
            }
            return true;
        } catch (CameraUnavailableException unused) {
            return false;
        }
    }

    @Override
    public Object transform(Object obj) {
        // Delegates to the wrapped VoidFunction.
        return (Void) ((VoidFunction) this.payload).invoke(obj);
    }

    @Override
    public boolean matchesViewClass(View view) {
        // True as soon as the view is an instance of any listed class, subclasses included; an
        // empty array gives false.
        for (Class<?> cls : (Class[]) this.payload) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackInvoked() {
        ((BackDispatcherHolder) this.payload).onBackInvoked.run();
    }

    public CameraHandler(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void onFailure(Exception exc) {
        ErrorReporter reporter = (ErrorReporter) this.payload;
        // Reports the localized message, or toString when it is null.
        String localizedMessage = exc.getLocalizedMessage();
        reporter.report(localizedMessage == null ? exc.toString() : localizedMessage);
    }

    @Override
    public void onComplete(Task task) {
        BarcodeScanner scanner = (BarcodeScanner) this.payload;
        Checks.param("it", task);
        // Closes the scanner once the task finishes, whether it succeeded, failed or was
        // cancelled.
        scanner.close();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, Result result) {
        MainActivity mainActivity = (MainActivity) this.payload;
        Checks.param("call", methodCall);
        String method = methodCall.method;
        // A null method name or an unknown one is answered with notImplemented.
        if (method != null) {
            switch (method) {
                case "openFile": {
                    // Missing arguments become empty strings; an empty path never names an
                    // existing file, so the call answers false.
                    String path = (String) methodCall.argument("path");
                    if (path == null) {
                        path = "";
                    }
                    String mime = (String) methodCall.argument("mime");
                    if (mime == null) {
                        mime = "";
                    }
                    mainActivity.getClass();
                    File file = new File(path);
                    boolean opened = false;
                    if (file.exists()) {
                        try {
                            // The URI comes from the app's FileProvider, whose authority is the
                            // package name plus ".fileprovider"; a file outside the provider's
                            // configured paths throws and the call answers false.
                            Uri providerUri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", file);
                            // With no MIME type given, one is derived from the file name.
                            if (mime.length() == 0) {
                                String name = file.getName();
                                Checks.expression("getName(...)", name);
                                mime = MainActivity.mimeTypeFor(name);
                            }
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(providerUri, mime);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                mainActivity.startActivity(intent);
                            } catch (ActivityNotFoundException unused) {
                                Intent shareIntent = new Intent("android.intent.action.SEND");
                                shareIntent.setType(mime);
                                shareIntent.putExtra("android.intent.extra.STREAM", providerUri);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mainActivity.startActivity(Intent.createChooser(shareIntent, "打开文件"));
                            }
                            opened = true;
                        } catch (Exception unused) {
                        }
                    }
                    result.success(opened);
                    return;
                }
                case "cancelRecording":
                    mainActivity.discardRecording();
                    result.success(Boolean.TRUE);
                    return;
                case "startRecording": {
                    String recordingPath = (String) methodCall.argument("path");
                    // A missing or empty path is rejected before any recording starts.
                    if (recordingPath == null || recordingPath.length() == 0) {
                        result.error("BAD_ARGS", "缺少录音文件路径", null);
                        return;
                    }
                    try {
                        mainActivity.beginRecording(recordingPath);
                        result.success(Boolean.TRUE);
                        return;
                    } catch (Exception e) {
                        String message = e.getMessage();
                        // A start failure is reported with the exception message, or a fixed
                        // fallback text when there is none.
                        if (message == null) {
                            message = "录音启动失败";
                        }
                        result.error("REC_START_FAILED", message, null);
                        return;
                    }
                }
                case "stopRecording": {
                    MediaRecorder recorder = mainActivity.recorder;
                    long durationMs = 0;
                    if (recorder != null) {
                        // Elapsed time is taken before stop, and durationMs stays 0 unless stop
                        // succeeds. For example, started at 10000 ms and stopped at 13500 ms gives
                        // 3500; with no active recorder the reply is 0.
                        long elapsed = System.currentTimeMillis() - mainActivity.startTimeMillis;
                        try {
                            recorder.stop();
                            durationMs = elapsed;
                        } catch (Exception unused) {
                        } finally {
                            // The recorder is released and both fields are cleared whether stop
                            // succeeded or not, so a later start begins clean.
                            try {
                                recorder.release();
                            } catch (Exception unused) {
                            }
                            mainActivity.recorder = null;
                            mainActivity.outputPath = null;
                        }
                    }
                    result.success(MapUtils.mapOf(new KeyValue("durationMs", durationMs)));
                    return;
                }
                case "requestMicPermission": {
                    // An existing grant is answered at once without prompting.
                    if (mainActivity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        result.success(Boolean.TRUE);
                        return;
                    }
                    Result pending = mainActivity.pendingPermissionResult;
                    // Any earlier request still waiting is answered false before being replaced,
                    // so only the latest result is kept for the permission outcome.
                    if (pending != null) {
                        pending.success(Boolean.FALSE);
                    }
                    mainActivity.pendingPermissionResult = result;
                    mainActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 4201);
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    /**
     * The analyzer argument is not kept; provideSurface needs only the surface producer, stored
     * here with type 9.
     */
    public CameraHandler(BarcodeAnalyzer barcodeAnalyzer, TextureRegistry.SurfaceProducer surfaceProducer) {
        this.type = 9;
        this.payload = surfaceProducer;
    }
}
