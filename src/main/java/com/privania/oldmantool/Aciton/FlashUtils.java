/*
 * Switches the phone's torch on or off through CameraManager; open and close both call setTorch,
 * which acts on the first camera that reports a flash unit.
 */
package com.privania.oldmantool.Aciton;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * 手电筒：通过CameraManager打开和关闭闪光灯
 */
public class FlashUtils {
    private CameraManager mCameraManager;

    public FlashUtils(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void open() {
        setTorch(true);
    }

    public void close() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                Boolean hasFlash = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Boolean.TRUE.equals also covers a null characteristic, treating it as no flash.
                if (Boolean.TRUE.equals(hasFlash)) {
                    mCameraManager.setTorchMode(id, on);
                    // Stops after the first flash camera; when no camera has a flash, nothing
                    // happens.
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
