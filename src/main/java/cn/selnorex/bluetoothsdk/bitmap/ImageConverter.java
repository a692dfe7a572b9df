/*
 * Decodes image files at reduced size and turns Bitmaps into 16-bit 5-6-5 pixel arrays of two
 * bytes per pixel. decodeSampledBitmap feeds packTwoSizeBins0 and buildOtaImage. Each of those
 * encodes a large square, plus a copy shrunk by scaleBitmap, and joins the arrays. buildOtaImage
 * also adds grey versions and puts a 4-byte makeHeader value before each block. The encoders
 * differ in byte order: encodeRgbBytesWithOrder writes the low byte first, while
 * encodeDitheredRgb565 and toRgb565Bytes write the high byte first.
 */
package cn.selnorex.bluetoothsdk.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.File;

/**
 * 图片
 */
public class ImageConverter {
    /**
     * Each of the three tables has 64 entries. encodeDitheredRgb565 reads them as an 8x8 grid and
     * adds the entry to the matching channel before that channel is cut to 5 or 6 bits.
     */
    private static int[] redDither = {1, 7, 3, 5, 0, 8, 2, 6, 7, 1, 5, 3, 8, 0, 6, 2, 3, 5, 0, 8, 2, 6, 1, 7, 5, 3, 8, 0, 6, 2, 7, 1,
            0, 8, 2, 6, 1, 7, 3, 5, 8, 0, 6, 2, 7, 1, 5, 3, 2, 6, 1, 7, 3, 5, 0, 8, 6, 2, 7, 1, 5, 3, 8, 0};

    private static int[] greenDither = {1, 3, 2, 2, 3, 1, 2, 2, 2, 2, 0, 4, 2, 2, 4, 0, 3, 1, 2, 2, 1, 3, 2, 2, 2, 2, 4, 0, 2, 2, 0, 4,
            1, 3, 2, 2, 3, 1, 2, 2, 2, 2, 0, 4, 2, 2, 4, 0, 3, 1, 2, 2, 1, 3, 2, 2, 2, 2, 4, 0, 2, 2, 0, 4};

    private static int[] blueDither = {5, 3, 8, 0, 6, 2, 7, 1, 3, 5, 0, 8, 2, 6, 1, 7, 8, 0, 6, 2, 7, 1, 5, 3, 0, 8, 2, 6, 1, 7, 3, 5,
            6, 2, 7, 1, 5, 3, 8, 0, 2, 6, 1, 7, 3, 5, 0, 8, 7, 1, 5, 3, 8, 0, 6, 2, 1, 7, 3, 5, 0, 8, 2, 6};

    /**
     * 按目标宽高采样decode图片，失败返回null
     *
     * @param path      图片路径
     * @param reqWidth  目标宽
     * @param reqHeight 目标高
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // Any exception ends in the catch and returns null. This includes an ArithmeticException
        // from a zero reqWidth or reqHeight, and the NullPointerException that follows a failed
        // decode.
        try {
            Bitmap notScaleBitmap;
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();//options可以认为是一个配置参数，告诉解码器如何更好的解析
            options.inJustDecodeBounds = true;// 设置了此属性一定要记得将值设置为false
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight, so the
            // size is known before any pixel memory is used.
            BitmapFactory.decodeFile(path, options);
            int widthScale = options.outWidth / reqWidth;
            int heightScale = options.outHeight / reqHeight;
            int scale = 1;
            // Scale rises above 1 only when both ratios exceed 1, and then takes the larger one. A
            // 1000x800 file asked for 200x200 gives ratios 5 and 4, so scale 5; a 1000x150 file
            // gives 5 and 0, so scale stays 1.
            if (widthScale > heightScale && heightScale > 1) {//高宽都需缩放时取较大的比例
                scale = widthScale;
            } else if (heightScale > widthScale && widthScale > 1) {
                scale = heightScale;
            } else if (heightScale == widthScale && widthScale > 1) {
                scale = widthScale;
            }
            options.inJustDecodeBounds = false;//这里一定要将其设置回false，因为之前我们将其设置成了true
            // BitmapFactory may round inSampleSize down to a power of two, so the decoded size is
            // only roughly outWidth / scale.
            options.inSampleSize = scale;
            notScaleBitmap = BitmapFactory.decodeFile(path, options);

            Matrix matrix = new Matrix();
            // The identity matrix with filtering keeps the decoded bitmap's own width and height.
            bitmap = Bitmap.createBitmap(notScaleBitmap, 0, 0, notScaleBitmap.getWidth(),
                    notScaleBitmap.getHeight(), matrix, true);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 提取图片的中心区域子图
     *
     * @param source 原图
     * @param width  The width of the thumbnail that should be created
     * @param height The height of the thumbnail that should be created
     * @return A Bitmap instance.
     */
    public static Bitmap extractThumbnail(Bitmap source, int width, int height) {
        return ThumbnailUtils.extractThumbnail(source, width, height);
    }

    /**
     * Decodes the whole file at full size, then ThumbnailUtils scales it and crops the centre to
     * width by height.
     */
    public static Bitmap thumbnailFromFile(String filePath, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        return extractThumbnail(bitmap, width, height);
    }

    /**
     * @param src        原图
     * @param width      缩小的宽
     * @param height     高
     * @param ch         true按(x, y)取像素，false按(y, x)取像素
     * @param colorOrder 颜色顺序(MSB->LSB)：1 RBG，2 GRB，3 GBR，4 BRG，5 BGR，其他 RGB
     * @return 图片字节数据
     */
    public static byte[] encodeRgbBytesWithOrder(Bitmap src, int width, int height, boolean ch, int colorOrder) {

        // Each (i, j) maps to its own pair at (i * height + j) * 2, so the loops fill every one of
        // the width * height * 2 bytes.
        int length = width * height * 2;
        byte[] pixelColor565 = new byte[length];

        int byteIndex = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // With ch false the pixel read is (x = j, y = i), so the output runs row by row.
                // Either way the bitmap must cover every coordinate read, or getPixel throws.
                int pixel = ch ? src.getPixel(i, j) & 0xffffff : src.getPixel(j, i) & 0xffffff;//注意顺序

                // Shifting the masked value keeps the top 5 bits of red, 6 of green and 5 of blue,
                // and alpha is already masked off. For example, 0xFF8040 gives 31, 32 and 8.
                int red = (int) (pixel & 0xff0000) >> 19;
                int green = (int) (pixel & 0xff00) >> 10;
                int blue = (int) (pixel & 0xff) >> 3;
                int color565 = 0;
                // The first-named colour goes to bits 11 and up, the second to bit 5 and the last
                // to bit 0. Green keeps its six bits only in the middle field; at either end it
                // takes its top five, as the other colours do.
                switch (colorOrder) {
//RBG
                    case 1:
                        color565 = (red << 11) + (blue << 5) + (green >> 1);
                        break;
//GRB
                    case 2:
                        color565 = ((green >> 1) << 11) + (red << 5) + blue;
                        break;
//GBR
                    case 3:
                        color565 = ((green >> 1) << 11) + (blue << 5) + red;
                        break;
//BRG
                    case 4:
                        color565 = (blue << 11) + (red << 5) + (green >> 1);
                        break;
//BGR
                    case 5:
                        color565 = (blue << 11) + (green << 5) + red;
                        break;
//RGB
                    default:
                        color565 = (red << 11) + (green << 5) + blue;
                        break;
                }
                // In the default order 0xFF8040 packs to 0xFC08, which is stored low byte first as
                // 0x08, 0xFC.
                int data = color565 & 0xFF; //低8bit
                int rank = (int) (color565 >> 8) & 0xFF; //高8bit

                byteIndex = (i * height + j) * 2;
                pixelColor565[byteIndex] = (byte) data;
                pixelColor565[byteIndex + 1] = (byte) rank;
            }
        }
        return pixelColor565;
    }

    /**
     * For non-negative values, clears the low three bits, e.g. 205 becomes 200.
     */
    private static int alignTo8(int val) {
        return ((int) (val >> 3)) << 3;
    }

    /**
     * For non-negative values, clears the low two bits, e.g. 101 becomes 100.
     */
    private static int alignTo4(int val) {
        return ((int) (val >> 2)) << 2;
    }

    /**
     * @param src    原图
     * @param width  缩小的宽
     * @param height 高
     * @param ch     true按(x, y)取像素，false按(y, x)取像素
     * @param grey   是否转为灰度
     * @return 图片字节数据
     */
    public static byte[] encodeDitheredRgb565(Bitmap src, int width, int height, boolean ch, boolean grey) {
        int length = width * height * 2;
        byte[] pixelColor565 = new byte[length];

        int byteIndex = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int pixel = ch ? src.getPixel(i, j) : src.getPixel(j, i);//注意顺序

                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // A plain mean of the three channels, applied only when grey is set.
                int average = (red + green + blue) / 3;
                if (grey) {
                    red = average;
                    green = average;
                    blue = average;
                }

                // 8x8抖动矩阵下标
                int index = ((j & 0x07) << 3) + (i & 0x07);
                // The grid row comes from j and the column from i, each taken mod 8, so the
                // pattern repeats every 8 pixels. For example, (i, j) = (9, 2) uses entry 17.
                red += redDither[index];
                green += greenDither[index];
                blue += blueDither[index];

                // Clamping to 255 first keeps a dither offset from carrying past the field width.
                // The pixel (200, 100, 50) at entry 0 becomes 201, 101 and 55, then 25, 25 and 6.
                red = alignTo8(Math.min(red, 255));
                red >>= 3;
                green = alignTo4(Math.min(green, 255));
                green >>= 2;
                blue = alignTo8(Math.min(blue, 255));
                blue >>= 3;
                // Red takes bits 11-15, green 5-10 and blue 0-4, so the example above packs to
                // 0xCB26.
                int rgb16 = blue | (red << 11) | (green << 5);
                int data = rgb16 & 0xFF; // 低8bit
                int rank = (int) (rgb16 >> 8) & 0xFF; // 高8bit

                byteIndex = (i * height + j) * 2;
                // High byte first, the reverse of encodeRgbBytesWithOrder, so 0xCB is written
                // before 0x26.
                pixelColor565[byteIndex] = (byte) rank;
                pixelColor565[byteIndex + 1] = (byte) data;
            }
        }
        return pixelColor565;
    }

    /**
     * 图片转换成565位数据
     *
     * @param bmp 原图
     * @return 图片字节数据
     */
    public static byte[] toRgb565Bytes(Bitmap bmp) {
        // Each side is capped at 240, so the output is at most 240 * 240 * 2 = 115200 bytes; a
        // smaller bitmap gives exactly its own size.
        int width = 240;
        int rWidth = 240;
        if (bmp.getHeight() >= 240) {
            width = 240;
        } else {
            width = bmp.getHeight();
        }
        if (bmp.getWidth() >= 240) {
            rWidth = 240;
        } else {
            rWidth = bmp.getWidth();
        }
        int length = width * rWidth * 2;
        byte[] pixelColor565 = new byte[length];
        // width holds the capped height and rWidth the capped width: x runs along rWidth, and each
        // column of width pixels is written in turn.
        for (int x = 0; x < rWidth; x++) {
            for (int y = 0; y < width; y++) {
                // Shifting left and then unsigned right by 8 clears the alpha byte and leaves
                // 0x00RRGGBB.
                int color32Bit = (bmp.getPixel(x, y) << 8) >>> 8;//这里去掉ffxxxxxx的最高位
                int red = color32Bit >>> 16;
                int green = (color32Bit & 0x0000FF00) >>> 8;
                int blue = ((color32Bit & 0x000000FF) >>> 3) << 11;
                // The two green masks together keep green's top six bits in bits 5-10, with red's
                // top five in bits 0-4 and blue's in bits 11-15. For 0xFF8040 this is 31 + 0x400 +
                // 0x4000 = 0x441F.
                int color565 = 0 + ((red & 0xF8) >>> 3) + ((green & 0xE0) << 3) + ((green & 0x1C) << 3) + blue;
                int data = color565 & 0xFF;
                int rank = (int) (color565 >>> 8);
                // Written high byte first and column by column, because x is the outer index.
                pixelColor565[(x * width + y) * 2] = (byte) rank;
                pixelColor565[((x * width + y) * 2) + 1] = (byte) data;
            }
        }
        return pixelColor565;
    }

    /**
     * The result is width * width * 2 bytes for the large image followed by height * height * 2
     * for the small one, both in the low-byte-first BGR layout. For example, 240 and 80 give
     * 115200 + 12800 bytes. A missing file, a failed decode or any exception returns null.
     */
    public static byte[] packTwoSizeBins0(String file, int width, int height) {
        try {
            File imageFile = new File(file);
            if (!imageFile.exists()) {
                return null;
            }
            // The decoded bitmap must reach width pixels in each direction, or getPixel in the
            // encoder throws and the catch returns null.
            Bitmap scaledBitmap = decodeSampledBitmap(file, width, width);
            //大图
            if (scaledBitmap == null) {
                return null;
            }
            //颜色顺序BGR(MSB->LSB)
            byte[] bBinBin = encodeRgbBytesWithOrder(scaledBitmap, width, width, false, 5);
            // The division is done in float, so 80 / 240 gives 0.333 rather than 0; the scaled
            // copy must still cover height by height pixels.
            float scale = (float) height / width;//大图缩小scale作为小图
            Bitmap bitmap1 = scaleBitmap(scaledBitmap, scale);
            byte[] bSmallBin = encodeRgbBytesWithOrder(bitmap1, height, height, false, 5);

            DebugLog.log("testOTA", "bBinBin : " + bBinBin.length);
            DebugLog.log("testOTA", "bSmallBin : " + bSmallBin.length);
            byte[] OBinBin = new byte[bBinBin.length + bSmallBin.length];
            System.arraycopy(bBinBin, 0, OBinBin, 0, bBinBin.length);
            System.arraycopy(bSmallBin, 0, OBinBin, bBinBin.length, bSmallBin.length);
            {
                // Recycled only after both encodes, since both read this bitmap's pixels directly
                // or through its scaled copy.
                if (!scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();//回收图片所占的内存
                }
            }
            return OBinBin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按照同一规则
     * @param file 图片路径
     * @param width 大图的宽
     * @param height 小图的宽
     */
    public static byte[] buildOtaImage(String file, int width, int height) {
        // Builds four blocks in order: colour large, colour small, grey large and grey small, each
        // preceded by a 4-byte header for its size. The total is 2 * (w*w + h*h) * 2 + 16 bytes,
        // so 240 and 80 give 256016.
        try {
            File imageFile = new File(file);
            if (!imageFile.exists()) {
                return null;
            }
            Bitmap bitmap = decodeSampledBitmap(file, width, width);
            //大图
            if (bitmap == null) {
                return null;
            }
            byte[] bBinBin;
            byte[] oBinBin;
            byte[] bSmallBin;
            byte[] oSmallBin;

            //1.大彩图
            bBinBin = encodeDitheredRgb565(bitmap, width, width, false, false);
            //小图
            float scale = (float) height / width;//大图缩小scale作为小图
            // bitmap1 and bitmap2 are scaled the same way from the same source; one feeds the
            // colour small block and the other the grey small block.
            Bitmap bitmap1 = scaleBitmap(bitmap, scale);
            bSmallBin = encodeDitheredRgb565(bitmap1, height, height, false, false);

            //2.大灰图
            oBinBin = encodeDitheredRgb565(bitmap, width, width, false, true);
            //小图
            Bitmap bitmap2 = scaleBitmap(bitmap, scale);
            oSmallBin = encodeDitheredRgb565(bitmap2, height, height, false, true);

            // The 4 * 4 term reserves one 4-byte header for each of the four blocks.
            byte[] encode = new byte[bBinBin.length + bSmallBin.length + oBinBin.length + oSmallBin.length + 4 * 4];

            byte[] head = makeHeader(width, width);
            Log.i("testOTA", "-----大head : " + DataUtils.bytesToHexString(head) + " " + DataUtils.bytesToHexString(makeHeader(width, width)));
            // Each header's offset is 4 bytes per earlier header plus the lengths of all earlier
            // blocks, and each block begins 4 bytes after its header.
            System.arraycopy(head, 0, encode, 0, 4);
            System.arraycopy(bBinBin, 0, encode, 4, bBinBin.length);

            byte[] head1 = makeHeader(height, height);
            Log.i("testOTA", "-----小head : " + DataUtils.bytesToHexString(head1) + " " + DataUtils.bytesToHexString(makeHeader(height, height)));
            System.arraycopy(head1, 0, encode, 4 + bBinBin.length, 4);
            System.arraycopy(bSmallBin, 0, encode, 8 + bBinBin.length, bSmallBin.length);

            System.arraycopy(makeHeader(width, width), 0, encode, 8 + bBinBin.length + bSmallBin.length, 4);
            System.arraycopy(oBinBin, 0, encode, 12 + bBinBin.length + bSmallBin.length, oBinBin.length);

            System.arraycopy(makeHeader(height, height), 0, encode, 12 + bBinBin.length + bSmallBin.length + oBinBin.length, 4);
            System.arraycopy(oSmallBin, 0, encode, 16 + bBinBin.length + bSmallBin.length + oBinBin.length, oSmallBin.length);

            // Runs only after all four encodes have read their pixels.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();//回收图片所占的内存
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();//回收图片所占的内存
            }
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Width and height are shifted and OR-ed as an int, then 4 is added in the low field before
     * the value widens to long. For 240 by 240: 0x3C000 | 0x1E000000, plus 4, gives 0x1E03C004. A
     * value wider than its field spills into the next one.
     */
    private static byte[] makeHeader(int width, int height) {
        /*
         * bit 0-9: head data length
         * bit 10-20: img width
         * bit 21-31: img height
         */
        long longHead = (width << 10 | height << 21) + 4;
        return DataUtils.longToBytes(longHead, 4);
    }

    /**
     * Scales both axes by the same factor with filtering, so a 240-pixel source at 0.333 comes out
     * about 80 pixels wide.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bmp;
    }
}
