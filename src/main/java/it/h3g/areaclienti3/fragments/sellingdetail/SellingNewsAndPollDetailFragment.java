/*
 * Shows the detail of one news or poll item received in the arguments under "valueInApp" and,
 * depending on its type, either builds a poll form or offers to activate the product offer linked
 * to a news item. onCreateView reads the arguments and records a screen event, then passes control
 * through initFromArguments, loadFromValue and bindNewsContent. bindNewsContent either starts a
 * BitmapLoadTask for the image or calls onResult directly; onResult fills the HTML web view and
 * then either requests the product catalog or builds the question widgets. Service results come
 * back through handlerFragment, which routes them by their "action" string to the matching
 * handler. The fields newsOrPoll, checkedOptions, selectedOption, selectedPackage and
 * showActivation carry state between these steps and are read by the listener objects, each of
 * which is built with this fragment.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.callback.ResultCallback;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.data.BaseItem;
import it.h3g.areaclienti3.data.CheckBoxGroup;
import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.NewsPollItem;
import it.h3g.areaclienti3.data.OfferPackage;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.data.ProductList;
import it.h3g.areaclienti3.data.ProductMap;
import it.h3g.areaclienti3.data.ProductOffer;
import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.ScrollTouchListener;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.remoteservice.content.PollResponse;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.widget.model.fallback.ServiceStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Questa classe recupera il dettaglio di una news o di un poll
 */
public class SellingNewsAndPollDetailFragment extends BaseFragment implements ResultCallback {

    /**
     * Log tag passed to every Utils.logInfo and Utils.logDebug call in this fragment.
     */
    final private static String tag = "SellingNewsAndPollDetail";
    private final String appTag = "APP_1";
    /**
     * Set to true by buildOptions; once true, buildOptions shows and wires the submit button.
     */
    private boolean hasOptions = false;
    /**
     * Copied from newsOrPoll.isRead() each time the poll widgets are rebuilt.
     */
    boolean optionFlag = true;
    NewsPollItem newsOrPoll;
    String newsOrPollId;
    LinearLayout optionsContainer;
    /**
     * Maps the code of each mandatory question on the current page to true; it is replaced by a
     * new map on every buildOptions call.
     */
    HashMap<String, Boolean> checkedOptions;
    /**
     * Also replaced by a new empty map on every buildOptions call.
     */
    HashMap<String, Integer> optionCounts;
    private ButtonCustom submitButton;
    private TextViewCustom answerCounterView;
    View rootView;
    private TextViewCustom requiredText;
    private TextViewCustom titleText;
    private TextViewCustom descriptionText;
    private LayoutInflater layoutInflater;
    /**
     * Counts answered pages; buildOptions increments it only when answered is true.
     */
    private int answerCount = 0;
    HashMap<String, String> selections = new HashMap<String, String>();
    private boolean answered = false;
    /**
     * The catalog product resolved for the news item's parent offer in handleOptionsResult;
     * checkOptionCompatibility reads it to build the activation request.
     */
    private Product selectedOption = null;
    /**
     * Set only when the parent offer id resolves to a package; it supplies the packageId for
     * template products.
     */
    private OfferPackage selectedPackage = null;
     /**
      * Put as-is, possibly null, into the activateOptionAction bundle under "partnerMsisdn".
      */
     String partnerMsisdn = null;
    /**
     * Computed by applyOptionFlags; together with a mandatory option it makes the alert box
     * visible.
     */
    private boolean showActivation = true;
     String removeTag = null;
     String type = null;
     /**
      * When non-empty, replaces the default text shown after a successful poll save.
      */
     String popupMessage = null;

    @Override
    public int getSectionId() {
        return 37;
    }


    @Override
    public int getNameMenuResId() {
        return R.string.menu_news_and_poll_detail;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the inflated layout so the fragment no longer holds the view tree
        // after destruction.
        rootView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.logInfo(tag, "onCreate View");
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.selling_news_poll_detail_layout, container, false);

        optionsContainer = (LinearLayout) rootView.findViewById(R.id.pollOptions);
        submitButton = (ButtonCustom) rootView.findViewById(R.id.sendPollButton);
        answerCounterView = (TextViewCustom) rootView.findViewById(R.id.counterText);

        titleText = (TextViewCustom) rootView.findViewById(R.id.newsDetailTitle);
        descriptionText = (TextViewCustom) rootView.findViewById(R.id.newsDetailDescription);
        requiredText = (TextViewCustom) rootView.findViewById(R.id.requiredText);

        // Kept so buildOptions can inflate rating bars later with the same inflater.
        layoutInflater = inflater;

        /**
         * get the arguments
         */
        Bundle b = getArguments();
        // With no arguments, neither tag is read and no screen event is recorded;
        // initFromArguments then shows the load error popup.
        if (b != null) {
            if (b.containsKey("removeTag")) {
                removeTag = b.getString("removeTag");
            }
            if (b.containsKey("type")) {
                type = b.getString("type");
            }
            // Only the exact type "POLL_PREVENTION" records the poll detail screen. Any other
            // value, including a missing type, records the news detail screen.
            if(type != null && type.equals("POLL_PREVENTION")){

                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.pollDetailValueScreen);
            }else{
                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.newsDetailValueScreen);
            }
        }


        // Must run after the view lookups above, because binding writes into those views right
        // away.
        initFromArguments();

        return rootView;
    }

    @Override
    public void onResult(String result) {
        // The string returned by getDate() is used as the HTML content of the web section.
        String body = newsOrPoll.getDate();

        WebView webView = (WebView) rootView.findViewById(R.id.pollHtmlSection);
        // The HTML is loaded even when it is null or empty; only the visibility step below depends
        // on its content.
        Utils.loadHtmlInWebView(webView, body, mContext, false);

        // For example, an empty string leaves the web view in its layout's default visibility,
        // while any non-empty body makes it visible.
        if (body != null && body.length() > 0) {
            webView.setVisibility(View.VISIBLE);
        }
        // PollUrlClient is attached after the content load is started and receives this fragment.
        webView.setWebViewClient(new PollUrlClient(this));
        // Only type "news", matched case-sensitively, with a parent offer asks the service for the
        // product catalog. The answer arrives later in handlerFragment as "productsAction".
        if (newsOrPoll.getType().equals("news") && newsOrPoll.getParent() != null) {
            requestOptions();
        }
        // Only type "poll" builds the question form; for every other type the required-fields note
        // is hidden.
        if (newsOrPoll.getType().equals("poll")) {
            buildOptions();
        } else {
            requiredText.setVisibility(View.GONE);
        }
    }


    /**
     * crea il contenuto della pagina
     * (titolo d descrizione) e lo visualizza
     */
    private void bindNewsContent() {

        // The summary is rendered as HTML into the title; a null summary clears the title.
        if (newsOrPoll.getSummary() != null) {
            titleText.setText(Html.fromHtml(newsOrPoll.getSummary()));
        } else {
            titleText.setText("");
        }

        // News items, matched case-insensitively here, show getDetail(); every other type shows
        // getFooter() as the description.
        if (newsOrPoll.getType() != null && newsOrPoll.getType().equalsIgnoreCase("news")) {
            descriptionText.setText(Html.fromHtml(newsOrPoll.getDetail()));
        } else {
            descriptionText.setText(Html.fromHtml(newsOrPoll.getFooter()));
        }

        descriptionText.setTypeface(Typeface.DEFAULT);
        // getBody() holds the image URL. Spaces are percent-encoded, so "a b.png" becomes
        // "a%20b.png".
        String imgUrl = newsOrPoll.getBody();
        if (imgUrl != null) {
            imgUrl = imgUrl.replaceAll(" ", "%20");
        }
        // Both a null value and the literal text "null" count as no image.
        if (imgUrl != null && !imgUrl.equals("null")) {
            ImageView imageView;
            int layoutId = 0;
            int imageId = 0;
            // getUrl() equal to "top" in any case places the image in the top slot; any other
            // value uses the slot inside the body.
            if (newsOrPoll.getUrl().equalsIgnoreCase("top")) {
                imageView = (ImageView) rootView.findViewById(R.id.newsTopImage);
                imageId = R.id.newsTopImage;
                layoutId = R.id.newsTopImageLayout;
            } else {
                imageView = (ImageView) rootView.findViewById(R.id.newsBodyImage);
                imageId = R.id.newsBodyImage;
                layoutId = R.id.newsBodyImageLayout;
            }
            // The chosen container is made visible before the download starts, so the space is
            // reserved while the image loads.
            LinearLayout layout = (LinearLayout) rootView.findViewById(layoutId);
            layout.setVisibility(View.VISIBLE);
            // The task receives the image view id, the URL and the layout id, in that order, and
            // this fragment for both constructor arguments.
            BitmapLoadTask l = new BitmapLoadTask(this, this);
            l.execute(imageId, imgUrl, layoutId);

            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            // The image gets 16 dp side margins and a 10 dp top margin.
            contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10),
                    mUtils.dpToPx(16), 0);
            // getAuthor() sets the horizontal alignment: "left" aligns left, "center" centers, and
            // any other non-null value aligns right. A null value centers the image.
            if (newsOrPoll.getAuthor() != null) {
                if (newsOrPoll.getAuthor().equalsIgnoreCase("left")) {
                    contentParam.gravity = Gravity.LEFT;
                } else if (newsOrPoll.getAuthor().equalsIgnoreCase("center")) {
                    contentParam.gravity = Gravity.CENTER;
                } else {
                    contentParam.gravity = Gravity.RIGHT;
                }

            } else {
                contentParam.gravity = Gravity.CENTER;
            }
            imageView.setLayoutParams(contentParam);

        } else {
            // Without an image, onResult runs immediately. On the image path this method does not
            // call it, so the web section and the options are not built here.
            onResult(null);
        }

    }


    /**
     * crea una TextViewCustom e la restituisce
     */
    private TextViewCustom createTitleView(String title, Typeface currentTypeface, boolean bold) {


        // Creates the header rows of the poll form with the OptionTitle style.
        TextViewCustom titleView = new TextViewCustom(mContext, null, R.style.OptionTitle);
        // Bold rows are question titles, with 16 dp top padding and size 20. Non-bold rows are
        // question comments, with 16 dp bottom padding and size 16, so a comment closes the gap
        // under its title.
        if (bold) {
            titleView.setPadding(mUtils.dpToPx(10), mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(0));
        } else {
            titleView.setPadding(mUtils.dpToPx(10), mUtils.dpToPx(0), mUtils.dpToPx(10), mUtils.dpToPx(16));
        }
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // HTML entities in the text are decoded before display.
        titleView.setText(Utils.decodeHtmlEntities(title));
        titleView.setLayoutParams(contentParam);
        if (bold) {
            titleView.setTextSize(20);
        } else {
            titleView.setTextSize(16);
        }
        return titleView;
    }

    /**
     * crea una EditTextCustom e la restituisce
     */
    private EditTextCustom createEditText(int minRows, int maxRows, boolean horizontalScroll, int inputType, int visibility) {

        LayoutInflater l = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout params set below are the only ones the field
        // gets.
        EditTextCustom contentView = (EditTextCustom) l.inflate(R.layout.custom_editext, null);
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
        contentView.setHorizontallyScrolling(horizontalScroll);
        contentView.setMinLines(minRows);
        contentView.setMaxLines(maxRows);
        // The given flags are combined with TYPE_CLASS_TEXT; for example,
        // TYPE_TEXT_FLAG_MULTI_LINE gives a multi-line text field.
        contentView.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        contentView.setLayoutParams(contentParam);
        // Callers pass View.GONE for the free-text fields tied to "Altro" choices, which start
        // hidden.
        contentView.setVisibility(visibility);
        return contentView;
    }

    /**
     * ottiene i risultati e controlla gli eventuali errori
     */
    private void handleSectionResult(Bundle bundle) {
        // On an error bundle, the popup uses remoteError as the message and errorCode as the title
        // when present, and generic strings otherwise.
        if (bundle.containsKey("remoteError")) {
            String message = bundle.containsKey("remoteError") ? bundle.getString("remoteError") : getString(R.string.general_error_message);
            String title = bundle.containsKey("errorCode") ? bundle.getString("errorCode") : getString(R.string.error_title);
            mDialog.showErrorPopup("ALTRE_SEZIONI", title, message, null);

        } else if (bundle.containsKey("result")) {
            /**
             * ottiene la lista
             */
            PollResponse result = (PollResponse) bundle.getSerializable("result");
            // The response is wrapped into a new NewsPollItem that replaces the current item, so
            // later submits work on this page.
            newsOrPoll = new NewsPollItem(result);
            Utils.logInfo(tag, "pollsIdJSON:" + newsOrPollId);
            if (newsOrPoll != null) {
                /**
                 * rimuove il contenuto del layout
                 */
                optionsContainer.removeAllViews();
                buildOptions();
            } else {
                /**
                 * mostra un errore
                 */
                String message = getString(R.string.general_error_message);
                String title = getString(R.string.error_title);
                mDialog.showErrorPopup("ALTRE_SEZIONI", title, message, new ResetFlagDismissClick(this));
            }
        }
    }

    /**
     * va a recuperare le informazioni su tutte le domande, come sono composte con le relative opzioni e
     * costruisce la lista di contenuti
     */
    @SuppressLint("NewApi")
    private void buildOptions() {
        final ArrayList<ReceiptInfo> receipts;
        ArrayList<NamedValue> options;
        TextViewCustom titleView;
        // Both maps are replaced on each build, so the mandatory set covers only the questions on
        // the current page.
        checkedOptions = new HashMap<String, Boolean>();
        optionCounts = new HashMap<String, Integer>();
        optionFlag = newsOrPoll.isRead();
        hasOptions = true;

        /**
         * setta le opzioni
         */
        receipts = newsOrPoll.getItems();
        // When answered is set, each rebuild increases the counter; for example, the first rebuild
        // after an answer shows 1 in the q_answered text.
        if (answered) {
            answerCount++;
            answerCounterView.setText(getString(R.string.q_answered, answerCount));
            answerCounterView.setVisibility(View.VISIBLE);
        } else {
            answerCounterView.setVisibility(View.GONE);
        }
        // With no question list, no widgets are added, but the submit button is still set up below
        // because hasOptions is already true.
        if (receipts != null) {

            /**
             * ottiene la lista di domande e crea i layout per contrenerli
             */
            for (ReceiptInfo receipt : receipts) {

                options = receipt.getValues();
                // Mandatory questions get an asterisk after the title, and the required-fields
                // note is shown.
                if (receipt.isMandatory()) {
                    titleView = createTitleView(receipt.getTitle() + "*", Typeface.DEFAULT, true);
                    requiredText.setVisibility(View.VISIBLE);

                } else {
                    titleView = createTitleView(receipt.getTitle(), Typeface.DEFAULT, true);
                }
                titleView.setBackgroundColor(getResources().getColor(R.color.light_grey_primary));
                optionsContainer.addView(titleView);
                // The title view's id is the question code parsed as an integer, so a non-numeric
                // code throws NumberFormatException.
                titleView.setId(Integer.parseInt(receipt.getCode()));
                // The comment row is added only when the comment has non-blank text.
                if (receipt.getComment() != null && receipt.getComment().trim().length() > 0) {
                    titleView = createTitleView(receipt.getComment(), Typeface.DEFAULT, false);
                    titleView.setBackgroundColor(getResources().getColor(R.color.light_grey_primary));
                    optionsContainer.addView(titleView);
                }
                // The pair getTipology1()/getTipology2() selects the widget: (2,3) radio buttons,
                // 3 checkboxes, (1,1) single-line input, (1,2) text area, 4 rating bars, (2,4)
                // select row, and any other pair a hidden empty field.
                if (receipt.getTipology1() == 2 && receipt.getTipology2() == 3) {
                    /**
                     * crea i bottoni per le rispostese singole
                     */
                    RadioGroup rg;
                    RadioButton rb;
                    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    // Each branch records a mandatory question's code in checkedOptions before
                    // creating its widgets.
                    if (receipt.isMandatory()) {
                        checkedOptions.put(receipt.getCode(), true);
                    }
                    rg = new RadioGroup(mContext);
                    rg.setLayoutParams(contentParam);
                    // The group is added to the container before its buttons are created; each
                    // button's listener receives the group, the question and the value it stands
                    // for.
                    optionsContainer.addView(rg);
                    if (options != null) {

                        for (NamedValue nV : options) {
                            rb = new RadioButton(mContext);
                            rb.setText(Utils.decodeHtmlEntities(nV.getValue()));

                            rb.setButtonDrawable(R.drawable.circle_rb_bg);
                            rb.setOnCheckedChangeListener(new ProductRadioChangeListener(this, rg, receipt, nV));
                            rg.addView(rb);

                        }

                    }
                    // When the question allows a free answer, an "Altro" button is added with a
                    // hidden text field placed right after the group. That field is passed to the
                    // button's listener and gets its own text watcher for the same question.
                    if (receipt.getTipology2() == 3 && receipt.isOther()) {
                        rb = new RadioButton(mContext);
                        rb.setText("Altro");

                        rb.setButtonDrawable(R.drawable.circle_rb_bg);

                        rg.addView(rb);
                        EditTextCustom et = createEditText(1, 1, true, InputType.TYPE_TEXT_FLAG_MULTI_LINE, View.GONE);

                        optionsContainer.addView(et);
                        rb.setOnCheckedChangeListener(new EditableRadioChangeListener(this, rg, receipt, et));

                        // You listen to editText input
                        et.addTextChangedListener(new ProductTextWatcher(this, rg, receipt));
                    }
                } else if (receipt.getTipology1() == 3) {
                    /**
                     * crea le checkbox per risposte multiple
                     */
                    CheckBoxGroup cbg;
                    CheckBox cb;
                    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    if (receipt.isMandatory()) {
                        checkedOptions.put(receipt.getCode(), true);
                    }
                    cbg = new CheckBoxGroup();
                    for (NamedValue nV : options) {
                        cb = new CheckBox(mContext);
                        cb.setText(Utils.decodeHtmlEntities(nV.getValue()));
                        cb.setButtonDrawable(R.drawable.checkbox_selector);
                        cb.setOnCheckedChangeListener(new ProductCheckChangeListener(this, cb, receipt, nV, cbg));
                        cb.setLayoutParams(contentParam);
                        // Every checkbox, including the "Altro" one, is registered in the
                        // CheckBoxGroup that its listener also receives.
                        cbg.addCheckBox(cb);
                        optionsContainer.addView(cb);
                    }
                    if (receipt.getTipology1() == 3 && receipt.isOther()) {
                        cb = new CheckBox(mContext);
                        cb.setButtonDrawable(R.drawable.checkbox_selector);
                        if (receipt.isMandatory()) {
                            cb.setTag("");
                        }
                        cb.setText("Altro");
                        EditTextCustom et = createEditText(1, 1, true, InputType.TYPE_TEXT_FLAG_MULTI_LINE, View.GONE);
                        cbg.addCheckBox(cb);
                        cb.setLayoutParams(contentParam);
                        et.setLayoutParams(contentParam);
                        optionsContainer.addView(cb);
                        optionsContainer.addView(et);
                        // The "Altro" checkbox listener receives the group, the hidden text field,
                        // the checkbox and the question; the text watcher receives the checkbox
                        // and the field.
                        cb.setOnCheckedChangeListener(new ConsentToggleListener(this, cbg, et, cb, receipt));
                        et.addTextChangedListener(new CheckBoxTextWatcher(this, cb, receipt, et));

                    }
                } else if (receipt.getTipology1() == 1 && receipt.getTipology2() == 1) {
                    /**
                     * campo input
                     */
                    if (receipt.isMandatory()) {
                        checkedOptions.put(receipt.getCode(), true);
                    }
                    EditTextCustom et = createEditText(1, 1, true, InputType.TYPE_CLASS_TEXT, View.VISIBLE);
                    // The single-line answer is limited to 30 characters by an input filter.
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    et.addTextChangedListener(new EditTextWatcher(this, et, receipt));
                    optionsContainer.addView(et);
                } else if (receipt.getTipology1() == 1 && receipt.getTipology2() == 2) {
                    /**
                     * textarea
                     */
                    if (receipt.isMandatory()) {
                        checkedOptions.put(receipt.getCode(), true);
                    }

                    // The text area is inflated directly rather than through createEditText. It
                    // gets a Scroller and a ScrollTouchListener for scrolling its own content.
                    LayoutInflater l = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    EditTextCustom contentView = (EditTextCustom) l.inflate(R.layout.custom_editext, null);
                    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    contentView.setLayoutParams(contentParam);
                    contentView.setScroller(new Scroller(mContext));
                    contentView.setOnTouchListener(new ScrollTouchListener(this));
                    contentView.setScrollbarFadingEnabled(true);
                    TextViewCustom editChar = new TextViewCustom(mContext, null, R.style.OptionTitle);

                    contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


                    // The counter starts at 5000 minus the current length, which is 5000 for the
                    // new empty field. CharCounterWatcher receives the counter view and the field.
                    editChar.setText(getString(R.string.h3g_multiline_charcount, 5000 - contentView.getText().length()));

                    editChar.setGravity(Gravity.LEFT);

                    contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                    editChar.setLayoutParams(contentParam);
                    // The 5000-character filter matches the number used for the counter.
                    contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
                    contentView.setMinLines(4);
                    contentView.setMaxLines(4);
                    contentView.setHorizontallyScrolling(false);
                    contentView.addTextChangedListener(new CharCounterWatcher(this, editChar, contentView, receipt));
                    optionsContainer.addView(contentView);
                    optionsContainer.addView(editChar);
                } else if (receipt.getTipology1() == 4) {
                    /**
                     * crea la barra di voti
                     */
                    RatingBar rating;
                    // These params are shared by every rating bar of the question, centering each
                    // one with a 16 dp bottom margin.
                    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    contentParam.gravity = Gravity.CENTER;
                    contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), mUtils.dpToPx(16));
                    if (receipt.isMandatory()) {
                        checkedOptions.put(receipt.getCode(), true);
                    }
                    // Each option becomes a label followed by its own rating bar.
                    for (int i = 0; i < options.size(); i++) {
                        NamedValue nV = options.get(i);
                        rating = (RatingBar) layoutInflater.inflate(R.layout.product_info_rating_bar, null);
                        TextViewCustom ratingtitle = new TextViewCustom(mContext, null, R.style.OptionTitle);

                        LinearLayout.LayoutParams ratingtitleId = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ratingtitle.setText(nV.getValue());

                        ratingtitle.setGravity(Gravity.LEFT);

                        ratingtitleId.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);
                        ratingtitle.setLayoutParams(ratingtitleId);


                        // The "0.##" format goes to the listener; for example, a rating of 3.5
                        // formats as "3.5" and 4.0 formats as "4".
                        DecimalFormat precision = new DecimalFormat("0.##");

                        rating.setOnRatingBarChangeListener(new RatingChangeListener(this, receipt, nV, precision));

                        rating.setLayoutParams(contentParam);
                        optionsContainer.addView(ratingtitle);
                        optionsContainer.addView(rating);
                        // A 2-pixel divider goes between rating rows but not after the last one;
                        // three options give two dividers.
                        if (((i + 1) < options.size())) {
                            View v = new View(mContext);
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
                            v.setLayoutParams(p);
                            v.setBackgroundResource(R.color.line_button_light_grey_color);
                            optionsContainer.addView(v);
                        }
                    }

                } else if (receipt.getTipology1() == 2 && receipt.getTipology2() == 4) {
                    /**
                     * crea lo spinner
                     */
                    final ArrayList<String> listCustomerName = new ArrayList<String>();
                    if (receipt.isMandatory()) {
                        checkedOptions.put(receipt.getCode(), true);
                    }

                    // The placeholder comes first in the list, so option i sits at index i + 1;
                    // the listener receives both this display list and the original options.
                    listCustomerName.add(getString(R.string.make_a_selection));
                    for (int i = 0; i < options.size(); i++) {
                        listCustomerName.add(options.get(i).getValue());
                    }
                    LayoutInflater l = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    SelectRow selectRow = (SelectRow) l.inflate(R.layout.select_row, null);
                    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    contentParam.setMargins(mUtils.dpToPx(16), mUtils.dpToPx(10), mUtils.dpToPx(16), 0);

                    selectRow.setLayoutParams(contentParam);
                    selectRow.setOnClickListener(new OptionsClickListener(this, listCustomerName, selectRow, receipt, options));
                    optionsContainer.addView(selectRow);
                } else {
                    // For an unrecognized question type, a hidden empty field is added, so nothing
                    // is shown for it.
                    EditTextCustom autoEditText;
                    LayoutInflater l = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    autoEditText = (EditTextCustom) l.inflate(R.layout.custom_editext, null);
                    autoEditText.setVisibility(View.GONE);

                    optionsContainer.addView(autoEditText);
                }
            }
        }
        // The button reads "send" when the item has no media and "continue" otherwise; its click
        // is handled by SubmitPollClickListener.
        if (hasOptions) {
            submitButton.setVisibility(View.VISIBLE);
            if (!newsOrPoll.hasMedia()) {
                submitButton.setText(getString(R.string.send));
            } else {
                submitButton.setText(getString(R.string.continue_button));
            }
            submitButton.setOnClickListener(new SubmitPollClickListener(this));
        }
    }

    /**
     * inizializza il fragment con gli elementi passati dal bundle
     */
    private void initFromArguments() {
        // Missing arguments, or arguments without "valueInApp", show the error popup whose close
        // listener receives this fragment.
        if (getArguments() == null || !getArguments().containsKey("valueInApp")) {
            showLoadError();
        } else {
            newsOrPoll = (NewsPollItem) getArguments().get("valueInApp");
            if (newsOrPoll != null) {
                // getTitle() serves as the item id; here it is only written to the log.
                newsOrPollId = newsOrPoll.getTitle();
            }
            loadFromValue();
        }
    }

    /**
     * carica la news init coi dati passati al bundle
     */
    private void loadFromValue() {

        // A null item stored under the key also ends in the load error popup.
        if (newsOrPoll != null) {
            bindNewsContent();
        } else {
            showLoadError();
        }
    }

    private void showLoadError() {
        mDialog.showErrorPopup("ALTRE_SEZIONI", getString(R.string.error_title), getString(R.string.general_error_message), new CloseClickListener(this));
    }

    @Override
    public void startAction() {

    }

    @Override
    public void handlerFragment(Bundle bundle) {
        // The "action" string picks the handler. Activation and confirmation share one handler,
        // and unknown actions are only logged.
        if (bundle.getString("action").equals("getValuePollNextPageDetailAction")) {
            handleSectionResult(bundle);
        } else if (bundle.getString("action").equals("productsAction")) {
            handleOptionsResult(bundle);
        } else if (bundle.getString("action").equals("activateOptionAction")) {
            handleActivateOptionResult(bundle);
        } else if (bundle.getString("action").equals("confirmOptionAction")) {
            handleActivateOptionResult(bundle);
        } else if (bundle.getString("action").equals("pollSave")) {
            handlePollSaveResult(bundle);
        } else {
            Utils.logInfo(tag, "The action " + bundle.getString("action") + " finished is not konwn");
        }
    }

    /**
     * richiesta delle info
     */
    private void requestOptions() {
        Bundle apiInput = new Bundle();
        // The catalog request carries the proposition stored in preferences.
        apiInput.putString("proposition", myPreferences.getProposition());

        Utils.logInfo(tag, "Start options action");
        mService.startAction("productsAction", apiInput);
    }

    /**
     * Checked in order: a purchasable or activatable item shows activation; a deactivatable item,
     * or one with none of the three flags, hides it.
     */
    private void applyOptionFlags(BaseItem item) {
        if (item.isPurchasable()) {
            showActivation = true;
        } else if (item.isActivatable()) {
            showActivation = true;
        } else if (item.isDeactivatable()) {
            showActivation = false;
        } else {
            showActivation = false;
        }
    }

    /*
    * Analizza il risultato della richiesta al server, quindi se tutto e' ok, crea i widget
    * altrimenti mostra un messaggio
    * */
    private void handleOptionsResult(Bundle getOptionsBundle) {

        Utils.logInfo(tag, "onOptionsResult");

        if (Utils.isSuccessBundle(getOptionsBundle)) {
            Utils.logInfo(tag, "On options callback");
            ProductList pl = (ProductList) getOptionsBundle.getSerializable("result");
            if (pl == null) {
                Utils.logDebug(tag, "Result not found!");
            } else if (newsOrPoll != null) {
                if (newsOrPoll.getParent() != null) {
                    Utils.logInfo(tag, "Processing result...");
                    ProductOffer parentOffer = newsOrPoll.getParent();
                    ProductMap prodMap = pl.getCatalog();
                    if (parentOffer != null && prodMap != null) {
                        // The parent offer id is first looked up as a catalog entry and then, if
                        // not found, as a package.
                        BaseItem item = prodMap.get(parentOffer.getId());
                        if (item == null) {
                            item = prodMap.findPackage(parentOffer.getId());
                        }
                        // A Product becomes the option directly. A package is kept, supplies the
                        // flags, and its owning product is looked up; if none is found,
                        // selectedOption keeps its previous value.
                        if (item instanceof Product) {
                            selectedOption = (Product) item;
                            applyOptionFlags(selectedOption);
                        } else if (item instanceof OfferPackage) {
                            selectedPackage = (OfferPackage) item;
                            applyOptionFlags(selectedPackage);
                            Product product = prodMap.findProductByPackage(parentOffer.getId());
                            if (product != null) {
                                selectedOption = product;
                            }
                        }
                        // The buttons are set up whenever both the parent offer and the catalog
                        // exist, even if the id matched nothing.
                        setupActionButtons();
                    } else {
                        Utils.logDebug(tag, "News Option is null");
                    }
                }
            }
        } else {
            Utils.logDebug(tag, "Error found in option results");
            String title, errorMessage;
            // Without remoteError the message is the translated GENERIC_ERROR text; without
            // errorCode the title is the literal "GENERIC_ERROR".
            errorMessage = getOptionsBundle.containsKey("remoteError") ? getOptionsBundle.getString("remoteError") : ServiceOption.translate("GENERIC_ERROR", "error", "title");
            title = getOptionsBundle.containsKey("errorCode") ? getOptionsBundle.getString("errorCode") : "GENERIC_ERROR";
            mDialog.showErrorPopup("ALTRE_SEZIONI", title, errorMessage, null);
        }
    }

    private void setupActionButtons() {
        LinearLayout btnContainer = (LinearLayout) rootView.findViewById(R.id.actionButtons);
        ButtonCustom enableBtn = ((ButtonCustom) rootView.findViewById(R.id.optionEnableButton));
        ButtonCustom disableBtn = ((ButtonCustom) rootView.findViewById(R.id.optionDisableButton));
        RelativeLayout alertBox = (RelativeLayout) rootView.findViewById(R.id.alertBox);
        EditTextCustom contactNumber = (EditTextCustom) rootView.findViewById(R.id.phoneNumberEditText);

        // The alert box is revealed only when activation is shown and the resolved option is
        // mandatory.
        if (showActivation && selectedOption != null && selectedOption.isMandatory()) {
            alertBox.setVisibility(View.VISIBLE);
        }
        // The parent's getTitle() labels the enable button and getPeriod() the decline button;
        // blank values fall back to "Attiva" and "Non Attivare".
        String titleAct = newsOrPoll.getParent().getTitle();
        String titleDeact = newsOrPoll.getParent().getPeriod();
        enableBtn.setText((titleAct == null || titleAct.trim().length() == 0 ? "Attiva" : titleAct));
        disableBtn.setText((titleDeact == null || titleDeact.trim().length() == 0 ? "Non Attivare" : titleDeact));
        btnContainer.setVisibility(View.VISIBLE);
        // The confirm listener receives the alert box and the phone number field shown inside it.
        enableBtn.setOnClickListener(new ConfirmSectionClickListener(this, alertBox, contactNumber));
        disableBtn.setOnClickListener(new DismissClick(this));
    }

    final void checkOptionCompatibility() {
        if (selectedOption != null && selectedOption.getKey() != null) {
            Utils.logInfo(tag, "checkIncompatibilityOption - valid option");
            // A non-empty getEffectiveValue() is shown, with HTML stripped, as an incompatibility
            // popup, and no request is sent.
            String incompatibilityValue = selectedOption.getEffectiveValue();
            if (incompatibilityValue != null && !incompatibilityValue.equals("")) {
                mDialog.showErrorPopup(
                        "ALTRE_SEZIONI",
                        getString(R.string.option_incompatibilities),
                        Html.fromHtml(incompatibilityValue).toString(),
                        new ProductsActionClick(this)
                );
            } else {
                // An option that is already activated is confirmed with its details' condition and
                // combination; otherwise an activation request is sent.
                if (selectedOption.isActivated()) {
                    Bundle bundleConfirm = new Bundle();
                    bundleConfirm.putString("optionCode", selectedOption.getKey());
                    bundleConfirm.putString("condizione", selectedOption.getDetails().getCondition());
                    bundleConfirm.putString("combinazione", selectedOption.getDetails().getCombination());
                    mService.startAction("confirmOptionAction", bundleConfirm, true);
                } else {
                    Bundle bundleActivate = new Bundle();
                    bundleActivate.putString("optionCode", selectedOption.getKey());
                    bundleActivate.putString("partnerMsisdn", partnerMsisdn);
                    // For template options, packageId comes from the selected package, otherwise
                    // from the option's primary package; if neither exists, no packageId is sent.
                    if (selectedOption.isTemplate()) {
                        String packageKey;
                        if (selectedPackage != null) {
                            packageKey = selectedPackage.getProductId();
                            bundleActivate.putString("packageId", packageKey);
                        } else {
                            OfferPackage template = selectedOption.getPrimaryPackage();
                            if (template != null) {
                                packageKey = template.getProductId();
                                bundleActivate.putString("packageId", packageKey);
                            }
                        }
                    }
                    mService.startAction("activateOptionAction", bundleActivate, true);
                }
            }
        } else {
            // A missing option or key shows the PRODUCT_NOT_CORRECT popup.
            Utils.logInfo(tag, "checkIncompatibilityOption - option null");
            String message = ServiceOption.translate("PRODUCT_NOT_CORRECT", "error", "title");
            mDialog.showErrorPopup("ALTRE_SEZIONI", "PRODUCT_NOT_CORRECT", message, new ResetDismissFinishClick(this));
        }
    }

    void buildOptionBundle(String reason) {
        Bundle b = new Bundle();
        b.putString("newsOrPoolType", newsOrPoll.getType());
        b.putString("newsOrPoolId", newsOrPoll.getTitle());
        // Concatenating with "" turns a null reason into the text "null".
        b.putString("optionActivation", "" + reason);
        mService.startAction("notificationNewsAndPoolViewAction", b);
    }

    private void handlePollSaveResult(Bundle bundle) {
        if (Utils.isSuccessBundle(bundle)) {
            String message;
            // A non-empty popupMessage replaces the default success text; either one is passed
            // through Html.fromHtml, so tags are stripped.
            if (popupMessage != null && popupMessage.length() > 0) {
                message = popupMessage;
            } else {
                message = getString(R.string.h3g_poll_answer_submitted);
            }
            mDialog.showPopupDialog(Html.fromHtml(message).toString(), 0, new ConfirmAndFinishClick(this));

        } else {
            // On failure, a generic error popup with a different dialog kind is shown, handled by
            // PollPreventionClick.
            mDialog.showPopupDialog(getString(R.string.general_error_message), 1, new PollPreventionClick(this));
        }
    }

    final void refreshMosaicoWidgets() {
        // Widgets whose keys start with any of the three prefixes are refreshed, one prefix group
        // after another.
        if (mWidgetManager != null) {
            refreshWidgets(mWidgetManager.keysStartingWith("getMosaicoPushPrevention"));
            refreshWidgets(mWidgetManager.keysStartingWith("getMosaicoPushOpzione"));
            refreshWidgets(mWidgetManager.keysStartingWith("getMosaicoOfferta"));
        }
    }

    private void refreshWidgets(ArrayList<String> ids) {
        for (int i = 0; i < ids.size(); i++) {
            // For each key, the cache entry is set and the widget is replaced with a status whose
            // first line is the old value and second line is the key.
            mCache.setContent(ids.get(i));
            String instanceId = ids.get(i);
            String oldState = mWidgetManager.getValueForKey(instanceId);
            ServiceStatus deployedStatus = new ServiceStatus();
            deployedStatus.setSecondLine(instanceId);
            deployedStatus.setFirstLine(oldState);
            mWidgetManager.replaceWidget(instanceId, deployedStatus);
            Bundle b = new Bundle();
            // The action started has the key's own name, and its instanceId is the part after "#".
            // For example, "getMosaicoOfferta#7" starts action "getMosaicoOfferta#7" with
            // instanceId "7". A key without "#" throws ArrayIndexOutOfBoundsException.
            b.putString("instanceId", instanceId.split("#")[1]);
            mService.startAction(instanceId, b, false);
        }
    }

    private void handleActivateOptionResult(Bundle bundle) {
        Utils.logInfo(tag, "onActivateOptionActionFinished");

        if (Utils.isSuccessBundle(bundle)) {

            // On success, the parent's getPrice() text is shown when non-empty, and
            // activation_taken otherwise.
            String message = (newsOrPoll.getParent().getPrice() != null && !newsOrPoll.getParent().getPrice().equals("")) ? newsOrPoll.getParent().getPrice() : getString(R.string.activation_taken);
            mDialog.showPopupDialog(
                    message,
                    0,
                    new ConfirmAndFinishClick(this)
            );
        } else {
            // The cause code defaults to "timeout" and is replaced only by a non-null causeCode
            // inside the nested "result" bundle.
            String causeCode = "timeout";
            String message;
            String title;
            // A non-empty getCurrency() on the parent overrides the failure message, with the
            // generic error title; otherwise remoteError and errorCode are used when present.
            if (newsOrPoll.getParent().getCurrency() != null && !newsOrPoll.getParent().getCurrency().equals("")) {
                message = newsOrPoll.getParent().getCurrency();
                title = getString(R.string.error_title);
            } else {
                message = bundle.containsKey("remoteError") ? bundle.getString("remoteError") : getString(R.string.general_error_message);
                title = bundle.containsKey("errorCode") ? bundle.getString("errorCode") : getString(R.string.error_title);
            }

            // Any exception while reading the cause code is only logged, so the error popup below
            // is still shown with the default code.
            try {
                if (bundle.getBundle("result") != null && bundle.getBundle("result").getString("causeCode") != null) {
                    causeCode = bundle.getBundle("result").getString("causeCode");
                    Utils.logInfo(tag, "inserisco cause code: " + causeCode);
                }
            } catch (Exception e) {
                Utils.logDebug(tag, "error reportistica");
            }

            // The popup's listener receives the cause code that was resolved above.
            mDialog.showErrorPopup("ALTRE_SEZIONI", title, message, new NotifyOptionClick(this, causeCode));
        }
    }

}
