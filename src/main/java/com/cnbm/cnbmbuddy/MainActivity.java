/*
 * Flutter activity that serves a native method channel and records microphone audio to a file.
 * configureFlutterEngine attaches a CameraHandler to the channel. The recording methods keep one
 * MediaRecorder, its output path and its start time in fields, and beginRecording discards any
 * previous recording first. The answer to permission request 4201 goes back through the Result
 * stored in pendingPermissionResult.
 */
package com.cnbm.cnbmbuddy;

import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.webkit.MimeTypeMap;

import app.dispatch.CameraHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;
import java.io.IOException;

import z5.Result;

public class MainActivity extends FlutterActivity {
    public static final String CHANNEL = "com.cnbm.cnbmbuddy/native";
    public MediaRecorder recorder;
    public String outputPath;
    public long startTimeMillis;
    public Result pendingPermissionResult;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Any type: onMethodCall has no branches by type.
        flutterEngine.setMethodCallHandler(CHANNEL, new CameraHandler(1, this));
    }

    public static String mimeTypeFor(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1));
        return mime == null ? "*/*" : mime;
    }

    public void beginRecording(String path) throws IOException {
        // Stops, releases and deletes any earlier recording so that only the new recorder is left
        // open.
        discardRecording();
        MediaRecorder mediaRecorder = new MediaRecorder();
        // Setup runs in MediaRecorder's required order: source, format, encoder, file, prepare,
        // start. Any failure releases the recorder and rethrows, so the fields stay null as
        // discardRecording left them.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw e;
        }
        // The fields are set only after start succeeds, so a failed start leaves no recorder or
        // path behind.
        this.recorder = mediaRecorder;
        this.outputPath = path;
        this.startTimeMillis = System.currentTimeMillis();
    }

    public void discardRecording() {
        if (this.recorder != null) {
            try {
                // stop throws a RuntimeException when nothing valid was recorded; it is ignored
                // because the recorder is released and the file deleted anyway.
                this.recorder.stop();
            } catch (RuntimeException nothingRecorded) {
            }
            this.recorder.release();
        }
        if (this.outputPath != null) {
            new File(this.outputPath).delete();
        }
        this.recorder = null;
        this.outputPath = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A recreated activity has none pending.
        if (requestCode == 4201 && this.pendingPermissionResult != null) {
            // Answers true only when at least one result came back and the first permission was
            // granted. An empty grantResults answers false.
            this.pendingPermissionResult.success(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            this.pendingPermissionResult = null;
        }
    }
}
