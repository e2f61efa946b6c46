/*
 * Turns text into a QR code bitmap with ZXing. The writer returns a module matrix already scaled
 * to the requested pixel size, each pixel takes its colour from that matrix, and an optional logo
 * is painted over the centre. Nothing is kept between calls: each call allocates a new pixel array
 * and bitmap.
 */
package com.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images.
 */
public class EncodingUtils {

    /**
     * A new widthPix x heightPix bitmap with the QR code of content, dark modules in foreColor and
     * the rest in backColor. A non-null logo is drawn over the centre at a fifth of the width; the
     * code then uses the highest error correction so it still reads. Returns null for empty
     * content or when encoding fails.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo, int foreColor, int backColor) {
        if (content == null || content.length() == 0 || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8, so text outside ASCII is encoded as such.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Without a logo, the medium level keeps the code less dense.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        // Quiet border of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
        // Row-major layout: pixel (x, y) goes to index y * width + x, so in a 300 px wide code (5,
        // 2) lands at 605.
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = bitMatrix.get(x, y) ? foreColor : backColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            int logoWidth = widthPix / 5;
            // The height keeps the logo's aspect ratio: a 300 px wide code gives a 60 px wide
            // logo, and a 120 x 80 logo is drawn 60 x 40, with integer division.
            int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
            int left = (widthPix - logoWidth) / 2;
            int top = (heightPix - logoHeight) / 2;
            // A null source rectangle draws the whole logo, and a null paint uses default drawing.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
