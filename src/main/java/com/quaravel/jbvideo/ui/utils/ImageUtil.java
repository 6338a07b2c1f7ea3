/*
 * Static helpers that share no state: dp/px conversion, QR code bitmaps, drawing a View into a
 * bitmap, and saving a bitmap to the gallery. The QR and view methods return bitmaps that
 * saveImageToGallery can store. saveImageToGallery reports the result as a toast on the UI thread,
 * whatever thread it runs on.
 */
package com.quaravel.jbvideo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaravel.jbvideo.R;

import java.util.HashMap;
import java.util.Map;

public class ImageUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // The same rounding in reverse. For example, 28 px at density 2.75 gives 10.18 + 0.5,
        // which is 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 生成二维码
     *
     * @param noMargin true时去掉二维码四周的白边
     * @return 内容为空或无法编码时返回null
     */
    public static Bitmap Create2DCode(Activity activity, boolean noMargin, String text, int width, int height) {
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN is the quiet zone measured in modules. 4 is the usual QR quiet zone, and 0 draws
        // the code edge to edge.
        hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 4);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are filled row by row, so point (x, y) goes to index y*width + x. At width 300,
        // x=5 and y=2 is index 605, which matches setPixels with stride width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 把View画成图片；还没布局过的View（不在屏幕上的海报）先按自身尺寸测量布局
     */
    public static Bitmap loadBitmapFromView(View view) {
        // A size of zero means the view has not been laid out. UNSPECIFIED lets it measure to its
        // own preferred size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap rejects a size of 0. A view that still measures 0 wide therefore yields a
        // 1x1 white bitmap instead.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent areas of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到相册，可在子线程调用，结果提示回到主线程
     *
     * @param recycle 保存后是否回收bitmap
     */
    public static void saveImageToGallery(boolean recycle, final Activity activity, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        String url = null;
        try {
            // insertImage returns the new entry's URI string, or null. Both a null result and an
            // exception count as failure below.
            url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "share_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bitmap is recycled after the save whether or not the save worked. A caller passing
        // true must not use it afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        // The outcome is copied into a final boolean because the Runnable reads it later on the UI
        // thread.
        final boolean success = url != null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    MyToash.ToashSuccess(activity, R.string.image_save_success);
                } else {
                    MyToash.ToashError(activity, R.string.image_save_fail);
                }
            }
        });
    }
}
