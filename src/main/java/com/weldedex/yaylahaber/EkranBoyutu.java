package com.weldedex.yaylahaber;

import android.graphics.Point;
import android.view.Display;

/**
 * Ekran boyutunu piksel olarak verir: x genişlik, y yükseklik.
 */
public class EkranBoyutu {

	public static Point ekranBoyutu(Display display) {
		Point boyut = new Point();
		display.getSize(boyut);
		return boyut;
	}
}
