/*
 * Wraps two push-notification backend calls for the current subscriber and returns each outcome as
 * a Bundle, with data under "result" or whatever Utils.handleException puts there on failure. Both
 * methods take the subscriber's MSISDN from the shared UserSession, build a request object and let
 * the matching service parse the response. pushOption also stores successful bundles in the
 * ActionCache, keyed by its resolved URL. pushTopUp never reads or writes that cache.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.data.AddressInfo;
import it.h3g.areaclienti3.data.ContactItemList;
import it.h3g.areaclienti3.remoteservice.push.PushOptionRequest;
import it.h3g.areaclienti3.remoteservice.push.PushOptionService;
import it.h3g.areaclienti3.remoteservice.push.PushTopUp;
import it.h3g.areaclienti3.remoteservice.push.PushTopUpRequest;
import it.h3g.areaclienti3.remoteservice.push.PushTopUpService;
import it.h3g.areaclienti3.util.ServiceUrls;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

/**
 * The Class PushActions.
 */
public class PushActions {
    /**
     * Passed to each service object that the methods create, so it must stay valid for as long as
     * this instance is used.
     */
    private Context context;
    private Utils helper;
    private UserSession userSession;
    /**
     * Shared with pushOption only. A cached bundle found there is returned without any network
     * call.
     */
    private ActionCache cache;
    
    /**
     * Instantiates a new push action.
     * 
     * @param context
     *            the context
     */
    public PushActions( Context context ) {
        this.context = context;
        this.helper = new Utils( context );
        this.userSession = UserSession.getInstance( context );
        this.cache = new ActionCache( context );
    }
    
    /**
     * Fetch push top up.
     * 
     * @param param
     *            the param
     * @return the bundle
     */
    public Bundle pushTopUp( Bundle param){
        
        ServiceUrls.resolveUrl( "pushTopUpAction", null );
        Bundle result = new Bundle();
        
        PushTopUpRequest request = new PushTopUpRequest();
        request.setMsisdn( userSession.getMsisdn() );
        
        PushTopUpService topUpService = new PushTopUpService( context );
        
        try {
            // Any failure is caught below, including a failed cast if the service returns another
            // type. The Bundle then comes from handleException, not from this method.
            PushTopUp pushTopUp = (PushTopUp) topUpService.parseResponse( request );
            
            AddressInfo addressInfo = new AddressInfo( pushTopUp );
            
            
            result.putSerializable("result", addressInfo );
            
        } catch (Exception e) {
            result = helper.handleException(e, result);
        }
        
        
        return result;
    }

    /**
     * Fetch push option.
     * 
     * @param param
     *            the param
     * @return the bundle
     */
    public Bundle pushOption(Bundle param) {
        
        // An empty string means no URL is configured for this action. The cache and network are
        // skipped, and the method returns null rather than an error Bundle.
        String url = ServiceUrls.resolveUrl( "pushOptionAction", null );
        Bundle result = null;
        
        if( url.equals( "" ) ){
            Utils.logDebug( "SellingAction", "PushOptionAction URL Not Found" );
        }else{
            
            // A cache hit skips the whole fetch block. The bundle is returned as stored, with
            // "url" added again below.
            result = cache.getBundle( url );
            
            if( result == null ){
                result = new Bundle();
                
                PushOptionRequest request = new PushOptionRequest();
                request.setMsisdn( userSession.getMsisdn() );
                
                PushOptionService optionService = new PushOptionService( context );
                
                
                try {
                    ArrayList list = (ArrayList) optionService.parseResponse( request  );
                    
                    ContactItemList List = new ContactItemList( list );
                    
                    result.putSerializable("result", List  );
                    
                    // Only reached when parsing and wrapping succeed, because an exception jumps
                    // straight to the catch. Error bundles are therefore never cached and are
                    // fetched again on the next call.
                    cache.saveBundle( url , result );
                    
                } catch (Exception e) {
                    result = helper.handleException(e, result);
                }
            }
            
            // Runs for both cached and freshly fetched bundles, error bundles included, so callers
            // can always see which URL the result belongs to.
            if( result != null ) result.putString("url" , url );
        }
        
        return result;
    }
    
    
    
}
