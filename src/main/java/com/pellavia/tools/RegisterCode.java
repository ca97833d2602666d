/*
 * Draws a captcha image: each createBitmap call picks four characters from the 62-symbol alphabet
 * and draws them in black on white at random offsets. It keeps the text so getCode can check the
 * user's input against the latest image. getCode returns null until createBitmap has run once.
 */
package com.pellavia.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: 每次 createBitmap 生成新的4位字母数字, 每个字符的位置随机偏移
 */
public class RegisterCode {

	private static final char[] CHARS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
			'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
			'x', 'y', 'z', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
			'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
			'X', 'Y', 'Z' };

	private static final int CODE_LENGTH = 4;

	private int width, height, fontSize;
	private int basePaddingLeft, rangePaddingLeft, basePaddingTop,
			rangePaddingTop;

	private String code;
	private Random random = new Random();

	public RegisterCode(int width, int height, int fontSize,
			int basePaddingLeft, int rangePaddingLeft, int basePaddingTop,
			int rangePaddingTop) {
		this.width = width;
		this.height = height;
		this.fontSize = fontSize;
		this.basePaddingLeft = basePaddingLeft;
		this.rangePaddingLeft = rangePaddingLeft;
		this.basePaddingTop = basePaddingTop;
		this.rangePaddingTop = rangePaddingTop;
	}

	/**
	 * 生成新的验证码图片
	 * @return
	 */
	public Bitmap createBitmap() {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			// Each of the 62 symbols is equally likely, and characters may repeat.
			buffer.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = buffer.toString();

		Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bp);
		c.drawColor(Color.WHITE);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(fontSize);
		paint.setColor(Color.BLACK);

		// 每个字符在前一个字符之后再随机偏移
		int paddingLeft = 0;
		for (int i = 0; i < code.length(); i++) {
			// The x position accumulates across characters. With basePaddingLeft 20 and
			// rangePaddingLeft 10, the first character lands at 20..29 and the second at 40..58.
			// Both range paddings must be positive, because nextInt throws for zero or less.
			paddingLeft += basePaddingLeft + random.nextInt(rangePaddingLeft);
			// The y value is the text baseline and is chosen afresh for each character, not
			// accumulated.
			int paddingTop = basePaddingTop + random.nextInt(rangePaddingTop);
			c.drawText(String.valueOf(code.charAt(i)), paddingLeft, paddingTop, paint);
		}
		return bp;
	}

	public String getCode() {
		return code;
	}
}
