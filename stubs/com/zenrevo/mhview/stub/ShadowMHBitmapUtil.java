/*
 * Stand-in for the native library MHView_Android: the native of
 * com.zenrevo.mhview.utils.MHBitmapUtil. bumhli(bitmap, colorSpaceModel) finds the bounds of a
 * page's content for auto-crop: the rows and columns at the edges whose pixels all stay close to
 * the colour of the top-left corner (a white or black margin) are cut. It gives left, top, right,
 * bottom, or null when the page is blank or has no margin.
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zenrevo.mhview.utils.MHBitmapUtil", isInAndroidSdk = false)
public class ShadowMHBitmapUtil {
    private static final int TOLERANCE = 24;

    @Implementation
    protected int[] bumhli(Bitmap bitmap, int colorSpaceModel) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) return null;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        int top = 0;
        while (top < height && rowBlank(pixels, width, top, background)) top++;
        if (top == height) return null;
        int bottom = height;
        while (bottom > top && rowBlank(pixels, width, bottom - 1, background)) bottom--;
        int left = 0;
        while (left < width && columnBlank(pixels, width, left, top, bottom, background)) left++;
        int right = width;
        while (right > left && columnBlank(pixels, width, right - 1, top, bottom, background)) right--;
        if (left == 0 && top == 0 && right == width && bottom == height) return null;
        return new int[] {left, top, right, bottom};
    }

    private static boolean rowBlank(int[] pixels, int width, int row, int background) {
        for (int x = 0; x < width; x++) {
            if (!close(pixels[row * width + x], background)) return false;
        }
        return true;
    }

    private static boolean columnBlank(int[] pixels, int width, int column, int top, int bottom, int background) {
        for (int y = top; y < bottom; y++) {
            if (!close(pixels[y * width + column], background)) return false;
        }
        return true;
    }

    private static boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) <= TOLERANCE
                && Math.abs(Color.green(a) - Color.green(b)) <= TOLERANCE
                && Math.abs(Color.blue(a) - Color.blue(b)) <= TOLERANCE;
    }
}
