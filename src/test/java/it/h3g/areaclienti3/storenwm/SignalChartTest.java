package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.nwmonitoring.PercentChartView;

/** One period's block of the live signal screen: shares of time per network type as a pie. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignalChartTest {

	@Test
	public void periodBlockShowsSharesAndDrawsThePie() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// seconds on 2G, 3G and 4G
		ArrayList<Integer> seconds = new ArrayList<Integer>(Arrays.asList(600, 1200, 4200));
		PercentChartView block = new PercentChartView(activity, seconds, 3, activity.getString(0x7F0804C3));
		assertEquals("10%", ((TextView) block.findViewById(R.id.row1_percent)).getText().toString());
		assertEquals("20%", ((TextView) block.findViewById(R.id.row2_percent)).getText().toString());
		assertEquals("70%", ((TextView) block.findViewById(R.id.row3_percent)).getText().toString());

		View pie = ((ViewGroup) block.findViewById(R.id.chart_holder)).getChildAt(0);
		pie.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		pie.draw(new Canvas(bitmap));
		// the centre lies in a slice: drawn in one of the three network colours
		int centre = bitmap.getPixel(100, 100);
		assertTrue(centre == 0xffb2c5e0 || centre == 0xff2e73dc || centre == 0xff043682);
	}
}
