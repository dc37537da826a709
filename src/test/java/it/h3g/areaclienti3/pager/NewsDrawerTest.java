package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import java.util.List;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** News drawer: opened from the main screen's news button, it lists the stand-in's news and polls and counts the unread ones. */
@RunWith(RobolectricTestRunner.class)
public class NewsDrawerTest {

	@Test
	public void drawerListsNewsAndCountsUnread() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// the device's notification sound, which the badge plays when news arrive
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pager, sound), new ShadowMediaPlayer.MediaInfo(500, 0));

		pager.findViewById(R.id.ImageButtonToggleNewsMenu).performClick();
		AppHost.run(3000);

		List<String> news = AppHost.texts(pager.findViewById(R.id.news_container));
		assertTrue(news.toString(), news.contains("Nuova offerta Giga") && news.contains("Sondaggio"));
		// one unread news and one unanswered poll
		assertEquals("2", ((TextView) pager.findViewById(R.id.textUreadNotifications)).getText().toString());
	}
}
