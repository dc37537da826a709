package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.data.Contact;
import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.notificationpush.ServiceClient;
import it.h3g.areaclienti3.remoteservice.content.NewsRequest;
import it.h3g.areaclienti3.remoteservice.content.NewsResponse;
import it.h3g.areaclienti3.remoteservice.content.NewsService;
import it.h3g.areaclienti3.remoteservice.content.PollRequest;
import it.h3g.areaclienti3.remoteservice.content.PollResponse;
import it.h3g.areaclienti3.remoteservice.content.PollPageService;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

/**
 * The customer's news and polls: the list, the count of the unread ones, the detail of one (as a
 * Banner titled with its type, "news" or "poll", and labelled with its id), the next page of a poll,
 * and the marking of one as viewed.
 */
public class NewsAndPollsAction {

	private Context context;
	private Utils logger;
	private UserSession userSession;

	public NewsAndPollsAction(Context context) {
		this.context = context;
		logger = new Utils(context);
		userSession = UserSession.getInstance(context);
	}

	public Bundle loadNewsAndPolls(int sectionId) {
		Bundle ret = new Bundle();
		try {
			NewsResponse response = fetchNews(null);
			// The main screen's drawer reads one Banner per row, "row0" to "row(n-1)", titled with its type
			Bundle rows = new Bundle();
			for (int i = 0; i < response.getItems().size(); i++) {
				rows.putSerializable("row" + i, toBanner(response.getItems().get(i)));
			}
			ret.putBundle("result", rows);
			ret.putInt("sectionId", sectionId);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	public Bundle getUnreadCount() {
		Bundle ret = new Bundle();
		try {
			// the main screen's badge reads the count itself as "result"
			ret.putInt("result", countOf(fetchNews(null)).getInt("count"));
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** A listed item (NewsService's mapping: id as value, type as code, title as status, subtitle as kind) as the drawer's row. */
	private static Banner toBanner(Contact item) {
		Banner banner = new Banner();
		banner.setTitle(item.getCode());
		banner.setLabel(item.getValue());
		banner.setSummary(item.getStatus());
		banner.setDetail(item.getKind());
		banner.setDescription(item.getKind());
		return banner;
	}

	/** "id" and "type" ("poll" or news) of the item a notification names. */
	public Bundle getNewsAndPollDetails(Bundle params) {
		Bundle ret = new Bundle();
		String id = params.getString("id");
		String type = params.getString("type");
		Banner banner = new Banner();
		banner.setLabel(id);
		try {
			if ("poll".equals(type)) {
				PollRequest request = new PollRequest();
				request.setMsisdn(userSession.getMsisdn());
				request.setPollId(id);
				PollResponse poll = (PollResponse) new PollPageService(context).parseResponse(request);
				pollPage(banner, poll);
			} else {
				// the news as the detail screen reads it (texts, image, the offer it carries): the content
				// service's detail, read by XmlParser.parseNewsDetail
				return new ServiceClient(context).getNewsDetail(id);
			}
			ret.putSerializable("result", banner);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** The page of poll "pollId" that follows page "pageId" with the answers given ("gotoPage"). */
	public Bundle getPollNextPage(Bundle params) {
		Bundle ret = new Bundle();
		PollRequest request = new PollRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setPollId(params.getString("pollId"));
		request.setPageId(params.getString("pageId"));
		request.setGoToPage(params.getString("gotoPage"));
		try {
			PollResponse response = (PollResponse) new PollPageService(context).parseResponse(request);
			// the poll screen reads the next page as it reads the first: a Banner
			Banner banner = new Banner();
			banner.setLabel(params.getString("pollId"));
			pollPage(banner, response);
			ret.putSerializable("result", banner);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** A poll's page as the poll screen reads it: texts, poll and page id, last-page flag, and the questions as its slides. */
	private static void pollPage(Banner banner, PollResponse poll) {
		banner.setTitle("poll");
		banner.setSummary(poll.getTitle());
		banner.setDescription(poll.getBody());
		banner.setImageUrl(poll.getImageUrl1());
		banner.setPollId(poll.getPollId());
		banner.setPageId(poll.getPageId());
		banner.setLastPage(Boolean.TRUE.equals(poll.getLast()));
		ArrayList<NewsSubItem> slides = new ArrayList<NewsSubItem>();
		if (poll.getQuestions() != null) {
			for (ReceiptInfo question : poll.getQuestions()) {
				NewsSubItem item = new NewsSubItem();
				item.setId(question.getId());
				item.setText(question.getQuestion());
				item.setComment(question.getDescription());
				item.setMandatory(question.isRequired());
				item.setTypology1(question.getTipology1());
				item.setTypology2(question.getTipology2());
				item.setOther(question.hasOtherOption());
				item.setAnswers(question.getOptions());
				slides.add(item);
			}
		}
		banner.setSlides(slides);
	}

	/** Marks "newsOrPoolId" as viewed (its new-tag is removed) and answers the unread count left. */
	public Bundle viewNewsAndPoll(Bundle params) {
		Bundle ret = new Bundle();
		try {
			ret.putBundle("result", countOf(fetchNews(params.getString("newsOrPoolId"))));
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	private NewsResponse fetchNews(String removeTag) throws Exception {
		NewsRequest request = new NewsRequest();
		request.setMsisdn(userSession.getMsisdn());
		if (removeTag != null) {
			request.setRemoveTag(removeTag);
		}
		return (NewsResponse) new NewsService(context).parseResponse(request);
	}

	private static Bundle countOf(NewsResponse response) {
		Bundle count = new Bundle();
		Integer n = response.getCount();
		count.putInt("count", n != null ? n : response.getItems().size());
		return count;
	}
}
