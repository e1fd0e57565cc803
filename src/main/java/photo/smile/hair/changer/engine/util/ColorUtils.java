/*
 * Converts a hue, saturation and value colour, each on a 0–1 scale, to red, green and blue,
 * writing the channels into the caller's array and returning that same array.
 */
package photo.smile.hair.changer.engine.util;

public class ColorUtils {
	public static float[] hsvToRgb(float h, float s, float v, float[] rgb) {
		float r = 0;
		float g = 0;
		float b = 0;
		// With zero saturation the hue is ignored and all three channels equal v.
		if (s == 0) {
			r = (int) (v * 255.0f + 0.5f);
			g = (int) (v * 255.0f + 0.5f);
			b = (int) (v * 255.0f + 0.5f);
		} else {
			// Hue wraps into [0,1), so 1.25 and -0.75 both become 0.25; multiplied by six it picks
			// one of six sectors, and f is the position inside that sector.
			float hu = h - (float) Math.floor(h);
			hu *= 6.0;
			float f = hu - (float) Math.floor(hu);
			float p = v * (1.0f - s);
			float q = v * (1.0f - s * f);
			float t = v * (1.0f - s * (1.0f - f));
			// Example h=0.5, s=1, v=1: hu=3, f=0, p=0, q=1, so case 3 gives 0, 255, 255, which is
			// cyan.
			switch ((int) hu) {
			case 0:
				r = (int) (v * 255.0f + 0.5f);
				g = (int) (t * 255.0f + 0.5f);
				b = (int) (p * 255.0f + 0.5f);
				break;
			case 1:
				r = (int) (q * 255.0f + 0.5f);
				g = (int) (v * 255.0f + 0.5f);
				b = (int) (p * 255.0f + 0.5f);
				break;
			case 2:
				r = (int) (p * 255.0f + 0.5f);
				g = (int) (v * 255.0f + 0.5f);
				b = (int) (t * 255.0f + 0.5f);
				break;
			case 3:
				r = (int) (p * 255.0f + 0.5f);
				g = (int) (q * 255.0f + 0.5f);
				b = (int) (v * 255.0f + 0.5f);
				break;
			case 4:
				r = (int) (t * 255.0f + 0.5f);
				g = (int) (p * 255.0f + 0.5f);
				b = (int) (v * 255.0f + 0.5f);
				break;
			case 5:
				r = (int) (v * 255.0f + 0.5f);
				g = (int) (p * 255.0f + 0.5f);
				b = (int) (q * 255.0f + 0.5f);
				break;
			}
		}

		// Each channel was rounded to a whole step from 0 to 255, so the outputs are multiples of
		// 1/255, and v is not clamped.
		rgb[0] = r / 255.0f;
		rgb[1] = g / 255.0f;
		rgb[2] = b / 255.0f;
		return rgb;
	}
}
