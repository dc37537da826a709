/*
 * Shows one news item or poll, held in a Banner, and for polls builds the answer form at run time.
 * startAction calls loadFromArguments, which either takes a Banner from the arguments at once or
 * starts a service action; results come back through handlerFragment, are stored in the shared
 * banner field, and reach the screen through showDetails and populateView. populateView fills the
 * title, summary, image and footer. For a poll it calls buildOptions, which adds one input per
 * question and marks mandatory ones in answerChecked. For a news item with an offer it requests
 * the product catalog, shows activate and decline buttons, and sends activation through
 * checkIncompatibilityOption to the activate or confirm action. onCreateView has to run before any
 * of these, because they use the views it looks up.
 */
package it.h3g.areaclienti3.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Spinner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.data.BaseItem;
import it.h3g.areaclienti3.data.CheckBoxGroup;
import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.data.OfferPackage;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.data.ProductList;
import it.h3g.areaclienti3.data.ProductMap;
import it.h3g.areaclienti3.data.ProductOffer;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment che presenta la visualizzazione di una news o un poll
 **/
public class NewsDetailsFragment extends BaseFragment {
    /**
     * Base paths for news and poll images. populateView picks one by the banner title, passes it
     * through Utils.applyEnvironmentUrl and appends the encoded hint.
     */
    private final String newsBaseUrl = "https://customer-area.example/wdgtres/news/";
    private final String pollBaseUrl = "https://customer-area.example/wdgtres/poll/";
    /**
     * Package-private, like several fields below, so the listener objects built with this fragment
     * can reach it from the same package. buildOptions overwrites it with banner.isFeatured() on
     * every page.
     */
    boolean canRespond = true;

    private final String appCode = "APP_1";
    /**
     * Refreshed from banner.getLabel() by the handlers that take in a new banner.
     */
    String itemId;
    /**
     * The news or poll on screen. Each result handler replaces it, and almost every method
     * dereferences it, so they all assume a banner has already been loaded.
     */
    Banner banner;
    View rootView;
    /**
     * Kept from onCreateView so that buildOptions can inflate rating bars later.
     */
    private LayoutInflater inflater;
    /**
     * The layout that buildOptions fills with question views. handlePollNextPage clears it before
     * it builds the next page.
     */
    LinearLayout container;
    private ButtonCustom confirmButton;
    private TextViewCustom requiredText;
    private TextViewCustom descriptionText;
    private TextViewCustom titleText;
    /**
     * Question id mapped to true for each mandatory question. buildOptions replaces it with a new
     * empty map for every page.
     */
    HashMap<String, Boolean> answerChecked;
    /**
     * Also replaced by a new empty map on every buildOptions call, so values from an earlier page
     * do not carry over.
     */
    HashMap<String, Integer> answerValues;
    /**
     * Grows by one for each page built while showCounter is on and is never reset. The first page
     * shows 1, and the page built after handlePollNextPage shows 2.
     */
    private int pollCount = 0;
    /**
     * Created with the fragment. Unlike the two maps above, buildOptions does not reset it.
     */
    HashMap<String, String> answerTexts = new HashMap<String, String>();

    /**
     * Set only by handleDetailResult, for a poll that is not sponsored. It must be set before
     * buildOptions runs, or the page number stays hidden.
     */
    private boolean showCounter = false;
    private TextViewCustom counterText;
    /**
     * Set to true by buildOptions just before it checks this flag to show the confirm button.
     */
    private boolean detailsLoaded = false;

    /**
     * Starts true and is recomputed by updateOptionFlags from the matched catalog item. When it is
     * true and the option is mandatory, showOptionButtons reveals the partner input.
     */
    private boolean showOptionLayout = true;
    // Offerte e pacchetti mappati
    private Product selectedOption = null;
    /**
     * Together with selectedOption above, holds the catalog entries that handleOptionsResult
     * matched to the banner offer. checkIncompatibilityOption reads both of them.
     */
    private OfferPackage selectedPackage = null;
    /**
     * Put into the activation request as it is, so it is sent even when it is still null.
     */
    String partnerMsisdn = null;

    @Override
    public int getSectionId() {
        return 37;
    }

    @Override
    public int getNameMenuResId() {
        return R.string.news_detail_title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the inflated layout. Methods that call rootView.findViewById must
        // not run after this point.
        rootView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.logInfo("NewsDetails", "onCreate View");
        // attachToRoot is false because the framework itself adds the returned view to the parent.
        rootView = inflater.inflate(R.layout.fragment_news_details, container, false);
        // The field is qualified with this because the parameter of the same name hides it.
        this.container = (LinearLayout) rootView.findViewById(R.id.container);

        confirmButton = (ButtonCustom) rootView.findViewById(R.id.confirmPoll);
        counterText = (TextViewCustom) rootView.findViewById(R.id.counterText);
        descriptionText = (TextViewCustom) rootView.findViewById(R.id.descriptionText);
        titleText = (TextViewCustom) rootView.findViewById(R.id.titleText);
        requiredText = (TextViewCustom) rootView.findViewById(R.id.requiredText);

        // Stored so that buildOptions can inflate R.layout.fragment_vote long after this callback
        // has returned.
        this.inflater = inflater;

        return rootView;
    }

    /**
     * Blocking download that returns the decoded image, or null when the request fails or the data
     * is not an image BitmapFactory can decode. Because it does network work on the calling
     * thread, Android forbids calling it on the main thread.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap myBitmap = null;
        try {

            URL urlObj = new URL(url);  // parse the bitmap URL
            URLConnection conn = urlObj.openConnection();
            // Caps the wait at 5 seconds to connect and 10 seconds per read, so a stalled server
            // ends in an IOException rather than a hang.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            // connect
            conn.connect();

            // grab the actual content of the response
            InputStream webStream = conn.getInputStream();
            BufferedInputStream buffer = new BufferedInputStream(webStream);
            // decodeStream returns null, not an exception, for data it cannot decode, so callers
            // must check for null either way.
            myBitmap = BitmapFactory.decodeStream(buffer);
            buffer.close();
            webStream.close();
        } catch (IOException e) {
            // Every IOException is only logged and null is returned; this includes a malformed URL
            // and a timeout.
            Utils.logDebug("NewsDetails", "Error getting bitmap");
        }

        return myBitmap;

    }

    /**
     * Popola la pagina con i valori ricevuti
     **/
    private void populateView() {


        // The summary is rendered as HTML. A null summary clears the text, so a value from an
        // earlier banner does not stay on screen.
        if (banner.getSummary() != null)
            descriptionText.setText(Html.fromHtml(banner.getSummary()));
        else
            descriptionText.setText("");
        // The title check ignores case, so "NEWS" also takes the detail text; any other title,
        // including null, shows the description instead.
        if (banner.getTitle() != null && banner.getTitle().equalsIgnoreCase("news"))
            titleText.setText(Html.fromHtml(banner.getDetail()));
        else
            titleText.setText(Html.fromHtml(banner.getDescription()));

        // Resets the typeface to the default each time the view is filled, whatever the title view
        // was showing before.
        titleText.setTypeface(Typeface.DEFAULT);

        // The hint carries the image path. Only spaces are encoded, so "a b.png" becomes
        // "a%20b.png". The literal text "null" counts as no image, the same as a missing hint.
        String image = banner.getHint() != null ? banner.getHint().replaceAll(" ", "%20") : null;
        if (image != null && !image.equals("null")) {
            ImageView imageView1;
            // This match is case-sensitive, unlike the one above. A title that is neither "news"
            // nor "poll" leaves the hint without a base prefix.
            if ("news".equals(banner.getTitle())) {
                image = Utils.applyEnvironmentUrl(newsBaseUrl) + image;
            } else if ("poll".equals(banner.getTitle())) {
                image = Utils.applyEnvironmentUrl(pollBaseUrl) + image;
            }

            int imageViewId;
            int linearLayoutId;
            // getMoreText picks the slot: "top" in any case uses slot 2, and every other value
            // uses slot 4. It is dereferenced directly, so a banner with an image needs a non-null
            // value here.
            if (banner.getMoreText().equalsIgnoreCase("top")) {
                imageView1 = (ImageView) rootView.findViewById(R.id.image_result_2);
                imageViewId = R.id.image_result_2;
                linearLayoutId = R.id.linear_layout_image_2;

            } else {
                imageView1 = (ImageView) rootView.findViewById(R.id.image_result_4);
                imageViewId = R.id.image_result_4;
                linearLayoutId = R.id.linear_layout_image_4;
            }
            // The slot is shown before the download starts. The task receives the image view id,
            // the full URL and the layout id, in that order.
            LinearLayout linear = (LinearLayout) rootView.findViewById(linearLayoutId);
            linear.setVisibility(View.VISIBLE);
            new LoadBitmapTask(this).execute(imageViewId, image, linearLayoutId);
            // The image keeps its own size, with 16dp side margins and a 10dp top margin.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
            // getExtra sets the alignment: "left", "center", and anything else gives right. Only a
            // null extra defaults to center.
            if (banner.getExtra() != null) {
                if (banner.getExtra().equalsIgnoreCase("left"))
                    layoutParams.gravity = Gravity.LEFT;
                else if (banner.getExtra().equalsIgnoreCase("center"))
                    layoutParams.gravity = Gravity.CENTER;
                else
                    layoutParams.gravity = Gravity.RIGHT;
            } else {
                layoutParams.gravity = Gravity.CENTER;
            }
            imageView1.setLayoutParams(layoutParams);
        }
        // The footer HTML is loaded in every case, but the WebView is only made visible when the
        // footer is non-empty.
        String footer = banner.getFooter();
        WebView webView = (WebView) rootView.findViewById(R.id.webviewNews);
        Utils.loadHtmlInWebView(webView, footer, mContext, false);
        if (footer != null && footer.length() > 0)
            webView.setVisibility(View.VISIBLE);

        // The client is installed after the content is loaded, and it gets this fragment.
        webView.setWebViewClient(new NewsWebViewClient(this));

        //se è un banner news e c'è l'offerta richiedo lo stato del prodotto
        if ("news".equals(banner.getTitle()) && banner.getOffer() != null) {
            // Asks for the catalog with productsAction; the answer reaches handleOptionsResult
            // through handlerFragment.
            requestOptions();
        }

        // Se la notifica è un poll, visualizzo il contenuto
        if ("poll".equals(banner.getTitle())) {
            // Only polls build a question form. For anything else the mandatory-field note is
            // hidden, because no question can be marked.
            buildOptions();
        } else {
            // Hiding it here matters because buildOptions is the only code that can show it again.
            requiredText.setVisibility(View.GONE);
        }
    }

    /**
     * Crea una textview con un layout predefinito
     *
     * @param value Valore della textview
     * @return La textview creata e inizializzata
     */
    private TextViewCustom createTextView(String value, Typeface style) {
        // Builds a full-width label with 16dp horizontal and 10dp vertical padding and 16sp text.
        // The text is decoded from HTML entities, and the style argument does not affect the
        // result.
        TextViewCustom textView = new TextViewCustom(mContext, null, R.style.PollTextView);
        textView.setPadding(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), mUtils.dpToPx(10));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setText(Utils.decodeHtmlEntities(value));
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(16);
        return textView;
    }

    /**
     * Crea una edittext con un layout predefinito
     *
     * @param minLine           Linee minime
     * @param maxLines          Linee massime
     * @param scrollHorizontal  Scroll orizzontale
     * @param inputType         Tipo di input
     * @param visibilityDefault Visibilita' di default
     * @return L'edittext creata e inizializzata
     */
    private EditTextCustom createEditText(int minLine, int maxLines, boolean scrollHorizontal,
                                          int inputType, int visibilityDefault) {

        // Inflated without a parent, so the width, margins and visibility all have to be set on
        // the view directly. The input type always includes TYPE_CLASS_TEXT OR'd with the flags
        // passed in; for example, the multi-line flag gives text class plus multi-line.
        EditTextCustom textView =
                (EditTextCustom) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scrollableedittext, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
        textView.setHorizontallyScrolling(scrollHorizontal);
        textView.setMinLines(minLine);
        textView.setMaxLines(maxLines);
        textView.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(visibilityDefault);
        return textView;
    }

    /**
     * Gestisce il risultato della ricerca del successivo poll
     **/
    private void handlePollNextPage(Bundle bundle) {
        // A remoteError key shows an error popup, using default strings for a missing code. A
        // result key swaps in the next page: the container is emptied so old questions do not stay
        // on screen, then buildOptions runs. A null banner shows a popup with a
        // DisableAndCloseListener. A bundle with neither key does nothing.
        if (bundle.containsKey("remoteError")) {

            String errorMessage = bundle.containsKey("remoteError")
                    ? bundle.getString("remoteError") : getString(R.string.generic_login_error);
            String errorCode = bundle.containsKey("errorCode")
                    ? bundle.getString("errorCode") : getString(R.string.error_failed);
            mDialog.showErrorPopup("ALTRE_SEZIONI", errorCode, errorMessage, null);

        } else if (bundle.containsKey("result")) {
            banner = (Banner) bundle.get("result");
            Utils.logInfo("NewsDetails", "pollsIdJSON:" + itemId);
            if (banner != null) {
                container.removeAllViews();
                buildOptions();
            } else {
                mDialog.showErrorPopup("ALTRE_SEZIONI", getString(R.string.error_failed),
                        getString(R.string.generic_login_error), new DisableAndCloseListener(this));
            }
        }
    }

    /**
     * Crea dinamicamente la pagina del poll
     **/
    @SuppressLint("NewApi")
    private void buildOptions() {

        // New maps for every page, so entries for questions that are no longer shown are
        // discarded.
        answerValues = new HashMap<String, Integer>();
        answerChecked = new HashMap<String, Boolean>();

        // Read from the current page's banner, so each page sets it again.
        canRespond = banner.isFeatured();
        detailsLoaded = true;
        ArrayList<NewsSubItem> slides = banner.getSlides();
        // The counter only counts pages built while showCounter is true.
        if (showCounter) {
            pollCount++;
            counterText.setText(getString(R.string.survey_counter, pollCount));
            counterText.setVisibility(View.VISIBLE);
        } else
            counterText.setVisibility(View.GONE);

        // Null slides produce no questions, but the confirm button below is still configured.
        if (slides != null) {

            // Per ogni domanda creo la view
            for (final NewsSubItem item : slides) {

                // options is used without a null check by the radio, checkbox and dropdown
                // branches.
                ArrayList<NamedValue> options = item.getAnswers();
                String questionTitle = item.getText();

                // Verifico se la domanda è obbligatoria
                if (item.isMandatory()) {
                    // A mandatory question gets an asterisk, so "Età" becomes "Età*", and the
                    // required note below the form is shown.
                    questionTitle += '*';
                    requiredText.setVisibility(View.VISIBLE);
                }

                TextViewCustom textView = createTextView(questionTitle, Typeface.DEFAULT);
                textView.setBackgroundColor(getResources().getColor(R.color.greyPoll));
                container.addView(textView);
                // The question label takes the question id as its view id. Integer.parseInt throws
                // NumberFormatException if the id is not numeric.
                textView.setId(Integer.parseInt(item.getId()));
                // A non-blank comment is added as a second grey label directly under the question.
                if (item.getComment() != null && item.getComment().trim().length() > 0) {
                    textView = createTextView(item.getComment(), Typeface.DEFAULT);
                    textView.setBackgroundColor(getResources().getColor(R.color.greyPoll));
                    container.addView(textView);
                }

                // Domanda singola
                if (item.getTypology1() == 2 && item.getTypology2() == 3) {
                    // The branches are tested in order and the first match wins: typology (2,3)
                    // gives radio buttons, typology1 3 gives checkboxes, (1,1) a short text field,
                    // (1,2) a long text field, typology1 4 a rating bar, and (2,4) a dropdown.
                    // Anything else gets a hidden edit text. For example, (2,4) fails the first
                    // test and lands on the dropdown.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);

                    // A mandatory question is entered as true before any answer is given, in this
                    // branch and every branch below.
                    if (item.isMandatory()) {
                        answerChecked.put(item.getId(), true);
                    }
                    // The group is added to the container first, so its buttons appear in the
                    // order the options are listed.
                    RadioGroup radioGroup = new RadioGroup(mContext);
                    radioGroup.setLayoutParams(layoutParams);
                    container.addView(radioGroup);
                    for (final NamedValue option : options) {
                        // Aggiunta delle opzioni
                        RadioButton radioButton = new RadioButton(mContext);
                        radioButton.setText(Utils.decodeHtmlEntities(option.getName()));
                        radioButton.setButtonDrawable(R.drawable.radiobutton_bg_small);

                        // Each listener is given the group, the question and its option, so a
                        // selection can be tied back to a question id.
                        radioButton.setOnCheckedChangeListener(new RadioOptionCheckedListener(this, radioGroup, item, option));

                        radioGroup.addView(radioButton);
                    }
                    // Se c'è l'altro opzione
                    if (item.getTypology2() == 3 && item.isOther()) {

                        // The "Altro" button goes last in the group, and its free-text box is
                        // created hidden and placed right after the group.
                        final RadioButton otherOptionRadioButton = new RadioButton(mContext);
                        otherOptionRadioButton.setText("Altro");
                        otherOptionRadioButton.setButtonDrawable(R.drawable.radiobutton_bg_small);
                        radioGroup.addView(otherOptionRadioButton);
                        EditTextCustom textBox = createEditText(1, 1, true, InputType.TYPE_TEXT_FLAG_MULTI_LINE, View.GONE);

                        container.addView(textBox);
                        // The button listener gets the text box, and the text watcher gets the
                        // group and the question.
                        otherOptionRadioButton.setOnCheckedChangeListener(new RadioOptionInputListener(this, radioGroup, item, textBox));
                        textBox.addTextChangedListener(new InputTextWatcher(this, radioGroup, item));

                    }

                }
                // Domanda multipla
                else if (item.getTypology1() == 3) {
                    // The same layout object is shared by every checkbox of this question and by
                    // the "Altro" text box.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    if (item.isMandatory()) {
                        answerChecked.put(item.getId(), true);
                    }
                    // One CheckBoxGroup per question collects its boxes, and each option listener
                    // is given it.
                    final CheckBoxGroup checkBoxGroup = new CheckBoxGroup(item);
                    for (final NamedValue option : options) {
                        CheckBox checkBox = new CheckBox(mContext);
                        checkBox.setText(Utils.decodeHtmlEntities(option.getName()));
                        checkBox.setButtonDrawable(R.drawable.checkbox_poll);
                        checkBox.setOnCheckedChangeListener(new CheckBoxOptionListener(this, checkBox, item, option, checkBoxGroup));
                        checkBox.setLayoutParams(layoutParams);
                        checkBoxGroup.addCheckBox(checkBox);
                        container.addView(checkBox);
                    }

                    // Se c'è l'opzione per Altro
                    if (item.getTypology1() == 3 && item.isOther()) {
                        // The "Altro" checkbox joins the same group and is added just before its
                        // hidden text box, so the box appears right under it.
                        final CheckBox checkBox = new CheckBox(mContext);
                        checkBox.setButtonDrawable(R.drawable.checkbox_poll);
                        if (item.isMandatory())
                            checkBox.setTag("");
                        checkBox.setText("Altro");

                        final EditTextCustom textBox = createEditText(1, 1, true,
                                InputType.TYPE_TEXT_FLAG_MULTI_LINE, View.GONE);


                        checkBoxGroup.addCheckBox(checkBox);
                        checkBox.setLayoutParams(layoutParams);
                        textBox.setLayoutParams(layoutParams);
                        container.addView(checkBox);
                        container.addView(textBox);
                        checkBox.setOnCheckedChangeListener(
                                new CheckBoxInputListener(this, checkBoxGroup, textBox, checkBox, item));
                        // The watcher is given both the checkbox and the box, so text can be
                        // linked to the "Altro" choice for this question.
                        textBox.addTextChangedListener(new CheckBoxTextWatcher(this, checkBox, item, textBox));


                    }
                }
                // Domanda aperta a risposta singola
                else if (item.getTypology1() == 1 && item.getTypology2() == 1) {
                    // Short answer: a single-line field. The LengthFilter drops typed characters
                    // beyond 30.
                    if (item.isMandatory()) {
                        answerChecked.put(item.getId(), true);
                    }
                    EditTextCustom textBox = createEditText(1, 1, true, InputType.TYPE_CLASS_TEXT, View.VISIBLE);
                    // Massimo 30 caratteri
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(30);
                    textBox.setFilters(filterArray);
                    // The watcher receives the field and the question, so the answer can be
                    // recorded for the question id.
                    textBox.addTextChangedListener(new InputFieldWatcher(this, textBox, item));
                    container.addView(textBox);
                }
                // Domanda aperta a risposta multipla
                else if (item.getTypology1() == 1 && item.getTypology2() == 2) {
                    if (item.isMandatory()) {
                        answerChecked.put(item.getId(), true);
                    }

                    // Long answer: inflated directly instead of through createEditText, so it can
                    // use a fixed height of four lines with wrapping, its own Scroller and a touch
                    // listener.
                    final EditTextCustom textBox =
                            (EditTextCustom) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.scrollableedittext, null);

                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    textBox.setLayoutParams(layoutParams);
                    textBox.setScroller(new Scroller(mContext));
                    textBox.setOnTouchListener(new ScrollTouchListener(this));
                    textBox.setScrollbarFadingEnabled(true);
                    final TextViewCustom characterCounter = new TextViewCustom(mContext, null, R.style.PollTextView);
                    LayoutParams counterLayoutParams =
                            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Starts at 5000 minus the current length, so an empty box shows 5000.
                    characterCounter.setText(getString(R.string.survey_charcounter, 5000 - textBox.getText().length()));
                    characterCounter.setGravity(Gravity.RIGHT);
                    counterLayoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    characterCounter.setLayoutParams(counterLayoutParams);


                    // Massimo 5000 caratteri
                    final InputFilter[] filterArray = new InputFilter[1];
                    // The same 5000 limit the counter counts down from.
                    filterArray[0] = new InputFilter.LengthFilter(5000);
                    textBox.setFilters(filterArray);
                    textBox.setMinLines(4);
                    textBox.setMaxLines(4);
                    textBox.setHorizontallyScrolling(false);
                    // The watcher receives both the counter and the box; the counter is added
                    // below the box.
                    textBox.addTextChangedListener(new CharCounterWatcher(this, characterCounter, textBox, item));
                    container.addView(textBox);
                    container.addView(characterCounter);
                }
                // Votazione
                else if (item.getTypology1() == 4) {
                    // The rating bar is centered at its own size.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    if (item.isMandatory()) {
                        answerChecked.put(item.getId(), true);
                    }
                    RatingBar ratingBar = (RatingBar) inflater.inflate(R.layout.fragment_vote, null);
                    // The "0.##" pattern keeps at most two decimals and drops trailing zeros, so
                    // 3.5 prints as "3.5" and 4.0 as "4". The listener receives it.
                    DecimalFormat f = new DecimalFormat("0.##");
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, item, f));
                    ratingBar.setLayoutParams(layoutParams);
                    container.addView(ratingBar);
                }
                // Dropdown
                else if (item.getTypology1() == 2 && item.getTypology2() == 4) {
                    // A mandatory dropdown is marked just like the other question types.
                    if (item.isMandatory())
                        answerChecked.put(item.getId(), true);
                    // The placeholder takes position 0, so spinner position 1 matches options
                    // index 0. For that reason the listener receives the original options list.
                    ArrayList<String> listOption = new ArrayList<String>();
                    listOption.add(getString(R.string.choose_option_default));
                    for (int i = 0; i < options.size(); i++) {
                        listOption.add(options.get(i).getName());
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    Spinner spinner = new Spinner(mContext);

                    // setBackground only exists from API 16 (Jelly Bean), so older devices use the
                    // deprecated setter.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        spinner.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_poll));
                    } else {
                        spinner.setBackground(getResources().getDrawable(R.drawable.spinner_poll));
                    }
                    spinner.setLayoutParams(layoutParams);

                    ArrayAdapter<String> spinnerArrayAdapter =
                            new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listOption);
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_custom_style);
                    spinner.setAdapter(spinnerArrayAdapter);
                    spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner, item, options));
                    container.addView(spinner);
                } else {

                    // An unrecognised typology still adds a hidden empty edit text, so every
                    // question adds at least one input view after its label.
                    final EditTextCustom textBox =
                            (EditTextCustom) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.scrollableedittext, null);

                    textBox.setVisibility(View.GONE);
                    container.addView(textBox);
                }
            }
        }

        // A sponsored poll gets a close label and any other poll a confirm label; both use the
        // same submit listener.
        if (detailsLoaded) {
            confirmButton.setVisibility(View.VISIBLE);

            if (!banner.isSponsored()) {
                confirmButton.setText(getString(R.string.survey_confirm));
            } else {
                confirmButton.setText(getString(R.string.survey_close));
            }

            confirmButton.setOnClickListener(new SubmitPollClickListener(this));
        }
    }

    /**
     * Recupera la news o il poll dagli argomenti
     **/
    private void loadFromArguments() {

        //Se richiamo da una normale notifica
        if (getArguments() != null && getArguments().containsKey("notificationObject")) {
            // Three argument keys are checked in order: a ready Banner, a notification bundle to
            // fetch, or a Banner from the list. If none is present, nothing happens.
            banner = (Banner) getArguments().get("notificationObject");
            // itemId is only set when the banner is not null; a null banner goes on to
            // showDetails, which shows an error popup.
            if (banner != null)
                itemId = banner.getLabel();
            // The banner is shown at once here, with no service round trip.
            showDetails();
        }
        //Se richiamo con il bundle della notifica
        else if (getArguments() != null && getArguments().containsKey("notification")) {

            // Adds an update flag and the service's scraping state to the notification bundle
            // before fetching; the result comes back as handleNotificationResult.
            Bundle messageBundle = getArguments().getBundle("notification");
            messageBundle.putString("update", "true");
            messageBundle.putBoolean("logged", mService.isScrapingActive());
            mService.startAction("notificationNewsAndPollsDetails", messageBundle, true);
        }
        //Se richiamo da polls/news lista
        else if (getArguments() != null && getArguments().containsKey("newsPollsDetail")) {
            // The list path dereferences the banner directly, so this key must hold a non-null
            // Banner.
            banner = (Banner) getArguments().get("newsPollsDetail");

            // The analytics screen event is chosen by title: "news" exactly records the news
            // screen, and any other title records the poll screen.
            if ("news".equals(banner.getTitle())) {
                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.newsDetailScreen);
            } else {
                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.pollDetailScreen);
            }

            Bundle bundle = new Bundle();
            bundle.putString("newsOrPoolType", banner.getTitle());
            bundle.putString("newsOrPoolId", banner.getLabel());
            // Reports that the item was viewed. When this action finishes, handlerFragment runs
            // the unread check.
            mService.startAction("notificationNewsAndPoolViewAction", bundle, true);

            itemId = banner.getLabel();
            showDetails();
        }
    }

    /**
     * Shows the news/poll details
     */
    private void showDetails() {
        // Every route to the screen passes through this null check. A null banner gives an error
        // popup whose listener receives this fragment.
        if (banner != null)
            populateView();
        else {
            mDialog.showErrorPopup("ALTRE_SEZIONI", getString(R.string.error_failed),
                    getString(R.string.generic_login_error), new DialogCloseFinishListener(this));
        }
    }

    /**
     * Gestisce il risultato della chiamata sulla News/Poll
     **/
    private void handleNotificationResult(Bundle bundle) {

        // The stored notification is cleared before the result is examined, so it is cleared on
        // failure too.
        myPreferences.clearNotification();
        // A bundle counts as failed when it has an error key or a null result, even when the other
        // of the two is present.
        if (bundle.containsKey("error") || bundle.get("result") == null) {
            // getInt returns 0 when the key is absent. So a bundle with a null result and no error
            // gets 0, which is not 3, and the fragment finishes without a popup; only code 3 shows
            // one.
            int errorCode = bundle.getInt("error");
            if (errorCode != 3) {
                finishFragment();
            } else {
                mDialog.showErrorPopup("ALTRE_SEZIONI", getString(R.string.error_failed),
                        getString(R.string.generic_login_error), new DismissFinishClickListener(this));
            }
        } else {
            // On success the view is reported, the news and polls list is refreshed, and then the
            // banner is shown.
            banner = (Banner) (bundle.get("result"));
            itemId = banner.getLabel();
            Bundle bundleActionSuccess = new Bundle();
            bundleActionSuccess.putString("newsOrPoolType", banner.getTitle());
            bundleActionSuccess.putString("newsOrPoolId", banner.getLabel());
            mService.startAction("notificationNewsAndPoolViewAction", bundleActionSuccess);
            Bundle bundle2 = new Bundle();
            mService.startAction("getMyNewsAndPollsAction", bundle2, true);
            showDetails();
        }
    }

    /**
     * Gestisce il risultato sui dettagli della news
     */
    private void handleDetailResult(Bundle bundle) {
        // An error key shows a popup built from remoteError and errorCode, or from default
        // strings. A result key takes in the banner; with neither key nothing happens.
        if (bundle.containsKey("error")) {

            String errorMessage = bundle.containsKey("remoteError")
                    ? bundle.getString("remoteError") : getString(R.string.generic_login_error);
            String errorCode = bundle.containsKey("errorCode")
                    ? bundle.getString("errorCode") : getString(R.string.error_failed);
            mDialog.showErrorPopup("ALTRE_SEZIONI", errorCode, errorMessage, null);

        } else if (bundle.containsKey("result")) {
            banner = (Banner) bundle.get("result");
            if (banner != null) {
                itemId = banner.getLabel();
                // The list is refreshed only when the banner is not featured.
                if (!banner.isFeatured())
                    mService.startAction("getMyNewsAndPollsAction", null);

                // The poll check ignores case. The counter flag is set before showDetails because
                // buildOptions reads it, so the first page shows 1.
                if ("poll".equalsIgnoreCase(banner.getTitle()) && !banner.isSponsored()) {
                    showCounter = true;
                    counterText.setVisibility(View.VISIBLE);
                }

                showDetails();
            } else {
                mDialog.showErrorPopup("ALTRE_SEZIONI", getString(R.string.error_failed),
                        getString(R.string.generic_login_error), new DismissFinishClickListenerAlt(this));
            }
        }
    }

    /**
     * Controlla se ci sono delle nuove news
     **/
    private void checkUnreadNewsAndPolls() {
        Utils.logInfo("NewsDetails", "Start CHECK_UNREAD_NEWS_AND_POLLS");

        Bundle messageBundle = new Bundle();
        mService.startAction("checkUnreadNewsAndPollsAction", messageBundle);
    }

    @Override
    public void onAttach(Activity activity) {
        Utils.logVerbose("NewsDetails", "on attach");
        super.onAttach(activity);
    }

    @Override
    public void startAction() {
        loadFromArguments();
    }

    @Override
    public void handlerFragment(Bundle msgBundle) {

        // Dispatches on the action string, which must be present: getString returns null for a
        // missing key, and null.equals throws. Unknown actions are only logged.
        if (msgBundle.getString("action").equals("notificationNewsAndPollsDetails")) {
            handleNotificationResult(msgBundle);
        } else if (msgBundle.getString("action").equals("getMyNewsAndPollsDetailAction")) {
            handleDetailResult(msgBundle);
        } else if (msgBundle.getString("action").equals("getPollNextPageDetailAction")) {
            handlePollNextPage(msgBundle);
        } else if (msgBundle.getString("action").equals("notificationNewsAndPoolViewAction")) {
            checkUnreadNewsAndPolls();
        } else if (msgBundle.getString("action").equals("productsAction")) {
            handleOptionsResult(msgBundle);
        } else if (msgBundle.getString("action").equals("activateOptionAction")) {
            // Activate and confirm results share one handler, which reads only the success state
            // and the offer texts.
            handleActivateOptionResult(msgBundle);
        } else if (msgBundle.getString("action").equals("confirmOptionAction")) {
            handleActivateOptionResult(msgBundle);
        } else {
            Utils.logInfo("NewsDetails", "The action " + msgBundle.getString("action") + " finished is not konwn");
        }
    }

    /**
     * ******************************* Gestione opzioni *******************************
     */

    /**
     * Inizio richiesta opzioni al servizio
     **/
    private void requestOptions() {
        // The request carries only the proposition stored in preferences; the catalog returns as
        // productsAction.
        Bundle bundle = new Bundle();
        bundle.putString("proposition", myPreferences.getProposition());
        Utils.logInfo("NewsDetails", "Start options action");

        mService.startAction("productsAction", bundle);
    }

    /**
     * Leaves showOptionLayout true when the item is enabled or selected, and false otherwise,
     * whether or not it is visible. A disabled but selected item gives true.
     */
    private void updateOptionFlags(BaseItem item) {
        if (item.isEnabled()) {
            showOptionLayout = true;
        } else if (item.isSelected()) {
            showOptionLayout = true;
        } else if (item.isVisible()) {
            showOptionLayout = false;
        } else {
            showOptionLayout = false;
        }
    }

    /**
     * Analizza la risposta ricevuta dal servizio
     **/
    private void handleOptionsResult(Bundle msgBundle) {
        // On success the offer id is looked up in the catalog. A null product list, or a banner
        // without an offer, is only logged.
        Utils.logInfo("NewsDetails", "onOptionsResult");
        if (Utils.isSuccessBundle(msgBundle)) {
            Utils.logInfo("NewsDetails", "On options callback");

            ProductList productList = (ProductList) msgBundle.getSerializable("result");
            if (productList == null) {

                Utils.logDebug("NewsDetails", "Result not found!");
            } else if (banner != null && banner.getOffer() != null) {
                Utils.logInfo("NewsDetails", "Processing result...");

                ProductOffer option = banner.getOffer();
                ProductMap optionMap = productList.getCatalog();
                if (option != null && optionMap != null) {

                    // The offer id is tried as a product key first and then as a package id.
                    BaseItem productTemp = optionMap.get(option.getId());
                    if (productTemp == null)
                        productTemp = optionMap.findPackage(option.getId());
                    // instanceof is false for null, so an id found in neither lookup changes
                    // nothing, but the buttons are still shown.
                    if (productTemp instanceof Product) {
                        selectedOption = (Product) productTemp;
                        updateOptionFlags(selectedOption);
                    } else if (productTemp instanceof OfferPackage) {
                        selectedPackage = (OfferPackage) productTemp;
                        updateOptionFlags(selectedPackage);
                        // For a package, the product that owns it replaces selectedOption only
                        // when one is found; otherwise the earlier value stays.
                        Product tempOption2 = optionMap.findProductByPackage(option.getId());
                        if (tempOption2 != null) {
                            selectedOption = tempOption2;
                        }
                    }

                    // Shown after the flags are updated, because showOptionButtons reads
                    // showOptionLayout and selectedOption.
                    showOptionButtons();

                } else {
                    Utils.logDebug("NewsDetails", "News Option is null");
                }
            }
        } else {
            Utils.logDebug("NewsDetails", "Error found in option results");

            // Without a remote message, the popup uses the translation for GENERIC_ERROR, with
            // GENERIC_ERROR as its code.
            String errorMsg = msgBundle.containsKey("remoteError") ? msgBundle
                    .getString("remoteError") : ServiceOption
                    .translate("GENERIC_ERROR",
                            "error",
                            "title");
            String errorCode = msgBundle.containsKey("errorCode") ? msgBundle
                    .getString("errorCode") : "GENERIC_ERROR";
            mDialog.showErrorPopup("ALTRE_SEZIONI", errorCode, errorMsg, null);

        }
    }

    /**
     * Mostra i button di attivazione opzioni
     */
    private void showOptionButtons() {
        // rootView must still be alive here; all five views are looked up from it on each call.
        LinearLayout layoutButtons = (LinearLayout) rootView.findViewById(R.id.poll_buttons);
        ButtonCustom buttonActivate = (ButtonCustom) rootView.findViewById(R.id.btnConfirmOption);
        ButtonCustom buttonDecline = (ButtonCustom) rootView.findViewById(R.id.btnUndoOption);
        RelativeLayout layoutInput = (RelativeLayout) rootView.findViewById(R.id.layout_partner);
        EditTextCustom textBox = (EditTextCustom) rootView.findViewById(R.id.partnerField);
        // The partner input appears only when both the flag is true and the chosen option is
        // mandatory; otherwise it keeps its layout visibility.
        if (showOptionLayout) {

            if (selectedOption != null && selectedOption.isMandatory()) {
                layoutInput.setVisibility(View.VISIBLE);
            }
        }

        // The offer title becomes the activate label, and a blank title falls back to "Attiva".
        String optionName = banner.getOffer().getTitle();
        if (optionName != null && optionName.trim().length() != 0)
            buttonActivate.setText(optionName);
        else
            buttonActivate.setText("Attiva");

        // The offer period becomes the decline label, and a blank period falls back to "Non
        // Attivare".
        String optionName2 = banner.getOffer().getPeriod();
        if (optionName2 != null && optionName2.trim().length() != 0)
            buttonDecline.setText(optionName2);
        else
            buttonDecline.setText("Non Attivare");

        layoutButtons.setVisibility(View.VISIBLE);

        // The activate listener gets the partner layout and field; the decline listener gets only
        // this fragment.
        buttonActivate.setOnClickListener(new ConfirmTextInputListener(this, layoutInput, textBox));
        buttonDecline.setOnClickListener(new ConfirmActionListener(this));
    }

    /**
     * Controlla l'incompatibilita' di un'opzione
     **/
    final void checkIncompatibilityOption() {
        // Final and package-private, so it cannot be overridden but can be called from classes in
        // this package. It needs a selected option that has a key.
        if (selectedOption != null && selectedOption.getKey() != null) {
            Utils.logInfo("NewsDetails", "checkIncompatibilityOption - valid option");

            // A non-empty effective value is shown as an incompatibility message, with its HTML
            // turned into plain text, and no request is sent.
            String incompMessage = selectedOption.getEffectiveValue();
            if (incompMessage == null || incompMessage.equals("")) {

                // An option that is already active sends confirmOptionAction with the condition
                // and combination from its details, which must be non-null. Any other option sends
                // activateOptionAction.
                if (selectedOption.isActivated()) {
                    //Opzione gia' attiva profilo
                    Bundle optionsBundle = new Bundle();
                    optionsBundle.putString("optionCode", selectedOption.getKey());
                    optionsBundle.putString("condizione", selectedOption.getDetails().getCondition()
                    );
                    optionsBundle.putString("combinazione", selectedOption.getDetails().getCombination());
                    mService.startAction("confirmOptionAction", optionsBundle, true);
                } else {
                    // Opzione non attiva nel profilo
                    Bundle optionsBundle = new Bundle();
                    optionsBundle.putString("optionCode", selectedOption.getKey());

                    // Sent as it stands; it stays null unless some other code assigns it.
                    optionsBundle.putString("partnerMsisdn", partnerMsisdn);

                    // Only template options carry a package id. The matched package wins, and the
                    // option's primary package is the fallback; with neither, no id is sent.
                    if (selectedOption.isTemplate()) {
                        if (selectedPackage != null) {
                            optionsBundle.putString("packageId", selectedPackage.getProductId());
                        } else {
                            OfferPackage optionPackage = selectedOption.getPrimaryPackage();
                            if (optionPackage != null) {
                                optionsBundle.putString("packageId", optionPackage.getProductId());
                            }
                        }
                    }
                    mService.startAction("activateOptionAction", optionsBundle, true);
                }
            } else {
                // The listener is SendProductsActionListener, which receives this fragment.
                mDialog.showErrorPopup("ALTRE_SEZIONI", getString(R.string.error_title_incompatibilita),
                        Html.fromHtml(incompMessage).toString(), new SendProductsActionListener(this));
            }
        } else {
            Utils.logInfo("NewsDetails", "checkIncompatibilityOption - option null");


            // Without a usable option, the translated PRODUCT_NOT_CORRECT text is shown, and its
            // listener receives this fragment.
            String message = ServiceOption
                    .translate("PRODUCT_NOT_CORRECT",
                            "error",
                            "title");
            mDialog.showErrorPopup("ALTRE_SEZIONI", "PRODUCT_NOT_CORRECT", message, new DisableAndCloseAltListener(this));
        }
    }

    /**
     * Segnala l'azione di attivazione nella notifica
     **/
    void sendOptionActivation(String messageId) {
        // The type and id come from the current banner, so a banner must already be loaded.
        Bundle bundle = new Bundle();
        bundle.putString("newsOrPoolType", banner.getTitle());
        bundle.putString("newsOrPoolId", banner.getLabel());
        // The value is joined to an empty string, so a null messageId is sent as the text "null".
        bundle.putString("optionActivation", "" + messageId);

        mService.startAction("notificationNewsAndPoolViewAction", bundle);
    }

    /**
     * Gestisce il risultato delle attivazioni opzioni
     **/
    private void handleActivateOptionResult(Bundle bundle) {

        // Both the activate and confirm results land here, and both read banner.getOffer() without
        // a null check.
        Utils.logInfo("NewsDetails", "onActivateOptionActionFinished");

        if (Utils.isSuccessBundle(bundle)) {
            String optionMessageText;
            // A non-empty offer price field is used as the success text; otherwise a default
            // string is shown.
            if (banner.getOffer().getPrice() != null && !banner.getOffer().getPrice().equals("")) {
                optionMessageText = banner.getOffer().getPrice();
            } else
                optionMessageText = getString(R.string.accept_offer_successfully);


            // The open dialog is dismissed first, so the success popup replaces it.
            mDialog.dismissDialog();
            mDialog.showPopupDialog(optionMessageText, 0, new EnableAndCloseListener(this));
        } else {
            //In caso di errore lo mostro
            String errorMessage;
            String errorCode;
            // A non-empty offer currency field replaces the service's error message, and a generic
            // code is used with it.
            if (banner.getOffer().getCurrency() != null && !banner.getOffer().getCurrency().equals("")) {
                errorMessage = banner.getOffer().getCurrency();
                errorCode = getString(R.string.error_failed);
            } else {
                errorMessage = (bundle.containsKey("remoteError")
                        ? bundle.getString("remoteError") : getString(R.string.generic_login_error));
                errorCode = bundle.containsKey("errorCode")
                        ? bundle.getString("errorCode") : getString(R.string.error_failed);
            }
            // The report type defaults to "timeout" and is replaced only by a non-null causeCode
            // in a nested result bundle.
            String errorType = "timeout";
            // Any exception while reading the nested bundle is only logged, so "timeout" stays.
            try {
                if ((bundle.getBundle("result") != null)
                        && (bundle.getBundle("result").getString("causeCode") != null)) {
                    errorType = bundle.getBundle("result").getString("causeCode");
                    Utils.logInfo("NewsDetails", "inserisco cause code: " + errorType);
                }
            } catch (Exception e) {
                Utils.logDebug("NewsDetails", "error reportistica");
            }

            // The popup listener gets the report type together with this fragment.
            mDialog.showErrorPopup("ALTRE_SEZIONI", errorCode, errorMessage,
                    new NotifyOptionActivationListener(this, errorType));
        }
    }

}
