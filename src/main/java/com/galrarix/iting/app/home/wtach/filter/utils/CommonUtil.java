/*
 * Static image helpers for the watch-face photo editor. They decode a photo at reduced size, read
 * its Exif rotation, measure two-finger gestures, render views to bitmaps, and write bitmaps as
 * PNG. saveBitmap ties several of these together: it renders the ImageView with getViewBitmap,
 * cuts out the circle marked by ClipView, and writes the result through saveMyBitmap.
 */
package com.galrarix.iting.app.home.wtach.filter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galrarix.iting.app.home.wtach.filter.view.ClipView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 表盘照片的图片工具：解码、旋转信息、手势计算、截取圆形区域和保存
 */
public class CommonUtil {

    /**
     * 把 ImageView 当前显示内容中 ClipView 圆圈里的部分截成圆形图片，写入 file（目录不存在时创建）
     */
    public static void saveBitmap(Context context, File file, ClipView clipView, ImageView imageView) {
        Bitmap whole = getViewBitmap(imageView);
        // Nothing is written if the view has no size yet or no ClipView is given.
        if (whole == null || clipView == null) {
            return;
        }
        // The circle's center is in ClipView coordinates but is applied to the ImageView bitmap as
        // is, so both views must cover the same area. With a 1080x1920 view the circle has radius
        // 432 and center (540, 960). That makes left 108 and top 528, and the output 864x864.
        int radius = (int) clipView.getRadius();
        int left = (int) clipView.getCircleCenterPX() - radius;
        int top = (int) clipView.getCircleCenterPY() - radius;
        Bitmap circle = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps photo pixels only where the opaque circle was drawn and leaves the corners
        // transparent. Drawing at (-left, -top) moves the circle's area to the origin.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(whole, -left, -top, paint);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        saveMyBitmap(file, circle);
    }

    /**
     * 按目标尺寸采样解码，避免大图占满内存；解码失败返回 null
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // The factor doubles while the halved size still meets both targets. A 4000x3000 photo
            // with a 160x160 target stops at 16 and decodes to about 250x187. A target of 0 or
            // less keeps the full size.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 照片 Exif 中记录的旋转角度（0、90、180、270）
     */
    public static int getImageRotationByPath(Context context, String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and transposed orientations also land here and count as 0.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** 两指间的距离 */
    public static float spacing(MotionEvent event) {
        // The event must hold at least two pointers. Fingers at (0, 0) and (30, 40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** 两指的中点 */
    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** 已显示的控件画成图片 */
    public static Bitmap getViewBitmap(View view) {
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 未加入界面的控件：先测量、布局，再画成图片 */
    public static Bitmap setCustomBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max keeps each side at least 1 pixel, since a view measuring 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void saveMyBitmap(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
