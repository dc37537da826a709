/*
 * Shows one message's subject, body and attachments from the arguments bundle, and handles
 * replying and attachment download through service callbacks. onCreateView reads the nested params
 * bundle and gives it to SendMessageClickListener for the reply button. handlerFragment then
 * routes each service result by its action string. A send result either shows an error or opens
 * MailFormFragment with a reply bundle. An attachment card either opens a file already saved or
 * requests it with getMessageAttachment, and that result is then saved and opened.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.photo.CardActionListener;
import it.h3g.areaclienti3.photo.CardListAdapter;
import it.h3g.areaclienti3.photo.PhotoUtils;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.data.ItemDetails;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class MessageDetailFragment extends BaseFragment implements CardActionListener
{
    /* -- globals -- */
    private View rootView;
    /**
     * Set from the "id" argument in onCreateView, or an empty string when that key is absent, and
     * sent as messageId when an attachment is downloaded, so onCardSave depends on onCreateView
     * having run first.
     */
    String messageId;
    /* -- globals -- */

    @Override
    public int getSectionId()
    {
        return 31;
    }

    @Override
    public int getNameMenuResId()
    {
        return 2131231565;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the reference so the fragment no longer holds the destroyed layout.
        rootView = null;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        /* -- inizializzo layout -- */
        this.rootView = inflater.inflate(2130968706, container, false);
        Bundle arguments = getArguments();
        ListView lvAttachmentList = (ListView)rootView.findViewById(R.id.mailform_list);
        ButtonCustom bReply = (ButtonCustom)rootView.findViewById(R.id.message_detail_reply_button);

        TextViewCustom tvSubject = (TextViewCustom)rootView.findViewById(R.id.message_detail_subject);

        // A missing key falls back to an empty string for both the message id and the client id.
        messageId = arguments.containsKey("id") ? arguments.getString("id") : "";
        String socialClientId = arguments.containsKey("socialClientId") ? arguments.getString("socialClientId") : "";

        // Without a params bundle nothing is filled in, and the reply button, attachment list and
        // texts stay as inflated.
        if(arguments != null && arguments.containsKey("params"))
        {
            Bundle params = arguments.getBundle("params");
            // Both ids are written into the nested params bundle itself, which is the same object
            // handed to SendMessageClickListener below.
            params.putString("id",messageId);
            params.putString("socialClientId",socialClientId);

            /* -- handle services -- */
            if(myPreferences.isReplyEnabled())
            {
                // Reply is offered only when the preference allows it; otherwise the button is
                // removed from the layout with GONE.
                bReply.setVisibility(View.VISIBLE);
                bReply.setOnClickListener(new SendMessageClickListener(this,params));
            }
            else
                bReply.setVisibility(View.GONE);
            /* -- handle services -- */

            /* -- handle attachments -- */
            if(params.containsKey("attachments"))
            {
                ArrayList<ItemDetails> items = (ArrayList<ItemDetails>) params.getSerializable("attachments");
                // A null or empty list leaves the list view's visibility untouched, so only
                // messages with at least one attachment show it.
                if(items != null && items.size() > 0)
                {
                    lvAttachmentList.setVisibility(View.VISIBLE);
                    CardListAdapter caaAdapter = new CardListAdapter(mContext,0, items,this);
                    // This fragment is the adapter's CardActionListener, so card actions come back
                    // to onCardSelected or onCardSave.
                    caaAdapter.hideButtons();
                    lvAttachmentList.setAdapter(caaAdapter);
                    CardListAdapter.fitListHeight(caaAdapter,lvAttachmentList);
                }
            }
            /* -- handle attachments -- */

            /* -- handle message info -- */
            tvSubject.setText(": " + Utils.decodeHtmlEntities(Utils.stripHtmlTags(params.getString("subject").replace("%20"," ").replace("\n",""))));
            String body = params.getString("body");
            TextViewCustom tvDescription = (TextViewCustom) rootView.findViewById(R.id.message_detail_description);
            // Newlines are turned into <br> before Html.fromHtml, because HTML parsing treats a
            // bare newline as plain whitespace; for example "a\nb" renders on two lines.
            tvDescription.setText(Html.fromHtml(body.replace("\n", "<br>")));
            // Runs after setText so that URLs in the rendered text become clickable web links.
            Linkify.addLinks(tvDescription, Linkify.WEB_URLS);
            /* -- handle message info -- */
        }
        /* -- inizializzo layout -- */

        return (rootView);
    }

    @Override
    public void startAction()
    {
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(final Bundle result)
    {
        // Dispatches on the result's action string; a result whose action matches none of the
        // three is ignored.
        if(result.getString("action").equals("callBannerPiccoloAction"))
            onBannerPiccoloResults(result, getView(), getSectionId());
        else if(result.getString("action").equals("sendMessageAction"))
            handleSendResult(result);
        else if(result.getString("action").equals("getMessageAttachment"))
            handleAttachmentResult(result);
    }

    /*
     * HANDLE REPLY
     */
    private void handleSendResult(Bundle result)
    {
        Utils.logInfo("MessageDetailFragment","onCheckSectionOpen");
        // When the result lacks remoteError or remoteCode, the fallback texts come from string
        // resources.
        String remoteError = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
        String remoteCode = result.containsKey("remoteCode") ? result.getString("remoteCode") : getString(2131231261);

        // A code equal to the configured string is shown as an icon message with the remote error,
        // and any other code opens the reply form.
        if(remoteCode.equalsIgnoreCase(mContext.getResources().getString(2131232708)))
            mDialog.showIconMessage(remoteError, 2);
        else
        {
            Bundle message = result.getBundle("mParams");
            BaseFragment fragment = new MailFormFragment();
            // A flow value of "A", compared without regard to case, turns on AMC flow in the form;
            // any other value turns it off.
            if(message.getString("flow").equalsIgnoreCase("A"))
                ((MailFormFragment)fragment).setAmcFlow(true);
            else
                ((MailFormFragment)fragment).setAmcFlow(false);
            // The form's arguments are the original message bundle nested under "result", next to
            // reply=true.
            fragment.setArguments(buildReplyBundle(message));
            openNewFragment(fragment);
        }
    }
    private Bundle buildReplyBundle(Bundle parameter)
    {
        // Builds the bundle with a reply flag set to true and the message bundle under "result",
        // and handleSendResult sets it as the new form's arguments.
        Bundle reply = new Bundle();
        reply.putBoolean("reply",true);
        reply.putBundle("result", parameter);
        Utils.logInfo("MessageDetailFragment","buildReply toString ON CLICK: " + reply.toString());
        return reply;
    }
    /*
     * HANDLE REPLY
     */

    @Override
    public void onCardSelected(ItemDetails item)
    {
        /*
         * do nothing
         */
    }

    /*
     * HANDLE ATTACHMENTS
     */
    @Override
    public void onCardSave(ItemDetails item)
    {
        // A file already on disk is opened directly; otherwise a download is requested with the
        // card title as attachmentId, and the answer returns under the same action name to
        // handleAttachmentResult.
        if(!PhotoUtils.itemFileExists(item))
        {
            Bundle params = new Bundle();
            params.putString("msisdn",myPreferences.getMsisdn());
            params.putString("messageId",messageId);
            params.putString("attachmentId", item.getTitle());
            mService.startAction("getMessageAttachment",params,true);
        }
        else
            openAttachment(item);
    }
    private void handleAttachmentResult(Bundle result)
    {
        // On success the attachment is saved through PhotoUtils and then opened; if saving fails,
        // an error popup appears and its dismiss finishes the fragment.
        if(Utils.isSuccessBundle(result))
        {
            Bundle resultBundle = result.getBundle("result");
            ItemDetails item = (ItemDetails) resultBundle.getSerializable("attachment");

            if(PhotoUtils.saveItemImage(item))
                openAttachment(item);
            else
                mDialog.showErrorPopup("Contattaci", getString(2131231261), getString(2131231260), new ContactUsDismissListener(this));
        }
        else
        {
            String remoteError = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
            // Here the code is read from errorCode, not remoteCode as in handleSendResult; this
            // popup's dismiss also finishes the fragment.
            String remoteCode = result.containsKey("errorCode") ? result.getString("errorCode") : getString(2131231261);

            mDialog.showErrorPopup("Contattaci", remoteCode, remoteError, new RemoteErrorDismissListener(this));
        }
    }
    private void openAttachment(ItemDetails item)
    {
        // The footer string is parsed as the image Uri, so a null or empty footer is filled by
        // PhotoUtils.updateItemUri before it is used.
        if(item.getFooter() == null || item.getFooter().equals(""))
            PhotoUtils.updateItemUri(item);
        PhotoUtils.viewImage(mContext,Uri.parse(item.getFooter()));
    }
    /*
     * HANDLE ATTACHMENTS
     */
}
