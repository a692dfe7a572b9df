/*
 * Builds a solid-colour PNG in memory and saves it as gallery_sample.png in the app's cache
 * directory. sample() gets the bytes from png(), which builds unfiltered RGB scanlines, deflates
 * them, and writes the PNG signature followed by IHDR, IDAT and IEND, each framed by chunk() with
 * its length, type and CRC.
 */
package com.galrarix.iting.start;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The phone gallery's one picture: a small solid PNG in the app's cache. */
public class Pictures {

    public static File sample(Context context) {
        File f = new File(context.getCacheDir(), "gallery_sample.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png(64, 64, 0x2FB7A8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        // Each row is one filter byte plus three bytes per pixel: 64 wide and 64 high gives 64 ×
        // 193 = 12352 bytes.
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            // Filter type 0 stores the row's pixel bytes unchanged.
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        // A single deflate() call fills this buffer, sized to the input plus 64 bytes, and copyOf
        // trims it to the byte count returned.
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        // Bit depth 8, colour type 2 (RGB), then compression, filter and interlace method 0.
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // The CRC covers type and data but not the length; its low 32 bits are written big-endian.
        out.writeInt((int) crc.getValue());
    }
}
