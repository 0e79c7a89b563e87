/*
 * Holds a color as CAM16 hue, chroma and lightness plus CAM16-UCS J*, a* and b* in public mutable
 * fields. fromInt carries an ARGB value through linearization, matrix products, per-channel
 * adaptation and nonlinear compression under TutorPlaybackHelper.DEFAULT. fromJch derives the UCS
 * values straight from J, C and h. toInt runs the model backwards for caller-supplied conditions,
 * so a round trip from fromInt needs DEFAULT there. transformPoint reuses the six fields as
 * parameters of a 2D point mapping.
 */
package selviria;

import android.graphics.Color;

import app.util2.ColorConverter;

public final class SelviRia {

    /** hue in CAM16 */
    public float hue;

    /** chroma in CAM16 */
    public float chroma;

    /** lightness in CAM16 */
    public float lightness;

    /** lightness in CAM16-UCS */
    public float lightnessPrime;

    /** a* in CAM16-UCS */
    public float aStar;

    /** b* in CAM16-UCS */
    public float bStar;

    public SelviRia(final float hue,
                      final float chroma,
                      final float lightness,
                      final float lightnessPrime,
                      final float aStar,
                      final float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.lightnessPrime = lightnessPrime;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public SelviRia() {
    }

    /**
     * Converts an ARGB color to CAM16 in the default viewing conditions.
     */
    public static SelviRia fromInt(final int argb) {
        TutorPlaybackHelper viewingConditions = TutorPlaybackHelper.DEFAULT;
        // Each 8-bit channel comes from the Color helpers and is linearized by CamMatrices before
        // the matrix products.
        final float r = CamMatrices.linearize(Color.red(argb));
        final float g = CamMatrices.linearize(Color.green(argb));
        final float b = CamMatrices.linearize(Color.blue(argb));
        final float[][] m = CamMatrices.srgbToXyz;
        final float x = m[0][0] * r + m[0][1] * g + m[0][2] * b;
        final float y = m[1][0] * r + m[1][1] * g + m[1][2] * b;
        final float z = m[2][0] * r + m[2][1] * g + m[2][2] * b;
        final float[][] kM = CamMatrices.xyzToCam16Rgb;
        final float rT = x * kM[0][0] + y * kM[0][1] + z * kM[0][2];
        final float gT = x * kM[1][0] + y * kM[1][1] + z * kM[1][2];
        final float bT = x * kM[2][0] + y * kM[2][1] + z * kM[2][2];
        final float rD = viewingConditions.rgbD[0] * rT;
        final float gD = viewingConditions.rgbD[1] * gT;
        final float bD = viewingConditions.rgbD[2] * bT;
        // Compression works on the absolute value so pow never sees a negative base; signum
        // restores the sign below.
        final float rAF = (float) Math.pow(
                viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
        final float gAF = (float) Math.pow(
                viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
        final float bAF = (float) Math.pow(
                viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
        // Responses stay below 400 in magnitude; e.g. rAF = 27.13 gives 400 * 27.13 / 54.26 = 200.
        final float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        final float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        final float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        // a and aB are the opponent coordinates; u and p2 are weighted sums used below for t and
        // the achromatic response.
        final float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        final float aB = (float) (rA + gA - 2.0 * bA) / 9.0f;
        final float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        final float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        final float atan2 = (float) Math.atan2(aB, a);
        final float atanDegrees = atan2 * 180.0f / (float) Math.PI;
        // atan2 gives -180 to 180 degrees, so negatives are shifted up; e.g. -30 becomes 330.
        final float hue = atanDegrees < 0.0f ? (atanDegrees + 360.0f)
                : atanDegrees >= 360.0f ? (atanDegrees - 360.0f)
                : atanDegrees;
        final float hueRadians = hue * (float) Math.PI / 180.0f;
        final float ac = p2 * viewingConditions.nbb;
        final float j = 100.0f * (float) Math.pow(ac / viewingConditions.aw,
                viewingConditions.z * viewingConditions.c);
        final float jRoot = (float) Math.sqrt(j / 100.0f);
        final float awPlus4 = viewingConditions.aw + 4.0f;
        // Hues below 20.14 are lifted by 360 before the eccentricity term; e.g. hue 10 is
        // evaluated as 370.
        final float huePrime = hue < 20.14 ? hue + 360 : hue;
        // cos lies in [-1, 1], so eHue = 0.25 * (cos + 3.8) stays between 0.7 and 1.2.
        final float eHue = (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;
        final float p1 = 3846.1538f * eHue * viewingConditions.nc * viewingConditions.ncb;
        final float t = p1 * (float) Math.sqrt(a * a + aB * aB) / (u + 0.305f);
        final float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(
                1.64 - Math.pow(0.29, viewingConditions.n), 0.73);
        // Chroma is alpha * sqrt(J/100); toInt divides by the same root to recover alpha.
        final float c = alpha * (float) Math.sqrt(j / 100.0);
        final float m2 = c * viewingConditions.flRoot;
        final float s = (float) Math.sqrt((alpha * viewingConditions.c) / awPlus4);
        // J* = 1.7J / (1 + 0.007J); e.g. J = 50 gives 85 / 1.35, about 62.96.
        final float jstar = 1.7f * j / (1.0f + 0.007f * j);
        // M* = ln(1 + 0.0228M) / 0.0228, with 43.85965 about 1 / 0.0228; a* and b* project M* onto
        // the hue angle.
        final float mstar = (float) Math.log(m2 * 0.0228f + 1.0f) * 43.85965f;
        final float astar = mstar * (float) Math.cos(hueRadians);
        final float bstar = mstar * (float) Math.sin(hueRadians);
        return new SelviRia(hue, c, j, jstar, astar, bstar);
    }

    /**
     * A constructor from J, C, h.
     *
     * @param j Lightness
     * @param c Chroma
     * @param h Hue
     * @return An SelviRia colors in default color model.
     */
    public static SelviRia fromJch(
            final float j, final float c, final float h) {
        // h and c are stored as passed, so the hue is not wrapped into [0, 360) here.
        final TutorPlaybackHelper viewingConditions = TutorPlaybackHelper.DEFAULT;
        final double jRatio = j / 100.0;
        final float jRoot = (float) Math.sqrt(jRatio);
        final float awPlus4 = viewingConditions.aw + 4.0f;
        // M = flRoot * C, and then M*, a* and b* follow the same formulas as fromInt.
        final float m = viewingConditions.flRoot * c;
        final float s = (float) Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.c / awPlus4);
        final float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        final float hueRadians = h * (float) Math.PI / 180.0f;
        final float astar = mstar * (float) Math.cos(hueRadians);
        final float bstar = mstar * (float) Math.sin(hueRadians);
        // J* uses the same 1.7J / (1 + 0.007J) mapping as fromInt, so both factories agree on
        // lightnessPrime for equal J.
        return new SelviRia(h, c, j, 1.7f * j / (1.0f + 0.007f * j), astar, bstar);
    }

    /**
     * Maps a point given in [0, 1] coordinates to an offset position: the point is scaled by
     * hue/chroma, shifted by lightness/lightnessPrime, then rotated by bStar degrees and scaled
     * by aStar degrees in radians. The offset is read from out and the result is written back to it.
     *
     * @param x        Pixel coordinate in range [0, 1].
     * @param y        Pixel coordinate in range [0, 1].
     * @param radius   Multiplier applied to the x offset in the rotated term
     * @param padding  Multiplier applied to the y offset in the rotated term
     * @param out      Array of size 2 holding the input offset and receiving the result
     */
    public void transformPoint(float x, float y, int radius, int padding, float[] out) {
        // The point centered on the square, in range [-1, 1]
        final float px = (x - 0.5f) * 2;
        final float py = (y - 0.5f) * 2;
        // lightness and lightnessPrime act as offsets and hue and chroma as scales; e.g. x = 0.75
        // gives px = 0.5, so cx = out[0] + lightness + 0.5 * hue.
        final float cx = out[0] + lightness + px * hue;
        final float cy = out[1] + lightnessPrime + py * chroma;
        final float theta = (float) Math.toRadians(bStar);
        final float drop = (float) Math.toRadians(aStar);
        // undo the rotation
        final float ux = (float)(-radius*px*Math.sin(theta) - padding*py*Math.cos(theta))
                * drop + cx;
        // Together with ux above: with theta = 0 this reduces to ux = cx - padding * py * drop and
        // uy = cy + radius * px * drop, swapping the axes.
        final float uy = (float)(radius*px*Math.cos(theta) - padding*py*Math.sin(theta))
                * drop + cy;
        // out must hold at least two elements.
        out[0] = ux;
        out[1] = uy;
    }

    /**
     * Converts this color back to ARGB in the given viewing conditions.
     */
    public int toInt(TutorPlaybackHelper viewingConditions) {
        float q;
        // Zero chroma or lightness forces alpha to 0, avoiding a division by sqrt(0); t and gamma
        // then become 0 and a and b2 vanish, giving a gray.
        if (chroma == 0.0 || lightness == 0.0) {
            q = 0.0f;
        } else {
            q = chroma / (float) Math.sqrt(lightness / 100.0);
        }
        final float ec = viewingConditions.n;
        final float alpha = q;
        final double b = 1.64 - Math.pow(0.29, ec);
        // Reverses fromInt's alpha = t^0.9 * (1.64 - 0.29^n)^0.73 by dividing out the second
        // factor and raising to 1 / 0.9.
        final float t = (float) Math.pow(alpha / Math.pow(b, 0.73), 1.0 / 0.9);
        final float hueRadians = hue * (float) Math.PI / 180.0f;
        final float eHue = 0.25f * (float) (Math.cos(hueRadians + 2.0) + 3.8);
        // A = aw * (J/100)^(1/(c*z)) reverses fromInt's J = 100 * (A/aw)^(c*z); dividing by nbb
        // below reverses its multiplication.
        final float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        final float bc = ac / viewingConditions.nbb;

        final float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        final float p2 = bc;
        final float hsin = (float) Math.sin(hueRadians);
        final float hcos = (float) Math.cos(hueRadians);

        // gamma is the opponent magnitude solved in closed form from t, hue and p2; a and b2 split
        // it along the hue angle.
        final float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hsin + (11.0f * t * hcos + p1 * 23.0f));
        final float a = gamma * hcos;
        final float b2 = gamma * hsin;
        final float aA = (460.0f * p2 + 451.0f * a + 288.0f * b2) / 1403.0f;
        final float bA = (460.0f * p2 - 891.0f * a - 261.0f * b2) / 1403.0f;
        final float cA = (460.0f * p2 - 220.0f * a - 6300.0f * b2) / 1403.0f;

        // Reverse compression: e.g. |aA| = 200 gives base 27.13, matching the forward example;
        // magnitudes above 400 make the ratio negative, which max clamps to 0.
        final float rCBase = (float) Math.max(
                0.0f,
                (27.13 * Math.abs(aA)) / (400.0 - Math.abs(aA)));
        final float rC = Math.signum(aA) * (100f / viewingConditions.fl) * (float) Math.pow(rCBase, (1.0 / 0.42));

        final float gCBase = (float) Math.max(
                0.0f,
                (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        final float gC = Math.signum(bA) * (100f / viewingConditions.fl) * (float) Math.pow(gCBase, (1.0 / 0.42));

        final float bCBase = (float) Math.max(0.0f,
                (27.13 * Math.abs(cA)) / (400.0 - Math.abs(cA)));
        final float bC = Math.signum(cA) * (100f / viewingConditions.fl) * (float) Math.pow(bCBase, (1.0 / 0.42));

        final float rF = rC / viewingConditions.rgbD[0];
        final float gF = gC / viewingConditions.rgbD[1];
        final float bF = bC / viewingConditions.rgbD[2];

        // Cam16 rgb --> xyz --> rgb
        final float[][] cam16RgbToXyz = CamMatrices.cam16RgbToXyz;

        // cam16RgbToXyz takes the responses back to XYZ, which ColorConverter.fromXyz turns into
        // the returned int.
        final float x = rF * cam16RgbToXyz[0][0] + gF * cam16RgbToXyz[0][1] + bF * cam16RgbToXyz[0][2];
        final float y = rF * cam16RgbToXyz[1][0] + gF * cam16RgbToXyz[1][1] + bF * cam16RgbToXyz[1][2];
        final float z = rF * cam16RgbToXyz[2][0] + gF * cam16RgbToXyz[2][1] + bF * cam16RgbToXyz[2][2];

        return ColorConverter.fromXyz(x, y, z);
    }
}
