package it.h3g.areaclienti3.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import it.h3g.areaclienti3.transcoding.TranscodingController;
import it.h3g.areaclienti3.transcoding.TranscodingDatabaseHelper;

import java.util.Locale;

/**
 * The app's language. Italian is the base language: its assets and transcoding keys carry no
 * suffix, while the English ones carry "-en" (gzip-en/menu-engz, html-en/..., "error-en").
 */
public class LocaleUtils {

	private static final String SUFFIX = "-en";

	private final Context context;

	private String language;

	public LocaleUtils(Context context) {
		this.context = context;
		this.language = UserSession.getInstance(context).getLanguage();
	}

	/** Chooses the language that applyLanguage and persistLanguage then use. */
	public void setLanguage(String language) {
		this.language = language;
	}

	/** Sets the chosen language on the default locale and on the resources' configuration. */
	public void applyLanguage() {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = new Configuration(resources.getConfiguration());
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	/** Stores the chosen language and applies it. */
	public void persistLanguage() {
		UserSession.getInstance(context).saveLanguage(language);
		applyLanguage();
	}

	/** Reloads the transcoding table from the bundled assets of the stored language. */
	public void resetLocalData() {
		TranscodingController controller = new TranscodingController(TranscodingDatabaseHelper.getInstance(context));
		try {
			controller.open();
			controller.reload();
		} finally {
			controller.close();
		}
	}

	/** Applies the stored language again when the configuration has drifted from it. */
	public void resetLanguageIfChanged() {
		language = UserSession.getInstance(context).getLanguage();
		if (!language.equals(context.getResources().getConfiguration().locale.getLanguage())) {
			applyLanguage();
		}
	}

	/** True for Italian, whose names carry no language suffix. */
	public boolean shouldStripSuffix() {
		return !Locale.ENGLISH.getLanguage().equals(language);
	}

	public String stripSuffix(String name) {
		if (name != null && name.endsWith(SUFFIX)) {
			return name.substring(0, name.length() - SUFFIX.length());
		}
		return name;
	}

	/**
	 * The transcoding key that a downloaded file stands for in the current language ("error" for
	 * error.xml.gz in Italian, for error-en.xml.gz in English), or null for a file of the other
	 * language, which no stored row stands for.
	 */
	public String getLocalizedName(String baseName) {
		boolean english = baseName.endsWith(SUFFIX);
		if (english != shouldStripSuffix()) {
			return stripSuffix(baseName);
		}
		return null;
	}
}
