/*
 * Converts bitmaps to and from the Base64 PNG text stored as action icons, writes JPEG files to
 * app storage, scales bitmaps by width, and chooses which of two image views shows an action's
 * icon.
 */
package com.privania.oldmantool.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.App.MyApp;
import com.privania.oldmantool.Bean.SQL.ActionBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * 图片转Base64字符串
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64字符串转图片，无法解析时返回null
     */
    public static Bitmap stringToBitMap(String string) {
        // Null and empty text return null before any decoding.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught
            // below; bytes that are not an image make decodeByteArray return null, so both cases
            // give null.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static void setIconString(ImageView view, String string) {
        view.setImageBitmap(stringToBitMap(string));
    }

    /**
     * 保存为应用目录下的JPG文件，返回文件路径
     */
    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        // Files go to the app files directory as name.jpg, and an existing file with that name is
        // overwritten.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * 按宽度等比缩放
     */
    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        // Casting to float before multiplying avoids integer division: 300x200 scaled to width 100
        // gives 200*100/300 = 66.7, which rounds to 67.
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 有自定义图标时显示图标，否则显示动作类型的图片
     */
    public static void setAutoIcon(ImageView img, RoundedImageView roundedIcon, ActionBean bean) {
        Bitmap icon = stringToBitMap(bean.getActionIcon());
        if (icon != null) {
            img.setVisibility(View.GONE);
            roundedIcon.setVisibility(View.VISIBLE);
            roundedIcon.setImageBitmap(icon);
        } else {
            roundedIcon.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            // valueOf throws IllegalArgumentException when actionType is not an ActionEnum
            // constant name.
            img.setImageResource(ActionEnum.valueOf(bean.getActionType()).getActionImg());
        }
    }
}
