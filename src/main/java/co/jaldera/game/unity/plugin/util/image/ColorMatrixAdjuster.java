/*
 * Builds one colour matrix from saturation, then contrast, then brightness, and draws the image
 * through it into a new ARGB_8888 bitmap. The matrices are fields that are reused or replaced on
 * each call, so calls on one instance share state.
 */
package co.jaldera.game.unity.plugin.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Adjusts saturation, contrast and brightness of a bitmap through color matrices.
 */
public final class ColorMatrixAdjuster {
    private final ColorMatrix result = new ColorMatrix();
    private ColorMatrix contrastMatrix = new ColorMatrix();
    private final ColorMatrix saturationMatrix = new ColorMatrix();
    private ColorMatrix brightnessMatrix = new ColorMatrix();
    
    private Bitmap applyAdjustments(Bitmap image, int saturation, int contrastness, int brightness) {
        Bitmap adjusted = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                Bitmap.Config.ARGB_8888);
        result.reset();
        // postConcat applies each matrix after the previous ones: first saturation, then the
        // offset, then the scale.
        result.postConcat(buildSaturation(saturation));
        result.postConcat(buildContrast(contrastness));
        result.postConcat(buildBrightness(brightness));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new ColorMatrixColorFilter(result));
        Canvas canvas = new Canvas(adjusted);
        canvas.drawBitmap(image, 0, 0, paint);
        return adjusted;
    }

    private ColorMatrix buildSaturation(int saturation) {
        // A percentage: 100 leaves colours unchanged and 0 gives greyscale.
        double value = saturation / 100.0;
        saturationMatrix.setSaturation((float) value);
        return saturationMatrix;
    }

    private ColorMatrix buildContrast(int value) {
        // Adds value - 127 to R, G and B; for example, 127 adds 0, 200 adds 73 and 0 subtracts
        // 127.
        float contrast = value - 127;
        contrastMatrix = new ColorMatrix();
        float[] array = new float[] {
                1, 0, 0, 0, contrast, 0, 1, 0, 0, contrast, 0, 0, 1, 0, contrast, 0, 0, 0, 1, 0
        };
        contrastMatrix.set(array);
        return contrastMatrix;
    }
    
    private ColorMatrix buildBrightness(int value) {
        // Multiplies R, G and B by (value + 64) / 128, so 64 gives 1.0, 0 halves and 192 doubles.
        // Alpha is untouched.
        float brightness = (float) ((value + 64) / 128.0);
        brightnessMatrix = new ColorMatrix();
        float[] array = new float[] {
                brightness, 0, 0, 0, 0, 0, brightness, 0, 0, 0, 0, 0, brightness, 0, 0, 0, 0, 0, 1, 0
        };
        brightnessMatrix.set(array);
        return brightnessMatrix;
    }

}
