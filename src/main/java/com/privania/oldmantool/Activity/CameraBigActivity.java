/*
 * Shows a full-screen camera preview zoomed in as far as the camera allows. The camera is opened
 * in surfaceCreated, once the SurfaceView has a surface to draw on, and released in onPause.
 */
package com.privania.oldmantool.Activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 放大镜：后置摄像头预览，放大到摄像头允许的最大倍数，离开页面时释放摄像头
 */
public class CameraBigActivity extends Activity implements SurfaceHolder.Callback {
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open returns the first back-facing camera, or null when there is none, in which
        // case the screen stays blank.
        mCamera = Camera.open();
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.isZoomSupported()) {
            // getMaxZoom is the highest zoom index, not a ratio; it is applied only when the
            // camera reports zoom support.
            parameters.setZoom(parameters.getMaxZoom());
            mCamera.setParameters(parameters);
        }
        mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera for other apps; nulling the field keeps a later onPause
        // from releasing it a second time.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
