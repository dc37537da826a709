/*
 * Serves the customer contact area: it lists, opens and sends inbox messages through the message
 * services, opens, creates and replies to tickets through JSON calls on HttpClientUtil, and builds
 * the grouped FAQ contact list from ServiceOption. Most public methods take a Bundle of request
 * values and return a Bundle whose payload sits under "result". Failures are turned into a Bundle
 * by Utils.handleException or marked with "error" set to 3. The MSISDN for the ticket, token,
 * detail and subscriber calls comes from the shared UserSession, falling back to "39" plus the
 * line number when the session MSISDN is empty. A successful ticket create or reply is followed by
 * a best-effort counter call, increaseAmcCounter, whose failure never changes the returned result.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.data.ContactInfo;
import it.h3g.areaclienti3.data.ContactInfoMap;
import it.h3g.areaclienti3.data.ItemDetails;
import it.h3g.areaclienti3.data.StatusInfo;
import it.h3g.areaclienti3.remoteservice.message.AttachmentData;
import it.h3g.areaclienti3.remoteservice.message.AttachmentDownloadService;
import it.h3g.areaclienti3.remoteservice.message.AttachmentRequest;
import it.h3g.areaclienti3.remoteservice.message.MessageAttachment;
import it.h3g.areaclienti3.remoteservice.message.MessageDetail;
import it.h3g.areaclienti3.remoteservice.message.MessageDetailRequest;
import it.h3g.areaclienti3.remoteservice.message.MessageDetailService;
import it.h3g.areaclienti3.remoteservice.message.SendMessageRequest;
import it.h3g.areaclienti3.remoteservice.message.SendMessageResult;
import it.h3g.areaclienti3.remoteservice.message.SendMessageService;
import it.h3g.areaclienti3.remoteservice.model.amc.AmcAckService;
import it.h3g.areaclienti3.remoteservice.model.amc.AmcEmptyResponse;
import it.h3g.areaclienti3.remoteservice.model.amc.AmcRequest;
import it.h3g.areaclienti3.remoteservice.model.amc.AmcTypeResponse;
import it.h3g.areaclienti3.remoteservice.model.amc.AmcTypeService;
import it.h3g.areaclienti3.remoteservice.model.amc.MessageBodyRequest;
import it.h3g.areaclienti3.remoteservice.model.messaging.AllowToSendRequest;
import it.h3g.areaclienti3.remoteservice.model.messaging.AllowToSendResponse;
import it.h3g.areaclienti3.remoteservice.model.messaging.AllowToSendService;
import it.h3g.areaclienti3.remoteservice.model.messaging.MessageItem;
import it.h3g.areaclienti3.remoteservice.model.messaging.MessageListRequest;
import it.h3g.areaclienti3.remoteservice.model.messaging.MessageListService;
import it.h3g.areaclienti3.util.HttpClientUtil;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapFault;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one Context and the helpers built from it; each call creates its own service objects and
 * Bundles, so the fields carry no per-request state.
 */
public class ContactAction {
    private final static String TAG = "ContactAction";

    private Context context;
    private HttpClientUtil httpClient;
    /**
     * Used only for handleException, which turns a caught exception into the Bundle being
     * returned.
     */
    private Utils mailerror;
    private ActionCache mailCache;
    /**
     * Session obtained from UserSession.getInstance; read for the MSISDN, line number, profile
     * values and social client id, and written by registerToken with the AMC client id.
     */
    private UserSession userSession;

    public ContactAction(Context ctx) {
        context = ctx;
        httpClient = new HttpClientUtil(ctx);
        mailerror = new Utils(ctx);
        mailCache = new ActionCache(ctx);
        userSession = UserSession.getInstance(ctx);
    }

    /**
     * Builds a table for the inbox. "labels" holds the five column titles, and each message
     * becomes "row0", "row1" and so on, with six strings in the order id, subject, formatted date,
     * read state, routing and an empty cell. Everything goes into an inner Bundle stored under
     * "result", which is attached even when an exception replaces the outer Bundle.
     */
    public Bundle loadMailList(Bundle params) {
        Bundle result = new Bundle();
        Bundle m = new Bundle();

        MessageListRequest messageListRequest = new MessageListRequest();

        // The MSISDN for the list comes from the request values, not from the session.
        messageListRequest.setMsisdn(params.getString("msisdn"));

        try {
            MessageListService messageListService = new MessageListService(context);
            ArrayList<MessageItem> msgItems = new ArrayList<MessageItem>(messageListService.parseMessageList(messageListRequest));

            Iterator iterator = msgItems.iterator();
            ArrayList<String> msgItemsArray = new ArrayList<String>();
            int i = 0;
            msgItemsArray.add("");
            msgItemsArray.add("Oggetto");
            msgItemsArray.add("Data Invio - Ricezione");
            msgItemsArray.add("Risposta");
            msgItemsArray.add("Allegati");

            m.putStringArrayList("labels", msgItemsArray);

            while (iterator.hasNext()) {
                ArrayList<String> eachMsgArray = new ArrayList<String>();
                MessageItem item = (MessageItem) iterator.next();

                String read = item.getRead();
                String id = item.getId();

                // Only the exact string "true" counts as read; null or any other value, including
                // "TRUE", becomes "unread".
                if (read != null && read.equals("true"))
                    read = "read";
                else
                    read = "unread";

                String subject = item.getSubject();
                String mail = item.getRouting();

                String sentdate = item.getSentDate();

                // The pattern expects a timestamp with milliseconds and a zone that
                // SimpleDateFormat's Z letter accepts. A null or mismatching sentDate throws, the
                // catch below handles it, and no further rows are added, though rows already
                // stored stay in the inner Bundle.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(sentdate);

                // Display form uses the default locale for the weekday name, followed by
                // day/month/year and hours.minutes separated by a dot.
                String toShow = new SimpleDateFormat("E dd/MM/yyyy HH.mm").format(date);

                eachMsgArray.add(id);
                eachMsgArray.add(subject);
                eachMsgArray.add(toShow);
                eachMsgArray.add(read);
                eachMsgArray.add(mail);
                eachMsgArray.add("");
                m.putStringArrayList("row" + i, eachMsgArray);

                // client id and error code are taken from the first message only
                if (i==0){
                    // The status field is used as the social client id; when it is null or blank,
                    // the id saved in the session is used instead.
                    String socialClientId = item.getStatus();
                    if (socialClientId == null || socialClientId.equalsIgnoreCase("")){
                        socialClientId = userSession.getSocialClientId();
                    }
                    m.putString("socialClientId", socialClientId);

                    m.putString("errorCode", item.getPriority());
                }

                i++;
            }

            // currentPage echoes the requested page, or 1 when the request has no "page" key.
            m.putInt("currentPage", params.containsKey("page") ? params.getInt("page") : 1);
            // totMail is the number of rows written but never below 1: three messages give row0 to
            // row2 and totMail 3, while an empty inbox gives no row keys and totMail 1.
            m.putInt("totMail", i > 0 ? i : 1);
            Utils.logInfo(TAG, "totMail " + i);

        } catch (Exception ex) {
            result = mailerror.handleException(ex, result);
        }

        // Attached after the catch, so the caller always finds a "result" Bundle, possibly
        // partial.
        result.putBundle("result", m);

        return result;
    }

    /**
     * Ignores its argument and wraps the FAQ contact entries from ServiceOption, filtered and
     * grouped by groupVisibleTickets, as a serializable ContactInfoMap under "result".
     */
    public Bundle loadDefaultMailList(Bundle b)
    {
        Bundle resultdefault = new Bundle();
    	resultdefault.putSerializable("result", groupVisibleTickets(ServiceOption.getFaqMails()));
        return resultdefault;
    }

    /**
     * Sorts the given list in place with ItemDateComparator, then keeps each ticket that is active
     * or matches the user's profiles and appends it to the list for its group. Because the sort
     * runs first, each group's list follows the comparator's order; a group with no visible ticket
     * gets no key.
     */
    private ContactInfoMap groupVisibleTickets(ArrayList<ContactInfo> tickets) {
        ContactInfoMap visibleTickets = new ContactInfoMap();

        sortTickets(tickets);
        for (int i = 0; i < tickets.size(); i++) {
            ContactInfo currentTicket = tickets.get(i);

            if (currentTicket.getActive() || matchesUser(currentTicket)) {
                if (!visibleTickets.containsKey(currentTicket.getGroup())) {
                    ArrayList<ContactInfo> t = new ArrayList<ContactInfo>();
                    t.add(currentTicket);
                    visibleTickets.put(currentTicket.getGroup(), t);
                } else {
                    visibleTickets.get(currentTicket.getGroup()).add(currentTicket);
                }
            }
        }

        return visibleTickets;
    }

    private void sortTickets(ArrayList<ContactInfo> tickets) {
        Collections.sort(tickets, new ItemDateComparator(this));
    }

    /**
     * A null text on the ticket acts as a wildcard; a non-null text must equal the matching
     * session profile, ignoring case. Example: primary "A" with secondary and tertiary null
     * matches a session whose primary profile is "a", whatever its other two profiles are.
     */
    private boolean matchesUser(ContactInfo t) {
        return (t.getPrimaryText() == null || t.getPrimaryText().equalsIgnoreCase(userSession.getPrimaryProfile())) &&
                (t.getSecondaryText() == null || t.getSecondaryText().equalsIgnoreCase(userSession.getSecondaryProfile())) &&
                (t.getTertiaryText() == null || t.getTertiaryText().equalsIgnoreCase(userSession.getTertiaryProfile()));
    }

    /**
     * Sends the FAQ vote as the values msisdn, useful and the URL-encoded faq to the FAQ widget
     * service, and ignores what sendRequest returns. The returned Bundle only echoes the
     * faqHelpAnswer flag, plus whatever handleException adds on failure.
     */
    public Bundle sendFaqHelpAnswer(Bundle params)
    {
        Bundle result = new Bundle();
        result.putBoolean("faqHelpAnswer", params.getBoolean("faqHelpAnswer"));
        Map<String, String> p = new HashMap<String, String>();
        p.put("msisdn", userSession.getMsisdn());
        p.put("useful", params.getString("useful"));

        String faq = params.getString("faq");
        try {
            // Encoding happens inside the try, so a failure here also skips the request and goes
            // to handleException.
            p.put("faq", Utils.urlEncode(faq, null));
        	httpClient.sendRequest("https://selfcare.operator.example/widget/Servizi/services/faq", p, 0);
        } catch (Exception ex) {
            result = mailerror.handleException(ex, result);
        }
        
        return result;
    }

    /**
     * Returns an error Bundle for a missing or empty id. Otherwise it returns the detail Bundle
     * from loadMessageDetail, with the web url for the message and flow "E" added at its top
     * level, beside the inner "result".
     */
    public Bundle openMessage(Bundle params)
    {
        Bundle messageDetail = null;

        final String messageId = params.getString("id");
        if (messageId == null || messageId.equals("")) {
            messageDetail = Utils.createErrorBundle();
        }
        else if (!messageId.equals("")) {
            String url = "https://customers.operator.example/" + messageId;
            boolean emptyReply = false;

            if (!emptyReply) {
                messageDetail = loadMessageDetail(params);
            }

            if (messageDetail != null) {
                messageDetail.putString("url", url);
            }

            messageDetail.putString("flow", "E");

        }

        return messageDetail;
    }

    /**
     * Fetches one message through MessageDetailService and flattens it into an inner Bundle under
     * "result": id, reply (the read flag), subject, body, formatted dateSent, flow and, when
     * present, attachments.
     */
    private Bundle loadMessageDetail(Bundle params) {
        String msisdn = ((userSession.getMsisdn() == null || TextUtils.isEmpty(userSession.getMsisdn())) ? "39" + userSession.getLineNumber() : userSession.getMsisdn());
        Bundle result = new Bundle();
        Bundle m = new Bundle();

        MessageDetailRequest messageDetailRequest = new MessageDetailRequest();
        // The id must parse as a long; this runs before the try, so a non-numeric id throws
        // NumberFormatException to the caller instead of reaching handleException.
        long messageId = Long.parseLong(params.getString("id"));

        messageDetailRequest.setMsisdn(msisdn);
        messageDetailRequest.setMessageId(messageId);

        try {
            MessageDetailService messageDetailService = new MessageDetailService(context);
            MessageDetail askMessage = (MessageDetail) messageDetailService.execute(messageDetailRequest);

            // reply is true only for the exact string "true"; null gives false.
            boolean read = "true".equals(askMessage.getRead());
            String subject = askMessage.getSubject();
            String description = askMessage.getBody();
            // Only id and file name are copied for each attachment; the content is returned by
            // downloadAttachment.
            ArrayList<ItemDetails> attachments = convertAttachments(askMessage.getAttachments());

            Utils.logInfo(TAG, "body della response: " + description);

            // Same layout as the list pattern, with every separator quoted; a mismatch throws
            // ParseException, and because the "result" Bundle is attached later in the try, the
            // caller then gets no "result" at all.
            String pirulone = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSZ";
            String dataSent = askMessage.getSentDate();
            Date date = new SimpleDateFormat(pirulone).parse(dataSent);

            String toShow = new SimpleDateFormat("E dd/MM/yyyy HH.mm").format(date);

            m.putString("id", params.getString("id"));
            m.putBoolean("reply", read);
            m.putString("subject", subject);
            m.putString("body", description);
            m.putString("dateSent", toShow);
            m.putString("flow", "E");
            // An empty list is left out, so callers test for the key rather than for an empty
            // list.
            if (attachments != null && attachments.size() > 0) {
                m.putSerializable("attachments", attachments);
            }

            result.putBundle("result", m);

        } catch (Exception ex) {
            result = mailerror.handleException(ex, result);
        }
        return result;
    }

    /**
     * Maps each MessageAttachment, in input order, to an ItemDetails with the attachment id as
     * title and the file name as description; sendMessage and downloadAttachment use the same
     * title and description convention.
     */
    private ArrayList<ItemDetails> convertAttachments(ArrayList<MessageAttachment> message) {
		ArrayList<ItemDetails> attachments = new ArrayList<ItemDetails>();
		Iterator it = message.iterator();
		
		while (it.hasNext()){
			ItemDetails item = new ItemDetails();
			MessageAttachment mAttachment = (MessageAttachment) it.next();
			
				item.setTitle(String.valueOf(mAttachment.getAttachmentId()));
				item.setDescription(mAttachment.getFileName());
				attachments.add(item);

		}
        return attachments;
	}

        /**
         * Needs both socialClientId and id, and returns an error Bundle if either is null or
         * empty. Otherwise it loads the ticket from the relative path built from both values and
         * adds url, flow "A", id and socialClientId at the top level of the returned Bundle,
         * beside its inner "result".
         */
        public Bundle openTicket(Bundle params) {
        Bundle reqparams;
        final String socialClientId = params.getString("socialClientId");
        final String ticketId = params.getString("id");

        if (socialClientId == null || socialClientId.equals("") || ticketId == null || ticketId.equals("")) {
            reqparams = Utils.createErrorBundle();
        } else {
            final String url = "/clients/" + socialClientId + "/tickets/" + ticketId;
            reqparams = loadTicket(url);
            if (reqparams != null) {
                reqparams.putString("url", url);
            }
            reqparams.putString("flow", "A");
            reqparams.putString("id", ticketId);
            reqparams.putString("socialClientId", socialClientId);
        }

        return reqparams;
    }

        /**
         * Gets the path with no query values and reads the "ticket" object, copying each optional
         * field only when it is present. The inner "result" is attached only when the ticket has a
         * "messages" array, so a ticket without messages yields a Bundle with no "result" key. Any
         * JSON error is logged and then goes to handleException.
         */
        public Bundle loadTicket(String url) {
            String urlticket;
            urlticket = url;

            JSONObject http = httpClient.getJson(urlticket, null);
            Bundle reqparams = new Bundle();
            Bundle result = new Bundle();

            try {
                JSONObject ticket = (JSONObject) http.get("ticket");
                if (ticket.has("id"))
                    result.putString("id", ticket.getString("id"));
                if (ticket.has("subject"))
                    result.putString("subject", ticket.getString("subject"));
                if (ticket.has("read"))
                    result.putBoolean("reply", "true".equals(ticket.getString("read")));
                if (ticket.has("last_message_sent"))
                    result.putString("dateSent", formatDate(ticket.getString("last_message_sent")));
                if (ticket.has("messages")) {
                    JSONArray messages = ticket.getJSONArray("messages");
                    String body = "";
                    // Messages are prepended, so the last array element ends up first in the body.
                    // With three messages m0, m1 and m2, only index 2 gets false, giving plain m2
                    // followed by m1 and then m0, each under an ORIGINAL MESSAGE header; a single
                    // message is plain.
                    for (int j = 0; j < messages.length(); j++) {
                        JSONObject singleMessage = (JSONObject) messages.get(j);

                        String message = "";

                        if (messages.length() > 1) {
                            message = composeBody(singleMessage, j != messages.length() - 1);
                        } else {
                            message = composeBody(singleMessage, false);
                        }

                        body = message + body;
                    }
                    result.putString("body", body);
                    result.putString("flow", "A");
                    reqparams.putBundle("result",result);

                }
            } catch (Exception ex) {
                Utils.logDebug(TAG, "Error in parsing json response call AMC");
                reqparams = mailerror.handleException(ex, reqparams);
            }
            return reqparams;
        }

    /**
     * Converts a server timestamp into the display form used elsewhere in this class; an
     * unparsable string yields an empty string instead of throwing.
     */
    private String formatDate(String timestamp) {
        String timestampString = "";

        try {
            SimpleDateFormat serverDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date messageDate = serverDateFormatter.parse(timestamp);

            SimpleDateFormat formatter = new SimpleDateFormat("E dd/MM/yyyy HH.mm");

            timestampString = formatter.format(messageDate);

        } catch (ParseException ex) {
        }

        return timestampString;
    }



    /**
     * Builds one message's text. With addMessageAttributes it puts a header block holding the
     * formatted date and the subject before the body; otherwise it returns the body alone. Both
     * forms end with two newlines, missing fields default to empty strings, and any exception
     * makes it return null.
     */
    private String composeBody(JSONObject message, boolean addMessageAttributes) {
        String AMCDUMMYEMAIL = "@operator.example";
        String res = "";
        String body = "";
        String timestamp = "";
        String subject = "";
        String from = "";

        try {
            if (message.has("body")) {
                body = message.getString("body");
            }
            if (message.has("timestamp")) {
                timestamp = formatDate(message.getString("timestamp"));
            }

            if (message.has("subject")) {
                subject = message.getString("subject");
            }

            // the sender address is built for both roles but not used in the body
            if (message.has("role")) {
                String emailAddress = "";
                String r = message.getString("role");

                if (r.equalsIgnoreCase("client")) {
                    emailAddress = userSession.getMsisdn() + AMCDUMMYEMAIL;
                } else {
                    emailAddress = userSession.getMsisdn() + AMCDUMMYEMAIL;
                }
                from = emailAddress;

            }

            if (addMessageAttributes) {
                res = "--- ORIGINAL MESSAGE --- \nDate: " + timestamp + "\nSubject: " + subject + "\n\n" + body + "\n\n";
            } else {
                res = body + "\n\n";
            }
        } catch (Exception e) {

            Utils.logDebug(TAG, "Exception in composeBodyAMC(): " + e.getMessage());
            return null;
        }

        return res;
    }

    /**
     * Dispatches on two flags: amcFlow without reply creates a ticket, amcFlow with reply answers
     * one, and without amcFlow the message goes through SendMessageService. Only that last path
     * uses checkOpenSection, the attachments and the alternative email and MSISDN options.
     */
    public Bundle sendMessage(Bundle params) {
        boolean sent = false;
        boolean amcFlow = params.getBoolean("amcFlow");
        boolean ticketReply = params.getBoolean("reply");
        boolean twoflag = params.getBoolean("checkOpenSection");
        ArrayList<ItemDetails> attachments = (ArrayList<ItemDetails>)params.getSerializable("attachments");
        Bundle msgResult = new Bundle();

        if (amcFlow && !ticketReply) {
            msgResult = createAmcTicket(params);
        } else if (amcFlow && ticketReply) {
            msgResult = replyAmcTicket(params);
        } else {

            String msisdn = params.getString("msisdn");

            SendMessageRequest sendMessageRequest = new SendMessageRequest();


            String body = params.getString("body");

            // Subject defaults to " - " only when the key is absent; a key that is present with a
            // null value stores null.
            String subject = " - ";
            if (params.containsKey("subject")) {
                subject = params.getString("subject");
            }

            // Only the exact string "on" enables a copy to the alternative email, or sending from
            // the alternative MSISDN.
            boolean sendCopyAlternativeEmail = "on".equals(params.getString("useAlternativeEmail"));
            String alternativeEmail = sendCopyAlternativeEmail ? params.getString("alternativeEmail") : null;

            boolean messageFromAlternativeMsisdn = "on".equals(params.getString("useAlternativeMsisdn"));
            String alternativeMsisdn = params.getString("alternativeMsisdn");

            String senderMsisdn = messageFromAlternativeMsisdn ? alternativeMsisdn : msisdn;

            sendMessageRequest.setMessageBody(body);
            sendMessageRequest.setMessageSubject(subject);
            sendMessageRequest.setSenderMsisdn(senderMsisdn);
            sendMessageRequest.setSendMeACopy(sendCopyAlternativeEmail);


            if (attachments != null) {
                ArrayList<MessageAttachment> attachmentsList = new ArrayList<MessageAttachment>();

                // Only items with title, subtitle and description all set are sent. The title must
                // be a decimal long, and since this loop runs before the try, a bad value throws
                // NumberFormatException out of the method.
                for(ItemDetails itemd : attachments) {
                    if (itemd.getTitle() != null && itemd.getSubtitle() != null && itemd.getDescription() != null)   {
                        MessageAttachment attachment = new MessageAttachment();
                        attachment.setAttachmentId(Long.parseLong(itemd.getTitle()));
                        attachment.setContent(itemd.getSubtitle());
                        attachment.setFileName(itemd.getDescription());

                        attachmentsList.add(attachment);
                    }
                }

                sendMessageRequest.setAttachments(attachmentsList);
            }

            // Set only when the copy option is on, because alternativeEmail is null otherwise.
            if (alternativeEmail != null) {
                sendMessageRequest.setPma(alternativeEmail);
            }

            msgResult = new Bundle();
            Bundle result = new Bundle();

            try {
                SendMessageService sendMessageService = new SendMessageService(context);
                SendMessageResult askMsg = (SendMessageResult) sendMessageService.execute(sendMessageRequest);

                sent = askMsg.isSuccess();
            } catch (Exception ex) {

                // For an exception of type SoapFault whose faultcode is null or equals "ERROR NOT FOUND" ignoring
                // case, no error is recorded here. The !sent branch below still decides the final
                // "error" value.
                if (ex instanceof SoapFault) {
                    if (((SoapFault) ex).faultcode != null && !((SoapFault) ex).faultcode.equalsIgnoreCase("ERROR NOT FOUND"))
                        msgResult = mailerror.handleException(ex, msgResult);
                } else {
                    msgResult = mailerror.handleException(ex, msgResult);
                }

                // With checkOpenSection set, faqAnswer and mParams from the request are carried
                // over into the failure result.
                if (twoflag) {
                    if (params.containsKey("faqAnswer"))
                        msgResult.putSerializable("faqAnswer", params.getSerializable("faqAnswer"));
                    if (params.containsKey("mParams"))
                        msgResult.putBundle("mParams", params.getBundle("mParams"));
                }
            }

            // Also reached with no exception when isSuccess is false. On success, the confirmation
            // text and the reply flag go under "result". On failure with checkOpenSection the
            // "error" key is removed; otherwise it is set to 3, replacing any value already stored
            // under it.
            if (sent) {
                result.putString("message", context.getString(R.string.message_sent_ok));
                result.putBoolean("isReply", ticketReply);
                msgResult.putBundle("result", result);
            } else {
                if (twoflag) {
                    Utils.logDebug(TAG, "RIMUOVO ERRORE");
                    msgResult.remove("error");
                } else
                    msgResult.putInt("error", 3);
            }
        }

        return msgResult;
    }

    /**
     * Posts a new ticket with msisdn, client code, push token (typed GCM), subject and body. A
     * response whose "message" is missing or null counts as success, and then the client id and
     * ticket fields are copied into "result". Any other response, or any exception, leaves only
     * "error" set to 3 in the returned Bundle.
     */
    private Bundle createAmcTicket(Bundle params) {
        String msisdn = !TextUtils.isEmpty(userSession.getMsisdn()) ? userSession.getMsisdn() : "39" + userSession.getLineNumber();

        String body = params.getString("body");
        String subject = " - ";
        if (params.containsKey("subject")) {
            subject = params.getString("subject");
        }

        String token = params.getString("token");
        String clientCode = params.getString("clientCode");

        Map<String, String> queryParams = new HashMap<String, String>();
        Bundle msgResult = new Bundle();
        Bundle result = new Bundle();

            try {
            JSONObject jsonOffer = new JSONObject();

            jsonOffer.accumulate("msisdn", msisdn);
            jsonOffer.accumulate("client_code", clientCode);
            jsonOffer.accumulate("token", token);
            jsonOffer.accumulate("tokenType", "GCM");
            jsonOffer.accumulate("subject", subject);
            jsonOffer.accumulate("body", body);

            JSONObject json = httpClient.postJson("/clients/tickets", queryParams, jsonOffer);

            if (json.isNull("message")) {
                // On success, both "client" and "ticket" are required: JSONObject.get throws
                // JSONException for a missing key, and the outer catch turns that into error 3.
                JSONObject client = (JSONObject) json.get("client");

                if (client.has("id"))
                    result.putString("clientId", client.getString("id"));

                JSONObject ticket = (JSONObject) json.get("ticket");

                if (ticket.has("id"))
                    result.putString("clientIdTicket", ticket.getString("id"));

                if (ticket.has("status"))
                    result.putString("status", ticket.getString("status"));

                if (ticket.has("created_at"))
                    result.putString("creationDate", ticket.getString("created_at"));

                if (ticket.has("read"))
                    result.putString("read", ticket.getString("read"));

                if (ticket.has("subject"))
                    result.putString("subject", ticket.getString("subject"));

                if (ticket.has("body"))
                    result.putString("body", ticket.getString("body"));

                if (ticket.has("last_message_sent"))
                    result.putString("lastSent", ticket.getString("last_message_sent"));

                result.putString("message", context.getString(R.string.message_sent_ok));

                msgResult.putBundle("result", result);

                // The counter update is best effort: an empty MSISDN skips it, and an exception is
                // only logged, so the success result stands.
                try {

                    if (!msisdn.equalsIgnoreCase("")) {
                        increaseAmcCounter(msisdn);
                    } else {
                        Utils.logDebug(TAG, "increaseAMCcounter MSISDN empty");
                    }
                } catch (Exception ex) {
                    Utils.logDebug(TAG, "increaseAMCcounter sent fail");
                }

            } else {
                result.putString("message", context.getString(R.string.message_sent_ko));
                msgResult.putInt("error", 3);
            }
        } catch (Exception ex) {
            result.putString("message", context.getString(R.string.message_sent_ko));
            msgResult.putInt("error", 3);
        }

            return msgResult;
    }

    /**
     * Posts body and subject to the messages path of the ticket, whose id and socialClientId are
     * read from params. Success is judged and reported as in createAmcTicket, except that no
     * "client" object is read and neither client code nor token is sent.
     */
    private Bundle replyAmcTicket(Bundle params) {
        String msisdn = !TextUtils.isEmpty(userSession.getMsisdn()) ? userSession.getMsisdn() : "39" + userSession.getLineNumber();

        String body = params.getString("body");
        String subject = " - ";
        if (params.containsKey("subject")) {
            subject = params.getString("subject");
        }
        String reqUrl = "/clients/" + params.getString("socialClientId") + "/tickets/" + params.getString("id") + "/messages";


        Map<String, String> queryParams = new HashMap<String, String>();
        Bundle msgResult = new Bundle();
        Bundle result = new Bundle();

        try {
            JSONObject jsonOffer = new JSONObject();
                jsonOffer.accumulate("body", body);
                jsonOffer.accumulate("subject", subject);

                JSONObject json = httpClient.postJson(reqUrl, queryParams, jsonOffer);

                if (json.isNull("message")) {
                    JSONObject ticket = (JSONObject) json.get("ticket");
                    if (ticket.has("id"))
                        result.putString("clientIdTicket", ticket.getString("id"));

                    if (ticket.has("status"))
                        result.putString("status", ticket.getString("status"));

                    if (ticket.has("created_at"))
                        result.putString("creationDate", ticket.getString("created_at"));

                    if (ticket.has("read"))
                        result.putString("read", ticket.getString("read"));

                    if (ticket.has("subject"))
                        result.putString("subject", ticket.getString("subject"));

                    if (ticket.has("body"))
                        result.putString("body", ticket.getString("body"));

                    if (ticket.has("last_message_sent"))
                        result.putString("lastSent", ticket.getString("last_message_sent"));

                    result.putString("message", context.getString(R.string.message_sent_ok));

                    msgResult.putBundle("result", result);

                    try {
                        if (!msisdn.equalsIgnoreCase("")) {
                            increaseAmcCounter(msisdn);
                        } else {
                            Utils.logDebug(TAG, "increaseAMCcounter MSISDN empty");
                        }
                    } catch (Exception ex) {
                        Utils.logDebug(TAG, "increaseAMCcounter sent fail");
                }
            } else {
                result.putString("message", context.getString(R.string.message_sent_ko));
                msgResult.putInt("error", 3);
            }

        } catch (Exception ex) {
            result.putString("message", context.getString(R.string.message_sent_ko));
            msgResult.putInt("error", 3);
        }

        return msgResult;
    }

    /**
     * Check if AMC client exists and return true if this is the case
     *
     * @return boolean client exists in AMC
     */
    public boolean hasAmcClient() {
        String msisdn = !TextUtils.isEmpty(userSession.getMsisdn()) ? userSession.getMsisdn() : "39" + userSession.getLineNumber();

        JSONObject requestResponse;
        Map<String, String> queryParams = new HashMap<String, String>();

        // Looks the client up by MSISDN. Any network or JSON error, including a missing "client"
        // or "id" key, is logged and gives false.
        try {
            queryParams.put("msisdn", msisdn);
            requestResponse = httpClient.getJson("/clients/by_msisdn", queryParams);
            JSONObject client = (JSONObject) requestResponse.get("client");

            if (client != null) {
                String id = client.getString("id");

                if (id != null && !id.equals("")) {
                    return true;
                }
            }
        } catch (Exception exc) {
            Utils.logVerbose(TAG, "Can't get JSON from AMC");
        }
        return false;
    }

    /**
     * Posts the push token (typed GCM) with the MSISDN. Returns true exactly when the response has
     * no non-null "message" and contains a "client" object; the client id is then stored in the
     * session as the AMC client id, and it is null if the client has no "id".
     */
    public boolean registerToken(String token) {
        String msisdn = !TextUtils.isEmpty(userSession.getMsisdn()) ? userSession.getMsisdn() : "39" + userSession.getLineNumber();
        Bundle msgResult = new Bundle();
        Bundle result = new Bundle();

        try {
            // Create json with params
            JSONObject jsonOffer = new JSONObject();
            jsonOffer.accumulate("msisdn", msisdn);
            jsonOffer.accumulate("token", token);
            jsonOffer.accumulate("tokenType", "GCM");

            // Do request
            JSONObject json = httpClient.postJson("/clients/tokens", null, jsonOffer);

            // Check for success
            if (json.isNull("message")) {

                JSONObject client = (JSONObject) json.get("client");

                if (client.has("id"))
                    result.putString("clientId", client.getString("id"));

                result.putString("message", context.getString(R.string.message_sent_ok));

                msgResult.putBundle("result", result);
            } else {
                result.putString("message", context.getString(R.string.message_sent_ko));
                msgResult.putInt("error", 3);
            }
        } catch (Exception ex) {

            result.putString("message", context.getString(R.string.message_sent_ko));
            msgResult.putInt("error", 3);
        }

            // Success is read from msgResult rather than from the branches above, so any path that
            // set "error" returns false.
            if (msgResult.containsKey("error")) {
                return false;
            } else {

                Utils.logWarning(TAG, "<<<<<<<< " + result.getString("clientId"));
                userSession.setAmcClientId(result.getString("clientId"));
                return true;
            }
    }


    /**
     * Sends the body text to AmcTypeService and stores its contact-us entry under "item" in the
     * caller's own Bundle, which is then returned. On failure that same Bundle goes through
     * handleException.
     */
    public Bundle sendFeedback(Bundle params)
    {
        final String messageBody = params.getString("body");

        MessageBodyRequest messageBodyRequest = new MessageBodyRequest();
        messageBodyRequest.setMessageBody(messageBody);
        try {
            AmcTypeService service = new AmcTypeService(context);
            AmcTypeResponse type = (AmcTypeResponse) service.parseAmcType(messageBodyRequest);

            type.getContactUsEntry();

            params.putSerializable("item", type.getContactUsEntry());

        } catch (Exception ex)
        {
            params = mailerror.handleException(ex, params);
        }

        return params;
    }

    /**
     * Sends an acknowledgement for the MSISDN through AmcAckService. Returns "result" set to "ok"
     * on success, or the handleException Bundle on failure; both AMC ticket calls ignore this
     * return value.
     */
    public Bundle increaseAmcCounter(String msisdn)
    {
        Bundle response = new Bundle();
        AmcRequest request = new AmcRequest();
        request.setMsisdn(msisdn);
        try {
            AmcAckService service = new AmcAckService(context);
            AmcEmptyResponse AmcResponse = (AmcEmptyResponse) service.parseAmcAck(request);
            Utils.logInfo(TAG, "increaseAMCcounter ok!");
            response.putString("result", "ok");

        } catch (Exception ex)
        {
            Utils.logDebug(TAG, "increaseAMCcounter error");
            response = mailerror.handleException(ex, response);
        }
        return response;
    }

    /**
     * Fetches one attachment by msisdn, messageId and attachmentId from params. It is returned as
     * an ItemDetails under "attachment" inside "result", with the id as title, the content as
     * subtitle and the file name as description, the layout sendMessage reads. The inner "result"
     * is always attached and is empty when no data comes back or the call fails.
     */
    public Bundle downloadAttachment(Bundle params)
    {
        Bundle params2 = new Bundle();

        Bundle result = new Bundle();

        AttachmentRequest attachmentRequest = new AttachmentRequest();

        String msisdn = params.getString("msisdn");
        final String messageId = params.getString("messageId");
        final String attachmentId = params.getString("attachmentId");

        attachmentRequest.setMsisdn(msisdn);
        attachmentRequest.setMessageId(messageId);
        attachmentRequest.setAttachmentId(attachmentId);
        try {
            AttachmentDownloadService attachmentDownloadService = new AttachmentDownloadService(context);
            AttachmentData attachmentData = (AttachmentData) attachmentDownloadService.execute(attachmentRequest);

            if (attachmentData != null) {
                ItemDetails attachment = new ItemDetails();

                attachment.setTitle(String.valueOf(attachmentData.getAttachmentId()));
                attachment.setSubtitle(attachmentData.getContent());
                attachment.setDescription(attachmentData.getFileName());

                result.putSerializable("attachment", attachment);
            }
        } catch (Exception ex)
        {
            params2 = mailerror.handleException(ex, params2);
        }
        params2.putBundle("result", result);

        return params2;
    }


    /**
     * Ignores params and asks AllowToSendService about the session MSISDN. Returns the response
     * wrapped in a StatusInfo under "result", or the handleException Bundle on failure.
     */
    public Bundle loadSubscriberInfo(Bundle params) {
        String msisdn = ((userSession.getMsisdn() == null || TextUtils.isEmpty(userSession.getMsisdn())) ? "39" + userSession.getLineNumber() : userSession.getMsisdn());

        AllowToSendRequest allowToSendRequest = new AllowToSendRequest();

        allowToSendRequest.setMsisdn(msisdn);

        Bundle result = new Bundle();

        try {
            AllowToSendService allowToSendService = new AllowToSendService(context);
            AllowToSendResponse askAllowToSend = allowToSendService.parseAllowToSend(allowToSendRequest);
            StatusInfo statusInfo = new StatusInfo(askAllowToSend);
            result.putSerializable("result", statusInfo);

        } catch (Exception ex) {
            result = mailerror.handleException(ex, result);
        }

        return result;
    }
}
