/*
 * Parses an app deep-link Uri into host, path, section number and news type, then answers which
 * kind of link it is and which screen it opens. The constructor reads the scheme, the host and the
 * troubleshooting and countlyTrace query parameters. It normalises the path with setPath, derives
 * newsType and newsId from host and path, and maps the host to a section with resolveSection,
 * which also checks menu flags through Utils. The is* checks compare the host exactly, while
 * resolveSection and createFragment ignore case. For a Uri with host news and path /42, newsType
 * is news, newsId is 42 and section is -1.
 */
package it.h3g.areaclienti3.data;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.CreditDetailFragment;
import it.h3g.areaclienti3.fragments.RechargeFragment;
import it.h3g.areaclienti3.fragments.autothreshold.AutoThresholdDetailsFragment;
import it.h3g.areaclienti3.fragments.billing.InvoicesFragment;
import it.h3g.areaclienti3.fragments.billing.NormalizationFragment;
import it.h3g.areaclienti3.fragments.contacts.AddMsisdnFragment;
import it.h3g.areaclienti3.fragments.contacts.PlanDetailFragment;
import it.h3g.areaclienti3.fragments.contactus.MyMessagesFragment;
import it.h3g.areaclienti3.fragments.options.ServicesDetailFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;
import it.h3g.areaclienti3.fragments.store.StoreResultsFragment;
import it.h3g.areaclienti3.grandecinema3.GrandeCinemaFragment;
import it.h3g.areaclienti3.tremobility.TreMobilityFragment;
import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;

public class DeepLinkUri implements Serializable {
	/**
	 * Log tag that logDetails passes to every line it writes.
	 */
	private final String tag = "UriObject";

	private String scheme;
	private String host;

	/**
	 * Section number from resolveSection. It is -1 when the host is null, unknown or its menu is
	 * disabled, and setSection can overwrite it later.
	 */
	private int section;
	private String newsType = null;
	private String newsId = null;
	/**
	 * Path with every slash removed, or null when the Uri had no path or only slashes.
	 */
	private String path;

	private boolean hidden=false;
	private boolean troubleshooting=false;
	private String countlyTrace=null;


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DeepLinkUri(Uri uri) {
		// Order matters here. path must be set before resolveNewsType, which copies it into
		// newsId. A null host gives no news type and section -1.
		this.scheme = null;
		this.host = null;
		this.path=null;
		this.section=-1;
		scheme = uri.getScheme();
		host = uri.getHost();
		// Only the exact lowercase text true turns troubleshooting on; True, 1 or a missing
		// parameter leave it false.
		this.troubleshooting="true".equals(uri.getQueryParameter("troubleshooting"));
		// An empty countlyTrace parameter is treated like a missing one, so the field stays null.
		if(uri.getQueryParameter("countlyTrace")!=null && !uri.getQueryParameter("countlyTrace").equals("")){
			this.countlyTrace=uri.getQueryParameter("countlyTrace");
		}
		this.setPath(uri.getPath());
		resolveNewsType();
		this.setSection(resolveSection(host));
		logDetails();
	}

	/**
	 * Writes scheme, host and section to the info log, then the path only when it is not null, and
	 * the news id only when a news type was found.
	 */
	private void logDetails() {
		Utils.logInfo(tag, "Scheme: " + scheme);
		Utils.logInfo(tag, "Host: " + host);
		Utils.logInfo(tag, "Section: " + section);
		if (path != null) {
			Utils.logInfo(tag, "Path: " + path);
		}
		if(this.newsType!=null){
			Utils.logInfo(tag, "News Type: " + this.newsType);
			Utils.logInfo(tag, "News Id: " + this.newsId);
		}else{
			Utils.logInfo(tag, "News Type: No News");

		}
	}

	/**
	 * Like the other checks, this returns false when host is null.
	 */
	public boolean isOption(){
			return "opzioni".equals(this.host) && path!=null;
	}

    public boolean isOffer() {
		// Exact, case-sensitive match. The null check is needed because equals is called on host
		// itself.
		return (this.host!=null && !this.host.isEmpty() && this.host.equals("offerta"));
	}
    
    public boolean isPollValueLink() {
		return (this.host!=null && !this.host.isEmpty() && this.host.equals("pollvalore"));
	}

    public boolean isNewsValueLink() {
		return (this.host!=null && !this.host.isEmpty() && this.host.equals("newsvalore"));
	}

    
    public boolean isBannerEvent() {
		return (this.host!=null && !this.host.isEmpty() && this.host.equals("bannerEventi"));
	}
    
    public boolean isWebview() {
		return (this.host!=null && !this.host.isEmpty() && this.host.equals("webview"));
	}
    
    public boolean isCadeauxGo() {
		// Needs host go and a path of cadeaux after slash removal, so /cadeaux/ also matches.
		return (this.host!=null && !this.host.isEmpty() && this.host.equals("go") && this.path!=null && !this.path.isEmpty() && this.path.equals("cadeaux"));
	}
    
    public boolean isNewsOrPoll() {
		return (isNews() || isPoll());
	}
    
	public boolean isNews() {
        return ("news".equals(this.host));
	}

	public boolean isPoll() {
        return ("poll".equals(this.host));
	}

	public boolean isNewsValue() {
        return ("newsvalore".equals(this.host));
	}

	public boolean isPollValue() {
        return ("pollvalore".equals(this.host));
	}

	public boolean isPortability() {
        return ("portabilita".equals(this.host));
	}
	
	public boolean isTrafficDetails() {
        return ("dettagliotraffico".equals(this.host));
	}

	public boolean isConto3() {
		// Covers three hosts. conto3 alone also maps to section 12, while conto3Fatture and
		// conto3Normalizzazione each open a fragment in createFragment.
		return (this.host != null && (this.host.equals("conto3") || this.host.equals("conto3Fatture") || this.host.equals("conto3Normalizzazione")));
	}

	public boolean isVirtualCard() {
		return (this.host!=null && this.host.equals("virtualcard"));
	}

	/**
	 * Four hosts set a news type equal to the host and reuse the stripped path as newsId. Any
	 * other host leaves newsType null and newsId at its initial null.
	 */
	private void resolveNewsType() {
        if(isNews()){
            this.newsType="news";
            this.newsId=this.path;
        }else if(isPoll()){
            this.newsType="poll";
            this.newsId=this.path;
        }else if(isNewsValue()){
			this.newsType="newsvalore";
			this.newsId=this.path;
		}else if(isPollValue()){
			this.newsType="pollvalore";
			this.newsId=this.path;
		}else{
            this.newsType=null;
        }
    }

	/**
	 * Maps the host to a fixed section number, ignoring case, and returns -1 for a null or
	 * unmatched host. The hosts social, contattaci, parentalcontrol, amazon, grandecinema, payback
	 * and configurazioni get their number only when Utils.isMenuEnabled accepts the given key;
	 * otherwise they get -1. No branch returns 13 or 19.
	 */
	private int resolveSection(String hostName) {
		int sectionValue=-1;
		if(hostName==null){
			return sectionValue;
		}
		if(hostName.equalsIgnoreCase("ilmio3")){
			sectionValue=0;
		}else if(hostName.equalsIgnoreCase("ricaricacdc")){
			sectionValue=1;
		}else if(hostName.equalsIgnoreCase("opzioniattive") || hostName.equalsIgnoreCase("servizi")){
			sectionValue=2;
		}else if(hostName.equalsIgnoreCase("opzioni")){
			sectionValue=21;
		}else if(hostName.equalsIgnoreCase("social")){
			if(Utils.isMenuEnabled("socialAndroid")){
				sectionValue=3;
			}
		}else if(hostName.equalsIgnoreCase("contattaci")){
			if(Utils.isMenuEnabled("contattaciAndroid")){
				sectionValue=4;
			}
		}else if(hostName.equalsIgnoreCase("parentalcontrol")){
			if(Utils.isMenuEnabled("parentalcontrolAndroid")){
				sectionValue=5;
			}
		}else if(hostName.equalsIgnoreCase("amazon")){
			if(Utils.isMenuEnabled("amazonAndroid")){
				sectionValue=6;
			}
		}else if(hostName.equalsIgnoreCase("grandecinema")){
			if(Utils.isMenuEnabled("grandeCinema3Android")){
				sectionValue=7;
			}
		}else if(hostName.equalsIgnoreCase("payback")){
			if(Utils.isMenuEnabled("payBackandroid")){
				sectionValue=8;
			}
		}else if(hostName.equalsIgnoreCase("miglioriApp")){
			sectionValue=9;
		}else if(hostName.equalsIgnoreCase("riparazione")){
			sectionValue=10;
		}else if(hostName.equalsIgnoreCase("profilo")){
			sectionValue=11;
		}else if(hostName.equalsIgnoreCase("conto3")){
			sectionValue=12;
		}else if(hostName.equalsIgnoreCase("isathree")){
			sectionValue=14;
		}else if(hostName.equalsIgnoreCase("3store")){
			sectionValue=15;
		}else if(hostName.equalsIgnoreCase("estero")){
			sectionValue=16;
		}else if(hostName.equalsIgnoreCase("impostazioni")){
			sectionValue=17;
		}else if(hostName.equalsIgnoreCase("configurazioni")){
			if(Utils.isMenuEnabled("configurazioniAndroid"))
				sectionValue=18;
		}else if(hostName.equalsIgnoreCase("valore")){
			sectionValue=20;
		}
		return sectionValue;

	}

	/**
	 * Builds a new fragment, ignoring case, for hosts that open a detail screen rather than a
	 * section. It returns null for a null host or any host not listed, so callers must handle
	 * null. valoreprodotti and valorepartnership both give a ValoreFragment.
	 */
	public BaseFragment createFragment() {
	    BaseFragment fragment = null;
		if(host==null){
			return fragment;
		}
		
		if(host.equalsIgnoreCase("ricarica")){
			fragment=new RechargeFragment();
		}else if(host.equalsIgnoreCase("smsabbonamento")){
			fragment=new ServicesDetailFragment();
		}else if(host.equalsIgnoreCase("autoricarica")){
			fragment=new AutoThresholdDetailsFragment();
		}else if(host.equalsIgnoreCase("creditoresiduo")){
			fragment=new CreditDetailFragment();
		}else if(host.equalsIgnoreCase("dettagliotariffa")){
			fragment=new PlanDetailFragment();
		}else if(host.equalsIgnoreCase("associausim")){
			fragment=new AddMsisdnFragment();
		}else if(host.equalsIgnoreCase("mailricevute")){
			fragment=new MyMessagesFragment();
		}else if(host.equalsIgnoreCase("copertura") || host.equalsIgnoreCase("negozi")){
			fragment=new StoreResultsFragment();
		}else if(host.equalsIgnoreCase("conto3Normalizzazione")){
			fragment=new NormalizationFragment();
		}else if(host.equalsIgnoreCase("valoreprodotti")){
			fragment=new ValoreFragment();
		}else if(host.equalsIgnoreCase("valorepartnership")){
			fragment=new ValoreFragment();
		}else if(host.equalsIgnoreCase("3mobility")){
			fragment=new TreMobilityFragment();
		}else if(host.equalsIgnoreCase("conto3Fatture")) {
			fragment = new InvoicesFragment();
		}else if(host.equalsIgnoreCase("listafilm")) {
			fragment = new GrandeCinemaFragment();
		}
		return fragment;
	}

	
	public String getNewsType() {
		return newsType;
	}

	/**
	 * Equals the stripped path only for the news, poll, newsvalore and pollvalore hosts, and is
	 * null otherwise.
	 */
	public String getNewsId() {
		return newsId;
	}


	public String getHost() {
		return host;
	}

	
	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Removes every slash, not only the outer ones, so /a/b/ becomes ab. A null or blank value
	 * leaves path as it was, and a value made only of slashes sets it to null.
	 */
	public void setPath(String value) {
		if(value!=null && value.trim().length()>0){
			 this.path= value.replace("/", "");
			if(this.path.isEmpty())
				this.path=null;
		}
	}

	public boolean isTroubleshooting(){
		return this.troubleshooting;
	}

	public String getCountlyTrace(){
		return this.countlyTrace;
	}

	/**
	 * Drops the trace so later hasCountlyTrace calls report false, and always returns null.
	 */
	public String clearCountlyTrace(){
		this.countlyTrace=null;
		return this.countlyTrace;
	}

	public boolean hasCountlyTrace(){
		return (this.countlyTrace!=null && this.countlyTrace!="");
	}

}
