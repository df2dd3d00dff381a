/*
 * Lets the user pick a new image from a bottom menu and returns it as an encoded string through
 * OnBasicListener. The menu offers camera, gallery and an installed app's icon, plus an edit entry
 * only when an image string is already supplied. Camera and gallery picks go through a square crop
 * in resloveIcon. The edit entry writes the current image to a temp JPG and crops that file, and
 * the icon entry draws the chosen icon into a bitmap. Cropped results are scaled when a nonzero
 * width is given; a failed crop or icon choice reports false with a null string.
 */
package com.privania.oldmantool.Aciton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.privania.oldmantool.R;
import com.privania.oldmantool.Util.ImgUtil;
import com.privania.oldmantool.Util.LayoutDialogUtil;
import com.privania.oldmantool.inteface.OnBasicListener;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class EditImgUtils {
    /**
     * Eager singleton with no fields, so calls share no state beyond their own callbacks.
     */
    private static final EditImgUtils ourInstance = new EditImgUtils();

    public static EditImgUtils getInstance() {
        return ourInstance;
    }

    private EditImgUtils() {
    }

    /**
     * imgString null or empty gives a three-entry menu; otherwise a fourth "edit" entry is added.
     * imgCopressWidth 0 means cropped images are not scaled. onBasicListener may be null, and
     * every result call checks for that.
     */
    public void edit(Context context, String imgString, int imgCopressWidth, OnBasicListener onBasicListener) {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        if (TextUtils.isEmpty(imgString)) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
        } else {
//            编辑照片
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "编辑图片", null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(context, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // Positions follow the order of the menu entries added above, so case 3 can be
                // reached only when imgString is not empty.
                switch (position) {
                    case 0:
                        // The listener is never called when permission is denied or capture is
                        // cancelled, so callers get no result in those cases.
                        YYPerUtils.camera(context, "拍照需要申请相机权限哦", new OnPerListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    YYChoseSDK.getInstance(context).camera(new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean tag) {
                                            resloveIcon(context, tag, imgCopressWidth, photos, onBasicListener);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 1:
                        // Needs storage permission before the picker opens; a cancelled pick, like
                        // a cancelled capture, reports nothing.
                        YYPerUtils.sd(context, "选择本地图片需要申请存储权限哦", new OnPerListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    YYChoseSDK.getInstance(context).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean tag) {
                                            resloveIcon(context, tag, imgCopressWidth, photos, onBasicListener);

                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 2:
//                        应用图标
                        YYSDK.getInstance().choseAPP(context, "请选择一个图标", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean tag, AppBean appBean) {
                                if (tag) {
//                                    选择成功
                                    Bitmap bitmap = drawableToBitamp(appBean.getAppIcon());
                                    String iconStr = ImgUtil.bitmapToString(bitmap);
                                    if (onBasicListener != null) {
                                        onBasicListener.result(true, iconStr);
                                    }
                                } else {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, null);
                                    }
                                }
                            }
                        });
                        break;
                    case 3:
                        // The stored string is decoded back to a bitmap and saved as a JPG, and
                        // the returned path is what the cropper reads.
                        String s = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(imgString), "temp");
                        YYCutSDK.getInstance(context).cut(s, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean tag, String md5, Bitmap bitmap) {
                                if (tag) {
//                                    是否压缩一下图片
                                    String iconStr;
                                    // Crop results are handled the same way as in resloveIcon:
                                    // scaled with ImgUtil.zoomImgWidth only when the width is
                                    // nonzero, then encoded.
                                    if (imgCopressWidth != 0)
                                        iconStr = ImgUtil.bitmapToString(ImgUtil.zoomImgWidth(bitmap, imgCopressWidth));
                                    else
                                        iconStr = ImgUtil.bitmapToString(bitmap);
                                    if (onBasicListener != null)
                                        onBasicListener.result(true, iconStr);
                                } else {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, null);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
        }, false);
    }

    private void resloveIcon(Context context, boolean tag, int imgCopressWidth, List<Photo> photos, OnBasicListener onBasicListener) {
        // A false tag reports nothing to the listener. Only the first photo is used, so an empty
        // list with a true tag would throw IndexOutOfBoundsException.
        if (tag) {
//            拿到照片路径
            String path = photos.get(0).path;
            YYCutSDK.getInstance(context).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                @Override
                public void result(boolean tag, String md5, Bitmap bitmap) {
                    if (tag) {
//                                        是否压缩一下图片
                        String iconStr;
                        if (imgCopressWidth != 0)
                            iconStr = ImgUtil.bitmapToString(ImgUtil.zoomImgWidth(bitmap, imgCopressWidth));
                        else
                            iconStr = ImgUtil.bitmapToString(bitmap);
                        if (onBasicListener != null)
                            onBasicListener.result(true, iconStr);
                    } else {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, null);
                        }
                    }

                }
            });
        }
    }

    /**
     * drawable 转 bitamp
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // Intrinsic sizes are -1 for drawables without a natural size, and Bitmap.createBitmap
        // throws IllegalArgumentException for non-positive dimensions.
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // Any drawable that is not fully opaque gets ARGB_8888 to keep its transparency; opaque
        // ones use RGB_565 at 16 bits per pixel instead of 32.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(iw, ih, config);
        Canvas canvas = new Canvas(bitmap);
        // Without setting bounds to the full bitmap size the drawable could draw at its old
        // bounds, leaving the bitmap partly empty.
        drawable.setBounds(0, 0, iw, ih);
        drawable.draw(canvas);
        return bitmap;
    }

}
