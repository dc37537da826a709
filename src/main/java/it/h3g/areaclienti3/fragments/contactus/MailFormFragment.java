/*
 * Builds and runs the compose form for a contact-us message or a reply, with up to five photo
 * attachments. onCreateView wires the fields to listeners in this package, prefills them through
 * populateForm from the argument bundle, and restores attachments across recreation. sendForm
 * validates the form and packs a bundle for the service: with attachments it goes straight to
 * sendMessageAction, otherwise it first asks getAmcTypeAction, whose answer handleAmcType turns
 * into a send. handlerFragment routes service results back, and onResume adds photos returned by
 * the camera or picker to the shared attachments list, which refreshAttachments mirrors in the
 * ListView.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ContactUsEntry;
import it.h3g.areaclienti3.data.ItemDetails;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.photo.CardActionListener;
import it.h3g.areaclienti3.photo.CardListAdapter;
import it.h3g.areaclienti3.photo.PhotoUtils;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MailFormFragment extends BaseFragment implements CardActionListener {
    /**
     * Upper bound on body characters. The length filter enforces it and CharCountWatcher counts
     * down from it, repeating the value as a literal.
     */
    final private int maxBodyLength = 10000;
    private View rootView;
    private EditTextCustom subjectField;
    EditTextCustom bodyField;
    TextViewCustom counterText;
    /**
     * Set from the reply argument; it decides where sendForm takes the subject from and how
     * CloseFormClickListener closes the form.
     */
    boolean isReply;
    private String subject;
    private String summary;
    private Bundle arguments;
    private RadioGroup choiceGroup;
    private TextViewCustom descriptionLabel;
    private LinearLayout infoLayout;
    private int selectedIndex = -1;
    private boolean started = false;
    ButtonCustom sendButton;
    /**
     * Set through setAmcFlow; when true and no photos are attached, the outgoing bundle asks for
     * the AMC flow.
     */
    private boolean amcFlow;

    TextViewCustom attachmentHint;
    private LinearLayout headerLayout;
    RelativeLayout attachmentContainer;
    ListView attachmentList;
    CardListAdapter attachmentAdapter;
    /**
     * Shared with the adapter and the listeners; null means no attachments. Each item's footer
     * holds the image Uri string, and sendForm fills in title, subtitle and description.
     */
    ArrayList<ItemDetails> attachments;
    boolean attachmentsEnabled;
    boolean cameraEnabled;
    /**
     * Uri of the photo being captured or picked; it is kept across recreation so onResume can
     * attach it once the external activity returns.
     */
    Uri photoUri;
    String hintText;

    public void setSubject(String value) { subject = value; }

    public void setSummary(String value) { summary = value; }

    public void setCameraEnabled(boolean value) { cameraEnabled = value; }

    public void setHintText(String value) { hintText = value; }

    public void setAttachmentsEnabled(boolean value) { attachmentsEnabled = value; }

    public int getSectionId() {
        return 31;
    }

    public int getNameMenuResId() {
        return 2131231565;
    }

    /**
     * Dropping the adapter makes refreshAttachments build a fresh one for the new ListView when
     * the view is recreated.
     */
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        attachmentAdapter = null;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void setBodyText(String value) {
        bodyField.setText(value);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Missing arguments become an empty bundle, so reply defaults to false.
        arguments = (getArguments() != null) ? getArguments() : new Bundle();
        isReply = arguments.getBoolean("reply", false);

        // Replies outside the AMC flow always allow camera attachments, overriding any earlier
        // setCameraEnabled value.
        if (isReply && !amcFlow) {
            cameraEnabled = true;
        }

        rootView = (ScrollView) inflater.inflate(2130968640, container, false);

        headerLayout = (LinearLayout) rootView.findViewById(R.id.alertHeaderLayout);

        ButtonCustom closeButton = (ButtonCustom) rootView.findViewById(R.id.btnAlertClose);
        closeButton.setOnClickListener(new CloseFormClickListener(this));

        subjectField = (EditTextCustom) rootView.findViewById(R.id.et_subject_field);
        bodyField = (EditTextCustom) rootView.findViewById(R.id.et_body_field);
        // The filter stops input at maxBodyLength, so the counter stops at zero.
        bodyField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxBodyLength)});
        bodyField.setVerticalScrollBarEnabled(true);
        bodyField.setOnTouchListener(new ScrollTouchListener(this));
        bodyField.setOnClickListener(new ShowKeyboardClickListener(this));
        bodyField.addTextChangedListener(new CharCountWatcher(this));
        counterText = (TextViewCustom) rootView.findViewById(R.id.txtCharCnt);
        counterText.setEnabled(false);

        // Sets the initial counter text; with an empty body it shows 10000, and CharCountWatcher
        // updates it from then on.
        String strCount = String.format(getResources().getString(2131232230), (maxBodyLength - bodyField.length()));
        counterText.setText(strCount);
        sendButton = (ButtonCustom) rootView.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new SendFormClickListener(this));

        infoLayout = (LinearLayout) rootView.findViewById(R.id.faq_answer_info_layout);
        choiceGroup = (RadioGroup) rootView.findViewById(R.id.faq_answer_info_choice_radio_group);
        descriptionLabel = (TextViewCustom) rootView.findViewById(R.id.faq_answer_info_description_label);
        String descriptionText = ServiceOption.translate("contactUs_social_description", "extraThreshold", "label");
        if (descriptionText != null && !descriptionText.equals("")) {
            descriptionLabel.setText(descriptionText);
        }

        infoLayout.setVisibility(View.GONE);

        // Needs subjectField, bodyField and rootView assigned above, because it writes into them.
        populateForm(this.arguments);


        // Restores the state written by onSaveInstanceState; keys missing there leave the current
        // fields untouched.
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable("currentAttachmentsList") != null) {
                attachments = (ArrayList<ItemDetails>) savedInstanceState.getSerializable("currentAttachmentsList");
            }

            if (savedInstanceState.getString("currentPhotoUri") != null) {
                photoUri = Uri.parse(savedInstanceState.getString("currentPhotoUri"));
            }

            // Only a stored true is applied, which matches onSaveInstanceState storing the flag
            // only when it is true.
            if (savedInstanceState.getBoolean("currentScattaInvia_enabled")) {
                cameraEnabled = savedInstanceState.getBoolean("currentScattaInvia_enabled");
            }

            Utils.logInfo("SCATTAINVIA", "ONCREATEVIEW - on resume Background CURRENT PHOTO PATH: " + photoUri);

        }
        Utils.logInfo("SCATTAINVIA", "Action: onCreateView");

        if (attachments != null) {
            Utils.logInfo("SCATTAINVIA", "Attach size: " + attachments.size());
        } else {
            Utils.logInfo("SCATTAINVIA", "Attach size: null");
        }

        attachmentHint = (TextViewCustom) rootView.findViewById(R.id.alertAttachmentHint);
        attachmentContainer = (RelativeLayout) rootView.findViewById(R.id.attachmentContainer);
        attachmentContainer.setOnClickListener(new AttachmentOptionsListener(this));

        attachmentList = (ListView) rootView.findViewById(R.id.attachmentList);

        // The attachment UI appears only when camera use is enabled and the device has a camera;
        // the add container stays hidden once five photos are attached.
        if (cameraEnabled && PhotoUtils.hasCamera(mContext)) {
            if (hintText != null && !hintText.equals("")) {
                attachmentHint.setText(hintText);
                attachmentHint.setVisibility(View.VISIBLE);
            }

            attachmentList.setVisibility(View.VISIBLE);
            if (attachments == null || attachments.size() < 5) {
                attachmentContainer.setVisibility(View.VISIBLE);
            }

        } else {
            attachmentList.setVisibility(View.GONE);
            attachmentContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Requests the small banner for this form's section id while started is false.
     */
    public void startAction() {
        if (!started) {
            int sectionId = getSectionId();
            getBannerPiccolo(sectionId);
        }
    }

    /**
     * Dispatches service results by their action string. The bundle must carry a non-null action,
     * and unknown actions are ignored.
     */
    public void handlerFragment(Bundle result) {
        Utils.logInfo("SCATTAINVIA", "Action: handlerFragment");
        if (result.getString("action").equals("sendMessageAction")) {
            Utils.logInfo("MailFormFragment", "On action finished : " + result.getString("action"));
            onSendResult(result);
        } else if (result.getString("action").equals("getAmcTypeAction")) {
            handleAmcType(result);

        } else if (result.getString("action").equals("callBannerPiccoloAction")) {
            int sectionId = getSectionId();
            onBannerPiccoloResults(result, getView(), sectionId);
        }
    }

    /**
     * Turns the getAmcTypeAction answer into the actual send. A missing item shows the remote
     * error or a default message and re-enables sending; otherwise the item's type and status pick
     * the send path.
     */
    private void handleAmcType(Bundle result) {
        if (result == null || !result.containsKey("item")) {
            String errorMsg = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
            String errortitle = result.containsKey("remoteCode") ? result.getString("remoteCode") : getString(2131231261);
            mDialog.showTextMessage("Contattaci", errortitle, errorMsg);
            sendButton.setEnabled(true);


        } else {
            ContactUsEntry item = (ContactUsEntry) result.getSerializable("item");
            boolean sent = false;
            // Claims and undefined types leave the AMC flow, so the quoted thread in
            // bodyThreadForAMCtoE is appended to the body after a line break.
            if (item.getType().equalsIgnoreCase("CLAIM") || item.getType().equalsIgnoreCase("UNDEFINED")) {
                result.putBoolean("amcFlow", false);
                result.putString("body", result.getString("body") + "<br/>" + result.getString("bodyThreadForAMCtoE"));
                mService.startAction("sendMessageAction", result, true, getString(2131231427));
                sent = true;
            }
            // Informational items allowed to AMC are sent without changing the bundle.
            if (item.getStatus().equalsIgnoreCase("ALLOW_TO_AMC") && item.getType().equalsIgnoreCase("INFORMATION")) {
                mService.startAction("sendMessageAction", result, true, getString(2131231427));
                sent = true;
            }
            // When the AMC request quota is exceeded, the thread is appended and AMC is turned
            // off, but this branch sends only informational items.
            if ((item.getStatus().equalsIgnoreCase("REQUESTS_SIZE_TO_AMC_EXCEEDED"))) {
                result.putBoolean("amcFlow", false);
                result.putString("body", result.getString("body") + "<br/>" + result.getString("bodyThreadForAMCtoE"));
                if (item.getType().equalsIgnoreCase("INFORMATION")) {
                    mService.startAction("sendMessageAction", result, true, getString(2131231427));
                    sent = true;
                }
            }
            // No rule matched, so the user sees the default error and can press send again.
            if (!sent) {
                mDialog.showTextMessage("Contattaci", getString(2131231261), getString(2131231260));
                sendButton.setEnabled(true);
            }
        }
    }

    /**
     * Validates the form, builds the service bundle and starts the request. The send button stays
     * disabled until a result or an error re-enables it.
     */
    protected void sendForm() {
        Utils.logInfo("MailFormFragment", "sendForm()  " + subjectField.getText().toString());
        Utils.hideKeyboard(getView().getWindowToken(), mContext);

        // A visible but empty subject stops here with only a log entry and no dialog.
        if(subjectField.isShown() && TextUtils.isEmpty(subjectField.getText().toString())) {
            Utils.logInfo("MailFormFragment", "Subject is empty");
        }else if(bodyField.getText().toString().trim().length() < 30) {
            String txt = ServiceOption.translate("MIN_DIGIT_CONTACT_US", "error", "title");
            mDialog.showTextMessage("Contattaci", "MIN_DIGIT_CONTACT_US",txt);
        } else {

            Bundle flowInfo = new Bundle();
            Bundle msgInfo = arguments.getBundle("result");
            sendButton.setEnabled(false);

            // New messages use the subject given through setSubject. Replies take the edited
            // subject field and copy reply, id and socialClientId from the argument's result
            // bundle, which must then exist.
            if (!isReply) {
                flowInfo.putString("subject", subject);
            } else {

                flowInfo.putBoolean("reply", msgInfo.getBoolean("reply"));
                flowInfo.putString("id", msgInfo.getString("id"));
                flowInfo.putString("socialClientId", msgInfo.getString("socialClientId"));

                flowInfo.putString("subject", subjectField.getText().toString());
            }

            flowInfo.putString("msisdn", myPreferences.getMsisdn());
            flowInfo.putString("clientCode", myPreferences.getClientCode());

            flowInfo.putString("token", myPreferences.getToken());
            flowInfo.putString("switchMsisdn", "");
            flowInfo.putString("targetMsisdn", "");


            flowInfo.putString("body", bodyField.getText().toString());
            // The original thread body, left empty when the form was not opened with a result
            // bundle; handleAmcType may append it to the body.
            String bodyThreadForAMCtoE = "";
            if (arguments.getBundle("result") != null) {
                bodyThreadForAMCtoE = arguments.getBundle("result").getString("body");
            }
            flowInfo.putString("bodyThreadForAMCtoE", bodyThreadForAMCtoE);
            flowInfo.putString("action", "");
            


            boolean hasAttachments = false;
            int attachmentSize = 0;
            // Each photo is reloaded from its footer Uri through loadResizedBitmap with 1800 by
            // 1350 bounds and then Base64 encoded; titles number the items from 1.
            if (attachments != null && attachments.size() > 0) {
                int counter = 0;
                for (ItemDetails i : attachments) {

                    counter++;

                    Bitmap tempBitmap = PhotoUtils.loadResizedBitmap(mContext, 1800.0F, 1350.0F, Uri.parse(i.getFooter()));

                    if (tempBitmap != null) {

                        i.setTitle(String.valueOf(counter));
                        i.setSubtitle(PhotoUtils.encodeBitmapToBase64(tempBitmap));
                        i.setDescription(PhotoUtils.getFileName(mContext, Uri.parse(i.getFooter())));

                        // Sums the Base64 lengths for the log, so two photos of 400000 and 600000
                        // characters give 1000000, which is logged as a formatted size.
                        attachmentSize += i.getSubtitle().length();

                    } else {
                        // Any unreadable photo stops the whole send after a message and re-enables
                        // the button; items already processed keep their filled fields.
                        mDialog.showIconMessage(mContext.getString(2131232115), 1);
                        sendButton.setEnabled(true);
                        return;
                    }
                }

                flowInfo.putSerializable("attachments", attachments);
                hasAttachments = true;
            }

            // Attachments always force the non-AMC flow.
            flowInfo.putBoolean("amcFlow", (amcFlow) && (!hasAttachments));
            Utils.logWarning("MailFormFragment", "flusso amc? " + amcFlow);
            // only the keys are logged, the bundle carries the session token
            Utils.logWarning("MailFormFragment", " flowInfo : ->  " + flowInfo.keySet());
            // Attachments go straight to sendMessageAction; otherwise getAmcTypeAction runs first
            // and handlerFragment passes its answer to handleAmcType.
            if (hasAttachments) {
                if (mContext != null && attachmentSize != 0) {
                    Utils.logInfo("MailFormFragment", "Dimensione totale allegati: " + Formatter.formatFileSize(mContext, attachmentSize));
                }
                mService.startAction("sendMessageAction", flowInfo, true, getString(2131231427));
            } else {
                mService.startAction("getAmcTypeAction", flowInfo, true, getString(2131231427));
            }

        }
    }

    /**
     * Prefills the form from the result of a successful flow bundle: a decoded subject, a visible
     * contact block for replies, and a quoted copy of the original message as the body. An error
     * bundle shows the default error dialog instead.
     */
    public void populateForm(Bundle flowBundle) {

        if (Utils.isSuccessBundle(flowBundle)) {
            Bundle arugments = flowBundle.getBundle("result");
            Utils.logInfo("MailFormFragment", "----------<<< onCreate bundle info" + arugments);

            if (arugments.containsKey("subject")) {
                // Turns %20 into spaces before decoding HTML entities, so "Info%20linea" shows as
                // "Info linea".
                subjectField.setText(Utils.decodeHtmlEntities(arugments.getString("subject").replace("%20", " ")));
            }

            if (isReply) {
                ((LinearLayout) rootView.findViewById(R.id.containerContactsEmail)).setVisibility(View.VISIBLE);
            }


            if (arugments.containsKey("body")) {
                String status = "";

                Utils.logWarning("MailFormFragment", arugments.getString("body"));
                String message = "";

                // Flow A blanks the stored body, so status stays empty and the field starts empty.
                // Other flows quote the date, subject and body, with newlines turned into breaks.
                if (arugments.containsKey("flow") && arugments.getString("flow").equalsIgnoreCase("A")) {
                    arugments.putString("body", "");
                } else {
                    status = "<br/><br/><b>---Original Message---</b><br>";
                    message = "<b>Date: </b>" + arugments.getString("dateSent") + "<br/>" +
                            "<b>Subject: </b>" + arugments.getString("subject")
                            + "<br/>";
                    message += "<b>Body: </b>" + arugments.getString("body").replace("\n", "<br/>")
                            + "<br/>";
                    status += message + "<b>---Write Message---</b>";
                }

                // Html.fromHtml renders the bold labels and the breaks as styled text in the
                // editable field.
                bodyField.setText(Html.fromHtml(status));

            }

        } else if (flowBundle.containsKey("error")) {
            mDialog.showTextMessage("Contattaci", getString(2131231261), getString(2131231260));

        }
    }

    /**
     * Handles the sendMessageAction result. Success clears the attachments and shows a popup whose
     * button uses NavigateClickListener; failure shows the remote or default error and re-enables
     * sending.
     */
    public void onSendResult(Bundle extra) {

        if (Utils.isSuccessBundle(extra)) {

            boolean hasAttachments = false;

            // Checked before clearAttachments nulls the list, so the attachment success message
            // can still be chosen.
            if (attachments != null && attachments.size() > 0) {
                hasAttachments = true;
            }

            clearAttachments();
            Bundle bundle = extra.getBundle("result");
            // The server message is shown when present, but any send with photos uses the
            // attachment success text instead.
            String message = bundle.containsKey("message") ? bundle.getString("message") : "Operazione conclusa";

            if (hasAttachments) {
                message = getString(2131232123);
            }

            mDialog.showPopupDialog(message, 0, new NavigateClickListener(this));


        } else {
            String errorMsg = extra.containsKey("remoteError") ? extra.getString("remoteError") : getString(2131231260);
            String errortitle = extra.containsKey("remoteCode") ? extra.getString("remoteCode") : getString(2131231261);
            mDialog.showTextMessage("Contattaci", errortitle, errorMsg);
            sendButton.setEnabled(true);

        }
    }

    public void setAmcFlow(boolean amc) {
        amcFlow = amc;
    }

    public ArrayList<ItemDetails> getAttachments() {
        return attachments;
    }

    /**
     * Adds a photo returned by the picker or camera while the fragment was paused, then redraws
     * the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        LocaleUtils localeUtils = new LocaleUtils(mContext);
        localeUtils.resetLanguageIfChanged();

        Utils.logInfo("SCATTAINVIA", "Action: onResume");

        if (PhotoUtils.isPickResultPending() || PhotoUtils.isCameraResultPending()) {

            // A picked image's Uri comes from PhotoUtils; a camera photo is already in photoUri,
            // set by launchImageIntent or restored state.
            if (PhotoUtils.isPickResultPending()) {
                photoUri = PhotoUtils.getPendingResultUri(mContext);
            }

            if(PhotoUtils.isCameraResultPending()) {

                PhotoUtils.scanMediaFile(mContext, photoUri);
            }

            if (photoUri != null) {

                // Photos over the size limit are refused with a message, and photoUri is kept.
                if (PhotoUtils.isImageWithinLimit(mContext, photoUri))
                {
                    ItemDetails item = new ItemDetails();
                    item.setDescription(PhotoUtils.getFileName(mContext, photoUri));
                    item.setFooter(photoUri.toString());
                    addAttachment(item);

                    // Cleared so the same photo is not attached again on a later resume.
                    photoUri = null;
                } else {
                    mDialog.showIconMessage(mContext.getString(2131232114), 1);
                }
            }

            // Clearing the pending flags makes this block run once per returned result.
            PhotoUtils.clearPendingRequest();
        }

        // If a camera request is still active on resume, the file at photoUri is deleted.
        if (PhotoUtils.isCameraRequestActive()) {
            PhotoUtils.deleteFile(photoUri);
        }

        refreshAttachments();
    }


    /**
     * Starts the camera or gallery activity when the intent resolves; otherwise nothing happens.
     * For the camera, a new image file is created first and its Uri is stored in photoUri, which
     * onResume reads.
     */
    void launchImageIntent(boolean isCamera) {

        Intent imageIntent = PhotoUtils.getImageIntent(isCamera);

        if (PhotoUtils.canResolveIntent(imageIntent, mContext)) {

            File photoFile = null;

            if (isCamera) {
                try {
                    photoFile = PhotoUtils.createImageFile();
                    photoUri = Uri.fromFile(photoFile);
                    Utils.logInfo("SCATTAINVIA", "CurrentPhotoPath: " + photoUri);
                } catch (IOException ex) {
                    // A file that cannot be created ends the attempt with an error message.
                    mDialog.showIconMessage(mContext.getString(2131231260), 1);
                    return;
                }
            }

            try {

                PhotoUtils.startCaptureActivity(photoFile, getActivity(), imageIntent, isCamera);

            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                mDialog.showIconMessage(mContext.getString(2131232116), 1);
            }


        }
    }

    /**
     * Drops the list and shows the add container again, but only when the list holds items; a null
     * or empty list leaves the UI as it is.
     */
    public void clearAttachments() {
        if (attachments != null && attachments.size() > 0) {
            attachments = null;
            refreshAttachments();
            attachmentContainer.setVisibility(View.VISIBLE);
            Utils.logInfo("SCATTAINVIA", "Action: clear attachment");
        }
    }

    /**
     * Saves the photo Uri, a non-empty attachment list and a true camera flag under the keys that
     * onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (photoUri != null) {
            outState.putString("currentPhotoUri", photoUri.toString());
        }
        if (attachments != null && attachments.size() > 0) {
            outState.putSerializable("currentAttachmentsList", attachments);
        }

        if (cameraEnabled) {
            outState.putBoolean("currentScattaInvia_enabled", cameraEnabled);
        }

        // Makes refreshAttachments create a new adapter after the fragment is rebuilt.
        attachmentAdapter = null;

        Utils.logInfo("SCATTAINVIA", "onSaveInstanceState ScattaInviaEnabled " + cameraEnabled);
    }

    /**
     * Creates the list on first use; a sixth photo is ignored because the list holds at most five.
     */
    private void addAttachment(ItemDetails attachment) {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }

        if (attachments.size() < 5) {
            attachments.add(attachment);
        }

        refreshAttachments();
    }


    /**
     * Binds attachments to the ListView, creating the adapter once and only notifying it after
     * that; does nothing while the list is null.
     */
    final void refreshAttachments() {

        Utils.logInfo("SCATTAINVIA", "Update list");
        if (attachments != null) {
            if (attachmentAdapter == null) {
                attachmentAdapter = new CardListAdapter(mContext, 0, attachments, MailFormFragment.this);
                attachmentList.setAdapter(attachmentAdapter);
                Utils.logInfo("SCATTAINVIA", "Update list new adapter");
            } else {
                attachmentAdapter.notifyDataSetChanged();
                Utils.logInfo("SCATTAINVIA", "Update list notify");
            }

            TextViewCustom containerTitle = (TextViewCustom) attachmentContainer.findViewById(R.id.textAttachmentActionTitle);


            // The title and the list visibility follow whether any photo is attached.
            if (attachments != null && attachments.size() > 0) {
                containerTitle.setText(getString(2131232117));
                attachmentList.setVisibility(View.VISIBLE);
            } else {
                containerTitle.setText(getString(2131232113));
                attachmentList.setVisibility(View.GONE);
            }

            // The add container shows for up to four photos: at four it stays, at five it hides,
            // matching the cap in addAttachment.
            if (attachments.size() <= 4) {
                attachmentContainer.setVisibility(View.VISIBLE);
            } else {
                attachmentContainer.setVisibility(View.GONE);
            }

            // Resizes the ListView height to its current items through CardListAdapter.
            CardListAdapter.fitListHeight(attachmentAdapter, attachmentList);
        }
    }

    /**
     * Tapping a card asks for confirmation; the first button runs RemoveAttachmentClickListener
     * with this card, and the other dismisses the dialog.
     */
    @Override
    public void onCardSelected(ItemDetails attachment) {
        mDialog.showTwoButtonDialog(getString(2131232118), getString(2131231159), getString(2131231134),
                new RemoveAttachmentClickListener(this, attachment), new DismissDialogClickListener(this)            );
    }

    /**
     * Opens the attached image from its footer Uri through PhotoUtils.
     */
    @Override
    public void onCardSave(ItemDetails attachment) {
        PhotoUtils.viewImage(mContext, Uri.parse(attachment.getFooter()));
    }

    /**
     * Returns true when write access to external storage is already granted. Otherwise it starts
     * the permission request and returns false, and PermissionGrantedListener launches the image
     * intent if the permission is granted later.
     */
    final boolean ensureStoragePermission(final boolean imageCapture) {
        boolean isGranted = true;

        if (!PermissionHelper.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            PermissionHelper.requestPermissions(mContext, new PermissionGrantedListener(this,
                    imageCapture), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, new int[]{2131231982}, true, new int[]{2131231983});
            isGranted = false;
        }
        return isGranted;
    }
}
