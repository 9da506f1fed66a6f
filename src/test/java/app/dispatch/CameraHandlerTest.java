/*
 * Robolectric tests that drive MainActivity's method channel and the roles CameraHandler takes
 * according to the number it is built with. Those roles cover counting and releasing frames,
 * keeping settled frames, preview surfaces, QR scanning with its throttle, listeners, zoom, back
 * handling, futures, input-method content and key-event replies. Channel replies, analyzer replies
 * and listener output all land in the shared results list, so many assertions read that list in
 * arrival order. JUnit makes a new instance for each test, so each test gets a fresh activity and
 * fresh lists.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import a2.*;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.net.Uri;
import android.os.*;
import android.util.Size;
import android.view.*;
import android.view.inputmethod.InputContentInfo;
import android.widget.*;
import android.window.WindowOnBackInvokedDispatcher;

import androidx.lifecycle.CaptureNode;

import c1.ImageRetainer;

import com.cnbm.cnbmbuddy.MainActivity;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.mlkit.vision.barcode.*;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import e4.KeyEventReceiver;

import h1.Completer;

import i0.*;

import i7.CoroutineJob;

import io.flutter.view.TextureRegistry;

import j5.SurfaceCallback;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import k5.*;

import k6.LazyValue;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.*;

import l5.ScanMode;

import m.ContentReceiver;

import o0.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import q4.Futures;

import t.*;

import t0.InputContentBridge;

import u0.Camera2CaptureInfo;

import u3.ImageQueue;

import v4.TaskImpl;

import w1.InputContentHolder;

import x6.ErrorReporter;

import y0.*;

import z5.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class CameraHandlerTest {
    /**
     * An ImageSource that throws on every read; the frame tests pass it to show that a handler
     * copes when no frame can be had.
     */
    static final ImageSource FAILING = () -> {
        throw new IllegalStateException("closed");
    };
    /**
     * setup() runs the activity through onCreate, where the FlutterActivity shown here makes the
     * engine that call() goes through.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final List<Object> results = new ArrayList<>();
    final List<String> errors = new ArrayList<>();

    /**
     * Puts the first extra string under "path" and any later one under "mime", so call("openFile",
     * p, "") sends {path=p, mime=""}. Returns the newest entry of results, which is this call's
     * reply only if one came before invokeMethod returned, or "none" while nothing has been
     * collected. Going by the assertions, a success arrives as a one-item list such as [true] and
     * an error as [code, message, details].
     */
    Object call(String method, String... pathAndMime) {
        Map<String, String> arguments = new HashMap<>();
        for (int i = 0; i < pathAndMime.length; i++) {
            arguments.put(i == 0 ? "path" : "mime", pathAndMime[i]);
        }
        this.activity.getFlutterEngine().invokeMethod(MainActivity.CHANNEL, new MethodCall(method, arguments), this.results::add);
        return this.results.isEmpty() ? "none" : this.results.get(this.results.size() - 1);
    }

    @Test
    public void openFileShowsOnlyFilesOfTheAppFolders() throws Exception {
        File file = new File(this.activity.getFilesDir(), "a b.pdf");
        file.createNewFile();
        // The mime is empty, yet the intent has type application/pdf, so the type comes from the
        // .pdf name; the space is encoded as %20, and flag 1 is
        // Intent.FLAG_GRANT_READ_URI_PERMISSION.
        assertEquals(List.of(true), call("openFile", file.getPath(), ""));
        Intent view = shadowOf(this.activity).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW content://com.cnbm.cnbmbuddy.fileprovider/files/a%20b.pdf application/pdf 1",
                view.getAction() + " " + view.getData() + " " + view.getType() + " " + view.getFlags());
        // A temp file lies outside the files and cache folders that the shown FileProvider
        // accepts; it is refused with [false], as is a call with no path.
        assertEquals(List.of(false), call("openFile", File.createTempFile("out", ".pdf").getPath()));
        assertEquals(List.of(false), call("openFile"));
    }

    @Test
    public void recordingStartsStopsAndCancels() throws Exception {
        assertEquals(Arrays.asList("BAD_ARGS", "缺少录音文件路径", null), call("startRecording", ""));
        File file = new File(this.activity.getFilesDir(), "memo.m4a");
        assertEquals(List.of(true), call("startRecording", file.getPath()));
        // Moving the recorded start 1500 ms back makes durationMs at least 1500 without sleeping:
        // a recording started at t and stopped at t+5 reports 1505.
        this.activity.startTimeMillis -= 1500;
        assertTrue((Long) ((Map) ((List) call("stopRecording")).get(0)).get("durationMs") >= 1500);
        call("startRecording", file.getPath());
        // The test makes the file itself, so the check below shows that cancelRecording deletes
        // whatever lies at the recording path.
        file.createNewFile();
        assertEquals(List.of(true), call("cancelRecording"));
        assertFalse(file.exists());
    }

    /**
     * Hands the activity the system's answer to a microphone request under code 4201; grantResult
     * 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
     */
    void answer(int grantResult) {
        // As the system does, the request ends before the activity hears its result.
        ReflectionHelpers.setField(this.activity, "mHasCurrentPermissionsRequest", false);
        this.activity.onRequestPermissionsResult(4201, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {grantResult});
    }

    @Test
    public void micPermissionIsAskedForAndAnswered() {
        assertEquals("none", call("requestMicPermission"));
        answer(-1);
        call("requestMicPermission");
        answer(0);
        call("requestMicPermission");
        call("requestMicPermission");
        // answer(0) only reports a grant and gives the application nothing, and the two requests
        // before this line leave [false], [false]. Once the shadow application holds RECORD_AUDIO,
        // the next request replies [true] without any answer.
        shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call("requestMicPermission");
        assertEquals("[[false], [true], [false], [false], [true]]", this.results.toString());
        // The reply to scan is a bare null, not a list, so it becomes the newest entry of results.
        assertNull(call("scan"));
    }

    static ImageProxy frame(AfState af, AeState ae, AwbState awb) {
        // Each getter answers the state of its own type.
        CaptureResultState state = mock(CaptureResultState.class, call -> List.of(af, ae, awb).stream().filter(call.getMethod().getReturnType()::isInstance).findAny().get());
        ImageProxy frame = mock(ImageProxy.class);
        when(frame.getImageInfo()).thenReturn(new Camera2CaptureInfo(state, 0));
        return frame;
    }

    @Test
    public void counterAndCaptureNodeHandleFrames() {
        List<ImageSource> seen = new ArrayList<>();
        FrameCounter counter = new FrameCounter(seen::add);
        // With type 6 the handler gives the source itself to the counter's consumer, so even
        // FAILING is recorded and counted once.
        new CameraHandler(6, counter).onImageAvailable(FAILING);
        assertEquals(List.of(FAILING), seen);
        assertEquals(1, counter.count);
        ImageProxy frame = mock(ImageProxy.class);
        // With type 16 and a CaptureNode, a frame read from the source is closed, and a null frame
        // or a failing source passes without an exception.
        CameraHandler node = new CameraHandler(16, new CaptureNode());
        node.onImageAvailable(() -> frame);
        node.onImageAvailable(() -> null);
        node.onImageAvailable(FAILING);
        verify(frame).close();
    }

    @Test
    public void readerKeepsTheThreeNewestSettledFrames() {
        ImageQueue queue = new ImageQueue(new ImageRetainer());
        CameraHandler reader = new CameraHandler(0, new ImageReaderHolder(queue));
        AeState ae = AeState.CONVERGED;
        AwbState awb = AwbState.CONVERGED;
        List<ImageProxy> frames = List.of(frame(AfState.LOCKED_FOCUSED, ae, awb), frame(AfState.PASSIVE_FOCUSED, ae, awb),
                frame(AfState.PASSIVE_SCAN, ae, awb), frame(AfState.LOCKED_FOCUSED, AeState.SEARCHING, awb), frame(AfState.LOCKED_FOCUSED, ae, AwbState.LOCKED),
                mock(ImageProxy.class), frame(AfState.LOCKED_FOCUSED, ae, awb), frame(AfState.LOCKED_FOCUSED, ae, awb));
        for (ImageProxy frame : frames) {
            reader.onImageAvailable(() -> frame);
        }
        reader.onImageAvailable(FAILING);
        // Frames with AfState LOCKED_FOCUSED or PASSIVE_FOCUSED and CONVERGED AeState and AwbState
        // are kept, newest first, at most three. Frames 2, 3 and 4 each fail one state, and frame
        // 5 has no capture info, so all four are closed. When frame 7 arrives as the fourth match,
        // the oldest match, frame 0, is pushed out and closed.
        assertEquals(List.of(frames.get(7), frames.get(6), frames.get(1)), new ArrayList<>(queue.frames));
        for (int i : new int[] {0, 2, 3, 4, 5}) {
            verify(frames.get(i)).close();
        }
    }

    @Test
    public void previewSurfaceFollowsTheRequest() {
        Surface surface = new Surface(new SurfaceTexture(0));
        TextureRegistry.SurfaceProducer producer = mock(TextureRegistry.SurfaceProducer.class);
        when(producer.getSurface()).thenReturn(surface);
        // The request mock runs SurfaceRequest's constructor with a 640×480 size, which
        // provideSurface must pass on to the producer.
        SurfaceRequest request = mock(SurfaceRequest.class, withSettings().useConstructor(new Size(640, 480)));
        new CameraHandler(null, producer).provideSurface(request);
        verify(producer).setSize(640, 480);
        ArgumentCaptor<Consumer> result = ArgumentCaptor.forClass(Consumer.class);
        ArgumentCaptor<Executor> executor = ArgumentCaptor.forClass(Executor.class);
        verify(request).provideSurface(same(surface), executor.capture(), result.capture());
        int threads = Thread.activeCount();
        // Running the surface-result callback through the executor handed over with the surface,
        // then idling the main looper, must start no thread and must leave the surface released.
        executor.getValue().execute(() -> result.getValue().accept("used"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Thread.activeCount() <= threads);
        assertFalse(surface.isValid());
        ArgumentCaptor<SurfaceCallback> callback = ArgumentCaptor.forClass(SurfaceCallback.class);
        verify(producer).setCallback(callback.capture());
        callback.getValue().onSurfaceCleanup();
        verify(request).invalidate();
    }

    /**
     * The same ByteBuffer comes back on every getBuffer() call, so a reader that moves its
     * position without duplicating the buffer leaves nothing for the next read.
     */
    static Image.Plane plane(byte[] data, int rowStride) {
        Image.Plane plane = mock(Image.Plane.class);
        when(plane.getBuffer()).thenReturn(ByteBuffer.wrap(data));
        when(plane.getRowStride()).thenReturn(rowStride);
        when(plane.getPixelStride()).thenReturn(1);
        return plane;
    }

    // A YUV_420_888 frame of a QR code, scanned through a type 5 handler.
    ImageProxy scan(BarcodeAnalyzer analyzer) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("order 42", BarcodeFormat.QR_CODE, 120, 80);
        byte[] luma = new byte[120 * 80];
        byte[] chroma = new byte[60 * 40];
        for (int i = 0; i < luma.length; i++) {
            // Pixel i sits at column i % 120 and row i / 120, so i = 245 is column 5, row 2; a set
            // module becomes 0 and the rest 255.
            luma[i] = (byte) (matrix.get(i % 120, i / 120) ? 0 : 255);
        }
        // 128 is neutral chroma, so the two quarter-size planes add no colour; they share one
        // array but get separate buffers.
        Arrays.fill(chroma, (byte) 128);
        Image.Plane[] planes = {plane(luma, 120), plane(chroma, 60), plane(chroma, 60)};
        Image image = mock(Image.class);
        when(image.getWidth()).thenReturn(120);
        when(image.getHeight()).thenReturn(80);
        when(image.getPlanes()).thenReturn(planes);
        ImageProxy frame = mock(ImageProxy.class);
        when(frame.getImage()).thenReturn(image);
        when(frame.getImageInfo()).thenReturn(() -> 90);
        // A type 5 handler around a type 0 handler holding the analyzer receives the frame; idling
        // the main looper then runs whatever the scan posted there.
        new CameraHandler(5, new CameraHandler(0, analyzer)).processFrame(new FrameData(frame));
        shadowOf(Looper.getMainLooper()).idle();
        return frame;
    }

    BarcodeAnalyzer analyzer(ScanMode mode, boolean processBitmap) {
        return new BarcodeAnalyzer(mode, 1000, processBitmap, this.errors::add, this.results::add);
    }

    @Test
    public void qrCodeDecodesFromTheImageAndFromItsBitmap() throws Exception {
        verify(scan(analyzer(ScanMode.UNRESTRICTED, false))).close();
        verify(scan(analyzer(ScanMode.UNRESTRICTED, true))).close();
        assertEquals("[{barcodes=[order 42], width=120, height=80}, {barcodes=[order 42], width=120, height=80}]", this.results.toString());
    }

    @Test
    public void normalModeSkipsFramesUntilTheThrottleEnds() throws Exception {
        BarcodeAnalyzer analyzer = analyzer(ScanMode.NORMAL, false);
        scan(analyzer);
        // In NORMAL mode a second frame inside the throttle is closed without a reply, so results
        // still holds one entry.
        verify(scan(analyzer)).close();
        assertEquals(1, this.results.size());
        // Advancing the main looper's clock by 1000 ms ends the throttle, and the next frame
        // replies again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        scan(analyzer);
        assertEquals(2, this.results.size());
    }

    @Test
    public void framesThatCannotBeScannedAreReleased() throws Exception {
        BarcodeAnalyzer analyzer = analyzer(ScanMode.UNRESTRICTED, false);
        ImageProxy blank = mock(ImageProxy.class);
        new CameraHandler(0, analyzer).processFrame(new FrameData(blank));
        verify(blank).close();
        analyzer.imageConverter = (image, rotation) -> {
            throw new IllegalArgumentException("unsupported format");
        };
        verify(scan(analyzer)).close();
        assertEquals(List.of("unsupported format"), this.errors);
        analyzer.imageConverter = InputImage::fromMediaImage;
        // A frame with no image, a converter that throws and a missing scanner each still close
        // the frame, and none of them adds a reply.
        analyzer.scanner = null;
        verify(scan(analyzer)).close();
        assertEquals(List.of(), this.results);
    }

    @Test
    public void listenersReportAndClose() {
        new CameraHandler(0, (ResultDispatcher) this.results::add).onSuccess("[]");
        CameraHandler reporter = new CameraHandler(0, (ErrorReporter) this.errors::add);
        // onFailure reports the exception's toString(); with no message, that is just the class
        // name.
        reporter.onFailure(new IllegalStateException());
        assertEquals(List.of("[]"), this.results);
        assertEquals(List.of("java.lang.IllegalStateException"), this.errors);
        BarcodeScanner scanner = BarcodeScanning.getClient();
        // onComplete closes the scanner, and the stub scanner then answers process with a
        // cancelled task.
        new CameraHandler(0, scanner).onComplete(new TaskImpl());
        assertTrue(((TaskImpl) scanner.process(null)).canceled);
    }

    @Test
    public void setZoomNeedsABoundCamera() {
        BarcodeAnalyzer analyzer = analyzer(ScanMode.NORMAL, false);
        CameraHandler zoom = new CameraHandler(0, new ZoomController(analyzer));
        // With no camera setZoom returns false; with a camera it sets zoomRatio, and a camera
        // giving no zoom state still returns true.
        assertFalse(zoom.setZoom(2f));
        ZoomState state = new ZoomState();
        analyzer.camera = () -> state;
        assertTrue(zoom.setZoom(2.5f));
        assertEquals(2.5f, state.zoomRatio, 0f);
        analyzer.camera = () -> null;
        assertTrue(zoom.setZoom(3f));
    }

    @Test
    public void backRunsTheActionOnceRegistered() {
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowOnBackInvokedDispatcher dispatcher = (WindowOnBackInvokedDispatcher) activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher();
        BackDispatcherHolder holder = new BackDispatcherHolder(() -> this.results.add("back"));
        // Before the holder registers, invoking the top callback adds nothing; after
        // registerCallbacks, the same dispatch runs the action once.
        dispatcher.getTopCallback().onBackInvoked();
        holder.registerCallbacks(activity.getOnBackInvokedDispatcher());
        dispatcher.getTopCallback().onBackInvoked();
        assertEquals(List.of("back"), this.results);
    }

    static Completer future(int type, Object payload) {
        return Futures.from(new CameraHandler(type, payload));
    }

    /**
     * Waits at most 5 seconds and turns a failure into its cause's message, so values and failure
     * messages compare in one list; a timeout throws out of the test.
     */
    static Object outcome(Completer future) throws Exception {
        try {
            return future.get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
    }

    @Test
    public void shutdownEndsOnceEveryCameraIsReleased() throws Exception {
        Completer[] releases = {new Completer(), new Completer()};
        CameraRepository repository = new CameraRepository();
        repository.cameras.put("0", (CameraInternal) () -> releases[0]);
        repository.cameras.put("1", (CameraInternal) () -> releases[1]);
        OrientationState orientation = new OrientationState(mock(OrientationEventListener.class));
        orientation.pending.add(90);
        LazyValue state = new LazyValue(() -> orientation);
        state.getValue();
        CameraCoordinator coordinator = mock(CameraCoordinator.class);
        Completer shutdown = future(4, new CameraShutdown(coordinator, state, repository, MoreExecutors.directExecutor()));
        // Type 4 starts the shutdown at once, cancelling the coordinator, disabling the listener
        // and emptying the pending list and the camera map before any release completes.
        verify(coordinator).cancelAll();
        verify(orientation.listener).disable();
        assertTrue(orientation.pending.isEmpty() && repository.cameras.isEmpty());
        releases[0].set(null);
        // After one of the two releases and a 100 ms wait, the shutdown is still open. It ends
        // with null only after the second release, and deinitFuture is null afterwards.
        Thread.sleep(100);
        assertFalse(shutdown.isDone());
        releases[1].set(null);
        assertNull(outcome(shutdown));
        assertNull(repository.deinitFuture);
        assertTrue(future(4, new CameraShutdown(coordinator, new LazyValue(() -> null), new CameraRepository(), null)).isDone());
    }

    @Test
    public void futuresFollowWhatTheyAreMadeOf() throws Exception {
        CompletableJob[] jobs = {JobKt.Job(null), JobKt.Job(null), JobKt.Job(null)};
        List<Completer> fromJobs = Arrays.stream(jobs).map(job -> future(19, new CoroutineJob(job))).toList();
        // Type 19 follows a coroutine job: a completed job gives null, a cancelled one a cancelled
        // future, and a failed one its exception's message.
        jobs[0].complete();
        jobs[1].cancel((CancellationException) null);
        jobs[2].completeExceptionally(new IllegalStateException("crashed"));
        assertEquals(Arrays.asList(null, true, "crashed"), Arrays.asList(fromJobs.get(0).get(), fromJobs.get(1).isCancelled(), outcome(fromJobs.get(2))));

        Context context = RuntimeEnvironment.getApplication();
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals(List.of("0"), outcome(future(20, new PresenceFetcher(context))));

        Completer source = new Completer();
        Completer follower = future(22, source);
        source.setException(new IllegalStateException("lost"));
        assertEquals("lost", outcome(follower));
        // Type 22 passes on the source's failure, but cancelling the follower leaves the source
        // uncancelled.
        future(22, source = new Completer()).cancel(true);
        assertFalse(source.isCancelled());

        CompleterHolder holder = new CompleterHolder();
        Completer settable = future(24, holder);
        holder.set("set");
        SurfaceOutput output = new SurfaceOutput();
        Completer closed = future(0, output);
        output.close();
        assertEquals(Arrays.asList("set", null), Arrays.asList(settable.get(), closed.get()));
    }

    @Test
    public void applyAndTransformRunTheirFunctions() {
        Completer given = new Completer();
        // apply returns the very future made by the FutureFunction's function; transform runs the
        // VoidFunction on its input and returns null.
        assertSame(given, new CameraHandler(0, new FutureFunction(0, (Function1) input -> given)).apply("in"));
        assertNull(new CameraHandler(0, (VoidFunction) input -> {
            this.results.add(input);
            return null;
        }).transform("in"));
        assertEquals(List.of("in"), this.results);
    }

    @Test
    public void inputMethodContentReachesTheReceiver() {
        Uri uri = Uri.parse("content://media/1");
        Uri link = Uri.parse("https://example.com/1");
        InputContentBridge bridge = new InputContentBridge(new InputContentHolder(new InputContentInfo(uri, new ClipDescription("photo", new String[] {"image/png"}), link)));
        Bundle extras = new Bundle();
        // The receiver consumes the content by returning null, so the call returns true; flag 1 is
        // InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION.
        assertTrue(new CameraHandler(0, (ContentReceiver) content -> this.results.add(content) ? null : content).performReceiveContent(bridge, 1, extras));
        ContentInfo content = (ContentInfo) this.results.get(0);
        // The receiver gets the URI, the label, source 2 (input method) and the link, with the
        // InputContentInfo in the content's extras; the caller's bundle stays empty.
        assertEquals(Arrays.asList(uri, "photo", 2, link), Arrays.asList(content.getClip().getItemAt(0).getUri(), content.getClip().getDescription().getLabel(), content.getSource(), content.getLinkUri()));
        assertTrue(content.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO") instanceof InputContentInfo);
        assertTrue(extras.isEmpty());
        assertFalse(new CameraHandler(0, (ContentReceiver) part -> part).performReceiveContent(bridge, 0, null));
    }

    @Test
    public void keyEventRepliesAndViewMatching() throws Exception {
        CameraHandler reply = new CameraHandler(0, new CameraHandler(0, (KeyEventReceiver) this.results::add));
        for (String json : new String[] {"{\"handled\": true}", "{\"handled\": false}", "{}"}) {
            // Each reply reads "handled" as a boolean; a missing key and a null reply both count
            // as false.
            reply.reply(new JSONObject(json));
        }
        reply.reply(null);
        assertEquals(List.of(true, false, false, false), this.results);
        TextView view = new TextView(this.activity);
        // A match needs the view to be an instance of a listed class, so TextView fails the
        // ImageView-only array and the empty one.
        assertTrue(new CameraHandler(0, new Class[] {ImageView.class, TextView.class}).matchesViewClass(view));
        assertFalse(new CameraHandler(0, new Class[] {ImageView.class}).matchesViewClass(view));
        assertFalse(new CameraHandler(0, new Class[0]).matchesViewClass(view));
    }
}
